package ixteVel.Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class TableUtils
{
  static
  {
    Logger logger = Logger.getLogger(TableUtils.class.toString());
  }
  
  /*
   * Create a grid of rows and columns.
   * All columns are the same length.
   * Extra positions are filled with the empty string "".
   */
  public static String[][] buildGrid(final int maxRowLength,
      final int colCount, final List columns)
  {
    // Columns hold Integer lists. maxRowLength must be at least the longest column, and colCount
    // at most columns.size(), or indexing throws.
    String[][] grid = new String[maxRowLength][colCount];
    for (int r = 0; r < maxRowLength; r++)
    {
      for (int c = 0; c < colCount; c++)
      {
        grid[r][c] = "";
      }
    }
    // c counts from 1, so column c fills grid index c - 1.
    for (int c = 1; c <= colCount; c++)
    {
      List col = (List) columns.get(c - 1);
      for (int r = 0; r < col.size(); r++)
      {
        Integer intObject = (Integer) col.get(r);
        grid[r][c - 1] = intObject.toString();
      }
    }
    return grid;
  }

  /*
   * Create a tabbed view of lists, ie a rectangular grid; each list is
   * preceded by the separator "-1" and unused positions at the end are left null.
   */
  public static String[][] paginate(final List pages, final int pageWidth)
  {
    // Get the number of items altogether (plus the number of lists)
    int strLength = 0;
    Iterator iterator = pages.iterator();
    while( iterator.hasNext()) 
    {
      List num_strings = (List)iterator.next();
      strLength =  strLength + num_strings.size();
    }
    // Each list adds one separator. For example, lists of 3 and 4 items give a total of 9.
    int total = strLength + pages.size();
    int pageCount = total / pageWidth;
    // Rounds the page count up: a total of 9 with width 5 gives 2 rows.
    float remainder = ( total) % pageWidth;
    if ( remainder != 0.0 )
    {
      pageCount++;
    }
    String[][] result = new String[pageCount][pageWidth];
    // Flatten the lists into one list, each list preceded by the separator
    List gridData = new ArrayList();
    String separator = "-1";
    for (int t = 0; t < pages.size(); t++)
    {
      gridData.add(separator);
      List thisList = (List) pages.get(t);
      Iterator it = thisList.iterator();
      while( it.hasNext() )
      {
        Integer element = (Integer)it.next();
        gridData.add( element.toString() );
      }
    }
    // Copy the flattened items into the grid, row by row.
    int count = 0;
    for (int x = 0; x < pageCount; x++)
    {
      int y;
      y = 0;
      // Stops at total, leaving later cells null. In the example above, the last row holds 4
      // values and 1 null.
      while ((y < pageWidth) && (count < total))
      {
        result[x][y] = (String) gridData.get(count);
        y++;
        count++;
      }
    }
    return result;
  }

  /**
   * Returns the length of the longest column, or 0 when there are none.
   */
  public static int maxRowLength(final List columns)
  {
    int maxRowLength = 0;
    for (int r = 0; r < columns.size(); r++)
    {
      List list = (List) columns.get(r);
      if (maxRowLength < list.size())
      {
        maxRowLength = list.size();
      }
    }
    return maxRowLength;
  }

}
