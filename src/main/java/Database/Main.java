/*
 * Program entry point; its only action is constructing an UpdateDatabase.
 */
package Database;

public class Main {
    public static void main(String[] args) throws Exception {
        new UpdateDatabase();
    }
}
