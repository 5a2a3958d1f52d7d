package Common.Database;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection to a MySQL database; its JDBC driver must be on the class path.
 */
public class MySQLJdbc extends HSQLDBJdbc {

    private static final String DRIVER = "com.mysql.jdbc.Driver";

    public void connect(String _host, String _port, String _user, String _pwd, String _database) throws SQLException {
        loadDriver(DRIVER);
        connection = DriverManager.getConnection("jdbc:mysql://" + _host + ":" + _port + "/" + _database, _user, _pwd);
    }
}
