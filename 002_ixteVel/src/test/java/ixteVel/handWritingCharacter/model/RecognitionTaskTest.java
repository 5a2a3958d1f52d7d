/*
 * Tests handwriting recognition against the stroke resource that RecognitionTask reads. Each
 * reference character, redrawn from its own strokes at another size and position, must be the
 * first result. Each character in the shipped dictionary script must have strokes, with the stroke
 * count the script records. A close look-alike must not win, and a traditional form must drop out
 * when only simplified forms are allowed.
 */
package ixteVel.handWritingCharacter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RecognitionTaskTest {
   
   /** each reference character drawn from its own strokes, scaled by 2 and shifted */
   private static Map<Character, StrokeModel> drawings() throws Exception {
      Map<Character, StrokeModel> drawings = new HashMap<Character, StrokeModel>();
      BufferedReader in = new BufferedReader(new InputStreamReader(
            RecognitionTask.class.getResourceAsStream(RecognitionTask.STROKES), StandardCharsets.UTF_8));
      for (String line; (line = in.readLine()) != null;) {
         if (line.startsWith("#")) {
            continue;
         }
         // Splits into at most three parts: the character first and the strokes third, the second
         // part unused here. Strokes are separated by ';', points by spaces and coordinates by
         // ','.
         String[] parts = line.split(" ", 3);
         StrokeModel model = new StrokeModel();
         for (String stroke : parts[2].split(";")) {
            List<Point> points = new ArrayList<Point>();
            for (String point : stroke.split(" ")) {
               String[] xy = point.split(",");
               // For example, point 5,7 becomes (40, 54), so recognition is tested on a drawing
               // whose size and position differ from the reference.
               points.add(new Point(2 * Integer.parseInt(xy[0]) + 30, 2 * Integer.parseInt(xy[1]) + 40));
            }
            model.addStroke(points);
         }
         drawings.put(parts[0].charAt(0), model);
      }
      in.close();
      return drawings;
   }
   
   private static char best(StrokeModel drawing, boolean traditional, boolean simplified) {
      // The first entry of the result array is taken as the best match.
      return new RecognitionTask(drawing.toCharacterData(), traditional, simplified, 0.1, 10).run()[0]
            .getCharacter();
   }
   
   @Test
   public void everyCharacterDrawnIsRecognisedFirst() throws Exception {
      for (Map.Entry<Character, StrokeModel> e : drawings().entrySet()) {
         assertEquals(e.getKey().charValue(), best(e.getValue(), true, true));
      }
   }
   
   @Test
   public void everyCharacterOfTheShippedDictionaryHasItsStrokes() throws Exception {
      Map<Character, StrokeModel> drawings = drawings();
      String script = new String(Files.readAllBytes(Paths.get("app/db/chineseDico.script")), StandardCharsets.UTF_8);
      // Groups 1 and 2 capture the four hex digits after the backslash-u in the first two quoted
      // values; groups 3 and 4 capture the last two integers of the row.
      Matcher row = Pattern.compile("INTO DICO_CACHED VALUES\\(\\d+,'\\\\u(\\w{4})[^']*','\\\\u(\\w{4})[^']*','[^']*',\\d+,'\\w*',(\\d+),(\\d+)\\)")
            .matcher(script);
      int rows = 0;
      for (; row.find(); rows++) {
         for (int form = 1; form <= 2; form++) {
            // Form 1 pairs group 1 with the count in group 3, form 2 pairs group 2 with group 4;
            // the hex code is parsed into the char that is looked up.
            StrokeModel drawing = drawings.get((char) Integer.parseInt(row.group(form), 16));
            assertNotNull(row.group(form), drawing);
            assertEquals(row.group(form), Integer.parseInt(row.group(form + 2)), drawing.getStrokes().size());
         }
      }
      // Without this, a pattern that matched no row would let the test pass with nothing checked.
      assertTrue(rows > 0);
   }
   
   @Test
   public void anotherCharacterIsNotTakenForTheTarget() throws Exception {
      // 口 is 日 without its middle stroke
      assertNotEquals('日', best(drawings().get('口'), true, true));
   }
   
   @Test
   public void traditionalFormsAreLeftOutForSimplified() throws Exception {
      // With traditional false, the drawing of 門 itself must not come back as best.
      assertNotEquals('門', best(drawings().get('門'), false, true));
   }
}
