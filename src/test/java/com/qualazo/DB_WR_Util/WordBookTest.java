/*
 * Runs the DAOs under Robolectric against the word book shipped in the assets. Each test expects
 * the shipped rows at its start, changes some with the DAO's marks or with raw statements through
 * sql, then compares the ids a query returns with ranges from range. ids and row turn results into
 * lists and strings, so a whole list or statistics row is checked in one assertion.
 */
package com.qualazo.DB_WR_Util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordBookTest {

    static final String DB = "wordbook.db";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both DAOs name the same database file, so a mark made through one is read back through the
     * other.
     */
    private final CenterDao dao = new CenterDao(context, DB);
    private final WordDao olddao = new WordDao(context, DB);

    /** Puts rows in as a later learning day would. */
    public static void sql(Context context, String statement) {
        // Going through DataBaseHelper builds the database from the shipped book if it does not
        // exist yet, before the statement runs.
        SQLiteDatabase db = new DataBaseHelper(context, DB).openDataBase(DB);
        db.execSQL(statement);
        db.close();
    }

    public static List<Integer> ids(List<Word> words) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Word word : words) {
            ids.add(word.getId());
        }
        return ids;
    }

    public static List<Integer> range(int from, int to, Integer... except) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = from; i <= to; i++) {
            ids.add(i);
        }
        // except is boxed, so removeAll drops values, not positions: range(1, 18, 3) is 1 to 18
        // without 3, seventeen ids.
        ids.removeAll(Arrays.asList(except));
        return ids;
    }

    /** One statistics row: the unit, then total, mastered and not-mastered counts. */
    static String row(Word word) {
        return word.getId() + ":" + word.getEnglish() + "/" + word.ps + "/" + word.getmean();
    }

    @Test
    public void theShippedBookReadsWholeAndByRange() {
        assertEquals(48, dao.getsum());
        List<Word> book = dao.show_of_book(1);
        assertEquals(range(1, 48), ids(book));
        assertEquals("apple", book.get(0).getEnglish());
        assertEquals("ˈæpl", book.get(0).ps);
        assertEquals("n. 苹果；苹果树", book.get(0).getmean());
        assertEquals(range(41, 48), ids(dao.show_of_book(41)));
        dao.getall();
        // The second getall must return the same 48 ids, not a list grown by the first call.
        assertEquals(range(1, 48), ids(dao.getall()));
    }

    @Test
    public void marksMoveWordsBetweenTheRightAndErrorLists() {
        dao.export_error("3", "1");
        dao.export_right("5", "1");
        // The marks move IS_OK by the DAO's own amounts, pinned here; an id not in the book reads
        // 0.
        assertEquals(6, olddao.getWordIsOk(3));
        assertEquals(-3, olddao.getWordIsOk(5));
        assertEquals(0, olddao.getWordIsOk(99));

        assertEquals(Arrays.asList(3), ids(dao.show_of_which_right_all()));
        assertEquals("1", dao.show_of_which_right_all().get(0).is_choiced);
        // Every word but 3 counts as not mastered in the all-time error list, whether studied or
        // not.
        assertEquals(range(1, 48, 3), ids(dao.show_of_which_error_all()));
        // the day window: "0" < LEARN_DATA < "2" holds the 18 words of day 1, compared as numbers
        assertEquals(Arrays.asList(3), ids(dao.show_of_which_right("LEARN_DATA", "0", "2")));
        assertEquals(range(1, 18, 3), ids(dao.show_of_which_error("LEARN_DATA", "0", "2")));
        // the top lists hold studied words only
        assertEquals(range(1, 18, 3), ids(dao.show_of_top100(1)));
        assertEquals(Arrays.asList(3), ids(dao.show_of_top100(-1)));
        sql(context, "update word_record set LEARN_DATA = 8 where ID = 21");
        List<Integer> upToDay9 = range(1, 18, 3);
        upToDay9.add(21);
        assertEquals(upToDay9, ids(dao.show_of_which_error("LEARN_DATA", "0", "10")));
    }

    @Test
    public void statisticsCountByDayWeekAndMonth() {
        sql(context, "update word_record set LEARN_DATA = 2, LEARN_WEEK = 1, LEARN_MONTH = 1 where ID in (19, 20)");
        sql(context, "update word_record set LEARN_DATA = 8, LEARN_WEEK = 2, LEARN_MONTH = 1 where ID = 21");
        dao.export_error("3", "1");
        dao.export_error("21", "1");

        List<String> days = new ArrayList<String>();
        for (Word word : dao.show_day_of_week("1")) {
            days.add(row(word));
        }
        // Day 1 holds the 18 shipped words with word 3 mastered, giving 18, 1 and 17. Day 2 holds
        // words 19 and 20, none of them mastered.
        assertEquals(Arrays.asList("1:18/1/17", "2:2/0/2"), days);
        assertEquals("1:20/1/19", row(dao.show_week_list().get(0)));
        assertEquals("2:1/1/0", row(dao.show_week_list().get(1)));
        assertEquals("2:1/1/0", row(dao.show_week_of_month("1").get(1)));
        // Month 1 sums weeks 1 and 2: 20 + 1 words, 1 + 1 mastered, 19 not mastered.
        assertEquals("1:21/2/19", row(dao.show_month_list().get(0)));

        assertEquals(2, dao.getNum(9, -1, "0"));
        assertEquals(19, dao.getNum(7, 1, "0"));
        assertEquals(19, dao.getNum(8, 1, "1"));
        assertEquals(1, dao.getNum(6, -1, "2"));
        assertEquals(0, dao.getNum(6, 0, "2"));
        assertEquals(0, dao.getNum(5, 1, "1"));
    }

    @Test
    public void learnStateHoldsTheLastSixteenDays() {
        int[] none = new int[16];
        Arrays.fill(none, 2);
        // With no day_record rows, all sixteen entries read 2.
        assertEquals(Arrays.toString(none), Arrays.toString(dao.getlearnstate()));
        for (int day = 1; day <= 20; day++) {
            sql(context, "insert into day_record (ID, IS_OK) values (" + day + ", " + (day == 5 || day == 20 ? 1 : 0) + ")");
        }
        int[] state = dao.getlearnstate();
        // Of days 1 to 20 the last sixteen are 5 to 20, oldest first: day 5 lands in state[0] and
        // day 20 in state[15].
        assertEquals(1, state[0]);
        assertEquals(0, state[1]);
        assertEquals(1, state[15]);
    }

    @Test
    public void oldWordsAreThoseLearnedBeforeTheWindow() {
        sql(context, "update word_record set LEARN_DATA = 2 where ID in (19, 20)");
        sql(context, "update word_record set LEARN_DATA = 3 where ID = 21");
        dao.export_error("2", "1");
        dao.export_error("20", "1");
        // on day 4 the window holds days 3 and 4, so days 1 and 2 are old
        assertEquals(range(1, 19, 2), ids(olddao.getoldword("4", 1)));
        // Words 2 and 20 are the mastered old words; word 21, on day 3, is inside the window.
        assertEquals(Arrays.asList(2, 20), ids(olddao.getoldword("4", -1)));
        Word old = olddao.getoldword("4", -1).get(0);
        assertEquals("book", old.getEnglish());
        assertEquals("bʊk", old.ps);
        assertEquals("1", old.is_choiced);
        // On day 3 only day 1 is old: its 18 words less the mastered word 2.
        assertEquals(range(1, 18, 2), ids(olddao.getoldword("3", 1)));
        // On day 2 the bound is LEARN_DATA <= 0, which the > 0 test excludes, so nothing is old.
        assertEquals(0, olddao.getoldword("2", 1).size());
        // the old-word DAO is a CenterDao too
        assertEquals(48, olddao.getsum());
    }
}
