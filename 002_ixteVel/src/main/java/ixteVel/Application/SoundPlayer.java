/*
 * Plays numbered sound clips stored as entries of sound.jar in AppSettings.resourcesPath. The
 * constructor opens the archive and caches its entry names. selectSound turns a number into an
 * entry name, exists checks that name against the cache, and playSound copies the entry to a
 * temporary sound.wav, hands it to a WavPlayer and then deletes it. Observers are notified after
 * every playSound call, whether or not anything played. playInBackground runs playSound on a new
 * thread.
 */
package ixteVel.Application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ixteVel.Service.AppSettings;

import org.apache.log4j.Logger;

public class SoundPlayer extends Observable
{
  String fileName;
  private List entryNames;
  private ZipFile soundJar;
  private WavPlayer player;
  public static Logger logger = Logger.getLogger(SoundPlayer.class);
  
  public SoundPlayer(final String osName)
  {
    if ("Linux".equals(osName))
    {
      player = new WavPlayer();
      logger.info( "Using WavSound2 for the sound.");
    }
    else
    {
      player = new WavPlayer();
      logger.info("Using WavSound2 for the sound.");
    }
    // The default selection is clip 1, which is "s1.wav".
    fileName = buildFileName("1");
    // openSoundJar returns null when the archive cannot be opened. The entry list is then empty,
    // so exists is false and playSound only notifies observers.
    soundJar = openSoundJar();
    entryNames = listEntries(soundJar);
  }
  
  private static List listEntries(ZipFile soundJar)
  {
    List entries = new LinkedList();
    if ( soundJar != null )
    {
      Enumeration enumeration = soundJar.entries();
      while( enumeration.hasMoreElements() )
      {
        ZipEntry entry = (ZipEntry)enumeration.nextElement();
        entries.add( entry.toString() );
      }
    }
    return entries;
  }

  private static ZipFile openSoundJar()
  {
    ZipFile soundJar = null;
    try
    { 
      soundJar = new ZipFile( AppSettings.resourcesPath + "sound.jar" );
    }
    catch (IOException e){}
    return soundJar;
  }

  public final void playInBackground()
  {
    SoundThread thread = new SoundThread( this );
    thread.startThread();
  }

  public final void selectSound(final String number)
  {
    setFileName( buildFileName( number ) );
  }

  /**
   * The length check runs before trimming: " 7 " gives "s7.wav", a single space gives "s.wav", and
   * null or "" gives "", which matches no entry.
   */
  public final String buildFileName(final String number)
  {
    String result = "";
    if ((number != null) && (number.length() != 0))
    {
      result = "s" + number.trim() + player.getExtension();
    }
    return result;
  }

  public final boolean exists()
  {
    boolean result = false;
    if ( entryNames.contains( fileName ) )
    {
      result = true;
    }
    return result;
  }

  public final void playSound()
  {
    File file = null;
    if ( exists() )
    {
      ZipEntry entry = soundJar.getEntry( fileName );
      InputStream inputStream;
      try
      {
        inputStream = soundJar.getInputStream( entry );
        file = extractToFile( inputStream );
      }
      catch (IOException e)
      {
        // IO failures while extracting are rethrown as unchecked exceptions, so the observers are
        // not notified in that case.
        throw new RuntimeException(e);
      }
      player.play( file );
      logger.info("Playing sound : " + file );
      // The temporary file is deleted once play returns. WavPlayer has already read the whole file
      // into memory and waited for playback to drain by then.
      file.delete();
    }
    setChanged();
    notifyObservers();
  }

  /**
   * Copies the stream into the fixed file sound.wav under resourcesPath in 4096-byte chunks until
   * read returns -1. Both streams are closed in the finally block. Every extraction writes to that
   * same path.
   */
  public static File extractToFile(final InputStream inStream)
  {
    FileOutputStream outStream = null;
    File file = new File( AppSettings.resourcesPath + "sound.wav");
    try
    {
      outStream = new FileOutputStream(file);
    }
    catch (FileNotFoundException e)
    {
      throw new RuntimeException(e);
    }
    byte[] buffer = new byte[4096];
    int numBytesRead = 0;
    try
    {
      while ((numBytesRead = inStream.read(buffer, 0, buffer.length)) > -1)
      {
        outStream.write(buffer, 0, numBytesRead);
      }
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        inStream.close();
        outStream.close();
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      }
    }
    return file;
  }

  public final void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public final String getFileName()
  {
    return fileName;
  }
  
}
