/*
 * Runs an automatic flash-card study session on its own thread. It keeps advancing cards at the
 * session speed while the presenter reports a next card shown and study pending, then winds the
 * session down. The panel controller plays sounds and advances cards, and the view's tabs are
 * re-enabled at the end.
 */
package ixteVel.Presentation;

import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardPanel;

import org.apache.log4j.Logger;

public class StudyThread extends Thread
{
    private FlashCardPanel view;
    private FlashCardSettings session;
    private FlashCardController panel;
    private FlashCardPresenter player;
   static 
    {
        Logger.getLogger(StudyThread.class.toString());
    }
    
    public StudyThread(FlashCardPresenter player, FlashCardController panel, FlashCardSettings session, FlashCardPanel view)
    {
        this.panel = panel;
        this.player = player;
        this.session = session;
        this.view = view;
        setPriority(MAX_PRIORITY);
    }

    public final void begin()
    {
        // Starts the thread, so run executes asynchronously; a Thread can be started only once.
        start();
    }

    public void run()
    {
        // Speed is read once, so a change made during study has no effect on this run.
        int speed = session.getSpeed();
        do
        {
            if(!player.isNextShown() || !player.isPending())
                break;
           // For example, speed 4000 with auto sound gives a pause of 2500, speed 1000 gives 0,
           // and without auto sound the pause is the full speed.
           int pauseTime = 0;
            if (!session.isAutoSoundActivated() )
            {	
          pauseTime = speed;
            }
            else
            {
            panel.playCurrentSound();
            	  // with auto sound on, the pause is shortened by 1500 ms
            	  if(speed > 1500)
                        pauseTime = speed - 1500;
            }
                    FlashCardPresenter.pause(pauseTime);
            panel.nextCard();
        } while(true);
        // Runs whichever loop condition ended the session, clearing pending before stopping study
        // and re-enabling the tabs.
        player.setPending(false);
        panel.stopStudy();
        view.setTabsEnabled(true);
        
        
    }




}
