package base;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MainMenuCanvasTest {

    @Test
    public void upAndDownWrapAroundAndFireOpensTheSelectedItem() {
        // The menu comes up after the splash, about a second after the MIDlet starts.
        Emulator.start();
        Emulator.awaitCurrent(MainMenuCanvas.class);
        // UP wraps from Calculator to Exit, DOWN wraps back to Calculator, then on to Help.
        Emulator.actions(Canvas.UP, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        Emulator.awaitCurrent(HelpScreen.class);
    }
}
