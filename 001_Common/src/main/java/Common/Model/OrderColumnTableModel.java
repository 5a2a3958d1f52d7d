/*
 * Wraps another IListTableModel and shows a chosen subset and order of its columns. Each displayed
 * column c is described by columnAttributes[c], whose column index names the wrapped column to
 * read, write or query. The row count, the rows and the listeners pass straight to the wrapped
 * model, while the column count and names come from this wrapper's own attributes.
 */
package Common.Model;

import java.util.List;

import javax.swing.event.TableModelListener;

import org.apache.log4j.Logger;

/**
 * This table model adapter modifies the column position and the number of
 * columns.
 */
public class OrderColumnTableModel implements IListTableModel {

	private List<ColumnAttribute> columnAttributes;
	private IListTableModel model;

	public static Logger logger = Logger.getLogger(OrderColumnTableModel.class.toString());

	public OrderColumnTableModel(List<ColumnAttribute> _columnAttributes, IListTableModel _model) {
		columnAttributes = _columnAttributes;
		model = _model;
	}

	public List<?> getRows() {
		return model.getRows();
	}

	@Override
	public Object getValueAt(int _row, int _col) {
		// Example: with attributes [B at index 2, A at index 0], display column 0 reads wrapped
		// column 2 and display column 1 reads wrapped column 0.
		ColumnAttribute columnInfo = columnAttributes.get(_col);
		int indexCol = columnInfo.getColumnIndex();
		return model.getValueAt(_row, indexCol);
	}

	@Override
	public String getColumnName(int _col) {
		ColumnAttribute columnInfo = columnAttributes.get(_col);
		String columnName = columnInfo.getName();
		return columnName;
	}

	@Override
	public void changeData(List<List<Object>> _rows, List<ColumnAttribute> _columnAttributes) {
		columnAttributes = _columnAttributes;
		model.changeData(_rows, _columnAttributes);
	}

	@Override
	public int getColumnCount() {
		return columnAttributes.size();
	}

	@Override
	public int getRowCount() {
		return model.getRowCount();
	}

	@Override
	public Class<?> getColumnClass(int _column) {
		ColumnAttribute columnInfo = columnAttributes.get(_column);
		int indexCol = columnInfo.getColumnIndex();
		return model.getColumnClass(indexCol);
	}

	@Override
	public boolean isCellEditable(int _row, int _col) {
		ColumnAttribute columnInfo = columnAttributes.get(_col);
		int indexCol = columnInfo.getColumnIndex();
		return model.isCellEditable(_row, indexCol);
	}

	@Override
	public void setValueAt(Object value, int _row, int _col) {
		ColumnAttribute columnInfo = columnAttributes.get(_col);
		int indexCol = columnInfo.getColumnIndex();
		model.setValueAt(value, _row, indexCol);
	}

	@Override
	public void addTableModelListener(TableModelListener listener) {
		// Listeners sit on the wrapped model, so events fired there reach them directly and carry
		// the wrapped model's own column numbers.
		model.addTableModelListener(listener);
	}

	@Override
	public void removeTableModelListener(TableModelListener listener) {
		model.removeTableModelListener(listener);
	}

}
