package com.qualazo.tool;

import android.content.Context;

import com.qualazo.DB_WR_Util.CenterDao;
import com.qualazo.DB_WR_Util.WordDao;

/**
 * The learning plan's view of the word book: its DAOs and the current learning day.
 */
public class GetPlanInfo {

    static final String WORD_BOOK_DB = "wordbook.db";

    Context context;
    CenterDao centerdao;
    WordDao olddao;

    public GetPlanInfo(Context context) {
        this.context = context;
        centerdao = new CenterDao(context, WORD_BOOK_DB);
        olddao = new WordDao(context, WORD_BOOK_DB);
    }

    public CenterDao getDAO() {
        return centerdao;
    }

    public WordDao getOldDAO() {
        return olddao;
    }

    /**
     * The learning day of the book that "datebaseID" names: "learn_data" for book 1,
     * "learn_data2" to "learn_data4" for the others; day 1 until one is saved.
     */
    public int getLEARNDATA() {
        int whichdb = (Integer) SharedPreferencesUtils.get(context, "datebaseID", 1);
        return (Integer) SharedPreferencesUtils.get(context, whichdb == 1 ? "learn_data" : "learn_data" + whichdb, 1);
    }
}
