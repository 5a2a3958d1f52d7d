package ixteVel.Presentation.Swing;

import Common.IConstant;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ixteVel.Application.CardController;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.dico.DictionarySource;

import org.apache.log4j.Logger;

/**
 * This class handle the information display into a table from a calculated
 * translated text
 */
public class DictionaryTable extends JTable {
    /**
     * Color used to highlight the elements found in the selected dictionary
     */
    public static final Color highlightColor = new Color(255, 255, 153);
    /**
     * Application controller used for the dictionary lookups
     */
    private CardController translator;
    /**
     * The selected word
     */
    private String selectedWord;
    /**
     * Model used to hold the data
     */
    private TableModel tableModel;
    /**
     * Type used for the dictionary source
     */
    private DictionarySource dicoType;
    /**
     * define the column width
     */
    private int columnWidth;
    /**
     * Font size
     */
    private float fontSize = 34;
    /**
     * Show Pinyin : true or false
     */
    private boolean showPinyin;

    static {
        Logger.getLogger(DictionaryTable.class
                .toString());
    }


    /**
     * Constructor
     *
     * @param translator
     * @param tableModel
     */
    public DictionaryTable(CardController translator,
                           StringArrayTableModel tableModel) {
        // JTable's constructor already calls the overridden setModel, so the field is set during
        // super; this line assigns the same model again.
        super(tableModel);
        this.translator = translator;
        this.tableModel = tableModel;
    }

    /**
     * Constructor
     *
     * @param mainWindow
     * @param columnWidth
     * @param rowHeight
     */
    public DictionaryTable(DictionarySource dicoType, MainWindow mainWindow, int columnWidth,
                           int rowHeight) {
        this(mainWindow.getApplication(), new StringArrayTableModel());
        this.dicoType = dicoType;
        this.columnWidth = columnWidth;
        // rowHeight is the protected JTable field. setRowHeight below throws
        // IllegalArgumentException for values below 1.
        this.rowHeight = rowHeight;
        // customize the rendering of the table display
        setRowHeight(rowHeight);
        // Cell selection with SINGLE_SELECTION means exactly one cell can be selected at a time,
        // not a whole row or column.
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // columns keep their own width
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // header cannot be resized or reordered
        getTableHeader().setResizingAllowed(false);
        getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Method to set the font size
     *
     * @param fontSize
     */
    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Method to choose the tooltip content
     *
     * @param showPinyin
     */
    public final void setShowPinyin(boolean showPinyin) {
        this.showPinyin = showPinyin;
    }

    /**
     * Method to apply the font to the table and the rows
     *
     * @param font
     */
    public final void applyFont(Font font) {
        final TableCellRenderer renderer = createRenderer(font);
        applyCellRenderer(renderer);
    }

    /**
     * Helper method to apply the renderer to the table row
     *
     * @param renderer
     */
    public final void applyCellRenderer(TableCellRenderer renderer) {
        final TableColumnModel cm = this.getColumnModel();
        // Every model column gets the same width and the same renderer, which replaces any
        // renderer set before. The column model must already hold as many columns as the model
        // reports, or getColumn throws.
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            cm.getColumn(i).setPreferredWidth(columnWidth);
            cm.getColumn(i).setCellRenderer(renderer);
        }
    }

    /**
     * Helper method to create the Rendered for the font
     *
     * @param font
     * @return
     */
    public final DefaultTableCellRenderer createRenderer(final Font font) {
        DefaultTableCellRenderer renderer;
        renderer = new DefaultTableCellRenderer() {
            public final Component getTableCellRendererComponent(JTable t,
                                                                 Object value, boolean isSelected, boolean hasFocus, int r, int c) {
                // super sets the text and the selection colours first, and the branches below
                // override them where needed.
                super.getTableCellRendererComponent(t, value, isSelected,
                        hasFocus, r, c);
                // Avoid to display something
                if (t == null) {
                    return this;
                }
                // define different for empty square
                if ("".equals(value) || ("0".equals(value)) || (value == null)) {
                    setBackground(translator.getHighlightColor());
                    setCursor(IConstant.defaultCursor);
                    setToolTipText("");
                    return this;
                }
                // different font if number
                if (Common.Math.isInteger(value.toString())) {
                    setBackground(Color.WHITE);
                    setFont(font.deriveFont(Font.PLAIN, fontSize));
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setForeground(Color.black);
                    setCursor(IConstant.defaultCursor);
                    setToolTipText("");
                    return this;
                }
                // The word comes from the model rather than from the rendered value. The model
                // must be a CellTableModel or this cast throws ClassCastException.
                String word = ((CellTableModel) tableModel).getCell(r, c);
                setFont(font.deriveFont(Font.PLAIN, fontSize));
                setHorizontalAlignment(SwingConstants.CENTER);
                setForeground(Color.black);
                // A selected cell keeps the selection background set by super.
                if (!isCellSelected(r, c)) {
                    setBackground(backgroundColorFor(word));
                }
                // don't deal empty or zero cells
                if ("".equals(word) || ("0".equals(word))) {
                    return this;
                }
                String tooltip;
                // showPinyin chooses between the word tooltip and the category tooltip.
                if (showPinyin) {
                    tooltip = translator.buildHtmlForWord(word);
                } else {
                    tooltip = translator.buildHtmlForCategory(word);
                }
                setToolTipText(tooltip);
                return this;
            }
        };
        return renderer;
    }

    /**
     * Method to compute the background color of a cell
     *
     * @param value
     * @return
     */
    public final Color backgroundColorFor(String value) {
        // Lookup depends on dicoType. A null or unmatched type never searches and stays white. The
        // constant-first equals calls are null-safe.
        Color backgroundColor = Color.WHITE;
        boolean found = false;
        // search from dico which dictionary in use
        if (DictionarySource.MCFC_DICO.equals(dicoType)) {
            found = translator.hasCategoryEntry(value);
        } else if (DictionarySource.USER_DICO.equals(dicoType)) {
            found = translator.hasUserEntry(value);
        } else if (DictionarySource.MCFC_OR_USER_DICO.equals(dicoType)){
            found = translator.hasEntry(value);
        }
        // define the background color when found
        if (found) {
            backgroundColor = highlightColor;
        }
        return backgroundColor;
    }

    /**
     * Method to set the table model
     */
    public void setModel(TableModel tm) {
        // The field is kept in step with the model JTable holds, because the renderer and
        // applyCellRenderer read it.
        this.tableModel = tm;
        super.setModel(tm);
    }

    /**
     * @return the selectedWord
     */
    public final String getSelectedWord() {
        return selectedWord;
    }

    /**
     * @param selectedWord the selectedWord to set
     */
    public final void setSelectedWord(String selectedWord) {
        this.selectedWord = selectedWord;
    }

}
