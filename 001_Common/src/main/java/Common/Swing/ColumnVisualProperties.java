package Common.Swing;

import Common.Model.ColumnAttribute;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Width, alignment and font of a table column.
 */
public class ColumnVisualProperties {

	private ColumnAttribute columnAttribute;
	private int width;
	private int alignment;
	private Font font;

	/**
	 * @param _alignment a SwingConstants horizontal alignment
	 */
	public ColumnVisualProperties(ColumnAttribute _columnAttribute, int _width, int _alignment, Font _font) {
		columnAttribute = _columnAttribute;
		width = _width;
		alignment = _alignment;
		font = _font;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int _width) {
		width = _width;
	}

	public int getAlignment() {
		return alignment;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Sets the model column of the column attribute.
	 */
	public void setColumnIndex(int _columnIndex) {
		columnAttribute.setColumnIndex(_columnIndex);
	}

	/**
	 * @return the column attributes of _properties, in the same order
	 */
	public static List<ColumnAttribute> getColumnAttributes(List<ColumnVisualProperties> _properties) {
		List<ColumnAttribute> attributes = new ArrayList<ColumnAttribute>();
		for (ColumnVisualProperties properties : _properties) {
			attributes.add(properties.columnAttribute);
		}
		return attributes;
	}
}
