import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that drives the game loop and forwards
 * painting, key and visibility events to the engine.
 */
public class GameView
        extends FullCanvas
        implements Runnable {

    private JAREngine engine; // JAR game engine
    private static long elapsed;
    private static long lastFrameTime;
    private static long frameDelay = 100L;

    public static Thread thread = null;
    /**
     * Static: clearing it stops the loop after the current frame.
     */
    public static boolean running = true;


    public  GameView( JAREngine jarEngine ) {
        this.engine = jarEngine;
    }


    public void paint(Graphics g) {  
        engine.renderFrame(g);
    }

    public void run() {
        while (running) {
            engine.update();
            repaint();               
            try {
                // Waits until paint has run, so the frame timing includes drawing.
                serviceRepaints();
            } catch (Exception ignored) {}

            //slow down the framerate, if computer goes too fast
            frameDelay = 100;
            // Measures update plus paint since the previous frame ended, so each pass lasts about
            // 100 ms: a 30 ms frame sleeps 70 ms. On the first pass lastFrameTime is 0, so it
            // never sleeps.
            elapsed = System.currentTimeMillis() - lastFrameTime;
            if (elapsed < frameDelay) {
                try {
                    Thread.sleep(frameDelay - elapsed);
                } catch (Exception ignored) {}
            }

            //store last frametime
            lastFrameTime = System.currentTimeMillis();
        } //while

    }


   // see doc of com.nokia.mid.ui.FullCanvas 
    protected void keyPressed(int keyCode) {
        engine.keyDown( keyCode );
    }

    protected void keyReleased(int keyCode) {
        engine.keyUp( keyCode );
    }

    protected void keyRepeated(int keyCode) {
    }

    public void hideNotify() {
        engine.pauseApp();
    }

    public void showNotify() {
        engine.resume();
    }


}
