/*
 * Read-only Swing table model over two string grids. The data grid supplies the shown values and
 * the table's shape. The cells grid is read only through getCell, using the same row and column.
 * Each setter swaps one grid and fires a structure change so views recompute their columns.
 */
package ixteVel.Application.model;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class StringArrayTableModel extends AbstractTableModel implements CellTableModel
{
    private String[][] data;
    /**
     * Parallel grid for getCell; it is indexed like data but never sizes the table.
     */
    private String[][] cells;
    static 
    {
        Logger.getLogger(StringArrayTableModel.class.toString());
    }

    public StringArrayTableModel()
    {
        this(new String[0][0], new String[0][0]);
    }

   	public StringArrayTableModel(String[][] data, String[][] cells)
	{
		this.data = data;
        this.cells = cells;
	}

    public final void setData(String[][] data)
    {
        this.data = data;
        fireTableStructureChanged();
    }

    public final void setCells(String[][] cells)
    {
        this.cells = cells;
        fireTableStructureChanged();
    }

    public final String getCell(int row, int column)
    {
        return cells[row][column];
    }

	public int getColumnCount()
	{
		if(data == null || data.length == 0)
			return 0;
		// Width comes from the first row, so rows are assumed to be of equal length; a null or
		// empty grid gives zero columns.
		return data[0].length;
	}

	public int getRowCount()
	{
		// A null grid reads as an empty table rather than failing.
		if(data == null)
			return 0;
		return data.length;
	}

    public String getColumnName(int column)
    {
        return Integer.toString(column + 1);
    }

	public Object getValueAt(int row, int column)
	{
		return data[row][column];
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
