/*
 * Sets book 1's word_record rows with the sql helper, then checks which ids GetPicLearnList
 * returns per list label, state and flag, comparing with ids and range from WordBookTest. In the
 * asserted results state 1 gives words not mastered, -1 mastered words and 0 both, and a third
 * argument of 1 appends older words after the window's. The backup getters are expected to select
 * the same ids as the plain ones. Mastery comes only from export_error with "1", after which
 * getwordisok reads 6.
 */
package com.qualazo.tool;

import static com.qualazo.DB_WR_Util.WordBookTest.ids;
import static com.qualazo.DB_WR_Util.WordBookTest.range;
import static com.qualazo.DB_WR_Util.WordBookTest.sql;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.qualazo.DB_WR_Util.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetPicLearnListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private GetPicLearnList lists;

    /** Day 3 of the plan: days 2 and 3 are the window, day 1 is old. Words 20 and 2 are mastered. */
    @Before
    public void dayThree() {
        // Stored before GetPicLearnList is built and before any plan is read, so both see day 3.
        SharedPreferencesUtils.put(context, "learn_data", 3);
        lists = new GetPicLearnList(context);
        // Words 19 and 20 go on day 2 and 21, 22 on day 3, all in week 2 and month 1; other rows
        // keep their setup values.
        sql(context, "update word_record set LEARN_DATA = 2, LEARN_WEEK = 2, LEARN_MONTH = 1 where ID in (19, 20)");
        sql(context, "update word_record set LEARN_DATA = 3, LEARN_WEEK = 2, LEARN_MONTH = 1 where ID in (21, 22)");
        GetPlanInfo plan = new GetPlanInfo(context);
        // One mastered word inside the window (20) and one among the older words (2), so each
        // state filter has words on both sides.
        plan.getDAO().export_error("20", "1");
        plan.getDAO().export_error("2", "1");
    }

    private static List<Integer> join(List<Integer>... parts) {
        List<Integer> all = new ArrayList<Integer>();
        for (List<Integer> part : parts) {
            all.addAll(part);
        }
        return all;
    }

    @Test
    public void nowListsTheWindowAndOldWordsOnRequest() {
        assertEquals(3, new GetPlanInfo(context).getLEARNDATA());
        assertEquals(Arrays.asList(19, 21, 22), ids(lists.getlearnlist("   now℃", 1, 0)));
        assertEquals(Arrays.asList(20), ids(lists.getlearnlist("   now℃", -1, 0)));
        assertEquals(join(Arrays.asList(19, 21, 22), range(1, 18, 2)), ids(lists.getlearnlist("   now℃", 1, 1)));
        assertEquals(join(Arrays.asList(20), Arrays.asList(2)), ids(lists.getlearnlist("   now℃", -1, 1)));
        // Order is window before older and, within each, not mastered before mastered: 19, 21, 22,
        // then 20, then the older range, then 2.
        assertEquals(join(Arrays.asList(19, 21, 22, 20), range(1, 18, 2), Arrays.asList(2)),
                ids(lists.getlearnlist("   now℃", 0, 1)));
        // the backup is the same selection
        assertEquals(join(Arrays.asList(19, 21, 22, 20), range(1, 18, 2), Arrays.asList(2)),
                ids(lists.getlearnlistbak("   now℃", 0, 1)));
    }

    @Test
    public void labelsPickTheirLists() {
        // The review label returns older words only; with state -1 that leaves word 2.
        assertEquals(range(1, 18, 2), ids(lists.getlearnlist("   复习列表℃", 1, 0)));
        assertEquals(Arrays.asList(2), ids(lists.getlearnlistbak("   复习列表℃", -1, 0)));
        assertEquals(join(range(1, 19, 2), Arrays.asList(21, 22)), ids(lists.getlearnlist("   Top100℃", 1, 0)));
        // The week label spans the whole book, all 48 ids through range(1, 48, 2, 20).
        assertEquals(range(1, 48, 2, 20), ids(lists.getlearnlist("   周列表℃", 1, 0)));
        assertEquals(Arrays.asList(2, 20), ids(lists.getlearnlistbak("   月列表℃", -1, 0)));
        // Day and week labels select by LEARN_DATA and LEARN_WEEK: day 2 mastered is 20 alone,
        // week 2 not mastered is 19, 21 and 22.
        assertEquals(Arrays.asList(20), ids(lists.getlearnlist("第2天", -1, 0)));
        assertEquals(Arrays.asList(19, 21, 22), ids(lists.getlearnlistbak("第2周", 1, 0)));
        assertEquals(range(1, 22, 2, 20), ids(lists.getlearnlist("第1月", 1, 0)));
        // Unlike the now label, state 0 under a month label yields an empty list rather than both
        // states.
        assertEquals(0, lists.getlearnlist("第1月", 0, 0).size());
    }

    @Test
    public void errorAndRightListsReadWeeksAndMonthsByDay() {
        // For the week label the error list matches what getlearnlist gives for Top100, not the
        // whole-book week list.
        assertEquals(join(range(1, 19, 2), Arrays.asList(21, 22)), ids(lists.geterrorlearnlist("   周列表℃", 1, 0)));
        assertEquals(Arrays.asList(2, 20), ids(lists.getrightlearnlist("   月列表℃", -1, 0)));
        assertEquals(Arrays.asList(21, 22), ids(lists.geterrorlearnlist("第3天", 1, 0)));
        assertEquals(Arrays.asList(19, 21, 22), ids(lists.getrightlearnlist("   now℃", 1, 0)));
    }

    @Test
    public void eachBookHasItsOwnLearningDay() {
        // Book 2 reads its day from "learn_data2": unset it reads 1, after storing 7 it reads 7,
        // while book 1 uses "learn_data".
        SharedPreferencesUtils.put(context, "datebaseID", 2);
        assertEquals(1, new GetPlanInfo(context).getLEARNDATA());
        SharedPreferencesUtils.put(context, "learn_data2", 7);
        assertEquals(7, new GetPlanInfo(context).getLEARNDATA());
    }

    @Test
    public void bookAnswers() {
        // Book 1 holds 48 words; 20 reads 6 after export_error and 19, never marked, reads 0.
        assertEquals(48, lists.getallwordsum());
        assertEquals(6, lists.getwordisok(20));
        assertEquals(0, lists.getwordisok(19));
        List<Word> book = lists.getLearnWordBook(1);
        assertEquals(48, book.size());
        // getonlychinese drops the part-of-speech prefix and bracketed tags, so "n. <法>[集合名词] 家具"
        // gives "家具", and the digit month in "n. (复数) 2月" is written out as "二月".
        assertEquals("苹果", GetChineseMean.getonlychinese(book.get(0).getmean()));
        assertEquals("在……下面", GetChineseMean.getonlychinese(lists.getLearnWordBook(44).get(0).getmean()));
        assertEquals("二月", GetChineseMean.getonlychinese("n. (复数) 2月"));
        assertEquals("家具", GetChineseMean.getonlychinese("n. <法>[集合名词] 家具"));
    }
}
