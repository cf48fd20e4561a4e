/*
 * Checks that launch shows the splash screen and then the main menu, and that both paint without
 * throwing.
 */
package base;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void showsTheSplashThenTheMenuAboutASecondLater() {
        Emulator.start();
        Emulator.awaitCurrent(SplashCanvas.class);
        long splashShown = System.currentTimeMillis();
        ((SplashCanvas) Emulator.current()).paint(Emulator.graphics());
        Emulator.awaitCurrent(MainMenuCanvas.class);
        ((MainMenuCanvas) Emulator.current()).paint(Emulator.graphics());
        long splashTime = System.currentTimeMillis() - splashShown;
        // The bounds allow for a delay of about one second, with slack for polling and for a slow
        // host.
        assertTrue("splash shown for " + splashTime + " ms", splashTime > 700 && splashTime < 3000);
    }
}
