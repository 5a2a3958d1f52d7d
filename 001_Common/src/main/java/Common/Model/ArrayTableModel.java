/*
 * Adapts a list of column arrays to a Swing table model, with one array per column and names and
 * cell types taken from a matching list of ColumnAttribute. A cell is read by picking the array
 * for its column and indexing it by row, boxing primitive elements. The row count is the length of
 * the first array, so every column array is expected to have that length. The second constructor
 * checks each array's element type first, while changeData swaps both lists without checking.
 */
package Common.Model;

import Common.ClassUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class ArrayTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 5830872921392228855L;
	/**
	 * Holds one array per column, in the same order as columnAttributes; the type is Object so
	 * that primitive arrays such as int[] fit.
	 */
	private List<Object> columns;
	private List<ColumnAttribute> columnAttributes;
	public static Logger logger = Logger.getLogger(ListOfListTableModel.class.toString());

	/**
	 * Starts with zero rows: each column gets an empty array of its declared column class, created
	 * by reflection.
	 */
	public ArrayTableModel(List<ColumnAttribute> _columnAttributes) {
		columnAttributes = _columnAttributes;
		columns = new ArrayList<>();
		for (int col = 0; col < _columnAttributes.size(); col++) {
			ColumnAttribute colAtt = _columnAttributes.get(col);
			Class columnClass = colAtt.getColumnClass();
			Object array = Array.newInstance(columnClass, 0);
			columns.add(array);
		}
	}

	public ArrayTableModel(List<Object> _columns, List<ColumnAttribute> _columnAttributes) {
		columns = _columns;
		columnAttributes = _columnAttributes;
		// Checks array i against attribute i, so _columns needs at least as many entries as there
		// are attributes. For example, an attribute with Integer.class needs an int[]; an
		// Integer[] or a non-array is rejected because its component type differs or is null.
		for (int col = 0; col < _columnAttributes.size(); col++) {
			ColumnAttribute colAtt = _columnAttributes.get(col);
			Class<?> columnPrimitiveClass = colAtt.getPrimitiveClass();
			Object array = columns.get(col);
			Class<?> objClass = array.getClass();
			Class<?> primitiveClass = null;
			if (objClass.isArray()) {
				primitiveClass = objClass.getComponentType();
			}
			if (!(columnPrimitiveClass.equals(primitiveClass))) {
				throw new RuntimeException("Error in ArrayTableModel: the column classes " + col
						+ "don t match the declared column classes in column Attributes");
			}
		}
	}

	@Override
	public void fireTableChanged(TableModelEvent e) {
		super.fireTableChanged(e);
	}

	/**
	 * Replaces both lists as given, without the element-type check of the second constructor and
	 * without firing a change event.
	 */
	public void changeData(List<Object> _columns, List<ColumnAttribute> _columnAttributes) {
		columns = _columns;
		columnAttributes = _columnAttributes;
	}

	@Override
	public int getColumnCount() {
		return columnAttributes.size();
	}

	@Override
	public int getRowCount() {
		if (columns.size() == 0) {
			return 0;
		} else {
			// columns may hold primitive arrays, so the length is read reflectively
			Object column0 = columns.get(0);
			return Array.getLength(column0);
		}
	}

	@Override
	public String getColumnName(int _col) {
		ColumnAttribute colAtt = columnAttributes.get(_col);
		String columnName = colAtt.getName();
		return columnName;
	}

	@Override
	public Object getValueAt(int _row, int _col) {
		// The attribute's column class picks the branch, and the stored array is cast to the
		// matching primitive or String array type; a column class that matches none of the six
		// gives null.
		Class columnClass = getColumnClass(_col);
		if (ClassUtils.SHORT_CLASS.equals(columnClass)) {
			short[] column = (short[]) columns.get(_col);
			short s = column[_row];
			return s;
		} else if (ClassUtils.INTEGER_CLASS.equals(columnClass)) {
			int[] column = (int[]) columns.get(_col);
			int i = column[_row];
			return i;
		} else if (ClassUtils.LONG_CLASS.equals(columnClass)) {
			long[] column = (long[]) columns.get(_col);
			long s = column[_row];
			return s;
		} else if (ClassUtils.FLOAT_CLASS.equals(columnClass)) {
			float[] column = (float[]) columns.get(_col);
			float s = column[_row];
			return s;
		} else if (ClassUtils.DOUBLE_CLASS.equals(columnClass)) {
			double[] column = (double[]) columns.get(_col);
			double s = column[_row];
			return s;
		} else if (ClassUtils.STRING_CLASS.equals(columnClass)) {
			String[] column = (String[]) columns.get(_col);
			String s = column[_row];
			return s;
		}
		return null;
	}

	public Class getColumnClass(int _column) {
		ColumnAttribute colAtt = columnAttributes.get(_column);
		return colAtt.getColumnClass();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return true;
	}

}
