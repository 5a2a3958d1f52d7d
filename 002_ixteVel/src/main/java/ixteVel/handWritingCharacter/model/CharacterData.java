package ixteVel.handWritingCharacter.model;

/**
 * A normalised, unchangeable copy of the strokes of a character: the drawing
 * is scaled into the unit box (aspect kept, centred, y pointing down) and
 * each stroke is kept as its start, middle (along its length) and end
 * points. Drawings and reference characters have this same form.
 */
public class CharacterData {
   
   /** per stroke: start x, y, middle x, y, end x, y */
   private final float[][] strokes;
   
   /**
    * @param points each stroke as x0, y0, x1, y1, ... in writing order
    */
   public CharacterData(float[][] points) {
      float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
      float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
      for (float[] s : points) {
         for (int i = 0; i < s.length; i += 2) {
            minX = Math.min(minX, s[i]);
            maxX = Math.max(maxX, s[i]);
            minY = Math.min(minY, s[i + 1]);
            maxY = Math.max(maxY, s[i + 1]);
         }
      }
      float size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
      float dx = 0.5f - (minX + maxX) / 2 / size, dy = 0.5f - (minY + maxY) / 2 / size;
      strokes = new float[points.length][];
      for (int k = 0; k < points.length; k++) {
         float[] s = points[k];
         int n = s.length;
         float length = 0;
         for (int i = 2; i < n; i += 2) {
            length += Math.hypot(s[i] - s[i - 2], s[i + 1] - s[i - 1]);
         }
         // the point half way along the stroke
         float midX = s[0], midY = s[1], walked = 0;
         for (int i = 2; i < n; i += 2) {
            float step = (float) Math.hypot(s[i] - s[i - 2], s[i + 1] - s[i - 1]);
            if (walked + step >= length / 2 && step > 0) {
               float t = (length / 2 - walked) / step;
               midX = s[i - 2] + t * (s[i] - s[i - 2]);
               midY = s[i - 1] + t * (s[i + 1] - s[i - 1]);
               break;
            }
            walked += step;
         }
         float[] f = { s[0], s[1], midX, midY, s[n - 2], s[n - 1] };
         for (int i = 0; i < 6; i += 2) {
            f[i] = f[i] / size + dx;
            f[i + 1] = f[i + 1] / size + dy;
         }
         strokes[k] = f;
      }
   }
   
   public int getStrokeCount() {
      return strokes.length;
   }
   
   float[] getStroke(int index) {
      return strokes[index];
   }
}
