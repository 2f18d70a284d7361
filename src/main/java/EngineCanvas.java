/*
 * Runs a full-screen game loop: run calls the engine's update, repaints synchronously through
 * renderFrame, then sleeps to pace frames; key and visibility events go straight to the engine,
 * and the static running flag ends the loop.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class EngineCanvas extends FullCanvas implements Runnable {

    private JAREngine engine;
    /**
     * tempo holds the elapsed time of the current cycle; ciclo marks when the last cycle ended,
     * and since it starts at 0, the first pass never sleeps.
     */
    private static long tempo, ciclo = 0;
    private static long SLEEP = 100;

    public EngineCanvas(JAREngine aplicacao) {
        engine = aplicacao;
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        engine.renderFrame(g);
    }

    public void run() {
        while (running) {
            engine.update();
            repaint();
            try {
                // Blocks until paint has run, so drawing time counts toward the measured cycle.
                serviceRepaints();
            } catch (Exception e) {
            }
            SLEEP = 100;
            // wait out the rest of the frame so each cycle takes at least SLEEP ms
            tempo = System.currentTimeMillis() - ciclo;
            if (tempo < SLEEP) {
                try {
                    Thread.sleep(SLEEP - tempo);
                } catch (Exception e) {
                }
            }
            ciclo = System.currentTimeMillis();
        }
    }

    protected void keyPressed(int keyCode) {
        engine.keyDown(keyCode);
    }

    protected void keyReleased(int keyCode) {
        engine.keyUp(keyCode);
    }

    protected void keyRepeated(int keyCode) {
    }

    public void hideNotify() {
        engine.pauseApp();
    }

    public void showNotify() {
        engine.resume();
    }

    public static Thread thread = null;
    public static boolean running = true;
}
