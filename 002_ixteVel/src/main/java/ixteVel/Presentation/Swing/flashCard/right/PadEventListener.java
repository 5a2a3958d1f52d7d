package ixteVel.Presentation.Swing.flashCard.right;

import ixteVel.handWritingCharacter.ui.PadEvent;

/**
 * Listener for PadEvents. A class that registers as a listener must implement this interface.
 *
 */
public interface PadEventListener
{

   /**
    * A method called when an event happens
    *
    * @param e The event delivered
    */
  void onEvent(PadEvent e);

}
