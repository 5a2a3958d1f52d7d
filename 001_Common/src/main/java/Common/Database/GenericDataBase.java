package Common.Database;

import Common.ErrorMessage.UIInternalErrorMessage;
import Common.I18NCommon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * This class holds connection settings and query helpers. dbJdbc stays null until openConnection
 * picks a driver object, so getConnection returns null before that.
 */
public class GenericDataBase extends Observable {
	public static Logger logger = Logger.getLogger(GenericDataBase.class
			.toString());
	protected String dbPath;
	protected String pwdFileName;
	protected String dbType;
	private String connectionName;
	private String host;
	private String dbInstanceName;
	private String dbSchemaName;
	private String networkLayer;
	private String port;
	private String passWord;
	private String url;
	private IJdbc dbJdbc;

	/**
	 * This is a constructor
	 */
	public GenericDataBase() {

		// The fields start as empty strings so toUpperCase on dbType cannot throw. url, dbPath and
		// pwdFileName stay null.
		connectionName = new String();
		dbType = new String();
		dbInstanceName = new String();
		dbSchemaName = new String();
		host = new String();
		port = new String();
		passWord = new String();
		networkLayer = new String();
	}

	/**
	 * This is a constructor
	 * @param _connectionName
	 * @param _dbType
	 * @param _dbInstanceName
	 * @param _dbSchemaName
	 * @param _host
	 * @param _port
	 * @param _passWord
	 * @param _networkLayer
	 * @param _url
	 */
	public GenericDataBase(String _connectionName, String _dbType,
			String _dbInstanceName, String _dbSchemaName, String _host,
			String _port, String _passWord, String _networkLayer, String _url) {

		url = _url;
		connectionName = _connectionName;
		dbType = _dbType;
		// Instance and schema names are upper-cased only here; the setters store them as given. A
		// null argument throws NullPointerException.
		dbInstanceName = _dbInstanceName.toUpperCase();
		dbSchemaName = _dbSchemaName.toUpperCase();
		host = _host;
		port = _port;
		passWord = _passWord;
		networkLayer = _networkLayer;

	}

	/**
	 * This method enables to create the jdbc object for the database type
	 */

	private void createConnection() {

		// The upper-cased comparison makes the type case-insensitive, so "mysql" matches. An
		// unknown type shows a warning and leaves dbJdbc as it was.
		String dataBaseType = dbType.toUpperCase();

		// create a objet IJdbc for the corresponding database

		if (("MYSQL").equals(dataBaseType)) {

			dbJdbc = new MySQLJdbc();

		} else if (("ORACLE").equals(dataBaseType)) {

			dbJdbc = new OracleJdbc();

		} else if (("HSQLDB").equals(dataBaseType)) {

			dbJdbc = new HSQLDBJdbc();

		} else {

			String notSupported = I18NCommon.DB_NOT_SUPPORTED;
			String dbAccessDriver = I18NCommon.DB_ACCESS_DRIVER;

			String errorMessage = dataBaseType + " " + notSupported;

			JOptionPane.showMessageDialog(null, errorMessage, dbAccessDriver,
					JOptionPane.WARNING_MESSAGE);

		}
	}

	/**
	 * This method enables to open the Database.
	 * @param _password The password to connect to the database.
	 * @throws SQLException
	 */
	public void openConnection(String _password) throws SQLException {
		String dataBaseType = dbType.toUpperCase();

		// A new IJdbc object replaces the previous one on every call.
		createConnection();
		// This is reached when the type is unsupported and no driver object was created earlier.
		if (dbJdbc == null) {
			throw new SQLException(dataBaseType + " " + I18NCommon.DB_NOT_SUPPORTED);
		}

		// HSQLDB connects through its URL

		if (("HSQLDB").equals(dataBaseType))

			dbJdbc.connect(url, dbSchemaName, _password);

		else

			// other databases connect through host and port
			dbJdbc.connect(host, port, dbSchemaName, _password, dbInstanceName);

	}

	/**
	 * This method returns the column list of a table.
	 * @param 	 _tableName to get the column list
	 * @return  The column list of _tableName.
	 * @throws SQLException
	 */
	public List<Column> getColumnList(String _tableName) throws SQLException {
		DatabaseMetaData dmd = null;
		List<Column> columnList = new ArrayList<Column>();

		Connection conn = getConnection();
		try {
			dmd = conn.getMetaData();
		} catch (SQLException e) {
			// A metadata failure shows a dialog and returns an empty list instead of throwing.
			String errorMessg = " Internal error ! Error while retrieving metaData \n ";
			String className = "GenericDataBase";
			String methodName = "getColumnSet( String)";
			String parameterValue = "tableName : " + _tableName;
			UIInternalErrorMessage errorMessage = new UIInternalErrorMessage(
					errorMessg, className, methodName, parameterValue);
			errorMessage.display();
			return columnList;
		}

		// Catalog and schema are null, so neither narrows the search. _tableName is a pattern,
		// where "_" and "%" act as wildcards.
		ResultSet rs = dmd.getColumns(null, null, _tableName, "%");

		while (rs.next()) {
			String columnName = rs.getString("COLUMN_NAME");
			String type = rs.getString("TYPE_NAME");

			// there's no labels for columns in databases for the moment :
			String colLabel = "";
			Column aColumn = new Column(columnName, _tableName, colLabel, type);
			columnList.add(aColumn);
		}

		return columnList;
	}

	/**
	 * This method returns a hash table of all the tables of the database, keyed by table name
	 * @return  The hash table of all the tables of the database.
	 */

	public Hashtable getTableHash() {

		DatabaseMetaData dmd = null;
		Hashtable<String, Rtable> tableHash = new Hashtable<String, Rtable>();

		Connection conn = getConnection();
		// With no connection an empty table is returned, but the Observable is still marked
		// changed.
		if (conn != null) {

			try {
				dmd = conn.getMetaData();
				// A null type filter includes every table type, unlike the "TABLE" filter in
				// DBUtils.
				ResultSet rs = dmd.getTables(null, null, "%", null);
				while (rs.next()) {
					String tableName = rs.getString("TABLE_NAME");

					// Create a list of Column objects for this table
					List<Column> columnList = getColumnList(tableName);

					Rtable aTable = new Rtable(tableName, columnList);

					// Two tables with the same name in different schemas share one key, and the
					// later one replaces the earlier.
					tableHash.put(tableName, aTable);

				}
			}

			catch (SQLException e) {
				String errorMessg = " Internal error ! Error while retrieving metaData \n ";

				String className = "GenericDataBase";

				String methodName = "getTableHash()";
				String parameterValue = "";

				UIInternalErrorMessage errorMessage = new UIInternalErrorMessage(
						errorMessg, className, methodName, parameterValue);
				errorMessage.display();

			}

		}

		// setChanged only marks the Observable. Observers are told only when notifyObservers is
		// called.
		this.setChanged();

		return tableHash;
	}

	public Connection getConnection() {
		Connection conn = null;

		if (dbJdbc != null)

			conn = dbJdbc.getConnection();

		return conn;
	}

	/**
	 * This method executes the SQL query <param>_ sqlStatement</param> on the database
	 *
	 * @param _sqlStatement    SQL query
	 * @param _nbrColumns      column number expected to return
	 * @return  the result of the query <param>_ sqlStatement</param>.
	 */
	public Set<List<String>> getSetRows(String _sqlStatement, int _nbrColumns) {
		// A HashSet of lists drops duplicate rows, since List equality compares elements in order.
		// Row order is lost.
		Set<List<String>> setOfRows = new HashSet<List<String>>(); // Set
																	// equivalent
																	// to
																	// getRows(.)
		try {
			// With no connection the NullPointerException is caught below and an empty set is
			// returned.
			PreparedStatement pstmt = getConnection().prepareStatement(
					_sqlStatement);
			ResultSet rset = pstmt.executeQuery();
			while (rset.next()) {
				List<String> listOfColumns = new ArrayList<String>();
				// JDBC columns are 1-based. A _nbrColumns above the real column count throws, and
				// the rows read so far are returned.
				for (int i = 1; i <= _nbrColumns; i++) {
					String value = rset.getString(i);
					listOfColumns.add(value);
				}
				setOfRows.add(listOfColumns);

			}
			rset.close();
			pstmt.close();
			return setOfRows;
		} catch (Exception e) {
			// Any failure is only printed. Callers get the rows collected before the failure.
			e.printStackTrace();
		}
		return setOfRows;
	}

	/**
	 * This method executes the SQL query <param> _sqlStatement</param> on the database
	 *
	 * @param _sqlStatement    SQL query
	 * @param _nbrColumns      column number expected to return
	 * @return  the result of the query <param>_ sqlStatement</param>.
	 */
	public List<List<String>> getRows(String _sqlStatement, int _nbrColumns) {
		List<List<String>> listOfRows = new ArrayList<List<String>>();

		// Without a connection an empty list is returned and the query is not run.
		if (getConnection() == null) {

			return listOfRows;
		}

		try {
			PreparedStatement pstmt = getConnection().prepareStatement(
					_sqlStatement);
			ResultSet rset = pstmt.executeQuery();
			while (rset.next()) {
				List<String> listOfColumns = new ArrayList<String>();
				for (int i = 1; i <= _nbrColumns; i++) {
					String value = rset.getString(i);
					listOfColumns.add(value);
				}
				listOfRows.add(listOfColumns);

			}
			rset.close();
			pstmt.close();
			return listOfRows;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listOfRows;
	}

	/**
	 * This method executes the SQL query <param> _sqlStatement</param> on the database
	 *
	 * @param _sqlStatement    SQL query
	 *
	 * @return  the result of the query <param>_ sqlStatement</param>.
	 */
	public List getRowsOneColumn(String _sqlStatement) {
		List<String> list = new ArrayList<String>();
		List<List<String>> listOfRows = getRows(_sqlStatement, 1); // 1 : number
																	// of
																	// columns
																	// involved
																	// in
																	// _sqlStatement

		Iterator it = listOfRows.iterator();
		while (it.hasNext()) {
			List<String> listOfUniqueColumn = (List) it.next();
			Iterator it2 = listOfUniqueColumn.iterator();
			// Each row holds exactly one element because getRows was asked for one column. An
			// empty result gives an empty list.
			String o = (String) it2.next();
			list.add(o);
		}

		return list;
	}

	/**
	 * This method executes the SQL query <param> _sqlStatement</param> on the database
	 *
	 * @param _sqlStatement    SQL query
	 * @return  the result of the query <param>_ sqlStatement</param>.
	 */
	public Set getSetRowsOneColumn(String _sqlStatement) {
		Set<String> set = new HashSet<String>();
		Set<List<String>> setOfRows = getSetRows(_sqlStatement, 1); // 1 : number
																	// of
																	// columns
																	// involved
																	// _sqlStatement
		Iterator it = setOfRows.iterator();
		while (it.hasNext()) {
			List<String> listOfUniqueColumn = (List) it.next();
			Iterator it2 = listOfUniqueColumn.iterator();
			// Equal single values collapse into one entry, first at row level and again in this
			// set.
			String o = (String) it2.next();
			set.add(o);
		}

		return set;
	}

	/**
	 * This method executes the SQL query <param> _sqlStatement</param> on the database
	 *
	 * @param _sqlStatement    SQL query
	 * @return  the result alway a single value of the query <param> _sqlStatement</param>.
	 */
	public Object getSingleValue(String _sqlStatement) {
		// No rows returns "". A SQL NULL in the last row returns null. Several rows return the
		// last value and log a severe message.
		String s = "";
		try {
			PreparedStatement pstmt = getConnection().prepareStatement(
					_sqlStatement);
			ResultSet rset = pstmt.executeQuery();
			int i = 0;
			while (rset.next()) {
				s = rset.getString(1);
				i++;
			}
			if (i > 1)
				logger.severe("Error in getSingleValue : there's more than one value returned.");
			rset.close();
			pstmt.close();
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * This method executes an SQL query on the database in order to recover the data
	 * @param _sqlStatement    SQL query
	 * @param _columnNbr       number of columns expected to return    
	 * @return  the table list containing all the data
	 * @throws NoConnectionToDatabaseException Problem with connection to database
	 */
	public List<List<Object>> getData(String _sqlStatement, int _columnNbr)
			throws NoConnectionToDatabaseException {

		// List of rows.
		List<List<Object>> listOfRows = new LinkedList<List<Object>>();

		// Unlike the other query helpers, a missing connection throws a checked exception here.
		if (getConnection() == null) {

			throw new NoConnectionToDatabaseException();
		}

		// An empty statement or a non-positive column count returns an empty list without
		// querying.
		if (!"".equals(_sqlStatement) && _columnNbr > 0) {

			try {

				PreparedStatement pstmt = getConnection().prepareStatement(
						_sqlStatement);
				ResultSet rset = pstmt.executeQuery();

				while (rset.next()) {
					List<Object> row = new LinkedList<Object>();

					for (int i = 1; i <= _columnNbr; i++) {
						// getObject keeps the driver's Java types instead of converting them to
						// strings.
						Object columnValue = rset.getObject(i);
						row.add(columnValue);
					}

					// Add the row to the list of rows

					listOfRows.add(row);
				}
				rset.close();
				pstmt.close();
				return listOfRows;
			} catch (Exception e) {
				// Query failures propagate unchecked here, while getRows only prints them.
				throw new RuntimeException(e);
			}
		}

		return listOfRows;
	}

	/**
	 * This method returns the database name
	 * @return The database name.
	 */
	public String getInstanceName() {
		return dbInstanceName;
	}

	/**
	 * This method assings the database name
	 * @param _instanceName database name
	 */
	public void setInstanceName(String _instanceName) {
		// Unlike the constructor, this setter does not upper-case the name.
		dbInstanceName = _instanceName;
	}

	/**
	 * This method returns the database schema name
	 * @return   The database schema name.
	 */
	public String getSchemaName() {
		return dbSchemaName;
	}

	/**
	 * This method assigns the database schema name
	 * @param _schemaName database schema name
	 */
	public void setSchemaName(String _schemaName) {
		dbSchemaName = _schemaName;
	}

	/**
	 * This method returns the path at which the base is located
	 * @return   the path at which the base is located
	 */
	public String getPath() {
		return dbPath;
	}

	/**
	 * This method assigns the path of the database
	 * @param _path path of the database
	 */
	public void setPath(String _path) {
		dbPath = _path;
	}

	/**
	 * This method returns the password file name of database
	 * @return The password file name of database
	 */
	public String getPwdFileName() {
		return pwdFileName;
	}

	/**
	 * This method assigns the password file name of database
	 * @param _pwdFileName password file name of database
	 */
	public void setPwdFileName(String _pwdFileName) {
		pwdFileName = _pwdFileName;
	}

	/**
	 * This method returns the database type
	 * @return The database type
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * This method assigns the database type
	 * @param _dbType database type
	 */
	public void setDbType(String _dbType) {
		dbType = _dbType;
	}

	/**
	 * This method returns the database host
	 * @return The database host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * This method assigns the database host
	 * @param _host database host
	 */
	public void setHost(String _host) {
		host = _host;
	}

	/**
	 * This method returns the database port
	 * @return the database port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * This method assigns the database port
	 * @param _port database port
	 */
	public void setPort(String _port) {
		port = _port;
	}

	/**
	 * This method enables to display the informations on database
	 */
	public void report() {
		// The password is left out of the report.
		System.out.println("Database report");
		System.out.println("\t DataBase type : " + dbType);
		System.out.println("\t schemaName: " + dbSchemaName);
		System.out.println("\t database instance name: " + dbInstanceName);
		System.out.println("\t host: " + host);
		System.out.println("\t  database port: " + port);

	}

	public String getConnectionName() {

		return connectionName;
	}

	public String getDbInstanceName() {
		return dbInstanceName;
	}

	public String getDbSchemaName() {
		return dbSchemaName;
	}

	public String getPassWord() {
		return passWord;
	}

	public String getNetworkLayer() {
		return networkLayer;
	}

}
