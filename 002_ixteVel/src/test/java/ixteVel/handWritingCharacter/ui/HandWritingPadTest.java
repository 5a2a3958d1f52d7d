/*
 * Drives a HandWritingPad with synthetic mouse events on the Swing event thread. It checks that
 * two press-drag-release strokes raise one pad event each and land in the pad's stroke model as
 * ordered point lists.
 */
package ixteVel.handWritingCharacter.ui;

import static ixteVel.StartedProgram.mouse;
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import ixteVel.Presentation.Swing.flashCard.right.PadEventListener;

import org.junit.Test;

public class HandWritingPadTest {
   
   /**
    * Incremented by the listener on the event thread and read only after invokeAndWait returns.
    */
   private int events;
   
   @Test
   public void eachStrokeGivesOneEventAndEntersTheModel() throws Exception {
      final HandWritingPad pad = new HandWritingPad();
      // invokeAndWait blocks until run() finishes, so the assertions below see both strokes
      // completed.
      SwingUtilities.invokeAndWait(new Runnable() {
         public void run() {
            pad.setSize(200, 200);
            pad.addPadEventListener(new PadEventListener() {
               public void onEvent(PadEvent e) {
                  events++;
               }
            });
            // The press and both drags give the three expected points; the release repeats the
            // last point and adds none.
            mouse(pad, MouseEvent.MOUSE_PRESSED, 10, 100);
            mouse(pad, MouseEvent.MOUSE_DRAGGED, 100, 100);
            mouse(pad, MouseEvent.MOUSE_DRAGGED, 190, 102);
            mouse(pad, MouseEvent.MOUSE_RELEASED, 190, 102);
            mouse(pad, MouseEvent.MOUSE_PRESSED, 100, 10);
            mouse(pad, MouseEvent.MOUSE_DRAGGED, 100, 190);
            mouse(pad, MouseEvent.MOUSE_RELEASED, 100, 190);
         }
      });
      List<List<Point>> strokes = pad.getStrokeModel().getStrokes();
      assertEquals(2, events);
      assertEquals(Arrays.asList(new Point(10, 100), new Point(100, 100), new Point(190, 102)), strokes.get(0));
      assertEquals(Arrays.asList(new Point(100, 10), new Point(100, 190)), strokes.get(1));
   }
}
