import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the game view, runs its loop and takes its keys
 * and the codes of the event queue.
 */
public class JAREngine extends MIDlet {

    private GameView view;
    int frame = 0;
    int key = 0; // key held, 0 when none

    static int lastEvent = -1; // -1 when none
    static int handled = 0;

    public void startApp() {
        if (view == null) {
            view = new GameView(this);
            new EventThread().start();
        }
        Display.getDisplay(this).setCurrent(view);
    }

    public void resume() {
        GameView.running = true;
        if (GameView.thread == null || !GameView.thread.isAlive()) {
            GameView.thread = new Thread(view);
            GameView.thread.start();
        }
    }

    public void pauseApp() {
        GameView.running = false;
    }

    public void destroyApp(boolean unconditional) {
        GameView.running = false;
    }

    public void update() {
        frame++;
    }

    public void renderFrame(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, view.getWidth(), view.getHeight());
        g.setColor(0x000000);
        int h = g.getFont().getHeight();
        g.drawString("frame " + frame, 2, 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("key " + key, 2, 2 + h, Graphics.TOP | Graphics.LEFT);
        g.drawString("event " + lastEvent + " (" + handled + ")", 2, 2 + 2 * h,
                Graphics.TOP | Graphics.LEFT);
    }

    public void keyDown(int keyCode) {
        key = keyCode;
    }

    public void keyUp(int keyCode) {
        key = 0;
    }

    // takes the code as the last event
    static void takeEvent(int event) {
        lastEvent = event;
    }

    // counts the code as handled
    static void countEvent(int event) {
        handled++;
    }

    // handles a code at once
    static void handleEvent(int type) {
        takeEvent(type);
        countEvent(type);
    }
}
