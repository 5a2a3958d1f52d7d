/*
 * Serves cells from a list of row lists, reading cell (r, c) as element c of row r. The column
 * count and names come from the attribute list, and the row count from the number of rows. Both
 * lists are held by reference and replaced whole by changeData.
 */
package Common.Model;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table model that takes its data from a list of rows, each row being a list
 * of cell values.
 */
public class ListOfListTableModel extends AbstractTableModel implements IListTableModel {

	private static final long serialVersionUID = -8267695844853703770L;
	/**
	 * List of rows, each a list of cell values.
	 */
	protected List<List<Object>> rows;
	protected List<ColumnAttribute> columnAttributes;

	public static Logger logger = Logger.getLogger(ListOfListTableModel.class.toString());

	public ListOfListTableModel() {
		this(new LinkedList<List<Object>>(), new LinkedList<ColumnAttribute>());
	}

	public ListOfListTableModel(List<ColumnAttribute> _columnAttributes) {
		this(new LinkedList<List<Object>>(), _columnAttributes);
	}

	public ListOfListTableModel(List<List<Object>> _rows, List<ColumnAttribute> _columnAttributes) {
		rows = _rows;
		columnAttributes = _columnAttributes;
	}

	@Override
	public void fireTableChanged(TableModelEvent e) {
		super.fireTableChanged(e);
	}

	/**
	 * No event is fired here; views refresh only after a change event is fired on this model.
	 */
	public void changeData(List<List<Object>> _rows, List<ColumnAttribute> _columnAttributes) {
		rows = _rows;
		columnAttributes = _columnAttributes;
	}

	/**
	 * Returns the held list itself, so changes made to it show up in the table.
	 */
	public List<List<Object>> getRows() {
		return rows;
	}

	@Override
	public int getColumnCount() {
		return columnAttributes.size();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int _col) {
		ColumnAttribute columnInfo = columnAttributes.get(_col);
		String columnName = columnInfo.getName();
		return columnName;
	}

	@Override
	public Object getValueAt(int _row, int _col) {
		List<Object> row = rows.get(_row);
		return row.get(_col);
	}

	/**
	 * Infers the type from the cell in row 0, so at least one row must exist; a null in that cell
	 * gives String.class.
	 */
	public Class<?> getColumnClass(int c) {
		Object o = getValueAt(0, c);
		if (o == null)
			return String.class;
		return o.getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return true;
	}

}
