package com.qualazo.tool;

import android.content.Context;
import android.content.Intent;

import com.qualazo.DB_WR_Util.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The word list of one game: the learn list that the game takes words off, its backup, the
 * current word, and the answers recorded in the database.
 */
public class GetWordListInfo {

    String now;
    int whichstate;
    int allisok;
    int endpoint;
    volatile GetPlanInfo getplaninfo;
    /**
     * Copies of the lists that GetPicLearnList hands back, as the DAO reuses its own lists. They
     * are loaded on a worker thread and replaced whole, so readers see an old or a new list.
     */
    volatile List<Word> learnwordlist = new ArrayList<Word>();
    volatile List<Word> learnwordlistbak = new ArrayList<Word>();
    Word nowword = new Word();
    Random random = new Random();

    /**
     * The list label ("now"), whichstate and all_is_ok that the game chooser hands on, which are
     * getlearnlist's three arguments.
     */
    public GetWordListInfo(Intent intent) {
        now = intent.getStringExtra("now");
        whichstate = intent.getIntExtra("whichstate", 0);
        allisok = intent.getIntExtra("all_is_ok", 0);
    }

    public void getLearnWordList(Context context) {
        GetPicLearnList getpiclearnlist = new GetPicLearnList(context);
        getplaninfo = getpiclearnlist.getplaninfo;
        learnwordlist = new ArrayList<Word>(getpiclearnlist.getlearnlist(now, whichstate, allisok));
        learnwordlistbak = new ArrayList<Word>(getpiclearnlist.getlearnlistbak(now, whichstate, allisok));
    }

    /**
     * The base task: the size of the whole list.
     */
    public int getLearnnumbak() {
        return learnwordlistbak.size();
    }

    /**
     * Takes the next word off the learn list as the current word; an empty Word once the list is
     * used up.
     */
    public Word getNextWord() {
        nowword = learnwordlist.isEmpty() ? new Word() : learnwordlist.remove(0);
        return nowword;
    }

    public Word getNowword() {
        return nowword;
    }

    /**
     * The words left on the learn list.
     */
    public int getListSize() {
        return learnwordlist.size();
    }

    /**
     * Starts the learn list again from the backup once it is used up.
     */
    public void fixList() {
        learnwordlist = new ArrayList<Word>(learnwordlistbak);
    }

    /**
     * A backup word other than word, to stand beside it as the wrong answer; word itself when the
     * backup holds no other.
     */
    public Word getRandomWord(Word word) {
        List<Word> others = new ArrayList<Word>();
        for (Word other : learnwordlistbak) {
            if (other.getId() != word.getId()) {
                others.add(other);
            }
        }
        return others.isEmpty() ? word : others.get(random.nextInt(others.size()));
    }

    /**
     * A random backup word for the title's falling tiles; an empty Word while none is loaded.
     */
    public Word getShowWord() {
        List<Word> words = learnwordlistbak;
        return words.isEmpty() ? new Word() : words.get(random.nextInt(words.size()));
    }

    /**
     * A right answer takes the word out of the not-mastered list, with the DAO's own mark.
     */
    public void updateright(Word word) {
        getplaninfo.getDAO().export_error(word.getId() + "", "1");
    }

    /**
     * A wrong answer puts the word back on the not-mastered list.
     */
    public void updateerror(Word word) {
        getplaninfo.getDAO().export_right(word.getId() + "", "1");
    }

    public int getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }
}
