/*
 * Read-only Swing table model over two parallel lists. The characters list supplies every
 * displayed value. The serialNumbers list sets the row count and answers getCell. The table always
 * has a single column. Each setter replaces one list and fires a structure change so attached
 * tables rebuild.
 */
package ixteVel.Application.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class ListTableModel extends AbstractTableModel implements CellTableModel
{
    /**
     * Displayed values, looked up by row only; it must hold at least getRowCount() entries or
     * getValueAt throws.
     */
    private List characters;
    /**
     * Row source: its size is the row count, and each entry is cast to String when getCell returns
     * it.
     */
    private List serialNumbers;
    static 
    {
        Logger.getLogger(ListTableModel.class.toString());
    }

    public ListTableModel()
    {
        this(new ArrayList(), new ArrayList());
    }

   	public ListTableModel(List characters, List serialNumbers)
	{
		this.characters = characters;
        this.serialNumbers = serialNumbers;
	}

    public final void setCharacters(List characters)
    {
        this.characters = characters;
        fireTableStructureChanged();
    }

    public final void setSerialNumbers(List serialNumbers)
    {
        this.serialNumbers = serialNumbers;
        fireTableStructureChanged();
    }

    public final String getCell(int row, int column)
    {
        return (String)serialNumbers.get(row);
    }

	public int getColumnCount()
	{
		return 1;
	}

	public int getRowCount()
	{
		return serialNumbers.size();
	}

    public String getColumnName(int column)
    {
        // Headers are one-based, so column 0 is shown as "1".
        return Integer.toString(column + 1);
    }

	/**
	 * The column index is ignored, so with one column row 2 shows characters.get(2).
	 */
	public Object getValueAt(int row, int column)
	{
		return characters.get(row);

    }

	public Class getColumnClass(int column)
	{
		return getValueAt(0, column).getClass();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
