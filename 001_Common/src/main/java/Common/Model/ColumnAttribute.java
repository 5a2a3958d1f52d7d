/*
 * Describes one table column: its display name, the index of the data column it reads in an
 * underlying model, and the Java class of its values. getPrimitiveClass gives the array element
 * type that ArrayTableModel expects for that class, and buildColumnAttribute makes a default set
 * of String columns.
 */
package Common.Model;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is to store info about JTable columns.
 */
public class ColumnAttribute {

	private String name = null;

	/**
	 * Position of the source column in a wrapped model; OrderColumnTableModel reads through it, so
	 * it may differ from this attribute's place in its list.
	 */
	private int columnIndex = 0;
	/**
	 * the column class for the object representation.
	 */
	private Class<?> columnClass = null;

	public static Logger logger = Logger.getLogger(ColumnAttribute.class.toString());

	public ColumnAttribute(int _columnIndex, String _name) {
		columnIndex = _columnIndex;
		name = _name;
	}

	public ColumnAttribute(int _columnIndex, String _name, Class<?> _class) {
		columnIndex = _columnIndex;
		name = _name;
		columnClass = _class;
	}

	/**
	 * Uses index 0 and no column class, so getPrimitiveClass returns null for this attribute.
	 */
	public ColumnAttribute(String _name) {
		this(0, _name, null);
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public String getName() {
		return name;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public Class<?> getColumnClass() {
		return columnClass;
	}

	/**
	 * Maps the wrapper classes Short, Integer, Long, Float and Double to their primitive types and
	 * keeps String as String; any other class, or a null one, gives null.
	 */
	public Class<?> getPrimitiveClass() {
		if (Short.class.equals(columnClass)) {
			return short.class;
		} else if (Integer.class.equals(columnClass)) {
			return int.class;
		} else if (Long.class.equals(columnClass)) {
			return long.class;
		} else if (Float.class.equals(columnClass)) {
			return float.class;
		} else if (Double.class.equals(columnClass)) {
			return double.class;
		} else if (String.class.equals(columnClass)) {
			return String.class;
		}
		return null;
	}

	/**
	 * Builds String column attributes named col0, col1, ...
	 * 
	 * @param _columns the number of columns
	 */
	public static List<ColumnAttribute> buildColumnAttribute(int _columns) {
		List<ColumnAttribute> colAttributes = new ArrayList<ColumnAttribute>();
		for (int col = 0; col < _columns; col++) {
			String colName = "col" + col;
			ColumnAttribute colAttribute = new ColumnAttribute(col, colName, String.class);
			colAttributes.add(colAttribute);
		}
		return colAttributes;
	}

	public void print() {
		logger.info(" name: " + name + " columnIndex: " + columnIndex + " font: " + " columnClass: " + columnClass);
	}

}
