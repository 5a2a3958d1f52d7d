package ixteVel.handWritingCharacter.model;

/**
 * A character proposed by the recognition, with its distance to the drawing
 * (the lower, the closer).
 */
public class CharacterCandidate {
   
   private char character;
   private double score;
   
   public CharacterCandidate(char character, double score) {
      this.character = character;
      this.score = score;
   }
   
   public char getCharacter() {
      return character;
   }
   
   public double getScore() {
      return score;
   }
}
