/*
 * Names the script variants that updateRecognizer asks the recognizer to match.
 */
package ixteVel.Presentation.Swing.flashCard.right;

public enum CharacterType {
   GENERIC_TYPE, // simplified and traditional
   SIMPLIFIED_TYPE, TRADITIONAL_TYPE;
}
