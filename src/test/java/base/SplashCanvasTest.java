package base;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SplashCanvasTest {

    @Test
    public void aKeyOpensTheMenuAndLaterKeysReachIt() throws InterruptedException {
        Emulator.start();
        Emulator.awaitCurrent(SplashCanvas.class);
        long pressed = System.currentTimeMillis();
        Emulator.keys(Canvas.KEY_NUM5);
        Emulator.awaitCurrent(MainMenuCanvas.class);
        // startApp keeps the splash for a second; the key must open the menu before that.
        assertTrue(System.currentTimeMillis() - pressed < 600);

        // The wait runs past the splash's one-second timer, which must not take the menu's place
        // or its keys.
        Thread.sleep(1500);
        Emulator.actions(Canvas.FIRE);
        Emulator.awaitCurrent(CalculatorCanvas.class);
    }
}
