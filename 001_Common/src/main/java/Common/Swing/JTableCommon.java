package Common.Swing;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose columns take their width, alignment and font from a list of
 * ColumnVisualProperties, one per model column.
 */
public class JTableCommon extends JTable {

	private static final long serialVersionUID = -4470165217468923640L;
	protected List<ColumnVisualProperties> columnProperties;
	/** font of all the cells; when null each column uses its own font */
	protected Font cellFont;

	public JTableCommon(List<ColumnVisualProperties> _columnProperties, TableModel _model) {
		super(_model);
		columnProperties = _columnProperties;
		for (int i = 0; i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(columnProperties.get(i).getWidth());
		}
	}

	/**
	 * Applies the alignment and font of the column properties to the columns
	 * of the table; their widths are those the user left.
	 */
	public void applyAttributes() {
		TableColumnModel columnModel = getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);
			ColumnVisualProperties properties = columnProperties.get(column.getModelIndex());
			Font font = cellFont != null ? cellFont : properties.getFont();
			column.setCellRenderer(new CellRenderer(properties.getAlignment(), font));
		}
	}

	private static class CellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		private Font font;

		CellRenderer(int _alignment, Font _font) {
			setHorizontalAlignment(_alignment);
			font = _font;
		}

		public Component getTableCellRendererComponent(JTable _table, Object _value, boolean _isSelected,
				boolean _hasFocus, int _row, int _column) {
			super.getTableCellRendererComponent(_table, _value, _isSelected, _hasFocus, _row, _column);
			if (font != null) {
				setFont(font);
			}
			return this;
		}
	}
}
