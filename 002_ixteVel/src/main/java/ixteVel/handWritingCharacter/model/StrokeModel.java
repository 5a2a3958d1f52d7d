package ixteVel.handWritingCharacter.model;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * The strokes drawn on a pad, in the order they were drawn.
 */
public class StrokeModel {
   
   private List<List<Point>> strokes = new ArrayList<List<Point>>();
   
   public void addStroke(List<Point> stroke) {
      strokes.add(stroke);
   }
   
   public void clear() {
      strokes.clear();
   }
   
   public List<List<Point>> getStrokes() {
      return strokes;
   }
   
   /**
    * @return a normalised copy of the strokes, which the recognition can use
    *         while the drawing goes on
    */
   public CharacterData toCharacterData() {
      float[][] points = new float[strokes.size()][];
      for (int k = 0; k < points.length; k++) {
         List<Point> stroke = strokes.get(k);
         points[k] = new float[stroke.size() * 2];
         for (int i = 0; i < stroke.size(); i++) {
            points[k][2 * i] = stroke.get(i).x;
            points[k][2 * i + 1] = stroke.get(i).y;
         }
      }
      return new CharacterData(points);
   }
}
