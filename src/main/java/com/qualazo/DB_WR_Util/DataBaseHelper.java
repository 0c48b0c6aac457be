package com.qualazo.DB_WR_Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the word book's database by name. On first open it runs the word book that ships in the
 * assets, statement by statement: the tables that CenterDao reads and their rows.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    static final String WORD_BOOK = "wordbook.sql";
    private final Context context;

    public DataBaseHelper(Context context, String dbname) {
        super(context, dbname, null, 1);
        this.context = context;
    }

    /**
     * The database that CenterDao closes after each call; the next call opens it again.
     */
    public SQLiteDatabase openDataBase(String dbname) {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String book;
        try (InputStream in = context.getAssets().open(WORD_BOOK)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            book = bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("word book " + WORD_BOOK + " is missing", e);
        }
        // Each statement ends with a semicolon at the end of its line.
        for (String statement : book.split(";\\s*\\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
