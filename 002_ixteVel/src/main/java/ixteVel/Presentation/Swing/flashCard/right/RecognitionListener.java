/*
 * Callback for recognizer candidates; HandwritingController answers each one with checkResult.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import ixteVel.handWritingCharacter.model.CharacterCandidate;

public interface RecognitionListener {
   
    public void onCandidates(CharacterCandidate[] candidates);
}
