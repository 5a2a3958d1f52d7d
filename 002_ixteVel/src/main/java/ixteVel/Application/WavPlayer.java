/*
 * Plays a sound file through Java Sound. play decodes the whole file into memory, keeping its
 * AudioFormat and bytes in fields. It then streams those bytes to a SourceDataLine in chunks and
 * blocks until the line drains. playStream and readAll size their buffers from the format field
 * that play sets first.
 */
package ixteVel.Application;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.log4j.Logger;

public class WavPlayer
{
  private AudioFormat format;
  
  private byte[] data;
  
  public static Logger logger = Logger.getLogger(WavPlayer.class.toString());

  public final void play(final File file)
  {
    try
    {
      AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(file);
      format = audioInputStream.getFormat();
      data = readAll(audioInputStream);
    }
    catch (UnsupportedAudioFileException e)
    {
      throw new RuntimeException(e);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
    InputStream inputStream = new ByteArrayInputStream(getData());
    playStream(inputStream);
  }

  /**
   * The chunk holds a tenth of a second of frames. At 44100 Hz with 4-byte frames it is 4 *
   * round(4410.0) = 17640 bytes. The line is opened with that same buffer size. An
   * IllegalArgumentException from getLine or open is logged, and the method returns without
   * playing.
   */
  private void playStream(final InputStream inStream)
  {
    int numBytesRead = 0;
    // Buffer holds a tenth of a second of audio
    float max = 10.0F;
    int bufferSize = format.getFrameSize()
        * Math.round(format.getSampleRate() / max);
    byte[] buffer = new byte[bufferSize];
    SourceDataLine line = null;
    DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
    try
    {
      line = (SourceDataLine) AudioSystem.getLine(info);

      line.open(format, bufferSize);
    }
    catch (LineUnavailableException e)
    {
      throw new RuntimeException(e);
    } 
    catch (IllegalArgumentException e)
    {
      logger.info(" IllegalArgumentException");
      return;
    }
    line.start();
    try
    {
      while (numBytesRead != -1)
      {
        numBytesRead = inStream.read(buffer, 0, buffer.length);
        if (numBytesRead != -1)
        {
          line.write(buffer, 0, numBytesRead);
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // drain blocks until all queued audio has played, so play returns only once the sound has
    // finished.
    line.drain();
    line.close();
  }

  public final byte[] getData()
  {
    return data;
  }

  public final String getExtension()
  {
    return ".wav";
  }

  /**
   * The buffer is the frame count times the frame size; for example, 88200 frames of 4 bytes gives
   * 352800 bytes. readFully fills it exactly, and a read error is printed while the buffer is
   * still returned.
   */
  private byte[] readAll(final AudioInputStream inStream)
  {
    long lengthInFrames = inStream.getFrameLength();
    int bufferSize = (int) (lengthInFrames * format.getFrameSize());
    byte[] buffer = new byte[bufferSize];
    DataInputStream dataInStream = new DataInputStream(inStream);
    try
    {
      dataInStream.readFully(buffer);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return buffer;
  }
}
