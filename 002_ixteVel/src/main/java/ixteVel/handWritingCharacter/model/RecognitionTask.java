package ixteVel.handWritingCharacter.model;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Compares a drawing with the reference characters (stroke count, order,
 * position and direction) and keeps the closest ones.
 */
public class RecognitionTask {
   
   public static Logger logger = Logger.getLogger(RecognitionTask.class.toString());
   
   /** cost of a stroke of the drawing or of the reference left unmatched */
   private static final double SKIP = 0.6;
   
   /** reference strokes of the characters of the dictionary */
   static final String STROKES = "/ixteVel/handWritingCharacter/strokes.txt";
   
   private static List<Reference> references;
   
   private CharacterData input;
   private boolean traditional;
   private boolean simplified;
   private double tolerance;
   private int resultCount;
   
   /**
    * @param tolerance share of strokes the drawing may have more or fewer than a candidate
    */
   public RecognitionTask(CharacterData input, boolean traditional, boolean simplified, double tolerance,
         int resultCount) {
      this.input = input;
      this.traditional = traditional;
      this.simplified = simplified;
      this.tolerance = tolerance;
      this.resultCount = resultCount;
   }
   
   /**
    * @return the closest characters, best first; empty for an empty drawing
    */
   public CharacterCandidate[] run() {
      int n = input.getStrokeCount();
      List<CharacterCandidate> found = new ArrayList<CharacterCandidate>();
      int slack = Math.max(1, (int) Math.round(tolerance * n));
      for (Reference r : getReferences()) {
         if (n > 0 && Math.abs(r.data.getStrokeCount() - n) <= slack
               && (traditional && r.traditional || simplified && r.simplified)) {
            found.add(new CharacterCandidate(r.character, distance(input, r.data)));
         }
      }
      Collections.sort(found, Comparator.comparingDouble(CharacterCandidate::getScore));
      return found.subList(0, Math.min(resultCount, found.size())).toArray(new CharacterCandidate[0]);
   }
   
   /** order-keeping alignment of the strokes of a and b, per stroke */
   private static double distance(CharacterData a, CharacterData b) {
      int n = a.getStrokeCount(), m = b.getStrokeCount();
      double[][] d = new double[n + 1][m + 1];
      for (int i = 0; i <= n; i++) {
         for (int j = 0; j <= m; j++) {
            if (i == 0 || j == 0) {
               d[i][j] = (i + j) * SKIP;
               continue;
            }
            float[] s = a.getStroke(i - 1), t = b.getStroke(j - 1);
            double cost = (Math.hypot(s[0] - t[0], s[1] - t[1]) + Math.hypot(s[2] - t[2], s[3] - t[3])
                  + Math.hypot(s[4] - t[4], s[5] - t[5])) / 3;
            d[i][j] = Math.min(d[i - 1][j - 1] + cost, Math.min(d[i - 1][j], d[i][j - 1]) + SKIP);
         }
      }
      return d[n][m] / Math.max(n, m);
   }
   
   /**
    * Reads the reference strokes once. A line holds a character, its forms
    * (T traditional, S simplified) and its strokes in writing order,
    * separated by ';', each as points "x,y" in hundredths of the box.
    */
   private static synchronized List<Reference> getReferences() {
      if (references != null) {
         return references;
      }
      references = new ArrayList<Reference>();
      try (BufferedReader in = new BufferedReader(new InputStreamReader(
            RecognitionTask.class.getResourceAsStream(STROKES), StandardCharsets.UTF_8))) {
         String line;
         while ((line = in.readLine()) != null) {
            if (line.isEmpty() || line.startsWith("#")) {
               continue;
            }
            String[] parts = line.split(" ", 3);
            String[] strokes = parts[2].split(";");
            float[][] points = new float[strokes.length][];
            for (int k = 0; k < strokes.length; k++) {
               String[] values = strokes[k].trim().split("[ ,]");
               points[k] = new float[values.length];
               for (int i = 0; i < values.length; i++) {
                  points[k][i] = Float.parseFloat(values[i]);
               }
            }
            Reference r = new Reference();
            r.character = parts[0].charAt(0);
            r.traditional = parts[1].contains("T");
            r.simplified = parts[1].contains("S");
            r.data = new CharacterData(points);
            references.add(r);
         }
      } catch (Exception e) {
         logger.error("cannot read " + STROKES, e);
      }
      logger.info(references.size() + " reference characters read");
      return references;
   }
   
   private static class Reference {
      char character;
      boolean traditional;
      boolean simplified;
      CharacterData data;
   }
}
