/*
 * Wraps one JDBC connection to an embedded HSQLDB database and offers query, metadata and
 * error-reporting helpers over it. The three-argument constructor builds a file URL, start() runs
 * connect on a separate thread, and observers are notified once the connection is open. A cursor
 * API (select, next, getData by column name, closeStatement) shares the statement and resultSet
 * fields, so on one instance these calls must follow that order. Most failures go through
 * affectError, which records a code and message in the public sqlError fields instead of throwing,
 * while several other methods wrap SQLException in RuntimeException.
 */
package Common.Database;

import Traces.Traces;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.apache.log4j.Logger;

/*
 * Provides an embedded database solution
 * based on a file connection
 */
public class HSQLDBJdbc extends Observable implements Runnable, IJdbc {

    public static final String HSQLDB_URL = "jdbc:hsqldb:file:";
    /**
     * Java-to-SQL type names for choosing a column type; Number is the fallback and maps to
     * DOUBLE, the same as Double.
     */
    public final static Map<Class, String> java2HypersonicMap = new HashMap<Class, String>();
    /**
     * SQL-to-Java mapping keyed by bare type names, so it is not the inverse of the other map: the
     * forward value "VARCHAR(3000)" has no key here, only "VARCHAR" does, and REAL, FLOAT and
     * DOUBLE all map to Double.
     */
    public final static Map<String, Class> hypersonic2JavaMap;

    static {
        java2HypersonicMap.put(Number.class, "DOUBLE"); // default for number
        java2HypersonicMap.put(Byte.class, "TINYINT");
        java2HypersonicMap.put(Short.class, "SMALLINT");
        java2HypersonicMap.put(Integer.class, "INTEGER");
        java2HypersonicMap.put(Long.class, "BIGINT");
        java2HypersonicMap.put(Double.class, "DOUBLE");
        java2HypersonicMap.put(String.class, "VARCHAR(3000)");

        hypersonic2JavaMap = new HashMap<String, Class>();
        hypersonic2JavaMap.put("TINYINT", Byte.class);
        hypersonic2JavaMap.put("SMALLINT", Short.class);
        hypersonic2JavaMap.put("INTEGER", Integer.class);
        hypersonic2JavaMap.put("BIGINT", Long.class);
        hypersonic2JavaMap.put("REAL", Double.class);
        hypersonic2JavaMap.put("FLOAT", Double.class);
        hypersonic2JavaMap.put("DOUBLE", Double.class);
        hypersonic2JavaMap.put("VARCHAR", String.class);
    }

    public boolean DEBUG;
    protected Connection connection; // connection to sub-classes
    private Statement statement;
    /**
     * Cursor of the last select(); next() and getData(String) read it, and it stays null after a
     * failed select.
     */
    private ResultSet resultSet;
    private String user;
    private String passWord; // password

    // constants for the database
    private final String DRIVER = "org.hsqldb.jdbcDriver";
    /**
     * Set to true only by the three-argument connect, and only after getConnection succeeds.
     */
    boolean databaseLoaded = false;

    // exception attributes
    protected Traces trace;
    /**
     * Filled by affectError: the vendor code of an SQLException, or -16 for any other exception.
     */
    public int sqlErrorCode;
    public String sqlErrorMsg;
    /**
     * Cleared at the start of select() and set by affectError only when the recorded code is
     * nonzero.
     */
    public boolean sqlError = false;
    private Thread thread;

    protected String url = "jdbc:mysql:thin:@";

    public static Logger logger = Logger.getLogger(HSQLDBJdbc.class.toString());

    public HSQLDBJdbc() {
        // The thread runs this object's run(); a Thread can be started only once, so start() may
        // be called only once per instance.
        thread = new Thread(this);
    }

    /**
     * constructor which takes a Connection
     */
    public HSQLDBJdbc(Connection connect) {
        this();
        this.connection = connect;
    }

    /**
     * constructor which takes database parameters
     */
    public HSQLDBJdbc(String _dbFile, String _user, String _passWord) {
        this();
        // For _dbFile "data/mydb" the URL becomes "jdbc:hsqldb:file:data/mydb".
        this.url = HSQLDB_URL + _dbFile;
        user = _user;
        passWord = _passWord;
    }

    /*
     * Accessors
     */
    public boolean isDatabaseLoaded() {
        return databaseLoaded;
    }

    /*
     * Database stuff
     */
    public void start() {
        logger.info("Starting the Hypersonic Database ");
        thread.start();

    }

    /**
     * If connect throws, the RuntimeException ends this thread and observers are never notified.
     */
    public void run() {

        long begin = System.currentTimeMillis();

        this.connect(url, user, passWord);

        System.out.println("Hypersonic Db initialized in " + (System.currentTimeMillis() - begin) + " ms");

        // setChanged must come before notifyObservers, or Observable sends nothing.
        synchronized (this) {
            setChanged();
            notifyObservers();
        }

    }

    /**
     * Failures are logged and rethrown as RuntimeException, unlike executeStatement2, which passes
     * the SQLException to the caller.
     */
    public void executeStatement(String _sql) {
        Statement stmt = null;

        logger.info("Executing following statement : " + _sql);

        try {
            stmt = connection.createStatement();
            stmt.executeQuery(_sql);
            stmt.close();
        } catch (SQLException e) {
            logger.error("error: SQL exception");
            logger.error(e.toString());
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads every row of the query as a list of its first _columnNbr values, fetched by 1-based
     * index; for example, two result rows with _columnNbr 3 give two lists of three objects each.
     * Asking for more columns than the query returns makes getObject fail, and that error surfaces
     * as a RuntimeException.
     */
    public List<List<Object>> getData(String _sqlStatement, int _columnNbr) throws NoConnectionToDatabaseException
    {
        List<List<Object>> listOfRows = new LinkedList<List<Object>>();

        // Checked before the arguments, so a missing connection is reported even for an empty
        // request.
        if (this.getConnection() == null) {
            throw new NoConnectionToDatabaseException();
        }

        // A column count of zero or less returns the empty list without running the statement.
        if (_sqlStatement == "" || _columnNbr <= 0) {
            // do nothing and return empty list
            return listOfRows;
        }

        try {

            PreparedStatement pstmt = this.getConnection().prepareStatement(_sqlStatement);
            ResultSet rset = pstmt.executeQuery();

            while (rset.next()) {
                List<Object> row = new LinkedList<Object>();
                for (int i = 1; i <= _columnNbr; i++) {
                    Object columnValue = rset.getObject(i);
                    row.add(columnValue);
                }
                listOfRows.add(row);
            }

            rset.close();
            pstmt.close();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return listOfRows;
    }

    public void executeStatement2(String _sql) throws SQLException {
        Statement stmt = null;
        stmt = connection.createStatement();
        stmt.executeQuery(_sql);
        stmt.close();
    }

    /**
     * connect the database
     */
    public void connect(String _url, String _user, String _pwd) {
        try {
            // loadDriver records a missing driver class without throwing, so the getConnection
            // call still runs.
            loadDriver(DRIVER);
            connection = DriverManager.getConnection(_url, _user, _pwd);
            databaseLoaded = true;
        } catch (SQLException e) {
            logger.error("error: unable to get Hypersonic connection");
            logger.error(e.toString());
            throw new RuntimeException(e);
        }
    }

    /**
     * connect the database
     */
    public void connect(String _host, String _port, String _user, String _pwd, String _database) throws SQLException {
        String url = "jdbc:hsqldb:hsql://" + _host + ":" + _port + "/" + _database;
        try {
            loadDriver(DRIVER);
            connection = DriverManager.getConnection(url, _user, _pwd);
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Function loadDriver Loads and registers the database driver.
     */
    protected void loadDriver(String driver) {
        try {
            // Loading the class runs its static initializer, which is where a JDBC driver
            // registers itself with DriverManager.
            Class.forName(driver);
        } catch (ClassNotFoundException e) { // thrown if Class.forName is not
                                                // successful
            affectError(e);
            logger.error("Unexpected exception: " + e.toString());
            logger.error("=> cannot load driver: " + driver);
        }
    }

    /**
     * Returns null if the metadata cannot be read, after affectError has recorded the cause.
     */
    public String printDriverInfo(Connection connection) {
        try {
            DatabaseMetaData dma = connection.getMetaData();
            String message = "\n*** Driver Info ***\n";
            message += "Connected to " + dma.getURL() + "\n";
            message += "Driver       " + dma.getDriverName() + "\n";
            message += "Version      " + dma.getDriverVersion() + "\n";
            message += "\n";
            return (message);
        } catch (Exception e) {
            affectError(e);
            return null;
        }
    }

    public String printSqlException(SQLException ex) {
        String message = "\n*** SQLException caught ***\n";
        // Follows the getNextException chain so each chained SQLException adds its own block.
        while (ex != null) {
            message += ("SQLState: " + ex.getSQLState() + "\n");
            message += ("Message:  " + ex.getMessage() + "\n");
            message += ("Vendor:   " + ex.getErrorCode() + "\n");
            message += ("\n");
            ex = ex.getNextException();
        }
        return (message);
    }

    /**
     * printSqlWarning
     */
    public String printSqlWarning(Connection connection) {
        // Returns "" when the connection has no warnings, the formatted chain otherwise, and null
        // if reading the warnings fails.
        try {
            SQLWarning warn = connection.getWarnings();
            String message = "";
            if (warn != null) {
                message += "\n*** SQL Warning ***\n";
                while (warn != null) {
                    message += ("SQLState: " + warn.getSQLState() + "\n");
                    message += ("Message:  " + warn.getMessage() + "\n");
                    message += ("Vendor:   " + warn.getErrorCode() + "\n");
                    message += ("\n");
                    warn = warn.getNextWarning();
                }
                return message;
            } else {
                return message;
            }
        } catch (Exception e) {
            affectError(e);
        }
        return null;
    }

    /**
     * shutdown hsqldb database
     */
    public void close() {
        // SHUTDOWN is an HSQLDB command that closes the database itself, not only this connection.
        String query = "SHUTDOWN";
        Statement stmt = null;
        // With no connection there is nothing to shut down, so the call is a no-op.
        if (connection == null) {
            return;
        }
        try {
            stmt = connection.createStatement();
            stmt.executeQuery(query);
            stmt.close();
        } catch (SQLException e) {
            logger.error("error: SQL exception");
            logger.error(e.toString());
            throw new RuntimeException(e);
        }
    }

    public void closeStatement() {
        try {
            // Only the statement from the last select() is stored here.
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            affectError(e);
        }
    }

    /**
     * access to the connection object
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * SQL orders
     */
    public synchronized boolean select(String _sqlQuery) {
        sqlError = false;
        // Reset so that a failed query leaves hasResult() false instead of exposing the previous
        // cursor.
        resultSet = null;

        try {
            Statement stmt = connection.createStatement();
            // Kept so that closeStatement() can release it after the caller has finished reading.
            statement = stmt;
            debug(_sqlQuery);
            resultSet = stmt.executeQuery(_sqlQuery);
        } catch (Exception e) {
            affectError(e);
        }
        return hasResult();
    }

    /**
     * hasResult
     */
    public boolean hasResult() {
        if (resultSet != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * getData
     * 
     * @param _columnName column name
     * @return the column value of the current row
     */
    public synchronized String getData(String _columnName) {
        String result = "";
        try {
            result = resultSet.getString(_columnName);
            debug(_columnName + " : " + result);
        } catch (Exception s) {
            affectError(s);
        }
        return result;
    }

    /**
     * Get the next result.
     */
    public boolean next() {
        // Returns false both at the end of the rows and on failure, including when no select
        // produced a result set, so callers check sqlError to tell the two apart.
        boolean resultNext = false;
        try {
            resultNext = resultSet.next();
        } catch (Exception e) {
            affectError(e);
            return false;
        }
        return resultNext;
    }

    /**
     * commit
     */
    public void commit() {
        try {
            connection.commit();
        } catch (Exception e) {
            affectError(e);
        }
    }

    public void setAutoCommit(boolean autocommit) {
        try {
            connection.setAutoCommit(autocommit);
        } catch (Exception e) {
            affectError(e);
        }
    }

    /**
     * isClosed
     */
    public boolean isClosed() {
        boolean closed;
        // Reports true when the check itself fails, for example before any connection exists.
        try {
            closed = connection.isClosed();
        } catch (Exception e) {
            affectError(e);
            return true;
        }
        return closed;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * Debugging stuff
     */
    public void debug(String msg) {
        // Routes to the Traces object when one is set, otherwise to the log4j logger at info
        // level.
        if (trace != null) {
            trace.msg(msg, 2);
        } else {
            logger.info(msg);
        }
    }

    /**
     * Display error messages
     */
    protected void affectError(Exception e) {
        String msg = "";
        // The exact class name is compared, so subclasses of SQLException take the other branch
        // and get code -16.
        if ("java.sql.SQLException".equals(e.getClass().getName())) {
            msg = printSqlException((SQLException) e) + printSqlWarning(connection);
            sqlErrorCode = ((SQLException) e).getErrorCode();
        } else {
            msg = e.toString() + e.getMessage();
            sqlErrorCode = -16;
        }
        sqlErrorMsg = msg;
        if (trace != null) {
            trace.msg(msg, 2);
        } else {
            logger.info(msg);
        }
        // An SQLException whose vendor code is 0 is recorded in sqlErrorMsg but leaves sqlError
        // unchanged.
        if (sqlErrorCode != 0) {
            sqlError = true;
        }
    }

    /*
     * Other Stuffs (uncategorized :P)
     */
    public List<String> getTablesNames() {
        // Collects the names of objects of type TABLE in every schema; with no connection the list
        // stays empty, and metadata failures are wrapped in RuntimeException.
        List<String> l = new ArrayList<String>();
        if (connection == null) {
            return l;
        }

        ResultSet tableNames;
        DatabaseMetaData metadata = null;
        try {
            metadata = connection.getMetaData();

            String[] names = { "TABLE" };

            // A null catalog ignores the catalog, and the two "%" patterns match every schema and
            // every table name.
            tableNames = metadata.getTables(null, "%", "%", names);
            while (tableNames.next()) {
                String tableName = tableNames.getString("TABLE_NAME");
                l.add(tableName);
            }

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return l;
    }

}
