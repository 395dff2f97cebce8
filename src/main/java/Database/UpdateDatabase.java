package Database;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class UpdateDatabase {
    /**
     * Statements run in array order, so new entries go at the end; CREATE TABLE uses IF NOT EXISTS
     * and can rerun, but the inserts and column additions cannot.
     * On a rerun those fail and print their message, and the later entries still run.
     */
    String[] CreateTable = {
            "CREATE TABLE IF NOT EXISTS pcdnos(cc varchar(10),nt varchar(60), cdno varchar(60),sid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double)",
            "CREATE TABLE IF NOT EXISTS pcdnotrans(cc varchar(10),cdno int,yr varchar(6))",
            "CREATE TABLE IF NOT EXISTS pcddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double)",
            "CREATE TABLE IF NOT EXISTS cdnos(cc varchar(10),nt varchar(60), cdno varchar(60),bid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double)",
            "CREATE TABLE IF NOT EXISTS cddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double)",
            "CREATE TABLE IF NOT EXISTS cdnotrans(cc varchar(10),cdno int,yr varchar(6))",
            "CREATE TABLE IF NOT EXISTS uc (ci varchar(10), ic varchar(20), bu varchar(120), su varchar(120), cr double, primary key(ci,ic,bu,su))",
            "CREATE TABLE IF NOT EXISTS ptrans (tid INTEGER PRIMARY KEY AUTOINCREMENT,ci varchar(20),ac varchar(160),type Varchar(20),stype Varchar(20),refno Varchar(60),name varchar(360),bid int,sid int,date date,damount double,wamount double,rmk varchar(360))",
            "CREATE TABLE IF NOT EXISTS ba (ci varchar(20), ac varchar(160), an varchar(160), bn varchar(360))",
            "CREATE TABLE IF NOT EXISTS oqtydtl (cc varchar(40),ic varchar(40),refno varchar(120),type varchar(20),qty double,invno varchar(120))",
            "CREATE TABLE IF NOT EXISTS settings(cat varchar(20) primary key,parm varchar(360))",
            "Insert into settings values('IWM','0')",
            "Insert into settings values('INVTM','1')",
            "Alter table tfdtl add column unit varchar(120)",
            "Insert into settings values('LOGIN','0')",
            "Insert into settings values('WM','0')",
            "Insert into settings values ('ITM','0,(e.g Part#)~0,(e.g Brand Name)~0,(e.g Expiry Date)')",
            "Alter table itm add column l1 varchar(360)",
            "Alter table itm add column l2 varchar(360)",
            "Alter table itm add column l3 varchar(360)",
            "Alter table invdtl add column oqtydtl text",
            "Alter table invdtl add column prate double",
            "Alter table tfdtl add column reason varchar(120)",
            "Alter table tfdtl add column oqtydtl text",
            "Alter table tfdtl add column pa double",
            "Alter table tfdtl add column irate double",
            "Alter table gml add column active int"
    };
    /**
     * All statements share one connection and statement, both closed by try-with-resources even
     * when a statement fails.
     */
    public UpdateDatabase() throws Exception{
        try (Connection conn = DBCon.getConnection();
             Statement stmt = conn.createStatement()) {
            // A failing statement prints its message and the loop goes on with the next entry.
            for(int i=0;i<CreateTable.length;i++){
                try {
                    stmt.execute(CreateTable[i]);
                } catch (SQLException e) {
                    System.out.println(e.getMessage());
                }
            }
        } catch (SQLException e) {
            // SQL errors in opening the connection are printed and swallowed, so the constructor
            // returns normally; only non-SQL exceptions reach the caller.
            System.out.println(e.getMessage());
        }

    }
}
