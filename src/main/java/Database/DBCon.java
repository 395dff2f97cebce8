package Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBCon {
    /**
     * Opens the SQLite file named by the system property db, or data.db in the working directory.
     */
    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("db", "data.db"));
    }
}
