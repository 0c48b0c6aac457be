/*
 * Keeps one cloud's position, kind, error flag and rider, and paints them. The owner moves it with
 * setX, setY or the step moves, attaches and detaches a Cat with setWith and setUnWith, and stores
 * game state on it: the chosen flag, word number, side and error flag. draw paints the body, then
 * the centred label, then the carried cat set on the top edge. The cat therefore follows each move
 * of the cloud without being moved itself.
 */
package com.qualazo.game.tiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.qualazo.DB_WR_Util.Word;

/**
 * A 94 x 28 dp platform that rises through the game. needquestion 1 makes a question cloud that
 * shows "?", 0 an answer cloud that shows its English word, -1 a start cloud that shows its text.
 * The cat standing on it (setWith) rides on its top and is drawn with it.
 */
public class Cloud {

    private static final int QUESTION_COLOR = Color.rgb(0xFF, 0xB7, 0x4D);
    private static final int ANSWER_COLOR = Color.WHITE;
    private static final int START_COLOR = Color.rgb(0xA5, 0xD6, 0xA7);
    private static final int ERROR_COLOR = Color.rgb(0xE5, 0x73, 0x73);

    private final Word showword;
    /**
     * Taken when the cloud is made: GameView changes the start clouds' Word after making one.
     */
    private final String text;
    private final int needquestion;
    private final int width;
    private final int height;
    private final int step;
    private int x;
    private int y;
    private int haschoiceed = 0;
    private int wordnum;
    private int leftorright;
    private int catismove;
    private int iserror = 0;
    private Cat cat;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Cloud(Context context, int gameHeight, Word word, int needquestion) {
        this.showword = word;
        this.needquestion = needquestion;
        this.text = needquestion == 1 ? "?" : word.getEnglish();
        this.width = Util.dp2px(context, 94);
        this.height = Util.dp2px(context, 28);
        this.step = Util.dp2px(context, 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label is three fifths of the cloud's height after integer division, e.g. 33 px text
        // on a 56 px cloud.
        paint.setTextSize(height * 3 / 5);
    }

    public void draw(Canvas canvas) {
        // An error mark overrides the kind's colour until setIserror(0) is called.
        if (iserror == 1) {
            paint.setColor(ERROR_COLOR);
        } else if (needquestion == 1) {
            paint.setColor(QUESTION_COLOR);
        } else if (needquestion == 0) {
            paint.setColor(ANSWER_COLOR);
        } else {
            paint.setColor(START_COLOR);
        }
        // A corner radius of half the height rounds both ends into half circles.
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), height / 2, height / 2, paint);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        // Centres the text vertically. Ascent is negative, so with a 56 px cloud, ascent -30 and
        // descent 8, the baseline sits at y + (56 + 30 - 8) / 2 = y + 39, which puts the glyphs'
        // middle at y + 28.
        canvas.drawText(text, x + width / 2, y + (height - paint.ascent() - paint.descent()) / 2, paint);
        if (cat != null) {
            // The cat's top is reset every frame to the cloud's top minus the cat's height, so it
            // stands on the cloud wherever the cloud has moved.
            cat.setY(y - cat.getCatheight());
            cat.draw(canvas);
        }
    }

    public void setWith(Cat cat) {
        this.cat = cat;
    }

    public void setUnWith() {
        this.cat = null;
    }

    public void Xgoleft() {
        // Each call moves the cloud one step, 2 dp in pixels.
        x -= step;
    }

    public void Xgoright() {
        x += step;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Word getShowword() {
        return showword;
    }

    public int getNeedquestion() {
        return needquestion;
    }

    public int getHaschoiceed() {
        return haschoiceed;
    }

    public void setHaschoiceed(int haschoiceed) {
        this.haschoiceed = haschoiceed;
    }

    public int getWordnum() {
        return wordnum;
    }

    public void setwordnum(int wordnum) {
        this.wordnum = wordnum;
    }

    public int getLeftorright() {
        return leftorright;
    }

    public void setLeftorright(int leftorright) {
        this.leftorright = leftorright;
    }

    public void setCatismove(int catismove) {
        this.catismove = catismove;
    }

    public void setIserror(int iserror) {
        this.iserror = iserror;
    }
}
