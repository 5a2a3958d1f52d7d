/*
 * Collects mouse strokes on a square and paints them over a light grid. A left press while enabled
 * starts the in-progress stroke list, and drags add points to it. A release commits the stroke to
 * the StrokeModel through update() and then sends a PadEvent to each listener. A null stroke field
 * means no stroke is in progress.
 */
package ixteVel.handWritingCharacter.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ixteVel.Presentation.Swing.flashCard.right.PadEventListener;
import ixteVel.handWritingCharacter.model.StrokeModel;

/**
 * A square the user writes a character on with the mouse. The listeners hear
 * of each stroke once it is drawn.
 */
public class HandWritingPad extends JComponent {
   
   private StrokeModel model = new StrokeModel();
   private List<Point> stroke;
   private List<PadEventListener> listeners = new ArrayList<PadEventListener>();
   
   public HandWritingPad() {
      MouseAdapter mouse = new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            // When the pad is disabled or another button is pressed, stroke stays null, so the
            // drag and release that follow are ignored.
            if (isEnabled() && SwingUtilities.isLeftMouseButton(e)) {
               stroke = new ArrayList<Point>();
               stroke.add(e.getPoint());
            }
         }
         
         public void mouseDragged(MouseEvent e) {
            // Points are kept only at least 2 pixels from the last kept point: from (10,10), a
            // drag to (11,10) is skipped and one to (12,10) is added.
            if (stroke != null && e.getPoint().distance(stroke.get(stroke.size() - 1)) >= 2) {
               stroke.add(e.getPoint());
               repaint();
            }
         }
         
         public void mouseReleased(MouseEvent e) {
            if (stroke != null) {
               // The stroke is committed before listeners run, so a listener reading
               // getStrokeModel sees it; update also nulls stroke, so a later release fires
               // nothing.
               update();
               PadEvent event = new PadEvent(HandWritingPad.this);
               for (PadEventListener l : listeners) {
                  l.onEvent(event);
               }
            }
         }
      };
      addMouseListener(mouse);
      addMouseMotionListener(mouse);
   }
   
   public void addPadEventListener(PadEventListener listener) {
      listeners.add(listener);
   }
   
   /**
    * Ends the stroke being drawn, if any.
    */
   public void update() {
      if (stroke != null) {
         // The list itself goes to the model, and nulling the field stops further drags from
         // adding to it.
         model.addStroke(stroke);
         stroke = null;
         repaint();
      }
   }
   
   /**
    * Erases the drawing.
    */
   public void clear() {
      stroke = null;
      model.clear();
      repaint();
   }
   
   public StrokeModel getStrokeModel() {
      return model;
   }
   
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      // Disabling in the middle of a drag commits the partial stroke without notifying listeners.
      update();
      repaint();
   }
   
   protected void paintComponent(Graphics g) {
      // Drawing on a copy keeps the antialiasing hint and thick stroke out of other painting; the
      // copy is disposed at the end.
      Graphics2D g2 = (Graphics2D) g.create();
      int w = getWidth(), h = getHeight();
      g2.setColor(isEnabled() ? Color.WHITE : Color.LIGHT_GRAY);
      g2.fillRect(0, 0, w, h);
      g2.setColor(Color.GRAY);
      g2.drawRect(0, 0, w - 1, h - 1);
      g2.drawLine(w / 2, 0, w / 2, h);
      g2.drawLine(0, h / 2, w, h / 2);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      g2.setColor(Color.BLACK);
      // The model's list is copied so that appending the in-progress stroke leaves the model
      // unchanged.
      List<List<Point>> strokes = new ArrayList<List<Point>>(model.getStrokes());
      if (stroke != null) {
         strokes.add(stroke);
      }
      for (List<Point> s : strokes) {
         // Starting from the first point draws a zero-length line first, so a one-point stroke
         // still shows as a round dot.
         Point p = s.get(0);
         for (Point q : s) {
            g2.drawLine(p.x, p.y, q.x, q.y);
            p = q;
         }
      }
      g2.dispose();
   }
}
