/*
 * Follows the app's start as the launcher triggers it: RSplashActivity finishes and starts
 * GameChoiceActivity with the label "   now℃" and today's date, having stored that date in shared
 * preferences, and the chooser shows twelve tiles. The tiger, rat and snake tiles each start their
 * screen with the chooser's extras, while the other tiles and help only show a toast. launch()
 * must run before click(), which uses the chooser it sets and returns null when a tap starts
 * nothing.
 */
package com.qualazo.once;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualazo.game.rat.RatMainActivity;
import com.qualazo.game.snake.SnakeMainActivity;
import com.qualazo.game.tiger.ComeOnTiger;
import com.qualazo.once.tw.R;
import com.qualazo.tool.SharedPreferencesUtils;
import com.qualazo.tool.TimeMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private GameChoiceActivity chooser;

    /** The launcher's start: the splash hands on to the game chooser. */
    private Intent launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is what a home screen sends; by the end of setup()
        // the splash must already be finishing.
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own outgoing intent, so the chooser gets exactly the extras the
        // splash attached.
        chooser = Robolectric.buildActivity(GameChoiceActivity.class, next).setup().get();
        return next;
    }

    private Intent click(int tile) {
        chooser.findViewById(tile).performClick();
        return shadowOf(chooser).getNextStartedActivity();
    }

    @Test
    public void launcherRecordsTheDayAndLandsOnTheTwelveTiles() {
        Intent next = launch();
        assertEquals("   now℃", next.getStringExtra("now"));
        assertEquals(TimeMachine.today(), next.getStringExtra("todaydata"));
        // This stored day is what the tiger game's exit compares against in ComeOnTigerTest.
        assertEquals(TimeMachine.today(), SharedPreferencesUtils.get(chooser, TimeMachine.LAST_DATA, ""));
        assertTrue(ImageLoader.getInstance().isInited());

        int[] tiles = {R.id.shumodel, R.id.niumodel, R.id.humodel, R.id.tumodel, R.id.longmodel, R.id.shemodel,
                R.id.mamodel, R.id.yangmodel, R.id.houmodel, R.id.jimodel, R.id.goumodel, R.id.zhumodel};
        StringBuilder names = new StringBuilder();
        for (int tile : tiles) {
            // Each tile's first child is its name label; read in grid order they give one
            // character per tile, twelve in all.
            names.append(((TextView) ((ViewGroup) chooser.findViewById(tile)).getChildAt(0)).getText());
        }
        assertEquals("鼠牛虎兔龙蛇马羊猴鸡狗猪", names.toString());
    }

    @Test
    public void tigerTileOpensTheTigerGameWithTheChoosersBundle() {
        launch();
        Intent tiger = click(R.id.humodel);
        assertEquals(ComeOnTiger.class.getName(), tiger.getComponent().getClassName());
        assertEquals("   now℃", tiger.getStringExtra("now"));
        assertEquals(TimeMachine.today(), tiger.getStringExtra("todaydata"));
        // A default of -9 makes a missing extra fail instead of reading as 0.
        assertEquals(0, tiger.getIntExtra("whichstate", -9));
        assertEquals(0, tiger.getIntExtra("all_is_ok", -9));
        assertTrue(tiger.getExtras().containsKey("level"));
        // Starting the tiger game also finishes the chooser, unlike the toast-only tiles.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void ratAndSnakeTilesOpenTheirScreens() {
        launch();
        Intent rat = click(R.id.shumodel);
        assertEquals(RatMainActivity.class.getName(), rat.getComponent().getClassName());
        assertEquals("   now℃", rat.getStringExtra("now"));
        // launch() replaces chooser, so the snake tile is tapped on a fresh chooser.
        launch();
        assertEquals(SnakeMainActivity.class.getName(), click(R.id.shemodel).getComponent().getClassName());
        // The rat screen is built from the intent the rat tile sent; the first child of its
        // content root must show the rat's name.
        RatMainActivity screen = Robolectric.buildActivity(RatMainActivity.class, rat).setup().get();
        assertEquals("鼠", ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText());
    }

    @Test
    public void otherTilesAndHelpOnlyToast() {
        launch();
        // Nothing was started, so click returns null; the toast appears and the chooser stays
        // open.
        assertEquals(null, click(R.id.niumodel));
        assertEquals("游戏开发中", ShadowToast.getTextOfLatestToast());
        assertTrue(!chooser.isFinishing());
        click(R.id.helpme);
        assertEquals("找到游戏中隐藏赞赏码帮助作者 ^_^", ShadowToast.getTextOfLatestToast());
    }
}
