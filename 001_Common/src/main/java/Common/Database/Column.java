/*
 * Holds the name, table, label and type name of one database column; only the name can be read
 * back.
 */
package Common.Database;

/**
 * A column of a database table.
 */
public class Column {

    private String name;
    private String tableName;
    private String label;
    private String typeName;

    public Column(String _name, String _tableName, String _label, String _typeName) {
        name = _name;
        tableName = _tableName;
        label = _label;
        typeName = _typeName;
    }

    public String getName() {
        return name;
    }
}
