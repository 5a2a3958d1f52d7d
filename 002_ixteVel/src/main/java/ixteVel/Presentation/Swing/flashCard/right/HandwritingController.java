/*
 * Links the flash-card controller, the right-hand control panel and a background recognition
 * thread. The constructor stores only the controller and starts the recognizer.
 * setHandwritingPanel must therefore inject the control panel before any panel-delegating method
 * runs. Drawing changes flow from refreshCanvas to updateRecognizer, which packs the pad's strokes
 * into a RecognitionTask. When the recognizer reports candidates through its listener, checkResult
 * compares the best one with the character set by setSelectedChar. A match reveals the card's
 * hidden information; otherwise the status icon is marked as a failure.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.Utils;

import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.TypeIndex;
import ixteVel.handWritingCharacter.model.CharacterCandidate;
import ixteVel.handWritingCharacter.model.CharacterData;
import ixteVel.handWritingCharacter.model.RecognitionTask;
import ixteVel.handWritingCharacter.model.RecognitionThread;
import ixteVel.handWritingCharacter.model.StrokeModel;
import ixteVel.handWritingCharacter.ui.DrawingConfig;
import ixteVel.handWritingCharacter.ui.HandWritingPad;

import org.apache.log4j.Logger;

public class HandwritingController {
   
   /**
    * Expected answer for the current card; while it is null, checkResult logs nothing and leaves
    * the status icon untouched.
    */
   private Character selectedChar;
   private FlashCardControlPanel handwritingPanel;
   /**
    * Created and started in the constructor, so each controller instance owns exactly one
    * recognizer thread.
    */
   private RecognitionThread recognizer;
   /**
    * Last task handed to the recognizer; replaced by a new object on every updateRecognizer call.
    */
   private RecognitionTask recognitionTask;
   private FlashCardController controller;
   
   public HandwritingController(FlashCardController controller) {
      this.controller = controller;
      startRecognizer();
   }
   
   public void enablePanel(boolean bool) {
      handwritingPanel.setEnabled(bool);
   }
   
   /**
    * Has the same effect as enablePanel, setPanelActive and setInputEnabled: each toggles the
    * enabled state of the whole control panel.
    */
   public void enableHandwriting(boolean bool) {
      handwritingPanel.setEnabled(bool);
      
   }
   
   public void setExampleVisible(boolean bool) {
      controller.setExampleVisible(bool);
   }
   
   public void setCommentVisible(boolean bool) {
      controller.setCommentVisible(bool);
   }
   
   public void setMeaningVisible(boolean bool) {
      controller.setMeaningVisible(bool);
   }
   
   public void setTipVisible(boolean bool) {
      controller.setTipVisible(bool);
   }
   
   public boolean isDictionaryMode() {
      return handwritingPanel.isDictionaryMode();
   }
   
   public void reloadDictionarySelection() {
      handwritingPanel.reloadDictionarySelection();
   }
   
   public void setListModeSelected(boolean bool) {
      handwritingPanel.setListModeSelected(bool);
      
   }
   
   public void setDictionaryModeSelected(boolean bool) {
      handwritingPanel.setDictionaryModeSelected(bool);
   }
   
   public void selectListMode() {
      handwritingPanel.selectListMode();
   }
   
   public void setPanelActive(boolean bool) {
      handwritingPanel.setEnabled(bool);
   }
   
   public void setHandwritingPanel(FlashCardControlPanel handwritingPanel) {
      this.handwritingPanel = handwritingPanel;
   }
   
   public String getSelectedDictionaryName() {
      
      return handwritingPanel.getSelectedDictionaryName();
   }
   
   /**
    * Reads the selected dictionary's label and hands it to TypeIndex.getIndexByCode, so the label
    * text itself serves as the lookup code.
    */
   public int getSelectedDictionaryIndex() {
      String label = getSelectedDictionaryName();
      return TypeIndex.getIndexByCode(label);
   }
   
   public void selectDictionaryName(String text) {
      handwritingPanel.selectDictionaryName(text);
   }
   
   public void selectDictionary(int index, boolean bool) {
      handwritingPanel.selectDictionary(index, bool);
   }
   
   public void setInputEnabled(boolean bool) {
      handwritingPanel.setEnabled(bool);
   }
   
   /**
    * Compares the best recognition candidate with the selected character.
    */
   public void checkResult() {
      // Candidates are read back from the recognizer instead of being taken from the listener's
      // argument.
      CharacterCandidate[] cand = recognizer.getCandidates();
      String uids = "";
      
      // Builds a log string of candidate code points, each prefixed with ", ". The break after
      // index 8 stops it at nine entries (indices 0 to 8), even when more candidates exist.
      for (int i = 0; i < cand.length; i++) {
         CharacterCandidate c = cand[i];
         String uid = Utils.getUnicode(c.getCharacter());
         uids += ", " + uid;
         if (i > 7)
            break;
      }
      
      // The summary above is built before this check, so without a selected character the work is
      // simply discarded.
      if (selectedChar == null) {
         return; // no character selected
      }
      logger.info(" Selected character: " + Utils.getUnicode(selectedChar)
            + " \n best match unicodes : " + uids);
      // Only the top-ranked candidate decides the outcome. A match lights the success icon and
      // asks the controller to show the card's hidden information.
      CharacterCandidate c = cand[0];
      char recognizedChar = c.getCharacter();
      // The primitive recognizedChar is boxed to Character for equals, so the comparison is by
      // character value, not identity.
      if (selectedChar.equals(recognizedChar)) {
         logger.info("Success");
         handwritingPanel.setStatusIcon(true);
         controller.viewHiddenInformation();
         return;
      }
      logger.info("Failure");
      handwritingPanel.setStatusIcon(false);
      
   }
   
   public void setRangeButtonEnabled(boolean bool) {
      handwritingPanel.setRangeButtonEnabled(bool);
   }
   
   public void setBorderHighlighted(boolean bool) {
      handwritingPanel.setBorderHighlighted(bool);
   }
   
   public void setCharacterPanelEnabled(boolean bool) {
      handwritingPanel.setCharacterPanelEnabled(bool);
   }
   
   public int getLowerSerialNumber() {
      return handwritingPanel.getLowerSerialNumber();
   }
   
   public int getUpperSerialNumber() {
      return handwritingPanel.getUpperSerialNumber();
   }
   
   public void setCharacterText(String text) {
      handwritingPanel.setCharacterText(text);
   }
   
   /**
    * Starts the daemon thread that runs the character recognition.
    */
   void startRecognizer() {
      // Each call creates a fresh thread. Its listener ignores the candidates argument and goes
      // straight to checkResult.
      recognizer = new RecognitionThread();
      recognizer.setRecognitionListener(new RecognitionListener() {
         public void onCandidates(CharacterCandidate[] candidates) {
            checkResult();
         }
      });
      // Daemon status must be set before start, and it lets the JVM exit while this thread is
      // still alive.
      recognizer.setDaemon(true);
      recognizer.setPriority(Thread.NORM_PRIORITY);
      recognizer.start();
   }
   
   public void resetPanel() {
      handwritingPanel.resetLearning();
   }
   
   /**
    * Updates the drawing pad, starts a recognition if strokes were drawn and
    * repaints it.
    */
   public void refreshCanvas() {
      HandWritingPad panel;
      panel = handwritingPanel.getHandWritingPanel();
      
      panel.update();
      // Recognition starts only when at least one stroke exists, so an empty pad never produces a
      // RecognitionTask.
      if (panel.getStrokeModel().getStrokes().size() > 0) {
         updateRecognizer();
      }
      
      panel.repaint();
   }
   
   /**
    * Hands the drawn character to the recognizer.
    */
   public void updateRecognizer() {
      HandWritingPad panel = handwritingPanel.getHandWritingPanel();
      StrokeModel model = panel.getStrokeModel();
      // charType is fixed to GENERIC_TYPE, so both flags below evaluate to true and the recognizer
      // is asked to match traditional and simplified forms alike.
      CharacterType charType = CharacterType.GENERIC_TYPE;
      
      CharacterData recchar = model.toCharacterData();
      boolean traditional = CharacterType.GENERIC_TYPE.equals(charType)
            || CharacterType.TRADITIONAL_TYPE.equals(charType);
      boolean simplified = CharacterType.GENERIC_TYPE.equals(charType)
            || CharacterType.SIMPLIFIED_TYPE.equals(charType);
      
      // Tolerance and result count are read from the static DrawingConfig fields at each call, so
      // changes to them apply from the next stroke onward.
      recognitionTask = new RecognitionTask(recchar, traditional, simplified,
            DrawingConfig.tolerance, DrawingConfig.resultCount);
      
      recognizer.setRecognitionTask(recognitionTask);
   }
   
   /**
    * Logger name is the Class.toString() form, which carries a "class " prefix before the fully
    * qualified name.
    */
   public static Logger logger = Logger.getLogger(HandwritingController.class
         .toString());
   
   public void setSelectedChar(Character selectedChar) {
      this.selectedChar = selectedChar;
      // Logs the new expected character in the hex form produced by AppSettings.toHex.
      logger.info("setting selectedChar whose unicode is : "
            + AppSettings.toHex(selectedChar));
   }
   
}
