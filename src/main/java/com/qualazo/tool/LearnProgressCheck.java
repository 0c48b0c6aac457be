/*
 * Closes out a study day. It records whether the day's plan was met and, only then, moves the
 * stored day number and last-word position forward, wrapping them when the word bank or the plan
 * ends. Inputs come from GetPlanInfo and SharedPreferencesUtils. Results go back to preferences,
 * under keys chosen by the active database number, and to the old DAO.
 */
package com.qualazo.tool;

import android.content.Context;

// 检查学习进度
public class LearnProgressCheck {
    SharedPreferencesUtils appconfig;
    Context context;
    GetPlanInfo getplaninfo;
    /**
     * The constructor replaces this default with the old DAO's word count, which every wrap check
     * below uses.
     */
    int word_end = 5520;

    public LearnProgressCheck(Context context) {
        super();
        this.context = context;
        getplaninfo = new GetPlanInfo(context);
        word_end = getplaninfo.getOldDAO().getsum();
    }

    // 记录当天学习结果，按计划学完则推进学习天数和单词位置
    public void check() {
        int LEARNDATA = getplaninfo.getLEARNDATA(); // 学习天数
        int last_word = getplaninfo.getLastWord(); // 上一个学习单词
        int plan_words = (Integer) SharedPreferencesUtils.get(context, "plan_words", 18); // 计划每天学习单词
        String last_data = (String) SharedPreferencesUtils.get(context, "last_data", "0"); // 上次学习时间
        // Example: last word 36 with 18 words a day gives now_learn 55, and 54 is stored as the
        // new last word.
        int now_learn = last_word + plan_words + 1;
        int next_data = LEARNDATA + 1;
        int isok = 0;
        int whichdb = 0;
        if (getplaninfo.getOldDAO().plan_is_ok(LEARNDATA) != 0) {
            isok = 1;
        }
        // The day record is written whether or not the plan was met, as "1" or "0"; every later
        // step runs only when it was.
        getplaninfo.getOldDAO().day_record_insert(isok + "", last_data);

        // 如果按计划学习完
        if (isok != 0) {
            whichdb = (Integer) SharedPreferencesUtils.get(context, "datebaseID", 1);

            // A last word at or past the bank's end restarts from word 0, so the day covers words
            // 1 to plan_words.
            if (last_word >= word_end) {
                last_word = 0;
                now_learn = plan_words + 1;
            }

            // 今天的计划超出词库末尾时，截到最后一个单词
            if (plan_words + last_word + 1 > word_end && last_word < word_end) {
                // Example: with a bank of 5520, last word 5510 and 18 a day, 5529 exceeds 5520, so
                // now_learn becomes 5521 and 5520 is stored as the last word.
                now_learn = word_end + 1;
            }

            // After the plan's last day, day 1 is saved and words run to plan_words.
            if (getplaninfo.getOldDAO().getPlanMaxday() == LEARNDATA) {
                // This runs after the wrap and the truncation, so at the plan's end it overrides
                // both; update_learn_data then gets "0", plan_words + 1 and "1".
                now_learn = plan_words + 1;
                next_data = 1;
                LEARNDATA = 0;
                last_word = 0;
            }
            // 修改学习天数
            if (whichdb == 1) {
                SharedPreferencesUtils.put(context, "learn_data", LEARNDATA + 1);
            }
            if (whichdb == 2) {
                SharedPreferencesUtils.put(context, "learn_data2", LEARNDATA + 1);
            }
            if (whichdb == 3) {
                SharedPreferencesUtils.put(context, "learn_data3", LEARNDATA + 1);
            }
            if (whichdb == 4) {
                SharedPreferencesUtils.put(context, "learn_data4", LEARNDATA + 1);
            }
            getplaninfo.getOldDAO().fixplancheck(LEARNDATA + 1);

            if (whichdb == 1) {
                SharedPreferencesUtils.put(context, "last_wordID", now_learn - 1);
            }
            if (whichdb == 2) {
                SharedPreferencesUtils.put(context, "last_wordID2", now_learn - 1);
            }
            if (whichdb == 3) {
                SharedPreferencesUtils.put(context, "last_wordID3", now_learn - 1);
            }
            if (whichdb == 4) {
                SharedPreferencesUtils.put(context, "last_wordID4", now_learn - 1);
            }

            // With supermode 1 the preferences and fixplancheck are still updated, but the old
            // DAO's learn data is left unchanged.
            if (((int) SharedPreferencesUtils.get(context, "supermode", 0)) != 1) {
                getplaninfo.getOldDAO().update_learn_data(last_word + "", now_learn + "", next_data + "");
            }
        }
    }
}
