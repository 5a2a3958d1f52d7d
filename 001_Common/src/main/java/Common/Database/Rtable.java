package Common.Database;

import java.util.List;

/**
 * A table read from the database meta data.
 */
public class Rtable extends Table {

    public Rtable(String _tableName, List<Column> _columns) {
        super(_tableName, _columns);
    }
}
