package ixteVel.handWritingCharacter.model;

import javax.swing.SwingUtilities;

import ixteVel.Presentation.Swing.flashCard.right.RecognitionListener;

/**
 * Runs the recognition tasks one after the other, away from the event
 * thread; a task handed over while another one waits replaces it.
 */
public class RecognitionThread extends Thread {
   
   private RecognitionTask pending;
   private CharacterCandidate[] candidates = new CharacterCandidate[0];
   private RecognitionListener listener;
   
   public void setRecognitionListener(RecognitionListener listener) {
      this.listener = listener;
   }
   
   public synchronized void setRecognitionTask(RecognitionTask task) {
      pending = task;
      notifyAll();
   }
   
   /**
    * @return the candidates of the last recognition, never null
    */
   public synchronized CharacterCandidate[] getCandidates() {
      return candidates;
   }
   
   /**
    * Tells the listener, on the event thread, of every recognition that found
    * a candidate and was not overtaken by a newer task.
    */
   public void run() {
      while (true) {
         RecognitionTask task;
         synchronized (this) {
            while (pending == null) {
               try {
                  wait();
               } catch (InterruptedException e) {
                  return;
               }
            }
            task = pending;
            pending = null;
         }
         final CharacterCandidate[] result = task.run();
         synchronized (this) {
            if (result.length == 0 || pending != null) {
               continue;
            }
            candidates = result;
         }
         if (listener != null) {
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  listener.onCandidates(result);
               }
            });
         }
      }
   }
}
