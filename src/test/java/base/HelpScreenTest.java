/*
 * Opens help from the second menu item and walks its seven pages. LEFT before the first page and
 * RIGHT past the last both return to the main menu.
 */
package base;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HelpScreenTest {

    @Test
    public void sevenPagesAndLeavingPastEitherEndReturnsToTheMenu() {
        Emulator.start();
        Emulator.awaitCurrent(MainMenuCanvas.class);
        Emulator.actions(Canvas.DOWN, Canvas.FIRE);
        Emulator.awaitCurrent(HelpScreen.class);
        Emulator.actions(Canvas.LEFT);
        Emulator.awaitCurrent(MainMenuCanvas.class);

        Emulator.actions(Canvas.DOWN, Canvas.FIRE);
        Emulator.awaitCurrent(HelpScreen.class);
        HelpScreen help = (HelpScreen) Emulator.current();
        help.paint(Emulator.graphics());
        // Starting on page 1, DOWN and five RIGHTs reach page 7, so DOWN also moves forward one
        // page.
        Emulator.actions(Canvas.DOWN, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT);
        Emulator.awaitField(help, "page", Integer.valueOf(7));
        // UP and LEFT each step back one page: 7 becomes 5.
        Emulator.actions(Canvas.UP, Canvas.LEFT);
        Emulator.awaitField(help, "page", Integer.valueOf(5));
        // RIGHT and DOWN return to page 7, and the last RIGHT passes the end.
        Emulator.actions(Canvas.RIGHT, Canvas.DOWN, Canvas.RIGHT);
        Emulator.awaitCurrent(MainMenuCanvas.class);
    }
}
