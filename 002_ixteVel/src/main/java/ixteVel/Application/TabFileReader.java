/*
 * Reads a tab-separated text file into memory, all within the constructor, as a list of rows where
 * each row is a list of cell strings. A read error is logged and keeps the rows parsed so far.
 */
package ixteVel.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class TabFileReader
{
  // The rows field is a list of lists of strings.
  // The list contains rows of cells, and each cell is a string.
  private List rows = new LinkedList();
  public static Logger logger = Logger.getLogger(TabFileReader.class.toString());
  
  public TabFileReader(final String filePath)
  {
    File file = new File(filePath);
    try
    {
      BufferedReader reader = new BufferedReader(new InputStreamReader(
          new FileInputStream(file)));
      boolean finished = false;
      while (!finished)
      {
        String line = reader.readLine(); 
        if (line == null)
        {
          finished = true;
        }
        else
        {
          parseLine(line);
        }
      }
      reader.close();
    }
    catch (IOException e)
    {
      logger.info("error. " + e.toString());
    }
  }

  /**
   * All spaces are removed before splitting, so "a b\tc" gives the cells "ab" and "c".
   * StringTokenizer skips empty tokens, so consecutive tabs create no empty cells, and a blank
   * line becomes an empty row.
   */
  private void parseLine(String line)
  {
    line = line.replaceAll(" ", "");
    StringTokenizer tok = new StringTokenizer(line, "\t");
    List row = new LinkedList();
    while (tok.hasMoreTokens())
    {
      row.add(tok.nextToken());
    }
    rows.add(row);
  }

  public final List getRows()
  {
    return rows;
  }

}
