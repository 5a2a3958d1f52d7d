package Common.Model;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * the interface for the implementation of a Table model that takes its data
 * from a List of rows.
 */
public interface IListTableModel extends TableModel {
	/**
	 * update data for this table model.
	 * 
	 * @param _rows
	 * @param _columnAttributes
	 */
	public void changeData(List<List<Object>> _rows, List<ColumnAttribute> _columnAttributes);

	/**
	 * @return the rows data.
	 */
	public List<?> getRows();
}
