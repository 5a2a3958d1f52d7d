package ixteVel.Presentation.Swing.radical;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import ixteVel.Application.model.CellTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.TableMouseHandler;
import ixteVel.Presentation.Swing.dico.DictionaryDialog;

import org.apache.log4j.Logger;

/**
 * Process user click on chinese radicals (no drag) and pass the selected one to the dictionary
 * 
 * 
 */
public final class RadicalClickListener extends MouseAdapter {

	static {
		Logger.getLogger(TableMouseHandler.class.toString());
	}

	private DictionaryTable table;

	private DictionaryDialog dictionary;

	public RadicalClickListener(DictionaryTable table, DictionaryDialog dictionary) {

		this.table = table;
		this.dictionary = dictionary;
	}

	/**
	 * Process the event and notify the dictionary of the clicked radical
	 */
	@Override
	public final void mouseClicked(MouseEvent me) {

		// The table's model must be a CellTableModel, because the cast below throws a
		// ClassCastException for any other model.
		final TableModel model = table.getModel();

		// ==== Get the selected column and row index
		final int selectedColumn = table.getSelectedColumn();
		final int selectedRow = table.getSelectedRow();

		// ==== Selected cell
		final String selectedCell = ((CellTableModel) model).getCell(selectedRow, selectedColumn);

		// "-1" marks a cell without a word key. Such clicks are dropped before the mouse button is
		// even checked.
		if ("-1".equals(selectedCell)) {
			return;
		}

		boolean left = false;

		// Only the left button reaches the dictionary. Right and middle clicks fall through and do
		// nothing.
		if (me.getButton() == MouseEvent.BUTTON1) {
			left = true;
		}

		// ==== Left Click
		if (left) {
			// ==== Empty case
			if ("".equals(selectedCell)) {
				return;
			}
			// An empty string, "0" and null all mean no word here. The literals are compared
			// first, so a null cell never throws.
			if ("0".equals(selectedCell)) {
				return;
			}
			if (selectedCell == null) {
				return;
			}

			// ==== Notify the dictionary
			if (me.getButton() == MouseEvent.BUTTON1) {
				this.dictionary.notifyWord(selectedCell);
			}
		}
	}

}
