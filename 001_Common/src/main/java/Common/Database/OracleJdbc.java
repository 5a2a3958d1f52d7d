package Common.Database;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection to an Oracle database; its JDBC driver must be on the class path.
 */
public class OracleJdbc extends HSQLDBJdbc {

    private static final String DRIVER = "oracle.jdbc.driver.OracleDriver";

    public void connect(String _host, String _port, String _user, String _pwd, String _database) throws SQLException {
        loadDriver(DRIVER);
        connection = DriverManager.getConnection("jdbc:oracle:thin:@" + _host + ":" + _port + ":" + _database, _user, _pwd);
    }
}
