/*
 * Checks that choosing Exit from the main menu ends the MIDlet. MicroEmulator's bridge holds a
 * context for the MIDlet while it runs and none after it ends.
 */
package base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitFromTheMenuEndsTheMIDlet() {
        Emulator.start();
        Emulator.awaitCurrent(MainMenuCanvas.class);
        assertNotNull(MIDletBridge.getMIDletContext(Emulator.midlet));
        // UP from the first item selects Exit.
        Emulator.actions(Canvas.UP, Canvas.FIRE);
        // Polls because the key is handled on the emulator's event thread.
        if (!Emulator.poll(() -> MIDletBridge.getMIDletContext(Emulator.midlet) == null)) {
            fail("the emulator still runs the MIDlet");
        }
    }
}
