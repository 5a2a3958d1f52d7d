/*
 * Shows radicals in a table inside a scroll pane and gives each column header a tooltip. The
 * constructor builds the table with an empty model and wires a click handler and a hover handler
 * that share the click handler's popup menu. refreshFont sets the Chinese font with pinyin hidden
 * and installs the header tooltip listener. loadRadicals later swaps in a model built from the
 * given names and radicals.
 */
package ixteVel.Presentation.Swing.radical;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.TableHoverHandler;
import ixteVel.Presentation.Swing.TableMouseHandler;
import ixteVel.Presentation.Swing.dico.DictionarySource;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * This class displays the radicals vertically with header (number, etc ...)
 * 
 */
@SuppressWarnings("serial")
public final class RadicalHeaderScrollPane extends JScrollPane {

	/**
	 * Empty placeholder so the table has a model before loadRadicals supplies data; each load
	 * replaces this model rather than filling it.
	 */
	private StringArrayTableModel model = new StringArrayTableModel();
	private DictionaryTable table;
	private String[][] radicals;

	RadicalHeaderScrollPane(MainWindow app) {
		table = new DictionaryTable(DictionarySource.MCFC_OR_USER_DICO, app, 54, 54);
		table.setModel(model);
		TableMouseHandler tmml = new TableMouseHandler(table, app);
		table.addMouseListener(tmml);

		// The hover handler receives the same popup menu that the click handler owns, so both act
		// on one menu.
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

		final List<String> labels = columnLabels();
		final JTableHeader header = table.getTableHeader();

		header.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent mme) {
				TableColumnModel colModel = table.getColumnModel();
				// The view index under the pointer is converted to a model index so tooltips stay
				// with their columns if the user reorders them; for example, after the third
				// column is dragged to the front, the third label still shows over it.
				int vColIndex = colModel.getColumnIndexAtX(mme.getX());
				int mColIndex = table.convertColumnIndexToModel(vColIndex);
				String text = labels.get(mColIndex);
				header.setToolTipText(text);
			}
		});

		getViewport().add(table);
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
		// By default JTable rebuilds its columns from a new model, so the font is applied again
		// after the swap rather than before it.
		model = new StringArrayTableModel(names, this.radicals);
		table.setModel(model);
		table.applyFont(cfont);
	}
	
	public final void applyFont(Font selectedFont) {
        if(table != null){
            table.applyFont(selectedFont);
        }
    }

	private static List<String> columnLabels() {
		// The label at position i is the tooltip for model column i, as looked up by the header
		// motion listener.
		List<String> labels = new LinkedList<String>();
		labels.add(Messages.radicalHeaderTooltip1);
		labels.add(Messages.radicalHeaderTooltip2);
		labels.add(Messages.radicalHeaderTooltip3);
		labels.add(Messages.radicalHeaderTooltip4);
		labels.add(Messages.radicalHeaderTooltip5);
		labels.add(Messages.radicalHeaderTooltip6);
		labels.add(Messages.radicalHeaderTooltip7);
		labels.add(Messages.radicalHeaderTooltip8);
		labels.add(Messages.radicalHeaderTooltip9);
		labels.add(Messages.radicalHeaderTooltip10);
		labels.add(Messages.radicalHeaderTooltip11);
		labels.add(Messages.radicalHeaderTooltip12);
		labels.add(Messages.radicalHeaderTooltip13);
		labels.add(Messages.radicalHeaderTooltip14);
		labels.add(Messages.radicalHeaderTooltip15);
		labels.add(Messages.radicalHeaderTooltip16);
		labels.add(Messages.radicalHeaderTooltip17);
		return labels;
	}
}
