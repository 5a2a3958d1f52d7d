package Common.Database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A connection to a database through its JDBC driver.
 */
public interface IJdbc {

	public void connect(String _url, String _user, String _pwd);

	public void connect(String _host, String _port, String _user, String _pwd, String _database) throws SQLException;

	public Connection getConnection();
}
