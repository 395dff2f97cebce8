/*
 * Tests that constructing UpdateDatabase brings a SQLite file to the expected tables and settings
 * rows. Each test first points the db system property at a fresh temporary file through
 * newDatabase, since every DBCon connection reads that shared property.
 */
package Database;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.Test;

public class UpdateDatabaseTest {
    /**
     * Bare tables with one column each, so the test can see which columns the update adds.
     */
    static final String[] PROGRAM_TABLES = {"create table tfdtl(ic)", "create table itm(ic)",
            "create table invdtl(ic)", "create table gml(id)"};

    /** Points db at a new temporary file and returns a statement on it. */
    static Statement newDatabase() throws Exception {
        File file = File.createTempFile("update", ".db");
        file.deleteOnExit();
        // Must come before any getConnection call, which reads db on every call, so later
        // connections in the same test open this file.
        System.setProperty("db", file.getPath());
        return DBCon.getConnection().createStatement();
    }

    static String rows(Statement stmt, String sql) throws Exception {
        StringBuilder text = new StringBuilder();
        try (ResultSet rs = stmt.executeQuery(sql)) {
            while (rs.next()) {
                // Reads only the first two columns; each row becomes name=value; so a whole result
                // compares as one string, and no rows gives an empty string.
                text.append(rs.getString(1)).append('=').append(rs.getString(2)).append(';');
            }
        }
        return text.toString();
    }

    /** The five settings rows hold their values and every added column is there. */
    static void assertUpdated(Statement stmt) throws Exception {
        assertEquals("INVTM=1;ITM=0,(e.g Part#)~0,(e.g Brand Name)~0,(e.g Expiry Date);IWM=0;LOGIN=0;WM=0;",
                rows(stmt, "select cat, parm from settings order by cat"));
        // The query fails if any listed column is missing, so running it is itself the check; the
        // result is closed unread.
        stmt.executeQuery("select t.unit, t.reason, t.oqtydtl, t.pa, t.irate, i.l1, i.l2, i.l3,"
                + " v.oqtydtl, v.prate, g.active from tfdtl t, itm i, invdtl v, gml g").close();
    }

    @Test
    public void updatesProgramDatabase() throws Exception {
        Statement stmt = newDatabase();
        for (String sql : PROGRAM_TABLES) {
            stmt.execute(sql);
        }
        new UpdateDatabase();
        assertEquals("ba=table;cddtl=table;cdnos=table;cdnotrans=table;gml=table;invdtl=table;itm=table;"
                        + "oqtydtl=table;pcddtl=table;pcdnos=table;pcdnotrans=table;ptrans=table;settings=table;"
                        + "sqlite_autoindex_settings_1=index;sqlite_autoindex_uc_1=index;sqlite_sequence=table;"
                        + "tfdtl=table;uc=table;",
                rows(stmt, "select name, type from sqlite_master order by name"));
        assertUpdated(stmt);
    }

    @Test
    public void failingStatementsDoNotStopLaterOnes() throws Exception {
        Statement stmt = newDatabase();
        new UpdateDatabase();
        for (String sql : PROGRAM_TABLES) {
            stmt.execute(sql);
        }
        // The second run meets tables that already exist.
        new UpdateDatabase();
        assertUpdated(stmt);
    }
}
