package ixteVel.Application.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class ListTableModel extends AbstractTableModel implements CellTableModel
{
    private List items;
    private List rows;
    static 
    {
        Logger.getLogger(ListTableModel.class.toString());
    }

    public ListTableModel()
    {
        this(new ArrayList(), new ArrayList());
    }

   	public ListTableModel(List items, List rows)
	{
		this.items = items;
        this.rows = rows;
	}

    public final void setItems(List items)
    {
        this.items = items;
        fireTableStructureChanged();
    }

    public final void setRows(List rows)
    {
        this.rows = rows;
        fireTableStructureChanged();
    }

    public final String getCell(int row, int column)
    {
        return (String)rows.get(row);
    }

	public int getColumnCount()
	{
		return 1;
	}

	public int getRowCount()
	{
		return rows.size();
	}

    public String getColumnName(int column)
    {
        return Integer.toString(column + 1);
    }

	public Object getValueAt(int row, int column)
	{
		return items.get(row);

    }

	public Class getColumnClass(int column)
	{
		return getValueAt(column, 0).getClass();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
