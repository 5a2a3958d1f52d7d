package Common.Model;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Table model adapter that shows the rows of another model sorted by one of
 * its columns. The rows of the underlying model are never moved: the sorter
 * keeps, for each row it shows, the index of the underlying row.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener, IListTableModel {

	private static final long serialVersionUID = -3095123786712593404L;
	private TableModel model;
	/** indexes[viewRow] is the row of the underlying model */
	private Integer[] indexes;

	public static Logger logger = Logger.getLogger(TableSorter.class.toString());

	public TableSorter(TableModel _model) {
		model = _model;
		model.addTableModelListener(this);
		reallocateIndexes();
	}

	private void reallocateIndexes() {
		indexes = new Integer[model.getRowCount()];
		for (int row = 0; row < indexes.length; row++) {
			indexes[row] = row;
		}
	}

	/**
	 * Sorts the rows in ascending order of the model column _column (null
	 * values first) and tells the listeners.
	 */
	public void sortByColumn(final int _column) {
		Arrays.sort(indexes, new Comparator<Integer>() {
			public int compare(Integer _row1, Integer _row2) {
				return compareValues(model.getValueAt(_row1, _column), model.getValueAt(_row2, _column));
			}
		});
		fireTableDataChanged();
	}

	@SuppressWarnings("unchecked")
	private static int compareValues(Object _o1, Object _o2) {
		if (_o1 == null || _o2 == null) {
			return _o1 == null ? (_o2 == null ? 0 : -1) : 1;
		}
		if (_o1 instanceof Comparable && _o1.getClass().equals(_o2.getClass())) {
			return ((Comparable<Object>) _o1).compareTo(_o2);
		}
		return _o1.toString().compareTo(_o2.toString());
	}

	/**
	 * @return the row of the underlying model shown at _row
	 */
	public int getRealIndex(int _row) {
		return indexes[_row];
	}

	/**
	 * @return the rows of the underlying model, in their own order
	 */
	public List<?> getRows() {
		return ((IListTableModel) model).getRows();
	}

	public void changeData(List<List<Object>> _rows, List<ColumnAttribute> _columnAttributes) {
		((IListTableModel) model).changeData(_rows, _columnAttributes);
		reallocateIndexes();
		fireTableDataChanged();
	}

	public void tableChanged(TableModelEvent _event) {
		reallocateIndexes();
		fireTableChanged(_event);
	}

	public int getRowCount() {
		return indexes.length;
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int _column) {
		return model.getColumnName(_column);
	}

	public Class<?> getColumnClass(int _column) {
		return model.getColumnClass(_column);
	}

	public Object getValueAt(int _row, int _column) {
		return model.getValueAt(indexes[_row], _column);
	}

	public boolean isCellEditable(int _row, int _column) {
		return model.isCellEditable(indexes[_row], _column);
	}

	public void setValueAt(Object _value, int _row, int _column) {
		model.setValueAt(_value, indexes[_row], _column);
	}
}
