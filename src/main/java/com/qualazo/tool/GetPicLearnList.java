/*
 * Builds word lists for the learning screens from the DAOs reached through GetPlanInfo. Each of
 * the four list getters decodes the same label and flag pair, runs the matching DAO queries and
 * stores the result in its own static field. That field is shared by every instance and is
 * returned again when which is null. getlearnlist and getlearnlistbak run whole-period queries for
 * the week and month labels, while geterrorlearnlist and getrightlearnlist query day records from
 * "0" up to the current day. The remaining getters pass a single status, a count or a book listing
 * straight through from the DAOs.
 */
package com.qualazo.tool;

import android.content.Context;

import com.qualazo.DB_WR_Util.Word;
import com.qualazo.DB_WR_Util.WordDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Fills four static word lists that every instance and every call share. Each getter reassigns
 * its list, to a new one or to a list from the DAO, so a list handed out earlier is not emptied
 * here; only the DAO's own next fill of the same list replaces its words.
 */
public class GetPicLearnList {
	GetPlanInfo getplaninfo;
	SharedPreferencesUtils config;
	/**
	 * Key names handed to the DAO queries to say which period a record range is counted in; a
	 * label's last character 天, 周 or 月 picks among them.
	 */
	static String day_in_date="LEARN_DATA";
	static String month_in_date="LEARN_MONTH";
	static String week_in_date="LEARN_WEEK";
	Context context;
	static WordDao wdall;
	boolean needthread=true;
	ExecutorService cachedThreadPool;
	/**
	 * Each static list is replaced by its own getter, never cleared, and the "   now℃" case with
	 * whichlist 0 appends more queries onto the list object the DAO returned.
	 */
	static  List<Word> LearnWordList= new ArrayList<Word>();
	static  List<Word> LearnWordListbak= new ArrayList<Word>();
	static  List<Word> ErrorWordList= new ArrayList<Word>();
    static  List<Word> RightWordList= new ArrayList<Word>();
	/**
	 * Scratch fields reused by each run of the label branch: whichnow holds first the unit
	 * character and then the key, and check holds the number text.
	 */
	String whichnow;
	int which;
	String check;


	public GetPicLearnList(Context context) {
	super();
	this.context = context;

	// GetPlanInfo supplies the current day and both DAOs, and every query below goes through it.
	getplaninfo=new GetPlanInfo(context);

}

	/**
	 * Returns the old DAO's int for this word number unchanged.
	 */
	public int getwordisok(int xuhao) {

return getplaninfo.getOldDAO().getWordIsOk(xuhao);
	}

	/**
	 * This also overwrites the shared LearnWordList.
	 */
	public List<Word> getLearnWordBook(int tableid) {

		// The book's words replace LearnWordList, so the next null-label call of getlearnlist
		// returns this book list.
		LearnWordList = getplaninfo.getDAO().show_of_book(tableid);

			return LearnWordList;

		}

	/**
	 * Total word count as reported by the current DAO.
	 */
	public int getallwordsum() {

		return getplaninfo.getDAO().getsum();

	}

	/**
	 * which picks the source: "   now℃", "   复习列表℃", "   Top100℃", "   周列表℃", "   月列表℃", or a
	 * label such as "第3天". whichlist picks error words (1) or right words (-1), and both (0) only
	 * under "   now℃". isshowold 1 appends old-DAO words only under "   now℃". A null which
	 * returns the list left by the previous call.
	 */
	public List<Word> getlearnlist(String which,int whichlist,int isshowold) {

		// knownlabel records whether a fixed label matched, and only an unmatched label falls
		// through to the "第N天" parse. The label tests are separate ifs, but the labels differ, so
		// at most one matches.
		boolean knownlabel=false;
        if(which!=null){
            if (which.equals("   now℃")) {
                knownlabel = true;
                if (whichlist == 0) {
                    // The bounds are the current day minus 2 and plus 1, as strings: on day 5 the
                    // query gets "3" and "6". The right words are then appended onto the list the
                    // error query returned.
                    LearnWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    LearnWordList.addAll(getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1)));

                    if (isshowold == 1) {
                        // Old-DAO words for the current day follow the current-DAO words, those
                        // with flag 1 first and then those with -1.
                        LearnWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                        LearnWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }

                // A whichlist other than 0, 1 or -1 matches none of these branches and leaves the
                // previous list in place.
                if (whichlist == -1) {

                    LearnWordList = getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        LearnWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }
                if (whichlist == 1) {
                    LearnWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        LearnWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                    }

                }

			}
            // Here whichlist 0 changes nothing, so the previous list is returned. isshowold is
            // ignored.
            if (which.equals("   复习列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {
                    // Only the old DAO is asked here, keyed by the current day alone.
                    LearnWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1);
                }

                if (whichlist == -1) {

                    LearnWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1);
                }

            }
            if (which.equals("   Top100℃")) {
                knownlabel = true;
                // whichlist goes to the DAO unchanged, so every value, 0 included, replaces the
                // list here, and isshowold is ignored.
                LearnWordList = getplaninfo.getDAO().show_of_top100(whichlist);

            }
            // Week and month labels run the same all-period query, so neither label narrows it.
            if (which.equals("   周列表℃") || which.equals("   月列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {

                    LearnWordList = getplaninfo.getDAO().show_of_which_error_all();
                }

                if (whichlist == -1) {
                    LearnWordList = getplaninfo.getDAO().show_of_which_right_all();
                }

            }
            if (!knownlabel&&which!=null) {

                // A new empty list replaces the shared one before the query, so a whichlist other
                // than 1 or -1 returns it empty and a list handed out earlier keeps its words.
                LearnWordList = new ArrayList<Word>();
                // last character tells the unit: month, week or day
                whichnow = which.substring(which.length() - 1);
                // Stripping 第, 月, 周 and 天 leaves the number: "第3天" gives check "3" and key
                // day_in_date, so the query bounds are "2" and "4". Any other leftover text makes
                // Integer.parseInt throw NumberFormatException, and an empty which already fails
                // in substring.
                check = which.replace("第", "");
                check = check.replace("月", "");
                check = check.replace("周", "");
                check = check.replace("天", "");
                if (whichnow.equals("月")) whichnow = month_in_date;
                if (whichnow.equals("周")) whichnow = week_in_date;
                // A last character other than 月, 周 or 天 stays in whichnow as it is: "第3" sends the
                // key "3" to the DAO, because check still parses.
                if (whichnow.equals("天")) whichnow = day_in_date;
                // parseInt runs only for whichlist 1 or -1, so a malformed label with any other
                // whichlist returns the new empty list without throwing.
                if (whichlist == 1) {
                    LearnWordList = getplaninfo.getDAO().show_of_which_error(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
                if (whichlist == -1) {
                    LearnWordList = getplaninfo.getDAO().show_of_which_right(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
            }
        }
		return LearnWordList;

	}
	/**
	 * Same decoding and queries as getlearnlist, but every result goes to LearnWordListbak, so a
	 * second list can be built while LearnWordList keeps its reference. Here too, a whichlist of 0
	 * under "   复习列表℃" or the week and month labels returns the previous LearnWordListbak.
	 */
	public List<Word> getlearnlistbak(String which,int whichlist,int isshowold) {

		boolean knownlabel=false;
        if(which!=null){
            if (which.equals("   now℃")) {
                knownlabel = true;
                if (whichlist == 0) {
                    // Same day window as in getlearnlist: the current day minus 2 and plus 1.
                    LearnWordListbak = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    LearnWordListbak.addAll(getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1)));
                    if (isshowold == 1) {
                        LearnWordListbak.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                        LearnWordListbak.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }

                if (whichlist == -1) {

                    LearnWordListbak = getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        LearnWordListbak.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }
                if (whichlist == 1) {
                    LearnWordListbak = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        LearnWordListbak.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                    }

                }

            }
            if (which.equals("   复习列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {
                    LearnWordListbak = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1);
                }

                if (whichlist == -1) {

                    LearnWordListbak = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1);
                }

            }
            if (which.equals("   Top100℃")) {
                knownlabel = true;
                // As in getlearnlist, any whichlist reaches the DAO, and isshowold has no effect.
                LearnWordListbak = getplaninfo.getDAO().show_of_top100(whichlist);

            }
            if (which.equals("   周列表℃") || which.equals("   月列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {

                    LearnWordListbak = getplaninfo.getDAO().show_of_which_error_all();
                }

                if (whichlist == -1) {
                    LearnWordListbak = getplaninfo.getDAO().show_of_which_right_all();
                }

            }
            if (!knownlabel&&which!=null) {

                // The empty list is returned when whichlist is neither 1 nor -1.
                LearnWordListbak = new ArrayList<Word>();
                // last character tells the unit: month, week or day
                whichnow = which.substring(which.length() - 1);
                check = which.replace("第", "");
                check = check.replace("月", "");
                check = check.replace("周", "");
                check = check.replace("天", "");
                if (whichnow.equals("月")) whichnow = month_in_date;
                if (whichnow.equals("周")) whichnow = week_in_date;
                if (whichnow.equals("天")) whichnow = day_in_date;
                if (whichlist == 1) {
                    // check minus 1 and plus 1 bound the query, so "第2周" asks the week key for "1"
                    // to "3".
                    LearnWordListbak = getplaninfo.getDAO().show_of_which_error(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
                if (whichlist == -1) {
                    LearnWordListbak = getplaninfo.getDAO().show_of_which_right(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }

            }

        }


		return LearnWordListbak;

	}


    /**
     * whichlist, not the method, picks error or right words. This method and getrightlearnlist run
     * the same branches and differ only in the static list they fill.
     */
    public List<Word> geterrorlearnlist(String which,int whichlist,int isshowold) {

        boolean knownlabel=false;
        if(which!=null){
            if (which.equals("   now℃")) {
                knownlabel = true;
                if (whichlist == 0) {
                    // With whichlist 0 this list holds both error and right words, in that order.
                    ErrorWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    ErrorWordList.addAll(getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1)));

                    if (isshowold == 1) {
                        ErrorWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                        ErrorWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }

                if (whichlist == -1) {

                    ErrorWordList = getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        ErrorWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }
                if (whichlist == 1) {
                    ErrorWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        ErrorWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                    }

                }

            }
            if (which.equals("   复习列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {
                    ErrorWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1);
                }

                if (whichlist == -1) {

                    ErrorWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1);
                }

            }
            // Top100 ignores isshowold and forwards whichlist as it is.
            if (which.equals("   Top100℃")) {
                knownlabel = true;
                ErrorWordList = getplaninfo.getDAO().show_of_top100(whichlist);

            }
            if (which.equals("   周列表℃") || which.equals("   月列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {

                    // Unlike getlearnlist, the week and month labels query day records from "0" up
                    // to the current day plus 1: on day 5 the bounds are "0" and "6".
                    ErrorWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "0", "" + (getplaninfo.getLEARNDATA() + 1));
                }

                if (whichlist == -1) {
                    ErrorWordList = getplaninfo.getDAO().show_of_which_right(day_in_date, "0", "" + (getplaninfo.getLEARNDATA() + 1));
                }

            }
            if (!knownlabel&&which!=null) {

                // The unmatched-label path resets ErrorWordList to a new empty list before any
                // query, as the other getters do.
                ErrorWordList = new ArrayList<Word>();
                // last character tells the unit: month, week or day
                whichnow = which.substring(which.length() - 1);
                check = which.replace("第", "");
                check = check.replace("月", "");
                check = check.replace("周", "");
                check = check.replace("天", "");
                if (whichnow.equals("月")) whichnow = month_in_date;
                if (whichnow.equals("周")) whichnow = week_in_date;
                if (whichnow.equals("天")) whichnow = day_in_date;
                if (whichlist == 1) {
                    ErrorWordList = getplaninfo.getDAO().show_of_which_error(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
                if (whichlist == -1) {
                    ErrorWordList = getplaninfo.getDAO().show_of_which_right(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
            }
        }
        return ErrorWordList;

    }

	/**
	 * Fills RightWordList from the same branches as geterrorlearnlist, so a whichlist of 1 here
	 * still returns the error query's words.
	 */
	public List<Word> getrightlearnlist(String which,int whichlist,int isshowold) {

		boolean knownlabel=false;
        if(which!=null){
            if (which.equals("   now℃")) {
                knownlabel = true;
                if (whichlist == 0) {
                    RightWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    // Rights follow errors in the same list when whichlist is 0, with old-DAO
                    // words appended after them when isshowold is 1.
                    RightWordList.addAll(getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1)));

                    if (isshowold == 1) {
                        RightWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                        RightWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }

                if (whichlist == -1) {

                    RightWordList = getplaninfo.getDAO().show_of_which_right(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        RightWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1));
                    }

                }
                if (whichlist == 1) {
                    RightWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "" + (getplaninfo.getLEARNDATA() - 2), "" + (getplaninfo.getLEARNDATA() + 1));
                    if (isshowold == 1) {
                        RightWordList.addAll(getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1));
                    }

                }

            }
            // Under the review label, whichlist 0 leaves RightWordList as the previous call left
            // it.
            if (which.equals("   复习列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {
                    RightWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",1);
                }

                if (whichlist == -1) {

                    RightWordList = getplaninfo.getOldDAO().getoldword(getplaninfo.getLEARNDATA()+"",-1);
                }

            }
            if (which.equals("   Top100℃")) {
                knownlabel = true;
                RightWordList = getplaninfo.getDAO().show_of_top100(whichlist);

            }
            if (which.equals("   周列表℃") || which.equals("   月列表℃")) {
                knownlabel = true;
                if (whichlist == 1) {

                    // These bounds also run from "0" to the current day plus 1, not the all-period
                    // query of getlearnlist.
                    RightWordList = getplaninfo.getDAO().show_of_which_error(day_in_date, "0", "" + (getplaninfo.getLEARNDATA() + 1));
                }

                if (whichlist == -1) {
                    RightWordList = getplaninfo.getDAO().show_of_which_right(day_in_date, "0", "" + (getplaninfo.getLEARNDATA() + 1));
                }

            }
            if (!knownlabel&&which!=null) {

                // A fresh list here means a malformed label with whichlist 0 returns empty rather
                // than the previous words.
                RightWordList = new ArrayList<Word>();
                // last character tells the unit: month, week or day
                whichnow = which.substring(which.length() - 1);
                check = which.replace("第", "");
                check = check.replace("月", "");
                check = check.replace("周", "");
                check = check.replace("天", "");
                if (whichnow.equals("月")) whichnow = month_in_date;
                if (whichnow.equals("周")) whichnow = week_in_date;
                if (whichnow.equals("天")) whichnow = day_in_date;
                if (whichlist == 1) {
                    RightWordList = getplaninfo.getDAO().show_of_which_error(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
                if (whichlist == -1) {
                    RightWordList = getplaninfo.getDAO().show_of_which_right(whichnow, (Integer.parseInt(check) - 1) + "", (Integer.parseInt(check) + 1) + "");
                }
            }
        }
		// This is also what a null which, or a whichlist that no branch handles, leaves from the
		// previous call.
		return RightWordList;

	}
}
