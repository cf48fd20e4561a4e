/*
 * Checks that the About screen, opened by moving two items down the main menu and firing, returns
 * to the menu on any key.
 */
package base;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AboutCanvasTest {

    @Test
    public void anyKeyReturnsToTheMenu() {
        Emulator.start();
        Emulator.awaitCurrent(MainMenuCanvas.class);
        Emulator.actions(Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        Emulator.awaitCurrent(AboutCanvas.class);
        ((AboutCanvas) Emulator.current()).paint(Emulator.graphics());
        Emulator.keys(Canvas.KEY_NUM7);
        Emulator.awaitCurrent(MainMenuCanvas.class);
    }
}
