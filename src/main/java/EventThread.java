/*
 * Static FIFO of integer event codes: add appends to a lazily created vector, and run drains it
 * every 75 ms, passing each code to JAREngine.takeEvent and then JAREngine.countEvent.
 */
import java.util.Vector;

public class EventThread extends Thread {
   static Vector queue;
   static boolean busy = false;
   static boolean ready = false;
   static int counter = 0;

   public static void add(int type) {
      if (queue == null) {
         queue = new Vector(1, 1);
      }

      queue.addElement(new Integer(type));
   }

   public static void dispatch(int type) {
      // Negative codes are dropped without calling JAREngine.handleEvent.
      if (type >= 0) {
         JAREngine.handleEvent(type);
      }
   }

   @Override
   public void run() {
      while (true) {
         try {
            ++counter;
            ready = false;
            busy = true;
            // Only the count taken here is handled, so codes added during the drain wait for the
            // next pass.
            int pending = 0;
            if (queue != null) {
               pending = queue.size();
            }

            // Handle the events queued so far, oldest first
            if (pending > 0) {
               for (int i = 0; i < pending; ++i) {
                  int event = (Integer) queue.elementAt(0);
                  queue.removeElementAt(0);
                  JAREngine.takeEvent(event);
                  JAREngine.countEvent(event);
               }
            }

            ready = true;
            Thread.sleep(75);
         } catch (Exception e) {
         }
      }
   }
}
