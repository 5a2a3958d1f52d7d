/*
 * Builds a panel with a title, a link text and a hint stacked above a scrolling DictionaryTable,
 * laid out with GridBag constraints. init must run before anything touches the table. It wires a
 * TableMouseHandler and hands that handler's popup menu to a TableHoverHandler, which hides the
 * popup on each mouse move, and it sets the ready flag last. Table content comes in two steps:
 * setData stores a grid, and showTable wraps that grid with an initial grid in a fresh
 * StringArrayTableModel. The static helpers read a tab file into a grid of 8 string columns.
 */
package ixteVel.Presentation.Swing;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ixteVel.Application.TabFileReader;
import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.dico.DictionarySource;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Panel showing the flash card table.
 */
public class CardTablePanel
        extends JPanel {
    /**
     * Becomes true only at the very end of init, so isReady stays false if init has not run or
     * threw part way through.
     */
    private boolean ready = false;

    private StringArrayTableModel tableModel;

    private DictionaryTable table;

    private JScrollPane scrollPane;

    /**
     * Grid stored by setData and passed as the second argument of each model built in showTable;
     * it stays null until setData is called.
     */
    private String[][] data;

    private MainWindow parent;

    /**
     * Given to the scroll pane as both its preferred and its minimum size, so the table area asks
     * for 450 by 390 pixels even when the panel is squeezed.
     */
    Dimension tableSize = new Dimension(450, 390);

    static {
        new HashMap();
        Logger.getLogger(CardTablePanel.class.toString());
    }

    /**
     * Constructor
     */
    CardTablePanel() {
    }

	/**
     * Initialize this panel.
     */
    public final void init(MainWindow parent, Color bgColor) {
        // Kept for later use; init itself also passes it to the table, to both mouse handlers and
        // to the theme color lookup at the end.
        this.parent = parent;
        tableModel = new StringArrayTableModel();
        table        =
            new DictionaryTable(DictionarySource.MCFC_DICO, parent, 54, 54);
        TableMouseHandler mouseHandler =
            new TableMouseHandler(table, parent);
        table.addMouseListener(mouseHandler);
        // The popup belongs to the click handler and is shared with the hover handler, which hides
        // it on every mouse move.
        JPopupMenu popupMenu   = mouseHandler.getPopupMenu();
        TableHoverHandler hoverHandler =
            new TableHoverHandler(parent, table, popupMenu);
        table.addMouseMotionListener(hoverHandler);
        table.setShowPinyin(false);
        // With no header, only the cells show inside the scroll pane.
        table.setTableHeader(null);

        this.scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(tableSize);
        scrollPane.setMinimumSize(tableSize);

        JLabel label;
        GridBagLayout gridBagLayout =
            new GridBagLayout();
        GridBagConstraints labelConst =
            new GridBagConstraints();
        this.setLayout(gridBagLayout);

        label = new JLabel(Messages.TABLE_TITLE);
        label.setBackground(bgColor);
        label.setFont(label.getFont().deriveFont(Font.PLAIN, 12));
        JLabel linkLabel =
            new JLabel(Messages.TABLE_LINK);
        linkLabel.setBackground(bgColor);
        linkLabel.setFont(linkLabel.getFont().deriveFont(Font.PLAIN, 12));
        JLabel hint =
            new JLabel(Messages.TABLE_HINT);
        hint.setBackground(bgColor);
        hint.setFont(label.getFont().deriveFont(Font.PLAIN, 12));
        GridBagLayout labelGridBagLayout =
            new GridBagLayout();
        GridBagConstraints labelConstraints =
            new GridBagConstraints();
        // The components below are registered with this layout, which replaces the one set above.
        this.setLayout(labelGridBagLayout);

        WidgetProperties.buildConstraints(
                labelConstraints, 0, 0, 1, 1, 1, 1);
        labelConstraints.insets = new Insets(10, 15, 00, 00);
        labelConstraints.fill = java.awt.GridBagConstraints.NONE;
        labelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        labelGridBagLayout.setConstraints(label, labelConstraints);
        this.add(label);

        WidgetProperties.buildConstraints(
                labelConstraints, 0, 1, 1, 1, 1, 1);
        labelConstraints.insets = new Insets(0, 15, 00, 00);
        labelConstraints.fill = java.awt.GridBagConstraints.NONE;
        labelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        labelGridBagLayout.setConstraints(linkLabel, labelConstraints);
        this.add(linkLabel);

        WidgetProperties.buildConstraints(
                labelConstraints, 0, 2, 2, 1, 1, 1);
        labelConstraints.insets = new Insets(0, 15, 0, 0);
        labelConstraints.fill = java.awt.GridBagConstraints.NONE;
        labelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        labelGridBagLayout.setConstraints(hint, labelConstraints);
        this.add(hint);


        WidgetProperties.buildConstraints(
                labelConstraints, 0, 3, 1, 1, 1, 96);
        labelConstraints.insets = new Insets(5, 10, 10, 10);
        // Unlike the labels, the scroll pane fills its cell both ways, so the table grows with the
        // panel.
        labelConstraints.fill = java.awt.GridBagConstraints.BOTH;
        labelConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        labelGridBagLayout.setConstraints(scrollPane, labelConstraints);
        this.add(scrollPane);
        
        this.setBackground(parent.getThemeColor());
        this.ready = true;

    }

    /**
     * Returns whether this panel has been initialized.
     */
    public final boolean isReady() {
        return this.ready;
    }

    //=================================
    // utils
    //=================================
    /**
     * Reads the rows of a tab file into a grid of 8 columns.
     */
    public static String[][] loadRows(String fileName) {
        TabFileReader tfr = null;
        tfr = new TabFileReader(fileName);
        List rowsList = tfr.getRows();
        // Every row gets 8 cells pre-filled with empty strings, so a short row keeps "" in its
        // tail, and a row with more than 8 cells throws ArrayIndexOutOfBoundsException in the copy
        // below. Example: a row [a, b, c] becomes [a, b, c, "", "", "", "", ""].
        String[][] rows = emptyGrid(rowsList.size(), 8);
        int rowIndex = 0;
        // Rows are copied in the order getRows returns them; rowIndex advances with the iterator,
        // so output row i is the i-th list.
        for (Iterator iterator = rowsList.iterator(); iterator.hasNext();) {
            List row = (List) iterator.next();
            for (int columnIndex = 0; columnIndex < row.size(); columnIndex++) {
                rows[rowIndex][columnIndex] = (String) row.get(columnIndex);
            }
            rowIndex++;
        }
        return rows;
    }

    /**
     * Creates a grid filled with empty strings.
     */
    public static String[][] emptyGrid(int numberOfRows, int numberOfColumns) {
        // Zero rows or columns give an empty array; a negative count throws
        // NegativeArraySizeException.
        String[][] ret = new String[numberOfRows][numberOfColumns];
        for (int i = 0; i < numberOfRows; i++) {
            for (int j = 0; j < numberOfColumns; j++) {
                ret[i][j] ="";
            }
        }
        return ret;
    }

    //-----------------------------------------------------
    // mutators & accessors
    //-----------------------------------------------------

    /**
     * @param data The data to set.
     */
    public final void setData(String[][] data) {
        this.data = data;
    }

    /**
     * Shows the given content in the table with the given font.
     */
    public final void showTable(String[][] initialContent, Font font) {
        // A new model is built on each call rather than the old one being updated; setData must
        // run first, or null is passed as the data grid.
        this.tableModel = new StringArrayTableModel(initialContent, data);
        table.setModel(this.tableModel);
        table.applyFont(font);
    }

    /**
     * @param font
     */
    public final void setTableFont(Font font) {
        // table is null until init runs, so a font set earlier is ignored rather than causing a
        // failure.
        if (table != null) {
            table.applyFont(font);
        }
    }
}
