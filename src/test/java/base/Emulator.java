package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless host, once per test JVM, and sends it keys through
 * the emulator's display. Keys are handled on the emulator's event thread, so checks poll.
 */
final class Emulator {

    static QuickScientificCalculator midlet;
    private static DisplayAccess display;

    static synchronized void start() {
        // Only the first call starts the host; later calls return at once.
        if (midlet != null) {
            return;
        }
        // Loading through the system class loader lets the casts to QuickScientificCalculator and
        // to screen classes succeed in this JVM.
        Thread host = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", QuickScientificCalculator.class.getName()}));
        // A daemon host thread does not keep the JVM running after the tests finish.
        host.setDaemon(true);
        host.start();
        if (!poll(() -> {
            MIDletAccess access = MIDletBridge.getMIDletAccess();
            return access != null && access.getDisplayAccess() != null;
        })) {
            fail("the MIDlet did not start");
        }
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        midlet = (QuickScientificCalculator) MIDletBridge.getMIDletAccess().midlet;
    }

    static Displayable current() {
        return display.getCurrent();
    }

    /** A screen's paint() throws where its art is missing; the emulator's display only logs that. */
    static Graphics graphics() {
        return Image.createImage(240, 320).getGraphics();
    }

    /** Presses and releases each key code in turn. */
    static void keys(int... keyCodes) {
        for (int keyCode : keyCodes) {
            display.keyPressed(keyCode);
            display.keyReleased(keyCode);
        }
    }

    /** Presses the keys that the device maps to these game actions, such as Canvas.FIRE. */
    static void actions(int... gameActions) {
        // The current screen must be a Canvas, or this cast throws.
        Canvas canvas = (Canvas) current();
        for (int gameAction : gameActions) {
            // Each action is mapped to its key code on the current screen, so a call spanning a
            // screen change still uses the first screen's mapping.
            keys(canvas.getKeyCode(gameAction));
        }
    }

    /** Polls the condition for up to five seconds and returns its last value. */
    static boolean poll(BooleanSupplier condition) {
        // The deadline is five seconds, checked every 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so a state reached right at the deadline still
        // counts.
        return condition.getAsBoolean();
    }

    static void awaitCurrent(Class<?> screen) {
        if (!poll(() -> screen.isInstance(current()))) {
            fail("expected " + screen.getSimpleName() + " to become current, but it is " + current());
        }
    }

    /** Waits until a screen's private field holds the expected value; the art is blank, so what a screen shows lives there. */
    static void awaitField(Object screen, String name, Object expected) {
        // The poll's result is ignored; the assertion then reports the field's actual value if it
        // never matched.
        poll(() -> expected.equals(field(screen, name)));
        assertEquals(name, expected, field(screen, name));
    }

    static Object field(Object owner, String name) {
        try {
            // Only fields declared by the screen's own class are found, not inherited ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
