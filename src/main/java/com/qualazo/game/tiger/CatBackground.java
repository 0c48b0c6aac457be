/*
 * Fills a fixed rectangle, from the origin to the size given at construction, with one paint, so
 * each call to draw covers exactly that area.
 */
package com.qualazo.game.tiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The game's sky: the game area filled with one plain colour.
 */
public class CatBackground {

    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    public CatBackground(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        paint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, paint);
    }
}
