/*
 * Shows radicals in a table inside a scroll pane, built the same way as the vertical header pane
 * but without header tooltips. The constructor installs an empty model and adds click and hover
 * handlers that share one popup menu. refreshFont applies the Chinese font with pinyin hidden.
 * loadRadicals swaps in a model built from the given names and radicals.
 */
package ixteVel.Presentation.Swing.radical;

import java.awt.Font;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.TableHoverHandler;
import ixteVel.Presentation.Swing.TableMouseHandler;
import ixteVel.Presentation.Swing.dico.DictionarySource;
import ixteVel.Service.AppSettings;

@SuppressWarnings("serial")
public final class RadicalScrollPane extends JScrollPane {

	private StringArrayTableModel model = new StringArrayTableModel();
	private DictionaryTable table;
	private String[][] radicals;

	public RadicalScrollPane(MainWindow app) {
		table = new DictionaryTable(DictionarySource.MCFC_OR_USER_DICO, app, 54, 54);
		table.setModel(model);
		TableMouseHandler tmml = new TableMouseHandler(table, app);
		table.addMouseListener(tmml);

		JPopupMenu popupMenu = tmml.getPopupMenu();
		TableHoverHandler thhl = new TableHoverHandler(app, table, popupMenu);
		table.addMouseMotionListener(thhl);

		getViewport().add(table);
	}

	/**
	 * Refresh dialog's font
	 */
	public final void refreshFont() {
		AppSettings settings = AppSettings.getInstance();
		Font cfont = settings.chineseFont;
		table.setShowPinyin(false);
		table.applyFont(cfont);
	}

	/**
	 * Load/refresh the radicals
	 * 
	 * @param radicals
	 * @param names
	 */
	public final void loadRadicals(String[][] radicals, String[][] names) {

		AppSettings settings = AppSettings.getInstance();
		final Font cfont = settings.chineseFont;

		this.radicals = radicals;
		// Each load replaces the old model with a new one; the font is applied after setModel
		// because by default JTable rebuilds its columns for a new model.
		model = new StringArrayTableModel(names, this.radicals);
		table.setModel(model);
		table.applyFont(cfont);
	}
	
	/** 
	 * Applies the user selected Chinese font to the radical table.
	 */
	public final void applyFont(Font selectedFont) {
        if(table != null){
            table.applyFont(selectedFont);
        }
    }
}
