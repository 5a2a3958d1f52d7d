/*
 * Runs a SoundPlayer's playSound on a new thread while holding that player's monitor, so
 * background plays of one player run one after another.
 */
package ixteVel.Application;

import org.apache.log4j.Logger;

public class SoundThread implements Runnable 
{
  SoundPlayer player;
  
  static
  {
    Logger logger = Logger.getLogger(SoundThread.class.toString());
  }
  
  public SoundThread(final SoundPlayer soundPlayer)
  {
    this.player = soundPlayer;
  }
  
  public final void startThread()
  {
    Thread thread = new Thread(this);
    thread.start();
  }
  
  public void run()
  {
    synchronized (player)
    {
      player.playSound();
    }
  }
  
}
