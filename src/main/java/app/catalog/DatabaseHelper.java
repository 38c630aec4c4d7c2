/*
 * Builds each shipped SQLite database from a text asset on its first open, and afterwards reopens
 * the stored file. init must run before getInstance returns anything but null. openDatabase has
 * load fill a temporary ".building" database inside one transaction, then renames it to the real
 * name, so a failed build leaves no partial file under that name. Both run while holding the
 * helper's lock.
 */
package app.catalog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Opens the databases the app ships. A database is built on its first open from the asset of the
 * same name with ".txt" added: lines starting with "CREATE" are its schema, every other line is
 * one row, the table name and the values separated by tabs. Lines starting with "#" are comments.
 */
public class DatabaseHelper {

    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        // Keeping the application context means the lasting instance does not hold the caller's
        // activity or service.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call builds the helper.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
    }

    /**
     * Null until init has run.
     */
    public static DatabaseHelper getInstance() {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase(String name) {
        File file = context.getDatabasePath(name);
        if (file.exists()) {
            return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        file.getParentFile().mkdirs();
        File building = context.getDatabasePath(name + ".building");
        // Removes what an interrupted earlier build left behind, journal files included, so each
        // build starts empty.
        SQLiteDatabase.deleteDatabase(building);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(building, null);
        try {
            load(database, name + ".txt");
        } catch (IOException e) {
            database.close();
            SQLiteDatabase.deleteDatabase(building);
            throw new IllegalStateException("cannot build " + name, e);
        } catch (RuntimeException e) {
            database.close();
            SQLiteDatabase.deleteDatabase(building);
            throw e;
        }
        // Closed before the rename so no open handle still points at the moved file.
        database.close();
        if (!building.renameTo(file)) {
            SQLiteDatabase.deleteDatabase(building);
            throw new IllegalStateException("cannot build " + name);
        }
        // After a successful rename only side files such as a journal can remain under the
        // temporary name.
        SQLiteDatabase.deleteDatabase(building);
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void load(SQLiteDatabase database, String asset) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"));
        database.beginTransaction();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("CREATE")) {
                    database.execSQL(line);
                    continue;
                }
                // The limit of -1 keeps trailing empty fields: "item\t5\t\t" gives four fields and
                // three values rather than two.
                String[] fields = line.split("\t", -1);
                Object[] values = Arrays.copyOfRange(fields, 1, fields.length);
                // One placeholder per value, so three values give "?,?,?".
                StringBuilder marks = new StringBuilder("?");
                for (int i = 1; i < values.length; i++) {
                    marks.append(",?");
                }
                database.execSQL("INSERT INTO " + fields[0] + " VALUES (" + marks + ")", values);
            }
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful having run, ending the transaction rolls back every
            // row and table of this load.
            database.endTransaction();
            reader.close();
        }
    }
}
