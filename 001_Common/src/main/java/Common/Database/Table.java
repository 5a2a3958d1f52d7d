package Common.Database;

import Common.Consts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Table {

    protected List<Column> columns = new LinkedList<Column>();
    protected String name;

    /**
     * Keeps the caller's list itself, so addColumn also changes that list.
     */
    public Table(String _tableName, List<Column> _columnSet) {
        name = _tableName;
        columns = _columnSet;
    }

    /**
     * Columns start as the empty LinkedList from the field initializer.
     */
    public Table(String _tableName) {
        name = _tableName;
    }

    /**
     * name stays null, so getName throws NullPointerException until setName is called.
     */
    public Table() {
        columns = new ArrayList<Column>();
    }

    /**
     * Looks for the Column of a given name and returns this one
     * 
     * @param _colName
     *            column name to be returned
     * @return aColumn found
     */
    public Column getColumn(String _colName) {
        // Returns the first case-sensitive exact match, or null; a null _colName throws
        // NullPointerException.
        Iterator<?> it = columns.iterator();
        while (it.hasNext()) {
            Column aColumn = (Column) it.next();
            if (_colName.equals(aColumn.getName())) {
                return aColumn;
            }
        }
        return null;
    }

    /**
     * Looks for the Column at a given index
     * 
     * @param _index
     *            index of the column to be returned
     * @return aColumn found
     */
    public Column getColumn(int _index) {
        // Throws IndexOutOfBoundsException outside 0 to getNbrCol()-1.
        Column aColumn = columns.get(_index);
        return aColumn;
    }

    /**
     * Fetch all columns for this table
     * 
     * @return List of columns
     */
    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Add a column to a table
     * 
     * @param _column
     *            column to be added to the table
     */
    public void addColumn(Column _column) {
        columns.add(_column);
    }

    public int getNbrCol() {
        return columns.size();
    }

    public String getName() {
        // Upper-cased only when read; the stored name, and report(), keep the original case.
        return name.toUpperCase();
    }

    public void setName(String _name) {
        name = _name;
    }

    public List<?> getSetOfColumns() {
        return columns;
    }

    public void report() {
        if (Consts.debug) {
            System.out.println("\n");
            System.out.println("TABLE:  Name= " + name + " nbrCol= " + this.getNbrCol());
            Iterator<?> it = columns.iterator();
            while (it.hasNext()) {
                Column col = (Column) it.next();
                System.out.println(" " + col.getName());
            }
            System.out.println("\n");
        }
    }
}
