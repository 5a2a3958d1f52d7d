package Common.Database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBUtils {
	public static Logger logger = Logger.getLogger(DBUtils.class.toString());

	/**
	 * This method logs the names of the tables reachable through a connection
	 * @param 	 _conn - database connection
	 * @throws  RuntimeException if the metadata cannot be read
	 */
	public static void logTableNames(Connection _conn) {

		DatabaseMetaData metadata = null;
		ResultSet tableNames = null;
		try {
			metadata = _conn.getMetaData();
			String[] names = { "TABLE" };
			// The "%" schema pattern lists tables in every schema. The "TABLE" filter leaves out
			// other table types such as views.
			tableNames = metadata.getTables(null, "%", "%", names);
			while (tableNames.next()) {
				logger.info(tableNames.getString("TABLE_NAME"));
			}

		} catch (SQLException e) {
			// The SQLException is wrapped unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

}
