package ixteVel.handWritingCharacter.ui;

import java.util.List;

import ixteVel.Presentation.Swing.dico.DictionaryPanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * Settings of the recognition, and the dictionary panel that shows the
 * entries of the character picked on a HandWritingCanvas.
 */
public class DrawingConfig {
   
   /** share of strokes a drawing may have more or fewer than a candidate */
   public static double tolerance = 0.1;
   
   /** number of candidates kept */
   public static int resultCount = 10;
   
   private DictionaryPanel frame;
   
   public DrawingConfig(DictionaryPanel frame) {
      this.frame = frame;
   }
   
   /**
    * Shows the dictionary entries written with the character.
    */
   void lookup(char c) {
      List rows = AppSettings.getDicoProvider().queryWithClause(
            " (simplified = '" + c + "' OR classical = '" + c + "') ");
      frame.refreshData(rows);
      frame.setMessage("(" + rows.size() + " " + Messages.resultUnit + "s )");
   }
}
