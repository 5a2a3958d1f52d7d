package ixteVel.Presentation.Swing.dico;

import java.awt.Font;
import java.util.HashMap;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.TableHoverHandler;
import ixteVel.Presentation.Swing.TableMouseHandler;

import org.apache.log4j.Logger;

/**
 * Scroll pane holding a dictionary table.
 */
public class DicoScrollPane extends JScrollPane {
	/**
	 * Holds both the display values and the serial numbers; setEntries replaces both before
	 * notifying the table.
	 */
	private StringArrayTableModel model;
	private DictionaryTable table;

	static {
		new HashMap<>();
		Logger.getLogger(DicoScrollPane.class.toString());
	}
	
	/**
	 * Builds the table with its model and mouse handlers.
	 */
	DicoScrollPane(MainWindow parent) {
		this.model = new StringArrayTableModel();
		table = new DictionaryTable(DictionarySource.MCFC_OR_USER_DICO, parent, 54,
		54);
		table.setModel(this.model);
		TableMouseHandler tableMouseHandler = new TableMouseHandler(table, parent);
		table.addMouseListener(tableMouseHandler);
		// The hover handler receives the popup menu owned by the mouse handler, so both work on
		// the same menu instance.
		JPopupMenu popupMenu = tableMouseHandler.getPopupMenu();
		TableHoverHandler hoverHandler = new TableHoverHandler(parent, table, popupMenu);
		table.addMouseMotionListener(hoverHandler);	
		// Adding to the viewport makes the table the scrolled view.
		getViewport().add(table);
	}
	
	/**
	 * Delegates to the table; the model data is not changed.
	 */
	public final void setShowPinyin(final boolean show) {
		table.setShowPinyin(show);
	}		
		
	/**
	 * Displays the given columns and rows and applies the given font to the
	 * table.
	 * 
	 * @param serialNumbers
	 *            The serial numbers of the cells shown.
	 * @param data
	 *            The values shown among the columns.
	 * @param font
	 *            The font of the table.
	 */
	public final void setEntries(final String[][] serialNumbers, final String[][] data, Font font) {
		model.setData(data);
		model.setCells(serialNumbers);
		// Fired only after both data and serial numbers are set, so listeners never see values
		// from one update and serial numbers from another.
		model.fireTableDataChanged();
		table.applyFont(font);
	}

	/**
	 * Returns the appropriate number of columns. Returns the lesser of 11 and the
	 * given integer.
	 * 
	 * @param size
	 *            The integer.
	 * @return An integer.
	 */
	public static int clampColumnCount(final int size) {
		// Values of 11 or more give 11, so 15 gives 11 and 7 gives 7. Zero and negative values are
		// returned unchanged.
		return size < 11 ? size : 11;
	}

	/**
	 * Applies the given font to the table.
	 * 
	 * @param font
	 *            The new font.
	 */
	public final void setTableFont(final Font font) {
		table.applyFont(font);
	}

	public final String getSelectedWord() {
		return table.getSelectedWord();
	}


}
