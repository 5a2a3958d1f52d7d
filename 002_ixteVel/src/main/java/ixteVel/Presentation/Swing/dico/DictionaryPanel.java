/*
 * Hosts the dictionary view: one search result shown either as a sortable ten-column table or as a
 * character grid, plus a link label and a status message. initialize must run once after
 * construction; it builds the columns from stored preferences, the sorter, both panes and their
 * listeners, and populate, refresh and loadFilteredData depend on these. Search results arrive as
 * a list of maps, which populateWithData turns into table rows and into index and character grids.
 * As an Observer of the card controller, the panel reloads with its current filter on font,
 * script, dictionary and flash card changes.
 */
package ixteVel.Presentation.Swing.dico;

import Common.IConstant;
import Common.Model.ColumnAttribute;
import Common.Model.ListOfListTableModel;
import Common.Model.OrderColumnTableModel;
import Common.Model.TableSorter;
import Common.Swing.ColumnVisualProperties;
import Common.Swing.JTableSorted;
import Common.Swing.TableScrollPaned;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ixteVel.Application.CardController;
import ixteVel.Application.DictionaryModel;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.UserDicoDatabase;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class DictionaryPanel extends JPanel implements Observer {

    public static Logger logger = Logger.getLogger(DictionaryPanel.class.toString());

    /**
     * Ten column definitions in model order 0 to 9, built in the constructor.
     * createColumnProperties reads them by that position.
     */
    private List                columnAttributes;
    /**
     * Set only at the end of initialize. savePreferences and applyTheme do nothing while it is
     * false.
     */
    private boolean             initialized         = false;

    private AppSettings         settings;
    private CardController      model;
    private DictionaryModel     dictionaryQuery;


    private MainPresenter       controller;
    private MainWindow          mainWindow;
    private GridBagConstraints  constraints;
    private GridBagLayout       layout;
    protected JLabel            messageLabel        = new JLabel();

    private List                columnProperties;

    private TableScrollPaned    tablePanel;
    /**
     * Both panes are built in initialize, but only one is in the layout at a time. The switch
     * methods swap them.
     */
    private DicoScrollPane      gridPanel;

    /**
     * The sorter sits between the table and its model, so a view row must pass through
     * getRealIndex to reach the unsorted data.
     */
    private TableSorter         sorter;
    private JTableSorted        table;

    /**
     * Maps each header title to its model column number, matching the numbering in
     * createColumnAttributes. saveColumnSettings uses it to record which model column sits at each
     * view position.
     */
    static Map      columnIndexes   = new HashMap();
    static {
        columnIndexes.put(Messages.serialNumberColumn,0);
        columnIndexes.put(Messages.hanziColumn,1);
        columnIndexes.put(Messages.pinyinColumn,2);
        columnIndexes.put(Messages.measureWordColumn,6);
        columnIndexes.put(Messages.specialityColumn,7);
        columnIndexes.put(Messages.popularColumn,8);
        columnIndexes.put(Messages.orderColumn,9);
        columnIndexes.put(Messages.translationColumn,3);
        columnIndexes.put(Messages.figurativeColumn,4);
        columnIndexes.put(Messages.grammarColumn,5);
    }


    public DictionaryPanel(MainPresenter controller, CardController model, MainWindow mainWindow){
        new JLabel();
        this.settings         = AppSettings.getInstance();
        this.model            = model;
        this.controller       = controller;
        this.mainWindow       = mainWindow;

        // Column attributes are built here because createColumnProperties, called from initialize,
        // indexes into them.
        this.columnAttributes = createColumnAttributes();
        this.dictionaryQuery  = new DictionaryModel(this.model);
    }



    public final void initialize(final Font font, final Preferences userSettings) {
        // Column order and widths come from stored preferences, so the table reopens in the layout
        // the user left it in.
        this.columnProperties           = createColumnProperties(font, userSettings);

        ListOfListTableModel rows       = new ListOfListTableModel();
        OrderColumnTableModel tableModel  = new OrderColumnTableModel(ColumnVisualProperties.getColumnAttributes(columnProperties), rows);
        sorter                            = new TableSorter(tableModel);

        table                           = new JTableSorted(columnProperties, sorter);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Font dicoFont                   = font.deriveFont(14.0F);
        table.setCellRenderer(dicoFont);

        tablePanel                      = new DicoTablePane(this, mainWindow, table);
        gridPanel                       = new DicoScrollPane(mainWindow);
        gridPanel.setShowPinyin(true);

        // These listeners need both the sorter and tablePanel, so they are attached only after
        // both exist.
        addTableListeners();

        JLabel  label                   = createLinkLabel();

        this.layout                     = new GridBagLayout();
        this.constraints                = new GridBagConstraints();

        this.setLayout(layout);

        // Row 0 holds the link label with weight 4. Its constraints are registered before the
        // shared object is rebuilt for row 1; GridBagLayout keeps its own copy, so reusing the
        // object does not move the label.
        WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 4);
        constraints.insets              = new Insets(10, 8, 0, 7);
        constraints.fill                = GridBagConstraints.NONE;
        constraints.anchor              = GridBagConstraints.WEST;
        layout.setConstraints(label, constraints);
        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 96);
        constraints.insets              = new Insets(10, 8, 10, 7);
        constraints.fill                = GridBagConstraints.BOTH;
        this.add(label);

        DictionaryControlPanel    manager         = mainWindow.getDicoManager();
        int                 dicoMode        = manager.getDictionaryMode();

        // 1: table view, 2: character grid view
        if(dicoMode == 1){
            layout.setConstraints(tablePanel, constraints);
            this.add(tablePanel);
        }else if(dicoMode == 2){
            layout.setConstraints(gridPanel, constraints);
            this.add(gridPanel);
        }
        // The message label takes row 2 with zero vertical weight, so all spare height goes to the
        // content row.
        WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 0);
        layout.setConstraints(messageLabel, constraints);
        this.add(messageLabel);

        // The filter is loaded only after the layout is built. refresh and update later read it
        // back through getFilter.
        dictionaryQuery.loadFilter();
        initialized                     = true;
    }




    /**
     * Builds an HTML link label. Pressing it asks the presenter to open the dictionary page in a
     * browser, and entering it sets a hand cursor.
     */
    private JLabel createLinkLabel() {
        String  link        = "<html> <a href=http://www.chinese-cards.example/dictionary.php>"+ Messages.dictionaryLinkText +"</a></html>";
        final JLabel label  = new JLabel(link);
                   label.setForeground(Color.BLUE);
                   label.setFont(label.getFont().deriveFont(Font.PLAIN, 12.0F));
                   label.setPreferredSize(new Dimension(400, 20));
                   label.setMinimumSize(new Dimension(400, 20));
                   label.addMouseListener(
                       new MouseAdapter(){
                           public final void mousePressed(MouseEvent event) {
                                controller.openBrowser("http://www.chinese-cards.example/dictionary.php");
                           }
                           public final void mouseEntered(MouseEvent e){
                                label.setCursor(new Cursor(Cursor.HAND_CURSOR));
                           }
                       });
        return label;
    }




    /**
     * @return  Returns the gridPanel.
     */
    public final DicoScrollPane getGridPanel() {
        return gridPanel;
    }




    public final void populate(final Font font, final int filter){
        // Searches with the given filter and fills both views. It then sets the grid font to a
        // plain 14-point form of the font and logs the elapsed time in milliseconds.
        long    t0 = System.currentTimeMillis();

        List    data = dictionaryQuery.searchByIndex(filter);
        populateWithData(data, font);
        if(font != null){
            updateFont( font.deriveFont(Font.PLAIN, 14.0F) );
        }

        long    time = System.currentTimeMillis() - t0;
        logger.info("dictionaryPanel populated in "+ time +" ms");
    }




    public final void setMessage(String message){
        this.messageLabel.setText(message);
    }




    public final void updateFont(final Font dicoFont){
        // Only the grid is touched here. The table takes its font through setCellRenderer in
        // populateWithData.
        if(this.gridPanel != null){
            this.gridPanel.setTableFont(dicoFont);
        }
    }




    public final boolean isInitialized() {
        return initialized;
    }




    /**
     * Column numbers 0 to 9 here are the model positions that the preference keys, columnIndexes
     * and the row lists all refer to.
     */
    private static List createColumnAttributes() {
        List                columnAttributes   = new ArrayList();
        ColumnAttribute     serialNumber       = new ColumnAttribute(0, Messages.serialNumberColumn, Integer.class);
        ColumnAttribute     hanzi              = new ColumnAttribute(1, Messages.hanziColumn, String.class);
        ColumnAttribute     pinyin             = new ColumnAttribute(2, Messages.pinyinColumn, String.class);
        ColumnAttribute     translation        = new ColumnAttribute(3, Messages.translationColumn, String.class);
        ColumnAttribute     figurative         = new ColumnAttribute(4, Messages.figurativeColumn, String.class);
        ColumnAttribute     grammar            = new ColumnAttribute(5, Messages.grammarColumn, String.class);
        ColumnAttribute     measureWord        = new ColumnAttribute(6, Messages.measureWordColumn, String.class);
        ColumnAttribute     speciality         = new ColumnAttribute(7, Messages.specialityColumn, String.class);
        ColumnAttribute     popular            = new ColumnAttribute(8, Messages.popularColumn, String.class);
        ColumnAttribute     order              = new ColumnAttribute(9, Messages.orderColumn, Integer.class);

        columnAttributes.add(serialNumber   );
        columnAttributes.add(hanzi          );
        columnAttributes.add(pinyin         );
        columnAttributes.add(translation    );
        columnAttributes.add(figurative     );
        columnAttributes.add(grammar        );
        columnAttributes.add(measureWord    );
        columnAttributes.add(speciality     );
        columnAttributes.add(popular        );
        columnAttributes.add(order          );

        return columnAttributes;
    }




    /**
     * For each of the ten view slots n (counted from 1), KEY_COLUMNn_INDEX names the model column
     * shown there, defaulting to n-1. KEY_COLUMNn_WIDTH gives its width, defaulting to that
     * column's preset. For example, a stored KEY_COLUMN1_INDEX of 2 puts pinyin first. An index
     * outside 0..9 makes get throw IndexOutOfBoundsException. A repeated index adds the same
     * object twice, and that object keeps the width of the later slot.
     */
    protected final List createColumnProperties(final Font font, final Preferences userSettings) {
        // The hanzi and pinyin columns use a 12-point plain font derived from the caller's font;
        // all other columns use the application default font.
        final Font  chineseFont            = AppSettings.defaultFont;
        final Font  pinyinFont             = font.deriveFont(Font.PLAIN, 12.0F);

        ColumnVisualProperties idColumn         = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(0), 140, SwingConstants.CENTER, chineseFont);
        ColumnVisualProperties hanziColumn      = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(1), 150, SwingConstants.CENTER, pinyinFont);
        ColumnVisualProperties pinyinColumn     = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(2), 150, SwingConstants.CENTER, pinyinFont);
        ColumnVisualProperties translationColumn= new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(3), 100, SwingConstants.LEFT,   chineseFont);
        ColumnVisualProperties figurativeColumn   = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(4), 150, SwingConstants.LEFT,   chineseFont);
        ColumnVisualProperties grammarColumn    = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(5), 150, SwingConstants.LEFT,   chineseFont);
        ColumnVisualProperties mWordColumn      = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(6),  40, SwingConstants.CENTER, chineseFont);
        ColumnVisualProperties boldColumn       = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(7),  50, SwingConstants.CENTER, chineseFont);
        ColumnVisualProperties popularColumn    = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(8),  35, SwingConstants.CENTER, chineseFont);
        ColumnVisualProperties orderColumn      = new ColumnVisualProperties( (ColumnAttribute)columnAttributes.get(9),  50, SwingConstants.CENTER, chineseFont);

        List      visualProperties      = new ArrayList();
        visualProperties.add(idColumn           );
        visualProperties.add(hanziColumn        );
        visualProperties.add(pinyinColumn       );
        visualProperties.add(translationColumn  );
        visualProperties.add(figurativeColumn     );
        visualProperties.add(grammarColumn      );
        visualProperties.add(mWordColumn        );
        visualProperties.add(boldColumn         );
        visualProperties.add(popularColumn      );
        visualProperties.add(orderColumn        );

        List      columnProperties      = new LinkedList();
        for(int index = 0; index < 10; index++){
            String indexKey     = "KEY_COLUMN"+ ( index + 1 )  +"_INDEX";
            String widthKey     = "KEY_COLUMN"+ ( index + 1 )  +"_WIDTH";
            int    colIndex     = userSettings.getInt(indexKey, index);
            ColumnVisualProperties columnAttr    = (ColumnVisualProperties)visualProperties.get(colIndex);
            int                    defaultWidth  = columnAttr.getWidth();
            int                    width         = userSettings.getInt(widthKey, defaultWidth);

            columnAttr.setWidth(width);
            // Recording the model index on each property lets the table map a view slot back to
            // its model column.
            columnAttr.setColumnIndex(colIndex);
            columnProperties.add(columnAttr);
        }

        return columnProperties;
    }




    public final void showWord(final String searchKey){
        // Passes the serial number to the presenter's playSound.
        controller.playSound(searchKey);
    }




    /**
     * Replaces the grid pane with the table pane in row 1, using the same constraints as
     * initialize, then revalidates and repaints so the new child is laid out and drawn.
     */
    public final void switchToOneDimension() {
        logger.info("switching to one dimension");
        remove(this.gridPanel);
        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 96);
        constraints.insets              = new Insets(10, 8, 10, 7);
        constraints.fill                = GridBagConstraints.BOTH;
        layout.setConstraints(tablePanel, constraints);
        this.add(tablePanel);
        revalidate();
        repaint();
    }




    /**
     * Mirror of switchToOneDimension: removes the table pane and lays out the grid pane in row 1
     * with identical constraints.
     */
    public final void switchToTwoDimension() {
        logger.info("switching to two dimension");
        remove(this.tablePanel);
        WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 96);
        constraints.insets              = new Insets(10, 8, 10, 7);
        constraints.fill                = GridBagConstraints.BOTH;
        layout.setConstraints(gridPanel, constraints);
        this.add(gridPanel);
        revalidate();
        repaint();
    }




    /**
     * Wires four listeners onto the table pane's table: cell clicks, header clicks, sorter changes
     * and hover movement. The header and sorter listeners together manage the wait cursor around a
     * sort.
     */
    public final void addTableListeners() {
        final JTableSorted table   = (JTableSorted)tablePanel.getTable();

        table.addMouseListener(
        new MouseAdapter() {
            public final void mouseClicked(MouseEvent event){
                // selectedRow is a view row; getSerialNumberAt converts it to the stored row
                // through the sorter.
                final int selectedRow = table.getSelectedRow();

                if(selectedRow != -1){
                    int     hanziColumn = getHanziColumnIndex();
                    int     pinyinColumn= getPinyinColumnIndex();

                    String  serialNumber = getSerialNumberAt(selectedRow);

                    // A left click on the hanzi column launches a flash card with simplifiedMode
                    // true, and on the pinyin column with false; other columns do nothing. Middle
                    // and right clicks both play the entry's sound.
                    if ( event.getButton() == MouseEvent.BUTTON1){
                        int     selectedColumn  = table.getSelectedColumn();
                        if(selectedColumn == hanziColumn) {
                            setWordSelected(serialNumber, true);
                        }else if(selectedColumn == pinyinColumn) {
                            setWordSelected(serialNumber, false);
                        }
                    }else if( event.getButton() == MouseEvent.BUTTON2 ){
                        showWord(serialNumber);
                    }else if(event.getButton() == MouseEvent.BUTTON3 ){
                        showWord(serialNumber);
                    }
                }
            }

        });


        final JTableHeader header   = table.getTableHeader();

        header.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                TableColumnModel        columnModel = table.getColumnModel();
                // The click's x position gives a view column, converted to a model column because
                // the sorter sorts by model index. A value of -1 means the click hit no column.
                int                     viewColumn  = columnModel.getColumnIndexAtX(event.getX());
                int                     column      = table.convertColumnIndexToModel(viewColumn);

                if (event.getClickCount() == 1 && column != -1) {
                    // The wait cursor stays on the header and panel until the sorter fires its
                    // change event, which the listener below handles.
                    header.setCursor(IConstant.waitCursor);
                    DictionaryPanel.this.setCursor(IConstant.waitCursor);
                    sorter.sortByColumn(column);
                }
            }
        });




        sorter.addTableModelListener(
        new TableModelListener(){
            public final void tableChanged(final TableModelEvent e) {
                // The change is forwarded to the table first, so rows are redrawn in the new order
                // before the cursors go back to default.
                table.tableChanged(e);
                header.setCursor(IConstant.defaultCursor);
                DictionaryPanel.this.setCursor(IConstant.defaultCursor);
            }
        });




        table.addMouseMotionListener( new MouseMotionListener(){
            public void mouseDragged(MouseEvent arg0) {
            }
            public final void mouseMoved(MouseEvent event) {
                int                 viewColumn  = table.getColumnModel().getColumnIndexAtX(event.getX());
                int                 row         = table.rowAtPoint(new Point(event.getX(), event.getY()));
                // Hovering selects the cell under the pointer. The selection therefore follows the
                // mouse, and mouseClicked reads this hover selection to decide which column was
                // clicked.
                table.changeSelection(row, viewColumn, false, false);
                int                 hanziColumn = getHanziColumnIndex();
                int                 pinyinColumn= getPinyinColumnIndex();
                // While the wait cursor is showing, which happens during a sort, hovering leaves
                // it alone. Otherwise the cursor is a hand over the hanzi or pinyin column and the
                // default cursor elsewhere.
                if(DictionaryPanel.this.getCursor() != IConstant.waitCursor){
                    if(viewColumn == hanziColumn || viewColumn == pinyinColumn){
                        DictionaryPanel.this.setCursor(IConstant.handCursor);
                    }else{
                        DictionaryPanel.this.setCursor(IConstant.defaultCursor);
                    }
                }
            }
        });
    }




    public final DictionaryModel getDictionaryQuery() {
        return dictionaryQuery;
    }

    public final String getSerialNumberAt(final int row) {
        // Maps a view row to its unsorted row and returns that row's first value, the Integer
        // serial number, as text. For example, view row 0 after sorting might be stored row 57.
        int realRow = sorter.getRealIndex(row);

        List originalRows        = sorter.getRows();
        List aRow               = (List)originalRows.get(realRow);
        Integer  serialNumber    = (Integer)aRow.get(0);

        return serialNumber.toString();
    }

    /**
     * Scans the first ten view columns by header title and returns the view position of the pinyin
     * column, or -1 if none matches. Dragging columns changes this position, so callers look it up
     * on each event.
     */
    public final int getPinyinColumnIndex() {
        int position=-1;
        for(int col = 0; col < 10; col++){
            String columnName   = this.table.getColumnName(col);
            if( Messages.pinyinColumn.equals(columnName) ){
                position=col;
                break;
            }
        }
        return position;
    }




    /**
     * Same scan as getPinyinColumnIndex, returning the view position of the hanzi column or -1.
     */
    public final int getHanziColumnIndex() {
        int position=-1;
        for(int col = 0; col < 10; col++){
            String columnName   = this.table.getColumnName(col);
            if( Messages.hanziColumn.equals(columnName) ){
                position=col;
                break;
            }
        }
        return position;
    }




    public final void setWordSelected(String serialNumber, boolean simplifiedMode) {
        // Asks the presenter to open a flash card for this serial number, in simplified or
        // non-simplified mode.
        controller.launchFlashCard(serialNumber, simplifiedMode);
    }




    /**
     * Clears the message, fills the table, resets its renderer to a plain 14-point font and fills
     * the grid, all from the same list of row maps. When the card controller is not active, the
     * message then shows the user dictionary's row count followed by the word-count label; for
     * example, 120 rows give "120 " plus that label.
     */
    public final void populateWithData(final List data, final Font theFont) {
        setMessage("");
        updateTableData(data);
        Font    dicoFont        = theFont.deriveFont(Font.PLAIN, 14.0F );
        table.setCellRenderer(dicoFont);
        updateGridData(data, theFont);

        if( ! model.isActive() ){
            UserDicoDatabase    udb     = AppSettings.getUserDicoProvider();
            int                 count   = udb.countRows();
            String              msg     = Integer.toString(count) +" "+ Messages.wordCountLabel;
            this.setMessage(msg);
        }
    }




    public final void updateTableData(final List data){
        // The rows are flattened from maps into value lists. The column attributes are passed in
        // preference order, so the table keeps the user's column layout.
        List        data2D          = toRows(data);
        List        monoColumns     = ColumnVisualProperties.getColumnAttributes(this.columnProperties);
        JTableSorted table          = (JTableSorted)tablePanel.getTable();
        table.changeData(data2D, monoColumns);
    }




    public final void refreshData(final List data){
        // Uses the Chinese font currently in settings rather than a font from the caller.
        this.populateWithData( data, settings.chineseFont );
    }




    /*
     * Converts a list of row maps into a list of rows holding the values of each map
     */
    private static List toRows(final List rowsWithKeys) {
        final List                rowsWithColumns = new ArrayList();
        final Iterator      it                  = rowsWithKeys.iterator();

        while(it.hasNext()){
            final List                row                 = new ArrayList();
            final Map       rowWithKeys         = (Map)it.next();
            // Values are taken in each map's own iteration order. The maps must therefore iterate
            // in model column order 0 to 9 for each cell to land under the right header.
            final Iterator  attributeIt         = rowWithKeys.values().iterator();

            while(attributeIt.hasNext()){
                Object value = attributeIt.next();
                row.add(value);
            }
            rowsWithColumns.add(row);
        }
        return rowsWithColumns;
    }




    public final void loadFilteredData(int universalFilter) {
        // The wait cursor covers both the search and the reload, and the default cursor is
        // restored afterwards.
        this.setCursor(MainWindow.waitCursor);
        List    data    = this.dictionaryQuery.searchByIndex(universalFilter);
        refreshData(data);
        this.setCursor(MainWindow.defaultCursor);
    }




    private void updateGridData(final List data, final Font theFont) {
        // Both grids use the same clamped column count, so each index cell lines up with its
        // character cell. toDisplayTable also receives the controller's simplified flag.
        int         count           = DicoScrollPane.clampColumnCount(data.size());
        String[][]  indexTable      = buildStringGrid(data, count);
        String[][]  characterTable  = AppSettings.toDisplayTable(data, count, model.isSimplified());

        gridPanel.setEntries(indexTable, characterTable, theFont);
    }




    /**
     * Lays serial numbers out row by row, columnCount per row, and returns null for zero columns.
     * For example, 25 entries at 8 columns give 25/8 = 3 rows with remainder 1, so 4 rows. The
     * last row holds entry 24 in column 0 and nulls after it, because the inner loop stops at the
     * list's end. Each map must hold an Integer under "serial_number".
     */
    public static String[][] buildStringGrid(final List elements, final int columnCount) {
        if(columnCount == 0){
            return null;
        }

        final int       rowCount    = elements.size() / columnCount;
        final int       remainder   = elements.size() % columnCount;
        final int       newRowCount = (remainder == 0) ? rowCount : rowCount + 1;

        final String[][]grid        = new String[ newRowCount ][ columnCount ];

        for(int row = 0; row < newRowCount; row++){
            for(int col = 0; col < columnCount; col++){
                int    position = (row * columnCount) + col;
                if(position < elements.size()) {
                    Map     aDico   = (Map)elements.get(position);
                    Integer serial  = (Integer)aDico.get("serial_number");
                    String  id      = serial.toString();
                    grid[row][col]  = id;
                }else{
                    break;
                }
            }
        }
        return grid;
    }





    /**
     * Saves the user preferences (for dictionary-panel):
     *
     * - table columns index(position).
     * - table columns width.
     *
     */
    public final void savePreferences() {
        // Before initialize, tablePanel does not exist, so nothing is saved.
        if(initialized) {
            DictionaryPanel.logger.info("Saving dictionary user preferences.");
            TableColumnModel columnModel = tablePanel.getTable().getColumnModel();
            saveColumnSettings(columnModel);
        }
    }




    /**
     * Walks the first ten view columns from left to right. For view slot n+1 it stores the model
     * column whose header title is shown there, together with its current width. For example, if
     * pinyin was dragged to the first slot, KEY_COLUMN1_INDEX becomes 2. createColumnProperties
     * reads these keys back. A header title missing from columnIndexes makes position null, and
     * intValue then throws NullPointerException.
     */
    public final void saveColumnSettings(final TableColumnModel columnModel) {
        for(int column = 0; column < 10; column++){
            TableColumn tableColumn = columnModel.getColumn(column);
            String      title   = (String)tableColumn.getHeaderValue();
            int         width   = tableColumn.getWidth();
            String      indexKey= "KEY_COLUMN"+ ( column + 1 ) +"_INDEX";
            String      widthKey= "KEY_COLUMN"+ ( column + 1 ) +"_WIDTH";

            Integer position    = (Integer)columnIndexes.get(title);
            settings.saveIntPair( indexKey, position.intValue(), widthKey, width);
        }
    }




    public final void applyTheme(final Color color) {
        // Applies only after initialize and for a non-null color. Besides this panel's background,
        // it sets the application-wide UIManager default for the selected-tab color.
        if(initialized && color != null) {
            UIManager.put("TabbedPane.selected", color);
            DictionaryPanel.this.setBackground(color);
        }
    }

    public final String getSelection(){
        // Reads the selected word from the grid pane only; the table's selection is not consulted.
        String  selection   = gridPanel.getSelectedWord();
        return selection;
    }

    public final MainWindow getMainWindow() {
        return this.mainWindow;
    }

    /**
     * Notifications from other observables, and any other change values, are ignored. A font
     * change passes the new settings font straight to populate; the other five changes go through
     * refresh, which reads that same font itself.
     */
    public void update(final Observable observable, final Object change) {

        if(observable instanceof CardController){

            if( SettingsChange.CHINESE_FONT_CHANGED.equals(change) ){
                this.populate( this.settings.chineseFont, this.dictionaryQuery.getFilter() );
            }else if( SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED.equals(change) ){
                refresh();
            } else if( SettingsChange.DICO_CHANGED.equals(change) ){
                refresh();
            } else if( SettingsChange.FLASH_CARD_ADDED.equals(change) ){
                refresh();
            } else if( SettingsChange.FLASH_CARD_DELETED.equals(change) ){
                refresh();
            } else if( SettingsChange.FLASH_CARD_UPDATED.equals(change) ){
                refresh();
            }

        }
    }

    public final void refresh() {
        Font    chineseFont     = settings.chineseFont;
        // Reuses the last loaded filter, so the current search survives reloads.
        int     universalFilter = this.dictionaryQuery.getFilter();

        logger.info("universalFilter : "+ universalFilter);
        this.populate( chineseFont, universalFilter );

    }

}
