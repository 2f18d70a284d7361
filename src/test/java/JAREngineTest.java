/*
 * Starts the MIDlet once in a headless emulator and then checks, by polling its fields, the frame
 * loop, the held key and the event codes. Every test shares that one engine and its static counts,
 * so counts are compared with a value read just before each step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class JAREngineTest {
    static JAREngine engine;
    static GameView view;

    @BeforeClass
    public static void start() throws Exception {
        // Loading the MIDlet with the system class loader lets the cast below and the test's reads
        // of the static fields see the same classes as the running MIDlet.
        Headless.main(new String[] {"--appclassloader", "system", "JAREngine"});
        engine = (JAREngine) MIDletBridge.getCurrentMIDlet();
        // setCurrent takes effect on the host's event thread
        for (int i = 0; i < 500 && view == null; i++) {
            view = (GameView) Display.getDisplay(engine).getCurrent();
            Thread.sleep(10);
        }
    }

    // waits up to 5 s for the frame count to pass n
    static void waitFrame(int n) throws Exception {
        for (int i = 0; i < 500 && engine.frame <= n; i++) {
            Thread.sleep(10);
        }
    }

    // waits up to 5 s for the handled count to reach n
    static void waitHandled(int n) throws Exception {
        for (int i = 0; i < 500 && JAREngine.handled < n; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void loopRunsWhileShownAndStopsWhenHidden() throws Exception {
        waitFrame(2);
        assertTrue(engine.frame > 2);

        view.hideNotify();
        // Joining the loop thread first means any frame it was drawing has finished, so the frame
        // count read next can no longer change.
        GameView.thread.join(5000);
        int stopped = engine.frame;
        Thread.sleep(300);
        assertEquals(stopped, engine.frame);

        view.showNotify();
        // Passing the stopped count waits for at least one new frame after showing again.
        waitFrame(stopped);
        assertTrue(engine.frame > stopped);
    }

    @Test
    public void keyIsHeldUntilReleased() throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(53);
        for (int i = 0; i < 500 && engine.key != 53; i++) {
            Thread.sleep(10);
        }
        assertEquals(53, engine.key);

        display.keyReleased(53);
        for (int i = 0; i < 500 && engine.key != 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, engine.key);
    }

    @Test
    public void queuedCodesAreHandledInOrderOnce() throws Exception {
        int before = JAREngine.handled;
        EventThread.add(3);
        EventThread.add(9);
        EventThread.add(4);
        waitHandled(before + 3);
        // This extra pause after reaching the expected count lets a code that was handled twice
        // show up as a count that is too high.
        Thread.sleep(200);
        assertEquals(before + 3, JAREngine.handled);
        assertEquals(4, JAREngine.lastEvent);
    }

    @Test
    public void dispatchHandlesAtOnceAndDropsNegative() {
        int before = JAREngine.handled;
        EventThread.dispatch(7);
        assertEquals(7, JAREngine.lastEvent);
        assertEquals(before + 1, JAREngine.handled);

        // A negative code must leave both the last event and the count as they were.
        EventThread.dispatch(-2);
        assertEquals(7, JAREngine.lastEvent);
        assertEquals(before + 1, JAREngine.handled);
    }
}
