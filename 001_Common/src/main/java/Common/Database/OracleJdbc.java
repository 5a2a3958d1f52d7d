package Common.Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Connection to a Oracle database; its JDBC driver must be on the class path.
 */
public class OracleJdbc implements IJdbc {

    private static final String DRIVER = "oracle.jdbc.driver.OracleDriver";
    private Connection connection;

    public static Logger logger = Logger.getLogger(OracleJdbc.class.toString());

    public void connect(String _url, String _user, String _pwd) {
        try {
            loadDriver();
            connection = DriverManager.getConnection(_url, _user, _pwd);
        } catch (SQLException e) {
            logger.error("error: unable to get Oracle connection");
            logger.error(e.toString());
            throw new RuntimeException(e);
        }
    }

    public void connect(String _host, String _port, String _user, String _pwd, String _database) throws SQLException {
        loadDriver();
        connection = DriverManager.getConnection("jdbc:oracle:thin:@" + _host + ":" + _port + ":" + _database, _user, _pwd);
    }

    private void loadDriver() {
        try {
            Class.forName(DRIVER);
        } catch (ClassNotFoundException e) {
            logger.error("=> cannot load driver: " + DRIVER);
        }
    }

    public Connection getConnection() {
        return connection;
    }
}
