package Common.Swing;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Scroll pane around a JTableCommon. The table's attributes are applied once, at construction.
 */
public class TableScrollPaned extends JScrollPane
{

    private static final long serialVersionUID = 779427929046677630L;
    // Fields
    protected JTableCommon    jTableCommon;
    // LOGGER
    public static Logger      logger           = Logger.getLogger(TableScrollPaned.class
                                                       .toString());

    // Constructor
    public TableScrollPaned(final JTableCommon _sortedTable)
    {
        // Both scroll bars appear only when the table exceeds the viewport.
        super(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Table
        this.jTableCommon = _sortedTable;
        // Build the JScrollPane
        this.getViewport().add(this.jTableCommon);
        // Scroll bars only when needed
        this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Enble to pannel
        this.setOpaque(true);
        // Apply Table Attributes
        this.applyAttributes();
    }

    /**
     * Delegates to the table, so it can be called again to reapply the attributes.
     */
    public void applyAttributes()
    {
        this.jTableCommon.applyAttributes();
    }

    public JTable getTable()
    {
        return this.jTableCommon;
    }

    public TableModel getTableModel()
    {
        return this.jTableCommon.getModel();
    }
    
    /**
     * Shows an other table in the viewport.
     * @param _table
     * the table to show
     */
    public void setTable(JTable _table)
    {
    	// A viewport holds one view, so this replaces the shown table. jTableCommon still refers
    	// to the first table, so getTable() and getTableModel() keep returning it.
    	this.getViewport().add(_table);
    }
}
