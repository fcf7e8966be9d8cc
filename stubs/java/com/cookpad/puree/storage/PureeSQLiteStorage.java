// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. The buffer: logs waiting to be sent, per output
// type, in an SQLite database of the app.
package com.cookpad.puree.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PureeSQLiteStorage extends SQLiteOpenHelper {
    public static class Record {
        public final long id;
        public final String log;

        Record(long id, String log) {
            this.id = id;
            this.log = log;
        }
    }

    public PureeSQLiteStorage(Context context) {
        super(context, "puree.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE logs (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, log TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String type, String log) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("log", log);
        getWritableDatabase().insert("logs", null, values);
    }

    /** The oldest logs of the type first, at most limit of them. */
    public List<Record> select(String type, int limit) {
        List<Record> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("logs", new String[] {"id", "log"}, "type = ?",
                new String[] {type}, null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                records.add(new Record(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return records;
    }

    public void delete(List<Record> records) {
        SQLiteDatabase db = getWritableDatabase();
        for (Record record : records) {
            db.delete("logs", "id = ?", new String[] {String.valueOf(record.id)});
        }
    }
}
