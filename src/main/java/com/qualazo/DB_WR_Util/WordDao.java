package com.qualazo.DB_WR_Util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The old-word DAO: CenterDao's lists and counts, and the words learned before the current
 * learning window.
 */
public class WordDao extends CenterDao {

    public WordDao(Context context, String dbname) {
        super(context, dbname);
    }

    /**
     * The word's IS_OK, 0 when the book has no such word.
     */
    public int getWordIsOk(int id) {
        int wordisok = 0;
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        Cursor showcur = mSQLiteDatabase.rawQuery("select IS_OK from word_record where ID = ?;",
                new String[]{id + ""});
        if (showcur.moveToFirst()) {
            wordisok = showcur.getInt(0);
        }
        showcur.close();
        mSQLiteDatabase.close();
        return wordisok;
    }

    /**
     * Words learned before the window of the current day (LEARN_DATA above 0 and at most day-2):
     * not mastered for which 1 (IS_OK < 1), mastered for which -1 (IS_OK > 0). The same list is
     * cleared and refilled on every call.
     */
    public List<Word> getoldword(String day, int which) {
        oldWordList.clear();
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        Cursor showcur = mSQLiteDatabase.rawQuery(
                "select word_id.ID, word_id.ENGLISH, word_meaning.PS, word_meaning.MEANING, word_record.IS_CHOICED"
                        + " from word_id join word_meaning on word_meaning.ID = word_id.ID"
                        + " join word_record on word_record.ID = word_id.ID"
                        + " where word_record.LEARN_DATA > 0 and word_record.LEARN_DATA <= ? - 2 and word_record.IS_OK "
                        + (which == 1 ? "< 1" : "> 0") + " order by word_id.ID;",
                new String[]{day});
        while (showcur.moveToNext()) {
            ps = showcur.getString(2);
            if (ps == null || ps.equals("")) {
                ps = "……";
            }
            ps = ps.replace("[", "").replace("]", "");
            oldWordList.add(new Word(showcur.getInt(0), showcur.getString(1), ps,
                    showcur.getString(3), 0, 0, 0, showcur.getInt(4) + ""));
        }
        showcur.close();
        mSQLiteDatabase.close();
        return oldWordList;
    }
}
