/*
 * Runs the tiger game activity under Robolectric with native graphics and checks what a player
 * would see, hear and change: view texts, drawn frames, sound-pool plays, vibration, started
 * services and word records. openTheTitle resets the game's statics, builds a fresh activity and
 * waits for its word list. start() then touches the start button and waits until
 * GameView.getwordlistinfo is set. Tests then drive the game through handler messages, key
 * presses, sensor events or surface callbacks; a test that raises the surface leaves the game in
 * looping so stopTheLoop can send it the destroy callback. Waiting mixes Thread.sleep, for work on
 * other threads, with idle, which runs the main looper.
 */
package com.qualazo.game.tiger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.qualazo.DB_WR_Util.Word;
import com.qualazo.once.RSplashActivity;
import com.qualazo.once.tw.R;
import com.qualazo.service.TigerMusicServer;
import com.qualazo.service.TigerStartMusicServer;
import com.qualazo.tool.GetPlanInfo;
import com.qualazo.tool.SharedPreferencesUtils;
import com.qualazo.tool.TimeMachine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shadow named in Config replaces the holder of every SurfaceView these tests create, the game
 * view included, and NATIVE mode makes Bitmap and Canvas really rasterize, so count() reads the
 * pixels the game drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ComeOnTigerTest.ShadowScreenSurfaceView.class)
public class ComeOnTigerTest {

    /** The phone's part: a surface whose frames are drawn into bitmaps; the last one posted shows. */
    @Implements(SurfaceView.class)
    public static class ShadowScreenSurfaceView extends ShadowSurfaceView {
        /**
         * Copied from the game view by surfaceCreated before any callback fires; every lockCanvas
         * sizes its bitmap from these, and Bitmap.createBitmap rejects a zero width or height.
         */
        static int width;
        static int height;
        /**
         * Written on the game's drawing thread when a frame is posted and polled from the test
         * thread, so volatile makes the newest frame visible to the polling loop.
         */
        static volatile Bitmap screen;
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            // Each lockCanvas replaces this with a new transparent bitmap, so a posted frame holds
            // only what was drawn between that lock and its post.
            private Bitmap frame;

            @Override
            public Canvas lockCanvas() {
                frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                // The canvas argument draws into frame, so publishing frame publishes exactly the
                // pixels of this lock-post pair.
                screen = frame;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            // One holder per shadow, returned on every call, so the callbacks the game adds are
            // the ones surfaceCreated later finds and calls.
            return holder;
        }
    }

    private ActivityController<ComeOnTiger> controller;
    private ComeOnTiger tiger;
    private GetPlanInfo plan;
    private GameView looping;

    /** A new process: the game's statics start over. */
    @Before
    public void openTheTitle() throws InterruptedException {
        // Without these resets, state left by an earlier test would remain; a non-null
        // GameView.getwordlistinfo, for example, would make start() return before the new game had
        // loaded anything.
        ComeOnTiger.gameview = null;
        ComeOnTiger.wordnum = -1;
        ComeOnTiger.rownum = 0;
        GameView.getwordlistinfo = null;
        plan = new GetPlanInfo(RuntimeEnvironment.getApplication());
        // The same extras the chooser hands on in AppStartTest, except that whichstate is 1 here
        // where the chooser sends 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComeOnTiger.class)
                .putExtra("now", "   now℃").putExtra("whichstate", 1).putExtra("all_is_ok", 0);
        controller = Robolectric.buildActivity(ComeOnTiger.class, intent).setup();
        tiger = controller.get();
        // The word list fills off the main thread; this polls every 20 ms for up to 500 rounds,
        // about 10 s, and just stops waiting if the count stays 0, leaving later assertions to
        // fail.
        for (int i = 0; i < 500 && ComeOnTiger.getwordlistinfo.getLearnnumbak() == 0; i++) {
            Thread.sleep(20);
        }
        controller.windowFocusChanged(true);
    }

    @After
    public void stopTheLoop() {
        // Only a game whose surfaceCreated callbacks were fired gets the matching destroy
        // callback, before the next test resets the statics it shares.
        if (looping != null) {
            looping.surfaceDestroyed(looping.getHolder());
        }
    }

    /** The surface comes up, and with it the game's frame loop. */
    private void surfaceCreated(GameView game) {
        // The size must be set before the callbacks run, because a frame loop may lock its first
        // canvas at once; taking it from the laid-out view makes each frame match the view.
        ShadowScreenSurfaceView.width = game.getWidth();
        ShadowScreenSurfaceView.height = game.getHeight();
        // screen is static, so it is cleared first; otherwise the frame wait could pick up a
        // bitmap posted by an earlier game.
        ShadowScreenSurfaceView.screen = null;
        SurfaceHolder holder = game.getHolder();
        // Robolectric creates no real surface, so the test calls surfaceCreated on every callback
        // registered on the fake holder; the cast holds because the shadow's holder is a
        // FakeSurfaceHolder.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        looping = game;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View button) {
        // Only an ACTION_UP at (1, 1) is sent, through dispatchTouchEvent, so the button's touch
        // handling runs rather than a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private GameView start() throws InterruptedException {
        touch(tiger.tigerb2);
        // The loop below alternates sleeping for other threads and idling the looper, up to 500
        // rounds of 10 ms, because the list may be built elsewhere and handed back through the
        // main thread; on timeout gameview may still be null.
        idle(50);
        for (int i = 0; i < 500 && GameView.getwordlistinfo == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        return ComeOnTiger.gameview;
    }

    private static void send(int what, int arg1, int arg2, Word word) {
        // idle(0) delivers the message at once, so callers can assert on its effects straight
        // after send returns.
        ComeOnTiger.handler.sendMessage(ComeOnTiger.handler.obtainMessage(what, arg1, arg2, word));
        idle(0);
    }

    private Word word(int i) {
        // Positions are 1-based into book 1 as the DAO lists it, so word(1) is the word whose
        // English is later expected to be "apple".
        return plan.getDAO().show_of_book(1).get(i - 1);
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact ARGB matches count, so antialiased edge pixels are left out; every
                // pixel is read, e.g. 50 000 getPixel calls for a 200×250 frame.
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void titleDropsBookWordsAndStartBuildsTheGame() throws InterruptedException {
        // getNextStartedService removes the intent it returns, so this call takes the title music
        // and the later call sees the service the game starts.
        assertEquals(TigerStartMusicServer.class.getName(),
                shadowOf(tiger).getNextStartedService().getComponent().getClassName());
        // Eight seconds of looper time lets the timed title work put words on the four drop tiles;
        // each tile only has to show some English word of book 1.
        idle(8000);
        List<String> book = new ArrayList<String>();
        for (Word word : plan.getDAO().show_of_book(1)) {
            book.add(word.getEnglish());
        }
        for (TextView tile : new TextView[]{tiger.dropcat, tiger.dropcat2, tiger.dropcat3, tiger.dropcat4}) {
            assertTrue(tile.getText() + " is a book word", book.contains(tile.getText().toString()));
        }

        GameView game = start();
        assertSame(tiger.gamescreen, game.getParent());
        assertEquals(View.GONE, tiger.tigerlogo.getVisibility());
        assertEquals(View.GONE, tiger.startandover.getVisibility());
        assertSame(ComeOnTiger.getwordlistinfo, GameView.getwordlistinfo);
        assertEquals(TigerMusicServer.class.getName(),
                shadowOf(tiger).getNextStartedService().getComponent().getClassName());
        // The pool's shadow runs the load-complete listener only when told a load finished, so a
        // play that waits for loading can happen before the check.
        shadowOf(ComeOnTiger.soundPool).notifyResourceLoaded(R.raw.catstart, true);
        assertTrue(shadowOf(ComeOnTiger.soundPool).wasResourcePlayed(R.raw.catstart));
    }

    @Test
    public void frameLoopDrawsTheSkyCloudsAndCatUntilTheCatFallsOut() throws InterruptedException {
        GameView game = start();
        surfaceCreated(game);
        // No idle here: frames are drawn on the game's own thread, so only real time passes.
        for (int i = 0; i < 500 && ShadowScreenSurfaceView.screen == null; i++) {
            Thread.sleep(10);
        }
        Bitmap frame = ShadowScreenSurfaceView.screen;
        // More than half the pixels must match the first colour exactly; on a 100×200 frame that
        // is at least 10 001 of 20 000.
        assertTrue(count(frame, Color.rgb(0xBB, 0xDE, 0xFB)) > frame.getWidth() * frame.getHeight() / 2);
        assertTrue("start clouds", count(frame, Color.rgb(0xA5, 0xD6, 0xA7)) > 1000);
        assertTrue("the cat", count(frame, Color.rgb(0x8E, 0x24, 0xAA)) > 500);

        // The cat is never steered, so the loop alone must move the state from RUNNING to PAUSE
        // within about 10 s.
        for (int i = 0; i < 1000 && game.getGameState() == GameView.Game_State.RUNNING; i++) {
            Thread.sleep(10);
        }
        assertEquals(GameView.Game_State.PAUSE, game.getGameState());
        // Runs what the game posted to the main thread on that change, where catdead is expected
        // to be played.
        idle(0);
        shadowOf(ComeOnTiger.soundPool).notifyResourceLoaded(R.raw.catdead, true);
        assertTrue(shadowOf(ComeOnTiger.soundPool).wasResourcePlayed(R.raw.catdead));
    }

    @Test
    public void aCatOffTheTopFallsOutAndTheGamePauses() throws InterruptedException {
        GameView game = start();
        // The loop starts in STOP rather than RUNNING and is still expected to reach PAUSE by
        // itself.
        game.setGameState(GameView.Game_State.STOP);
        surfaceCreated(game);
        for (int i = 0; i < 1000 && game.getGameState() == GameView.Game_State.STOP; i++) {
            Thread.sleep(10);
        }
        assertEquals(GameView.Game_State.PAUSE, game.getGameState());
    }

    @Test
    public void rightAnswerRaisesTheRowAndMastersTheWord() throws InterruptedException {
        GameView game = start();
        Word apple = word(1);
        send(2, 1, 1, apple);
        assertEquals("n. 苹果；苹果树", tiger.catword.getText().toString());

        // what 3 with arg2 2 reports a hit on a cloud carrying the question's word: the row rises
        // to 1, crashword and speech give its English, and its record reads 6.
        send(3, 0, 2, word(1));
        assertEquals("第 1 层", tiger.row.getText().toString());
        assertEquals("apple", tiger.crashword.getText().toString());
        assertEquals("apple", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals(6, plan.getOldDAO().getWordIsOk(1));
        assertEquals(0, game.errormode);
        // a word that the cat reports again is handled once
        send(3, 0, 2, word(1));
        assertEquals("第 1 层", tiger.row.getText().toString());
    }

    @Test
    public void wrongAnswerMarksTheWordVibratesAndSpeedsUp() throws InterruptedException {
        GameView game = start();
        // Puts word 1 in the state that reads 6, as word 20 does in GetPicLearnListTest, so the
        // later -3 shows the miss lowered it.
        plan.getDAO().export_error("1", "1");
        send(2, 1, 1, word(1));
        // The current cloud now carries word 2 while the question is word 1, so the next hit is a
        // mismatch.
        game.nowcloud = new Cloud(tiger, game.getHeight(), word(2), 0);
        send(3, 0, 2, word(2));
        assertEquals(-3, plan.getOldDAO().getWordIsOk(1));
        // Expected: 200 ms on, 50 ms off, 200 ms on; errormode becomes 1 and the row stays at 0.
        assertArrayEquals(new long[]{200, 50, 200}, shadowOf(ComeOnTiger.vibrator).getPattern());
        assertEquals(1, game.errormode);
        assertEquals("第 0 层", tiger.row.getText().toString());
    }

    @Test
    public void missedQuestionCloudRecordsAnError() throws InterruptedException {
        start();
        plan.getDAO().export_error("5", "1");
        // what 4 for word 5 must lower its record to -3 as a wrong hit does, with no cloud hit at
        // all.
        send(4, 0, 9, word(5));
        assertEquals(-3, plan.getOldDAO().getWordIsOk(5));
    }

    @Test
    public void backPausesAndAsksContinueResumesExitCloses() throws InterruptedException {
        GameView game = start();
        // true means the back key is consumed instead of finishing the activity; the game pauses
        // and the exit dialog asks its question.
        assertTrue(tiger.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(GameView.Game_State.PAUSE, game.getGameState());
        assertTrue(tiger.exitdialog.isShowing());
        TextView message = tiger.exitdialog.getContentView().findViewById(R.id.exitinfo);
        assertEquals("是否退出当前学习?", message.getText().toString());

        // Focus is dropped while the dialog is up and given back after the no button, as when a
        // popup takes and returns window focus.
        controller.windowFocusChanged(false);
        tiger.exitdialog.getContentView().findViewById(R.id.exitno).performClick();
        controller.windowFocusChanged(true);
        assertTrue(!tiger.exitdialog.isShowing());
        assertEquals(4, ComeOnTiger.getwordlistinfo.getEndpoint());
        assertEquals(GameView.Game_State.RUNNING, game.getGameState());

        // With today stored as the last day, yes only finishes; the next test stores an older day
        // and expects the splash to start.
        SharedPreferencesUtils.put(tiger, TimeMachine.LAST_DATA, TimeMachine.today());
        tiger.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tiger.exitdialog.getContentView().findViewById(R.id.exityes).performClick();
        assertTrue(tiger.isFinishing());
        assertEquals(null, shadowOf(tiger).getNextStartedActivity());
    }

    @Test
    public void exitOnANewDayGoesBackToTheSplash() {
        SharedPreferencesUtils.put(tiger, TimeMachine.LAST_DATA, "2000-01-01");
        // Clicked without opening the dialog first, so the date check on exit does not depend on
        // the dialog showing.
        tiger.exitdialog.getContentView().findViewById(R.id.exityes).performClick();
        assertTrue(tiger.isFinishing());
        assertEquals(RSplashActivity.class.getName(), shadowOf(tiger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleExitCloses() {
        touch(tiger.tigerb4);
        assertTrue(tiger.isFinishing());
        assertNotNull(shadowOf(tiger).getNextStoppedService());
    }

    @Test
    public void tiltSteersTheCatOnlyWhileTheScreenShows() throws Exception {
        // The shadow manager starts with no sensors, so both are added before pause().resume()
        // reruns the resume step with them present.
        SensorManager sensors = (SensorManager) tiger.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnet);
        controller.pause().resume();
        GameView game = start();
        Field field = GameView.class.getDeclaredField("cat");
        field.setAccessible(true);
        Cat cat = (Cat) field.get(game);
        int x = cat.getX();
        // rolled to the right: gravity leans towards -x
        SensorEvent magnetic = SensorEventBuilder.newBuilder(magnet, new float[]{0, 20, -40}).build();
        SensorEvent rightRoll = SensorEventBuilder.newBuilder(accelerometer, new float[]{-5, 0, 8.5f}).build();
        shadowOf(sensors).sendSensorEventToListeners(magnetic);
        shadowOf(sensors).sendSensorEventToListeners(rightRoll);
        assertEquals(x + Util.dp2px(tiger, 1), cat.getX());

        // After pause the same roll leaves the cat where it was, so steering stops once the screen
        // is no longer in front.
        controller.pause();
        shadowOf(sensors).sendSensorEventToListeners(rightRoll);
        assertEquals(x + Util.dp2px(tiger, 1), cat.getX());
    }
}
