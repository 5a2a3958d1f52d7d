/*
 * Keeps an ordered list of character ids as strings in the inherited items list. It persists them
 * as a text file named after the list, under AppSettings.listPath with a ".lst" suffix, one id per
 * line. loadFile replaces the in-memory list with the ids read from the file, saveFile rewrites
 * the file from the current list, and moveUp, moveDown and removeAt reorder the list in place
 * between those calls. The dictionary service maps each id to its classical or simplified form for
 * getTranslations. The start and end index methods report the smallest and largest numeric id to
 * the cursor base class.
 */
package ixteVel.Application;

import Common.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixteVel.Application.dataProvider.AbstractCardCursor;
import ixteVel.Service.AppSettings;

import org.apache.log4j.Logger;

public class IdListStore extends AbstractCardCursor
{
  /**
   * The no-argument constructor leaves this null, so getTranslations on a non-empty list needs the
   * two-argument constructor.
   */
  private DictionaryService dictionary;
  private String listName;
  public static Logger logger = Logger.getLogger(IdListStore.class.toString());
  
  public IdListStore(final DictionaryService dictionaryService, 
      final String listName)
  {
    super( dictionaryService );
    this.dictionary = dictionaryService;
    this.listName = listName;
    items = new ArrayList();
  }
  
  public IdListStore()
  {
    items = new ArrayList();
  }
  
  public final int size()
  {
    return items.size();
  }
  
  @Override
  public final void load()
  {
    this.items = new ArrayList();
  }
  
  /**
   * Leaves the list's file present but empty. The name is appended to listPath exactly as it
   * stands.
   */
  public final void resetFile() throws IOException
  {
    File newFile = new File(AppSettings.listPath + listName + ".lst");
    newFile.delete();
    newFile.createNewFile();
    BufferedWriter out = new BufferedWriter(new FileWriter(AppSettings.listPath
        + listName + ".lst"));
    out.write("");
    out.close();
  }

  
  public final void saveFile() throws IOException
  {
    File file = new File(AppSettings.listPath + listName + ".lst");
    // When listPath is ".", a separator is inserted, so the file becomes "./name.lst" rather than
    // ".name.lst".
    if ( ".".equals( AppSettings.listPath ) )
    {
      file = new File(AppSettings.listPath + File.separator + listName + ".lst");
    }
    // The old file is deleted and recreated, then each id is written on its own line ending in
    // "\n", in list order.
    file.delete();
    file.createNewFile();
    List ids = getList();
    BufferedWriter out = new BufferedWriter(new FileWriter(file));
    for (int count = 0; count < ids.size(); count++)
    {
      String item = (String) ids.get(count);
      out.write(item + "\n");
    }
    out.close();
  }

  public final void deleteFile()
  {
    File newFile = new File(AppSettings.listPath + listName + ".lst");
    newFile.delete();
  }

  public final void loadFile()
  {
    items = readIds(listName);
  }

  /**
   * Returns an empty list when Utils.isEmpty reports the name as empty. Otherwise it keeps each
   * line whose trimmed text passes Common.Math.isNumber, but stores the line untrimmed. A missing
   * or unreadable file is logged, and the method returns whatever was collected.
   */
  private static List readIds(final String listName)
  {
    List result = new ArrayList();
    if ( Utils.isEmpty( listName ) )
    {
      return result;
    }
    File file = new File(AppSettings.listPath + listName + ".lst");
    if ( ".".equals( AppSettings.listPath ) )
    {
      file = new File( "./" + listName + ".lst");
    }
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
          if (Common.Math.isNumber(line.trim()))
          {
            result.add(line);
          }
        }
      }
      reader.close();
    }
    catch (IOException e)
    {
      logger.info("error. " + e.toString());
    }
    return result;
  }
  
  @Override
  public final List getList()
  {
    return items;
  }

  /**
   * Returns either a list of classical translations or simplified translations
   * of the ids stored in this list.
   */
  public final List getTranslations(final boolean isSimplified)
  {
    // The result has one entry per id, in the same order, with whatever the dictionary lookup
    // returned for it.
    if (items == null)
    {
      return new ArrayList();
    }
    List result = new ArrayList();
    for (int count = 0; count < items.size(); count++)
    {
      String id = (String) items.get(count);
      String item;
      if (isSimplified)
      {
        item = dictionary.lookupSimplified(id);
      }
      else
      {
        item = dictionary.lookupClassical(id);
      }
      result.add(item);
    }
    return result;
  }

  /**
   * Moves item at index i one space down the list. if this cannot be done
   * returns false.
   */
  public final boolean moveDown(final int i)
  {
    // Returns false only when the index is the last one. For example, with [a, b, c], moveDown(0)
    // gives [b, a, c].
    if (i == (items.size() - 1))
    {
      return false;
    }
    Collections.swap(items, i, i + 1);
    return true;
  }

  public final boolean moveUp(final int i)
  {
    // Returns false only at index 0. For example, with [a, b, c], moveUp(2) gives [a, c, b].
    if (i == 0)
    {
      return false;
    }
    Collections.swap(items, i, i - 1);
    return true;
  }
  
  /**
   * Returns the same live items list after the removal, not a copy.
   */
  public final List removeAt(final int index )
  {
    items.remove(index);
    return items;
  }
 
  @Override
  public final int getStartIndex()  
  {
    // Seeding the minimum with the first id keeps the result right even when every id is large.
    // For ids "40", "7", "19" the result is 7, and an empty list gives 0. Every id must parse as
    // an int, or a NumberFormatException is thrown.
    int startIndex = items.isEmpty() ? 0 : Integer.parseInt( (String)items.get( 0 ) );
    for( int count=0; count < items.size(); count++ )
    {
      String idStr = (String)items.get( count );
      int number =  Integer.parseInt( idStr );
      if( number < startIndex )
      {
        startIndex = number;
      }
    }
    return startIndex;
  }
  
  @Override
  public final int getEndIndex() 
  {
    // Starts from 0, so an empty list gives 0. For ids "40", "7", "19" the result is 40.
    int endIndex = 0;
    for( int count=0; count < items.size(); count++ )
    {
      String idStr = (String)items.get( count );
      int number = Integer.parseInt( idStr );
      if( number > endIndex )
      {
        endIndex = number;
      }
    }
    return endIndex;
  }
  
  public final String getListName()
  {
    return listName;
  }
  
}
