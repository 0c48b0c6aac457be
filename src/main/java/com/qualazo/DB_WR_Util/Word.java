package com.qualazo.DB_WR_Util;

/**
 * One word-book entry. CenterDao's statistics rows reuse it: id then holds the day, week or month,
 * english the total, ps the mastered and mean the not-mastered count.
 */
public class Word {
    int id;
    String english = "";
    String ps = "";
    String mean = "";
    int isok;
    int error_time;
    int right_time;
    String is_choiced = "0";

    public Word() {
    }

    public Word(int id, String english, String ps, String mean, int isok, int error_time, int right_time, String is_choiced) {
        this.id = id;
        this.english = english;
        this.ps = ps;
        this.mean = mean;
        this.isok = isok;
        this.error_time = error_time;
        this.right_time = right_time;
        this.is_choiced = is_choiced;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getmean() {
        return mean;
    }

    public void setmean(String mean) {
        this.mean = mean;
    }
}
