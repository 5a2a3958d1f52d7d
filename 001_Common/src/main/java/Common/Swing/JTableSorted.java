package Common.Swing;

import Common.Model.ColumnAttribute;
import Common.Model.TableSorter;

import java.awt.Font;
import java.util.List;

/**
 * A JTableCommon whose model is a TableSorter.
 */
public class JTableSorted extends JTableCommon {

	private static final long serialVersionUID = 7526094112364810239L;

	public JTableSorted(List<ColumnVisualProperties> _columnProperties, TableSorter _model) {
		super(_columnProperties, _model);
	}

	/**
	 * Shows all the cells in _font.
	 */
	public void setCellRenderer(Font _font) {
		cellFont = _font;
		setRowHeight(getFontMetrics(_font).getHeight() + 2);
		applyAttributes();
	}

	/**
	 * Shows new rows, with the columns in the order of _columns.
	 */
	@SuppressWarnings("unchecked")
	public void changeData(List<?> _rows, List<ColumnAttribute> _columns) {
		((TableSorter) getModel()).changeData((List<List<Object>>) _rows, _columns);
		applyAttributes();
	}
}
