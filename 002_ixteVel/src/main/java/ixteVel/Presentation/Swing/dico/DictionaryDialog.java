/*
 * Shows dictionary characters in a borderless popup grid of fixed size, centred on its owning
 * control panel when built. The constructor fixes the grid width and window size, which are
 * smaller in evaluation mode, and attaches click and mouse-motion listeners to the table.
 * loadTable asks the card controller for rows of entry indexes of that width, converts them to
 * display characters, and hands both grids to showData. showData installs a fresh table model and
 * a renderer. The renderer reads the current model field on every paint, so cells are colored from
 * whichever model showData installed last.
 */
package ixteVel.Presentation.Swing.dico;

import Common.IConstant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ixteVel.Application.CardController;
import ixteVel.Application.model.StringArrayTableModel;
import ixteVel.Presentation.Swing.DictionaryTable;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.radical.RadicalClickListener;
import ixteVel.Presentation.Swing.radical.RadicalMouseMotionListener;
import ixteVel.Service.AppSettings;

import org.apache.log4j.Logger;

/**
 * Undecorated dialog showing a grid of dictionary characters.
 */
public class DictionaryDialog extends JDialog {

    public static Logger logger = Logger.getLogger(DictionaryDialog.class.toString());

    /**
     * Grid width passed to getRowsByCount. It is 17 by default; evaluation mode replaces it with
     * 8, and the window size with 250 by 240, before any of these values is used.
     */
    private int                  columnCount  = 17;
    private int                  dialogWidth  = 530;
    private int                  dialogHeight = 480;
    private StringArrayTableModel tableModel;
    private DictionaryTable       table;
    private MainWindow            mainWindow;
    private CardController        model;
    /**
     * Panel that receives words picked in the grid through notifyWord. The dialog is also centred
     * on it when built.
     */
    private DictionaryControlPanel      owner;

    public  DictionaryDialog(final DictionaryControlPanel owner, final MainWindow mainWindow) {
        super();

        this.setUndecorated(true);
        this.owner  = owner;
        this.mainWindow = mainWindow;
        this.model  = this.mainWindow.getApplication();

        if(AppSettings.isEvaluation()){
            this.columnCount    = 8;
            this.dialogWidth    = 250;
            this.dialogHeight   = 240;
        }
        // An empty model lets the table exist and take its listeners before loadTable supplies any
        // rows.
        this.tableModel     = new StringArrayTableModel();
        this.table          = new DictionaryTable(DictionarySource.MCFC_OR_USER_DICO, this.mainWindow, 30, 30);
        this.table.setFontSize(20.0F);
        // With no header, the table shows only the character cells.
        this.table.setTableHeader(null);
        this.table.setModel(this.tableModel);

        // The click listener receives this dialog, while the motion listener receives the main
        // window instead.
        RadicalClickListener            radicalClickListener    = new RadicalClickListener(this.table, this);
        this.table.addMouseListener(radicalClickListener);

        RadicalMouseMotionListener      mouseMotionListener     = new RadicalMouseMotionListener(mainWindow, this.table);
        this.table.addMouseMotionListener(mouseMotionListener);

        Container           container           = this.getContentPane();
        container.add(table, BorderLayout.CENTER);

        this.setSize(this.dialogWidth, this.dialogHeight);
        this.setLocationRelativeTo(owner);
        this.setResizable(false);
    }




    final public void notifyWord(String word) {
        // Forwards a word chosen in the grid to the owning panel, which shows its definition.
        this.owner.showDefinition(word);
    }




    final public void setPosition(int x, int y) {
        // Moves the dialog by a fixed offset from the given point; for example, (100, 200) places
        // it at (167, 294).
        this.setLocation( (x + 67), (y + 94) );
    }




    final public void loadTable(){
        // rows holds entry indexes laid out columnCount wide. convertRowsForView turns them into
        // the characters actually drawn. Both grids are kept so the renderer can color each cell
        // by its index.
        String[][]  rows    = model.getRowsByCount(this.columnCount);
        DictionaryDialog.logger.info("COLUMN_NBR: "+ this.columnCount);

        String[][]  charRows= model.convertRowsForView(rows);
        DictionaryDialog.logger.info("characters: "+ java.util.Arrays.deepToString(charRows));

        showData(rows, charRows);
    }




    final public void showData(final String[][] indexRows, final String[][] rows){
        final AppSettings      settings         = AppSettings.getInstance();
        final Font         chineseFont      = settings.chineseFont;

        // The field is replaced, not only the table's model, because the renderer reads tableModel
        // while painting to look up each cell's index.
        tableModel          = new StringArrayTableModel(rows, indexRows);
        table.setModel(tableModel);
        DefaultTableCellRenderer renderer   = this.createCellRenderer(chineseFont);
        table.applyCellRenderer(renderer);
    }




    public final DefaultTableCellRenderer createCellRenderer(final Font chineseFont) {
        DefaultTableCellRenderer    renderer=
        new DefaultTableCellRenderer() {
            public final Component getTableCellRendererComponent
                (final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // Stylize default table cells :
                if( "".equals(value) || "0".equals(value) ){
                    setBackground(model.getHighlightColor());
                    setCursor( IConstant.defaultCursor );
                    setToolTipText("");
                }else{
                    // Cells holding a character :
                    if(table != null){
                        // The index comes from the model's index grid, not from value, which holds
                        // the displayed character.
                        String  index           = tableModel.getCell(row,column);
                        Font    font            = chineseFont.deriveFont(Font.PLAIN, 20.0F );
                        setFont(font);
                        setHorizontalAlignment(SwingConstants.CENTER);
                        setForeground(Color.black);

                        // Unselected cells are colored according to their index.
                        if( !DictionaryDialog.this.table.isCellSelected(row, column) ){
                            Color defaultColor = DictionaryDialog.getCellColor(index);
                            setBackground(defaultColor);
                        }
                    }
                }
                return this;
            }
        };
        return renderer;
    }




    /**
     * Returns white for a null index or "-1", and DictionaryTable.highlightColor for any other
     * index. For example, "42" is highlighted while "-1" stays white.
     */
    final public static Color getCellColor(final String index) {
        Color defaultColor          = Color.WHITE;

        if(index == null){
            defaultColor            = Color.WHITE;
        }else{
            if( index.equals("-1") ){
                defaultColor        = Color.WHITE;
            }else{
                defaultColor        = DictionaryTable.highlightColor;
            }
        }
        return defaultColor;
    }

}
