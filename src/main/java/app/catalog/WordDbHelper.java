/*
 * Wraps one SQLite database that holds a tb_country table and runs raw SQL against it. The
 * constructor opens the database at once, and that is when SQLiteOpenHelper runs onCreate for a
 * new file or onUpgrade for a higher version. query returns a live cursor, while count and
 * queryMaps read their rows and close their own cursor. exec reports failure as false instead of
 * throwing. After closeDatabase, the handle cannot be used until open is called again.
 */
package app.catalog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "words.db";
    private static final int DATABASE_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE tb_country(_id INTEGER PRIMARY KEY AUTOINCREMENT , codeNumber , nameEn,nameCn,firstCodeEn,firstCodeCn)";
    /**
     * This handle is shared by every query and exec call, and it is null only until open runs in
     * the constructor.
     */
    private SQLiteDatabase db = null;

    public WordDbHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening the database here makes schema creation or upgrade happen during construction
        // rather than on the first query.
        open();
    }

    public void open() {
        this.db = this.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops tb_country and recreates it empty, so its rows are not
        // carried over.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS tb_country");
            onCreate(db);
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor query(String sql, String[] args) {
        return this.db.rawQuery(sql, args);
    }

    public int count(String sql, String[] args) {
        Cursor cursor = this.db.rawQuery(sql, args);
        // This is the number of result rows, so a SELECT COUNT(*) query gives 1 here, not the
        // value it counted.
        int count = cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    public List<Map<String, Object>> queryMaps(String sql, String[] args) {
        Cursor cursor = this.db.rawQuery(sql, args);
        return this.cursorToList(cursor);
    }

    public boolean exec(String sql, Object[] args) {
        try {
            this.db.execSQL(sql, args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<Map<String, Object>> cursorToList(Cursor cursor) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each row becomes its own map keyed by column name, and when two columns share a name the
        // later one overwrites the earlier.
        while (cursor.moveToNext()) {
            String[] key = cursor.getColumnNames();
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < key.length; i++) {
                Object obj = null;
                // NULL columns reach the default branch, so their key is still present but holds
                // null.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        // Integer columns come back as Integer (Long when outside int range) and float columns as Float.
                        long value = cursor.getLong(i);
                        // A value survives the int cast only within int range: 42 stays Integer
                        // 42, while 3000000000 casts to -1294967296, differs, and is kept as a
                        // Long.
                        if (value == (int) value) {
                            obj = (int) value;
                        } else {
                            obj = value;
                        }
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        obj = cursor.getFloat(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        obj = cursor.getString(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        obj = cursor.getBlob(i);
                        break;
                    default:
                        break;
                }
                map.put(key[i], obj);
            }
            list.add(map);
        }
        // The cursor is closed here after the last row, so queryMaps leaves no cursor open.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public void closeDatabase() {
        if (db != null) {
            db.close();
        }
    }
}
