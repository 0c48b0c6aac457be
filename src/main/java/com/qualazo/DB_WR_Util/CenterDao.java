/*
 * Reads and updates a vocabulary-learning SQLite database through DataBaseHelper. It turns rows of
 * the word_id, word_meaning, word_record and day_record tables into Word lists and counts. Each
 * public method opens the database named at construction, runs its queries, walks the cursors and
 * closes the connection on its main path. Word lists are built by advancing two or three cursors
 * in lockstep, so the tables are paired by row position rather than joined on ID. Results go into
 * list fields of the instance and those same list objects are returned, so a later call that
 * clears a list also changes what an earlier caller holds. The two export methods rewrite a word's
 * ERROR and RIGHT counters and recompute IS_OK, which moves the word between the IS_OK>0 and
 * IS_OK<1 sets that the query methods read.
 */
package com.qualazo.DB_WR_Util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CenterDao {

    // 後臺資料庫初始化
    DataBaseHelper mOpenHelper;
    /**
     * Name passed to the constructor and handed again to openDataBase by every method, so one
     * instance always works on the same database file.
     */
    String dbname;

    /**
     * Only the helper is created here; each query or update method asks it for its own connection
     * when called.
     */
    public CenterDao(Context context, String dbname) {
        this.dbname = dbname;
        mOpenHelper = new DataBaseHelper(context, dbname);
    }

    /**
     * The list fields below are reusable result buffers: a method clears one, refills it and
     * returns the field itself. A caller that keeps a returned list sees it emptied or refilled by
     * the next call that uses the same field. centerWordList is shared by show_of_book and the
     * four period-statistics methods, while centerWordListright and centerWordListerror are shared
     * by the right and error queries.
     */
    List<Word> oldWordList = new ArrayList<Word>();
    List<Word> centerWordList = new ArrayList<Word>();
    List<Word> centerWordListright = new ArrayList<Word>();
    List<Word> centerWordListerror = new ArrayList<Word>();
    List<Word> allWordList = new ArrayList<Word>();
    /**
     * Static, so this and the static arrays showwordarray and raw_Word are shared by every
     * CenterDao instance rather than held per object.
     */
    static int wordCounter;
    int wordIndex = 0;
    String oldwordarray[][] = new String[200][4];
    static String showwordarray[][] = new String[300][4];
    String todaywordarray[][] = new String[100][5];
    static String[][] raw_Word = new String[9][3];

    // APP背单词列表
    int id;
    /**
     * Per-row scratch values, together with id and the fields below: the query loops overwrite
     * them for each row before building a Word, so after a call they hold whatever the last row
     * contained.
     */
    String english;
    String ps;
    String mean;

    int isok;
    int real_data;
    int learn_data;
    int error_time;
    int right_time;
    String sentence_en;
    String sentence_cn;
    int is_choiced;

    /**
     * 得到学习记录
     */
    public int[] getlearnstate() {
        // Every slot starts at 2, so when day_record yields fewer than 16 matching rows the
        // trailing slots keep 2.
        int[] learninfoarray = new int[16];
        for (int i = 0; i < learninfoarray.length; i++) {
            learninfoarray[i] = 2;
        }
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        if (mSQLiteDatabase.isOpen()) {
            Cursor showcur = mSQLiteDatabase.rawQuery("select count(1) from day_record;",
                    null);
            if ((showcur != null) && showcur.getCount() > 0) {
                int num = 0;
                // count(1) yields a single row, so the loop runs once and num ends as the number
                // of rows in day_record.
                while (showcur.moveToNext()) {
                    num = showcur.getInt(0);
                }
                if (num > 0) {
                    // num is concatenated in front of the literal "-16", so SQLite does the
                    // subtraction. With num = 20 the clause reads ID>20-16 and ID<21, which
                    // selects IDs 5 to 20: the last 16 when IDs run contiguously from 1. Rows fill
                    // the array from index 0 in cursor order.
                    Cursor showcur1 = mSQLiteDatabase.rawQuery("select IS_OK from day_record where ID>" + num + "-16 and ID<" + (num + 1) + ";",
                            null);
                    if ((showcur1 != null) && showcur1.getCount() > 0) {
                        int num1 = 0;
                        while (showcur1.moveToNext()) {
                            learninfoarray[num1] = showcur1.getInt(0);
                            num1++;
                        }
                        showcur1.close();
                    }
                }

                showcur.close();
                mSQLiteDatabase.close();
            }
        }
        return learninfoarray;
    }

    /**
     * 得到单词总数
     */
    public int getsum() {
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        // 100 is returned when the database is not open or the count query yields no row;
        // otherwise the row count of word_id replaces it.
        int sum = 100;
        if (mSQLiteDatabase.isOpen()) {
            Cursor showcur = mSQLiteDatabase.rawQuery(
                    "select count(1) from word_id;", null);
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {
                    sum = showcur.getInt(0);
                }
                showcur.close();
                mSQLiteDatabase.close();
            }
        }
        return sum;
    }

    //得到所有英汉词条
    public List<Word> getall() {
        allWordList.clear();
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);

        if (mSQLiteDatabase.isOpen()) {

            Cursor showcur = mSQLiteDatabase.rawQuery(
                    "select * from word_id;", null);
            Cursor showcur1 = mSQLiteDatabase.rawQuery(
                    "select * from word_meaning;", null);
            Cursor showcur2 = mSQLiteDatabase.rawQuery("select IS_OK from word_record;",
                    null);
            if ((showcur != null) && showcur.getCount() > 0) {

                // The three cursors advance together and the loop stops as soon as any of them
                // runs out. The list length is therefore the row count of the shortest table, and
                // the n-th row of each table is taken to describe the same word.
                while (showcur.moveToNext() && showcur1.moveToNext()
                        && showcur2.moveToNext()) {
                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    // Column 11 of word_meaning feeds ps and column 1 feeds the meaning. A null or
                    // empty ps becomes "……", and square brackets are stripped, so "[ab]" becomes
                    // "ab".
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    isok = showcur2.getInt(0);
                    // Only IS_OK is taken from word_record; the remaining numeric arguments are 0
                    // and the last one is "0".
                    Word word = new Word(id, english, ps, mean, isok, 0, 0, "0");
                    allWordList.add(word);

                }
                showcur.close();
                showcur1.close();
                showcur2.close();
                mSQLiteDatabase.close();
                // Every exit returns allWordList, which is empty when the database is closed or
                // word_id has no rows.
                return allWordList;
            }
            return allWordList;
        } else
            return allWordList;
    }

    /**
     * 获得书本单词条目的列表
     */

    public List<Word> show_of_book(int which) {

        // Both bounds are exclusive, so the range is which through which+99. For example, which =
        // 101 gives ID > 100 and ID < 201, which is IDs 101 to 200, at most 100 words per call.
        int wordnewID = which - 1;
        int word_target = which + 100;
        centerWordList.clear();
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        if (mSQLiteDatabase.isOpen()) {
            Cursor showcur;

            showcur = mSQLiteDatabase.rawQuery(
                    "select * from word_id where ID > ?  and ID <?;",

                    new String[]{wordnewID + "", word_target + ""});

            Cursor showcur1 = mSQLiteDatabase.rawQuery(
                    "select * from word_meaning where ID > ?  and ID <?;",

                    new String[]{wordnewID + "", word_target + ""});


            if ((showcur != null) && showcur.getCount() > 0) {
                // Pairing is by position, as in getall: if word_meaning lacks an ID in the range,
                // each later meaning lines up with the wrong word_id row.
                while (showcur.moveToNext() && showcur1.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0, "0");
                    centerWordList.add(worddb);
                }

                showcur.close();
                showcur1.close();
                mSQLiteDatabase.close();

                return centerWordList;
            } else
                return centerWordList;
        } else
            return centerWordList;

    }

    /**
     * 获得错误率或正确率最高的100个单词条目的列表
     */

    public List<Word> show_of_top100(int which) {

        // which == 1 selects IS_OK below 1 into centerWordListerror; any other value selects IS_OK
        // above 0 into centerWordListright. The same status text is spliced into both queries so
        // they pick the same ID set.
        String status = ">0";

        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        if (which == 1) {
            status = "<1";
            // The target list is cleared before isOpen is checked, so a closed database yields an
            // empty list rather than the previous call's entries.
            centerWordListerror.clear();
        } else
            centerWordListright.clear();

        if (mSQLiteDatabase.isOpen()) {
            Cursor showcur;
            showcur = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_id where ID in(select ID from word_record where LEARN_DATA>0 and IS_OK "
                                    + status
                                    + " ORDER BY  ERROR desc limit 0,100);", null);

            Cursor showcur1 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_meaning where ID in (select ID from word_record where LEARN_DATA>0 and IS_OK "
                                    + status
                                    + " ORDER BY  ERROR desc limit 0,100);", null);

            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext() && showcur1.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);

                    // The fifth argument, which getall fills from IS_OK, is 0 here, so these Words
                    // carry no mastery value.
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0, "0");
                    if (which == 1)
                        centerWordListerror.add(worddb);
                    else
                        centerWordListright.add(worddb);
                }
                showcur.close();
                showcur1.close();
                mSQLiteDatabase.close();
            }
        }

        if (which == 1)
            return centerWordListerror;
        else
            return centerWordListright;
    }

    /**
     * 获得正确单词条目的列表
     */

    public List<Word> show_of_which_right_all() {

        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordListright.clear();
        if (mSQLiteDatabase.isOpen()) {

            // Takes up to 144 IDs with IS_OK above 0, lowest IS_OK first. All three statements use
            // the identical subquery so the three lockstep cursors cover the same ID set.
            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_id where ID in (select ID from word_record where  IS_OK>0  ORDER BY IS_OK asc limit 0,144);",
                            null);
            Cursor showcur1 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_meaning where ID in (select ID from word_record where IS_OK>0  ORDER BY IS_OK asc limit 0,144);",
                            null);
            Cursor showcur2 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_record where ID in (select ID from word_record where IS_OK>0  ORDER BY IS_OK asc limit 0,144);",
                            null);
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext() && showcur1.moveToNext()
                        && showcur2.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    // Column 1 of word_record is read as an int and passed as the Word's final
                    // string argument, so a value of 1 becomes "1".
                    is_choiced = showcur2.getInt(1);
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0,
                            is_choiced + "");

                    centerWordListright.add(worddb);

                }

                showcur.close();
                showcur1.close();
                showcur2.close();
                mSQLiteDatabase.close();

                return centerWordListright;
            } else
                return centerWordListright;
        } else
            return centerWordListright;
    }

    /**
     * day is spliced into the SQL text, so it can name a column or be a literal, while week and
     * month fill the two placeholders in that order. The filter therefore keeps rows where day
     * lies strictly between week and month, with both ends excluded; otherwise this matches
     * show_of_which_right_all.
     */
    public List<Word> show_of_which_right(String day, String week, String month) {

        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordListright.clear();
        if (mSQLiteDatabase.isOpen()) {

            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_id where ID in (select ID from word_record where  IS_OK>0 and ? <"
                                    + day + " and " + day
                                    + " < ?  ORDER BY IS_OK asc limit 0,144);",
                            new String[]{week, month});
            Cursor showcur1 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_meaning where ID in (select ID from word_record where IS_OK>0 and ?  <"
                                    + day + " and " + day
                                    + " < ? ORDER BY IS_OK asc limit 0,144);",
                            new String[]{week, month});
            Cursor showcur2 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_record where ID in (select ID from word_record where IS_OK>0 and ?  <"
                                    + day + " and " + day
                                    + " < ? ORDER BY IS_OK asc limit 0,144);",
                            new String[]{week, month});
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext() && showcur1.moveToNext()
                        && showcur2.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    is_choiced = showcur2.getInt(1);
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0,
                            is_choiced + "");

                    centerWordListright.add(worddb);

                }

                showcur.close();
                showcur1.close();
                showcur2.close();
                mSQLiteDatabase.close();

                return centerWordListright;
            } else
                return centerWordListright;
        } else
            return centerWordListright;
    }

    /**
     * 获得掌握程度低的单词条目的列表
     */

    public List<Word> show_of_which_error_all() {

        // Mirror of show_of_which_right_all for IS_OK below 1. Ascending order makes the most
        // negative IS_OK values the first ones kept when more than 144 qualify.
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordListerror.clear();
        if (mSQLiteDatabase.isOpen()) {

            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_id where ID in (select ID from word_record where IS_OK<1  ORDER BY IS_OK asc limit 0,144 );",
                            null);
            Cursor showcur1 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_meaning where ID in (select ID from word_record where IS_OK<1  ORDER BY IS_OK asc limit 0,144);",
                            null);

            Cursor showcur2 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_record where ID in (select ID from word_record where IS_OK<1  ORDER BY IS_OK asc limit 0,144);",
                            null);
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext() && showcur1.moveToNext()
                        && showcur2.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    is_choiced = showcur2.getInt(1);
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0,
                            is_choiced + "");

                    centerWordListerror.add(worddb);

                }

                showcur.close();
                showcur1.close();
                showcur2.close();
                mSQLiteDatabase.close();

                return centerWordListerror;
            } else
                return centerWordListerror;
        } else
            return centerWordListerror;
    }

    /**
     * Same date-window rule as show_of_which_right, with day spliced in and week and month bound,
     * but restricted to IS_OK below 1 and filling centerWordListerror.
     */
    public List<Word> show_of_which_error(String day, String week, String month) {

        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordListerror.clear();
        if (mSQLiteDatabase.isOpen()) {

            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_id where ID in (select ID from word_record where IS_OK<1 and ? <  "
                                    + day
                                    + " and "
                                    + day
                                    + "  < ? ORDER BY IS_OK asc limit 0,144 );",
                            new String[]{week, month});

            Cursor showcur1 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_meaning where ID in (select ID from word_record where IS_OK<1 and ? <  "
                                    + day
                                    + " and "
                                    + day
                                    + "  < ? ORDER BY IS_OK asc limit 0,144);",
                            new String[]{week, month});

            Cursor showcur2 = mSQLiteDatabase
                    .rawQuery(
                            "select * from word_record where ID in (select ID from word_record where IS_OK<1 and ? <  "
                                    + day
                                    + " and "
                                    + day
                                    + "  < ? ORDER BY IS_OK asc limit 0,144);",
                            new String[]{week, month});
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext() && showcur1.moveToNext()
                        && showcur2.moveToNext()) {

                    id = showcur.getInt(0);
                    english = showcur.getString(1);
                    ps = showcur1.getString(11);
                    if (ps == null || ps.equals("")) {
                        ps = "……";
                    }
                    ps = ps.replace("[", "");
                    ps = ps.replace("]", "");
                    mean = showcur1.getString(1);
                    is_choiced = showcur2.getInt(1);
                    Word worddb = new Word(id, english, ps, mean, 0, 0, 0,
                            is_choiced + "");

                    centerWordListerror.add(worddb);

                }

                showcur.close();
                showcur1.close();
                showcur2.close();
                mSQLiteDatabase.close();

                return centerWordListerror;
            } else
                return centerWordListerror;
        } else
            return centerWordListerror;
    }

    /**
     * 导出正确和错误操作
     */
    public void export_error(String id, String is_choiced) {
        SQLiteDatabase database = mOpenHelper.openDataBase(dbname);

        if (database.isOpen()) {
            // Order matters: the counters are written first so the next statement computes IS_OK
            // from the new values, 6 - 3*0 = 6. That puts the word in the IS_OK>0 set read by the
            // right-word queries. is_choiced is written to both HAS_READ and IS_CHOICED.
            database.execSQL("update word_record set ERROR = 0 ,RIGHT = 6  where ID = ?;",
                    new Object[]{id});
            database.execSQL("update word_record set IS_OK =RIGHT-3*ERROR where ID = ?;",
                    new Object[]{id});
            database.execSQL(
                    "update word_record set HAS_READ = ? where ID = ?;",
                    new Object[]{is_choiced, id});
            database.execSQL(
                    "update word_record set IS_CHOICED = ? where ID = ?;",
                    new Object[]{is_choiced, id});

            database.close();
        }
    }

    public void export_right(String id, String is_choiced) {
        SQLiteDatabase database = mOpenHelper.openDataBase(dbname);

        if (database.isOpen()) {

            // RIGHT 0 and ERROR 1 make the following update yield IS_OK = 0 - 3*1 = -3, which is
            // below 1. The word then falls into the set read by the error queries and getNum's
            // second count.
            database.execSQL(
                    "update word_record set RIGHT = 0 ,ERROR = 1 where ID = ?;",
                    new Object[]{id});
            database.execSQL("update word_record set IS_OK =RIGHT-3*ERROR where ID = ?;",
                    new Object[]{id});
            database.execSQL(
                    "update word_record set HAS_READ = ? where ID = ?;",
                    new Object[]{is_choiced, id});
            database.execSQL(
                    "update word_record set IS_CHOICED = ? where ID = ?;",
                    new Object[]{is_choiced, id});
            database.close();
        }

    }

    /**
     * 某一周内按天统计的学习信息
     */
    public List<Word> show_day_of_week(String week) {
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordList.clear();
        if (mSQLiteDatabase.isOpen()) {
            // Groups the week's word_record rows by LEARN_DATA, in ascending order. Each group
            // becomes a Word whose first argument is the LEARN_DATA value and whose next three are
            // the total, the IS_OK>0 count and the IS_OK<1 count, as strings. For example, a group
            // with IS_OK values 6, 6, -3 and 0 gives "4", "2" and "2". A null IS_OK counts only
            // toward the total.
            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select LEARN_DATA,COUNT(*) sum,COUNT(case when IS_OK>0 then 1 end) rightnum,COUNT(case when IS_OK<1 then 1 end) errornum from word_record where LEARN_WEEK=?"
                                    + " group by LEARN_DATA order by LEARN_DATA ASC;",
                            new String[]{String.valueOf(week)});
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {


                    Word worddb = new Word(showcur.getInt(0), showcur.getInt(1)
                            + "", showcur.getInt(2) + "", showcur.getInt(3) + "",
                            0, 0, 0, 0 + "");

                    centerWordList.add(worddb);

                }
                showcur.close();
                mSQLiteDatabase.close();
                return centerWordList;
            } else
                return centerWordList;
        } else
            return centerWordList;
    }


    /**
     * 按周统计的学习信息
     */
    public List<Word> show_week_list() {
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordList.clear();
        if (mSQLiteDatabase.isOpen()) {
            // Same packing as show_day_of_week but grouped by LEARN_WEEK over all rows; rows with
            // LEARN_WEEK of 0 or below are left out.
            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select LEARN_WEEK,COUNT(*) sum,COUNT(case when IS_OK>0 then 1 end) rightnum, COUNT(case when IS_OK<1 then 1 end) errornum  from word_record where LEARN_WEEK>0 group by LEARN_WEEK order by LEARN_WEEK ASC;",
                            null);
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {

                    Word worddb = new Word(showcur.getInt(0), showcur.getInt(1)
                            + "", showcur.getInt(2) + "",
                            showcur.getInt(3) + "", 0, 0, 0, 0 + "");

                    centerWordList.add(worddb);

                }
                showcur.close();
                mSQLiteDatabase.close();
                return centerWordList;
            } else
                return centerWordList;
        } else
            return centerWordList;
    }

    /*
    *
    *
    * [
    WHERE <单个选择>
    GROUP BY <列名>（需要合并的列） ]
    [HAVING <组选条件表达式>]
    [ORDER BY <排序的列名>[ASC或DESC]]
    be used with aggregate functions such as a SUM()，AVG()，COUNT()，MAX()，
    MIN().
    */
    public List<Word> show_week_of_month(String month) {
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordList.clear();
        if (mSQLiteDatabase.isOpen()) {
            // Groups by LEARN_WEEK within the month bound to the placeholder, so each Word gives
            // one week's total, IS_OK>0 and IS_OK<1 counts for that month.
            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select LEARN_WEEK,COUNT(*) sum,COUNT(case when IS_OK>0 then 1 end) rightnum,COUNT(case when IS_OK<1 then 1 end) errornum from word_record where LEARN_MONTH=?"
                                    + " group by LEARN_WEEK order by LEARN_WEEK ASC;",
                            new String[]{String.valueOf(month)});

            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {
                    Word worddb = new Word(showcur.getInt(0), showcur.getInt(1)
                            + "", showcur.getInt(2) + "",
                            showcur.getInt(3) + "", 0, 0, 0, 0 + "");

                    centerWordList.add(worddb);
                }
                showcur.close();
                mSQLiteDatabase.close();
                return centerWordList;
            } else
                return centerWordList;
        } else
            return centerWordList;
    }

    public List<Word> show_month_list() {
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        centerWordList.clear();
        if (mSQLiteDatabase.isOpen()) {
            // One Word per LEARN_MONTH above 0, carrying that month's total, IS_OK>0 and IS_OK<1
            // counts as strings.
            Cursor showcur = mSQLiteDatabase
                    .rawQuery(
                            "select LEARN_MONTH,COUNT(*) sum,COUNT(case when IS_OK>0 then 1 end) rightnum,COUNT(case when IS_OK<1 then 1 end) errornum from word_record where LEARN_MONTH>0 group by LEARN_MONTH order by LEARN_MONTH ASC;",
                            null);
            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {
                    Word worddb = new Word(showcur.getInt(0), showcur.getInt(1)
                            + "", showcur.getInt(2) + "",
                            showcur.getInt(3) + "", 0, 0, 0, 0 + "");

                    centerWordList.add(worddb);
                }
                showcur.close();
                mSQLiteDatabase.close();
                return centerWordList;
            } else
                return centerWordList;
        } else
            return centerWordList;
    }

    /**
     * 全部、本月或本周的掌握/未掌握单词数
     */

    public int getNum(int which, int what, String when) {
        // num stays 0 when which is not 6, 7, 8 or 9, when what is neither -1 nor 1, or when no
        // row comes back.
        int num = 0;
        SQLiteDatabase mSQLiteDatabase = mOpenHelper.openDataBase(dbname);
        if (mSQLiteDatabase.isOpen()) {
            Cursor showcur = null;

            // which chooses the scope. 7 and 9 count every row with LEARN_DATA>0 and ignore when;
            // 8 counts rows whose LEARN_MONTH equals when; 6 counts rows whose LEARN_WEEK equals
            // when.
            if (which == 9 || which == 7)
                showcur = mSQLiteDatabase
                        .rawQuery(
                                "select COUNT(case when IS_OK>0 then 1 end) rightnum, COUNT(case when IS_OK<1 then 1 end) errornum  from word_record where LEARN_DATA>0;",
                                null);
            if (which == 8)
                showcur = mSQLiteDatabase
                        .rawQuery(
                                "select COUNT(case when IS_OK>0 then 1 end) rightnum, COUNT(case when IS_OK<1 then 1 end) errornum  from word_record where LEARN_MONTH=?;",
                                new String[]{when});
            if (which == 6)
                showcur = mSQLiteDatabase
                        .rawQuery(
                                "select COUNT(case when IS_OK>0 then 1 end) rightnum, COUNT(case when IS_OK<1 then 1 end) errornum  from word_record where LEARN_WEEK=?;",
                                new String[]{when});

            if ((showcur != null) && showcur.getCount() > 0) {
                while (showcur.moveToNext()) {
                    // The aggregate returns one row. what == -1 picks the IS_OK>0 count and what
                    // == 1 the IS_OK<1 count, so getNum(6, 1, "3") returns the number of rows with
                    // LEARN_WEEK 3 whose IS_OK is below 1.
                    if (what == -1)
                        num = showcur.getInt(0);
                    if (what == 1)
                        num = showcur.getInt(1);
                }
                showcur.close();
                mSQLiteDatabase.close();
                return num;
            } else
                return num;
        } else
            return num;
    }

}
