/*
 * Shows a writing pad, a clear button and a grid of candidate characters, and wires them to a
 * background recognizer. Each stroke released on the pad triggers recognize(), which hands the
 * recognizer a snapshot of the whole drawing. The recognizer reports its candidates back on the
 * event thread, and showCandidates rebuilds the grid from them. Clicking a candidate calls
 * DrawingConfig.lookup with that character, while the clear button wipes the pad and empties the
 * grid.
 */
package ixteVel.handWritingCharacter.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import ixteVel.Presentation.Swing.flashCard.right.PadEventListener;
import ixteVel.Presentation.Swing.flashCard.right.RecognitionListener;
import ixteVel.Service.Messages;
import ixteVel.handWritingCharacter.model.CharacterCandidate;
import ixteVel.handWritingCharacter.model.RecognitionTask;
import ixteVel.handWritingCharacter.model.RecognitionThread;

/**
 * A pad to write a character on, a button to clear it, and the characters
 * the drawing may be: a click on one shows its dictionary entries.
 */
public class HandWritingCanvas extends JPanel {
   
   private HandWritingPad pad = new HandWritingPad();
   private JButton clearButton = new JButton(Messages.PAD_MIDDLE_ACTION);
   /**
    * Zero rows means any number of rows in five columns, so ten candidates fill two rows.
    */
   private JPanel candidatePanel = new JPanel(new GridLayout(0, 5));
   private RecognitionThread recognizer;
   private Font font;
   private DrawingConfig config;
   
   public HandWritingCanvas(Font chineseFont, DrawingConfig config) {
      super(new BorderLayout());
      this.font = chineseFont.deriveFont(Font.PLAIN, 20f);
      this.config = config;
      pad.setPreferredSize(new Dimension(150, 150));
      candidatePanel.setOpaque(false);
      JPanel padPanel = new JPanel();
      padPanel.setOpaque(false);
      padPanel.add(pad);
      padPanel.add(clearButton);
      add(padPanel, BorderLayout.CENTER);
      add(candidatePanel, BorderLayout.SOUTH);
      pad.addPadEventListener(new PadEventListener() {
         public void onEvent(PadEvent e) {
            // Every finished stroke reruns recognition over the whole drawing so far, not only the
            // new stroke.
            recognize();
         }
      });
      clearButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            pad.clear();
            // An empty array just empties the grid.
            showCandidates(new CharacterCandidate[0]);
         }
      });
   }
   
   private void recognize() {
      // The thread is created on the first stroke only and reused after that; as a daemon it does
      // not keep the JVM running.
      if (recognizer == null) {
         recognizer = new RecognitionThread();
         recognizer.setRecognitionListener(new RecognitionListener() {
            public void onCandidates(CharacterCandidate[] candidates) {
               showCandidates(candidates);
            }
         });
         recognizer.setDaemon(true);
         recognizer.start();
      }
      // toCharacterData copies the points, so the thread works on a snapshot while drawing goes
      // on, and a task still waiting is replaced by this newer one.
      recognizer.setRecognitionTask(new RecognitionTask(pad.getStrokeModel().toCharacterData(), true, true,
            DrawingConfig.tolerance, DrawingConfig.resultCount));
   }
   
   /**
    * Runs on the event thread, whether it is called from the clear button or from the listener
    * through invokeLater.
    */
   private void showCandidates(CharacterCandidate[] candidates) {
      candidatePanel.removeAll();
      for (CharacterCandidate candidate : candidates) {
         final char c = candidate.getCharacter();
         JButton button = new JButton(String.valueOf(c));
         button.setFont(font);
         button.setMargin(new Insets(0, 0, 0, 0));
         button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               config.lookup(c);
            }
         });
         candidatePanel.add(button);
      }
      // The children changed after layout, so the panel must lay out and paint again to show the
      // new buttons.
      candidatePanel.revalidate();
      candidatePanel.repaint();
   }
   
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      pad.setEnabled(enabled);
      clearButton.setEnabled(enabled);
      for (Component c : candidatePanel.getComponents()) {
         c.setEnabled(enabled);
      }
   }
}
