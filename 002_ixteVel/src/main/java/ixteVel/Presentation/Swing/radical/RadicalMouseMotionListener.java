package ixteVel.Presentation.Swing.radical;

import Common.IConstant;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Application.CardController;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;

import org.apache.log4j.Logger;

/**
 * Handle mouse motion changes on the radical table
 * 
 *
 */
public class RadicalMouseMotionListener extends MouseMotionAdapter {

	static {
		Logger.getLogger(RadicalMouseMotionListener.class.toString());
	}

	private DictionaryTable table;
	private CardController selector;
	private MainWindow view;

	/**
	 * Creates a new radical mouse motion listener
	 * 
	 * @param view
	 * @param table
	 */
	public RadicalMouseMotionListener(final MainWindow view,
			final DictionaryTable table) {
		this.table = table;
		this.view = view;
		// The controller is fetched once here, so the view must already hold its application.
		this.selector = this.view.getApplication();
	}

	/** {@inheritDoc} */
	@Override
	public void mouseMoved(final MouseEvent mme) {

		String selectedWord = null;

		// ==== Get the column selected with coordinates of the mouse
		final TableModel model = table.getModel();
		final TableColumnModel colModel = table.getColumnModel();
		// The column comes from the x position alone and is passed to the model without conversion
		// to a model index.
		final int columnIndex = colModel.getColumnIndexAtX(mme.getX());

		// ==== Number of the row selected
		final Point selectedPoint = new Point(mme.getX(), mme.getY());
		final int rowIndex = table.rowAtPoint(selectedPoint);

		// ==== Get the value of the selected cell
		final String selectedContent = (String) model.getValueAt(rowIndex,
				columnIndex);
		// An empty or null cell clears the table's selected word, since selectedWord is still
		// null, and restores the default cursor.
		if ("".equals(selectedContent) || selectedContent == null) {
			table.setSelectedWord(selectedWord);
			table.setCursor(IConstant.defaultCursor);
			return;
		}

		// ==== Get the key of the word
		final String key = ((CellTableModel) model).getCell(rowIndex,
				columnIndex);
		// A "-1" key restores the default cursor but keeps the previously selected word.
		if ("-1".equals(key)) {
			table.setCursor(IConstant.defaultCursor);
			return;
		}

		// For a real key, the hand cursor is shown and the selection follows the mouse. The key is
		// pushed to both the controller and the table.
		table.setCursor(IConstant.handCursor);
		table.changeSelection(rowIndex, columnIndex, Boolean.FALSE,
				Boolean.FALSE);
		this.selector.setSelectedSerialNumber(key);
		table.setSelectedWord(key);

	}
}
