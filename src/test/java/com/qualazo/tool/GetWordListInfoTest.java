/*
 * Builds a GetWordListInfo from the intent the chooser would send and checks how the game consumes
 * it: getLearnWordList loads the words for the label, getNextWord takes them off the front and
 * sets the current word, getRandomWord picks a distractor, and fixList refills from the backup,
 * whose count never drops. An empty list yields a word with empty fields, not null.
 */
package com.qualazo.tool;

import static com.qualazo.DB_WR_Util.WordBookTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import com.qualazo.DB_WR_Util.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetWordListInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The list of "第5天", not-mastered words, as the chooser would hand it on. */
    private GetWordListInfo dayFive() {
        // whichstate 1 selects words not mastered; no word is marked mastered here, so every day-5
        // word qualifies.
        return new GetWordListInfo(new Intent().putExtra("now", "第5天").putExtra("whichstate", 1));
    }

    @Test
    public void gameTakesWordsOffTheListAndStartsAgainFromTheBackup() {
        // Three words on day 5, held in the order 7, 8, 9, as the getNextWord after the refill
        // returns 7.
        sql(context, "update word_record set LEARN_DATA = 5 where ID in (7, 8, 9)");
        GetWordListInfo words = dayFive();
        // Before loading, the show word already exists with an empty English field.
        assertEquals("", words.getShowWord().getEnglish());
        words.getLearnWordList(context);
        assertEquals(3, words.getLearnnumbak());

        assertEquals("green", words.getNextWord().getEnglish());
        assertEquals("green", words.getNowword().getEnglish());
        // With other words present, the distractor must differ from the current word 7.
        assertNotEquals(7, words.getRandomWord(words.getNowword()).getId());
        words.getNextWord();
        words.getNextWord();
        // Three getNextWord calls empty the list; a fourth returns a word with an empty meaning
        // while the backup count stays 3.
        assertEquals(0, words.getListSize());
        assertEquals("", words.getNextWord().getmean());
        assertEquals(3, words.getLearnnumbak());

        words.fixList();
        assertEquals(3, words.getListSize());
        // The refill restores all three and starts again at id 7.
        assertEquals(7, words.getNextWord().getId());
    }

    @Test
    public void aLoneWordIsItsOwnDistractor() {
        sql(context, "update word_record set LEARN_DATA = 5 where ID = 7");
        GetWordListInfo words = dayFive();
        words.getLearnWordList(context);
        Word only = words.getNextWord();
        // With a single word there is nothing else to choose, so the distractor is that very
        // object, and the show word has become it.
        assertSame(only, words.getRandomWord(only));
        assertEquals("green", words.getShowWord().getEnglish());
    }
}
