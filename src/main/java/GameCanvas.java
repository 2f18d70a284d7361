/*
 * Full-screen canvas running a loop on its own thread: each pass calls engine.update, requests a
 * repaint painted by engine.renderFrame, and sleeps so passes last at least 75 ms. Keys go to the engine,
 * and showing restarts an ended thread before calling engine.resume.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {
   private JAREngine engine;
   private static long elapsed;
   private static long frameStart;
   private static long frameDelay = 75L;
   public static Thread thread = null;
   public static boolean running = true;

   public GameCanvas(JAREngine engine) {
      this.engine = engine;
      setFullScreenMode(true);
   }

   public void paint(Graphics graphics) {
      engine.renderFrame(graphics);
   }

   public void run() {
      while (running) {
         engine.update();
         repaint();
 
         frameDelay = 75;
         // frameStart is set at the end of the previous pass, so a pass that took 30 ms sleeps 45
         // ms; on the first pass it is still 0, so no sleep happens.
         elapsed = System.currentTimeMillis() - frameStart;

         // Sleep for the rest of the frame so each frame takes at least frameDelay ms
         if (elapsed < frameDelay) {
            try {
               Thread.sleep(frameDelay - elapsed);
            } catch (Exception e) {
            }
         }
         frameStart = System.currentTimeMillis();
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
      if (thread != null && !thread.isAlive()) {
         thread = new Thread(this);
         running = true;
         thread.start();
      }

      engine.resume();
   }
}
