package ixteVel.handWritingCharacter.ui;

import java.util.EventObject;

/**
 * Sent by a HandWritingPad when a stroke was drawn on it.
 */
public class PadEvent extends EventObject {
   
   public PadEvent(Object source) {
      super(source);
   }
}
