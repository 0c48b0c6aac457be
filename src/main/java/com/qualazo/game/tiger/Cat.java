/*
 * Holds the player sprite's position, size and frame bitmaps and draws it onto a Canvas. The
 * constructor decodes the centre, left and right walking frames and places the sprite at the
 * horizontal centre, two sprite heights from the top. setCatfangxiang picks a frame from the
 * current x, and draw clamps x into the game width before drawing. tobetiger swaps every frame set
 * for tiger images, which the same direction and drawing logic then uses.
 */
package com.qualazo.game.tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.qualazo.once.tw.R;

public class Cat {
	private Bitmap catbitmap;
	private int catheight;
	private int catwidth;
	private int catx;
	private int caty;
	private RectF catrectf;
	Context catcontext;
	/**
	 * Last direction given to setCatfangxiang: -1 left, 1 right, anything else centre.
	 */
	private int catfangxiang;
	private boolean catgoleft;
	private boolean catgoright;
	private int gameWidth;
	/**
	 * While above 0, draw paints a yellow dot behind the sprite whose alpha is ten times this
	 * value.
	 */
	int cathudun = 0;
	int istiger = 0;
	private Bitmap catbitmap_left, catbitmap_right, catbitmap_center, catbitmap_left1, catbitmap_left2, catbitmap_left3, catbitmap_left4;
	private Bitmap catbitmap_right1, catbitmap_right2, catbitmap_right3, catbitmap_right4;
	private Bitmap[] catwhich, catleft, catright;

	public Cat(Context context, int addcat, int width) {
		this.catcontext = context;
		// Every bitmap is scaled into this 40 dp square through catrectf, whatever the image's own
		// size.
		this.catwidth = Util.dp2px(context, 40);
		this.catheight = Util.dp2px(context, 40);
		this.catrectf = new RectF(0, 0, catwidth, catheight);
		this.catbitmap_center = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgo);
		this.catbitmap = catbitmap_center;
		this.catbitmap_left = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoleft1);
		this.catbitmap_left1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoleft1);
		this.catbitmap_left2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoleft2);
		this.catbitmap_left3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoleft3);
		this.catbitmap_left4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoleft4);
		this.catbitmap_right = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoright1);
		this.catbitmap_right1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoright1);
		this.catbitmap_right2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoright2);
		this.catbitmap_right3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoright3);
		this.catbitmap_right4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.catgoright4);
		this.catleft = new Bitmap[] { catbitmap_left1, catbitmap_left2, catbitmap_left3, catbitmap_left4 };
		this.catright = new Bitmap[] { catbitmap_right1, catbitmap_right2, catbitmap_right3, catbitmap_right4 };
		this.caty = catheight * 2;
		// With width 1080 and a 120-pixel sprite, x starts at (1080 - 120) / 2 = 480.
		this.catx = (width - catwidth) / 2;
		this.gameWidth = width;
		this.catfangxiang = 0;
		this.catgoleft = false;
		this.catgoright = false;
	}

	public void setCatfangxiang(int fangxiang) {
		this.catfangxiang = fangxiang;
		if (fangxiang == -1) {

			catwhich = catleft;
			// The frame advances every half sprite width of x: with catwidth 120 and catx 300, 600
			// / 120 = 5 and 5 % 4 = 1, so the second frame is used; Math.abs keeps the index
			// non-negative if x is below 0 before draw clamps it.
			this.catbitmap = catwhich[Math.abs(catx * 2 / catwidth) % 4];
		} else if (fangxiang == 1) {
			catwhich = catright;
			this.catbitmap = catwhich[Math.abs(catx * 2 / catwidth) % 4];
		} else
			this.catbitmap = catbitmap_center;
	}

	public void trans_y(int y) {
		this.caty += y;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		// The dot is text 1.5 × catheight tall, centred on the sprite with its baseline at the
		// sprite's bottom edge; a shield of 20 gives alpha 200.
		if (cathudun > 0) {
			Paint paint = new Paint();
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.YELLOW);
			paint.setAlpha(cathudun * 10);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(catheight * 3 / 2);
			canvas.drawText("●", catx + catwidth / 2, caty + catheight, paint);
		}
		// Clamping changes catx itself, so getX after a draw returns the clamped value: with
		// gameWidth 1080 and catwidth 120, x above 960 becomes 960 and x below 0 becomes 0.
		if (catx <= 0 || catx >= gameWidth - catwidth) {
			if (catx <= 0) {
				catx = 0;
			} else {
				catx = gameWidth - catwidth;
			}
		}
		// save and restore keep the translation from affecting later drawing, and the null source
		// rect draws the whole bitmap.
		canvas.translate(catx, caty);
		canvas.drawBitmap(catbitmap, null, catrectf, null);
		canvas.restore();
	}

	public void setX(int x) {
		this.catx = x;
	}

	public void setY(int y) {
		this.caty = y;
	}

	public int getX() {
		return this.catx;
	}

	public int getY() {
		return this.caty;
	}

	public int getCatheight() {
		return this.catheight;
	}

	public int getCatwidth() {
		return this.catwidth;
	}

	public void setCathudun(int dun) {
		this.cathudun = dun;
	}

	public int getCathudun() {
		return this.cathudun;
	}

	public void setIstiger(int i) {
		this.istiger = i;
	}

	/**
	 * Shows the tiger centre frame at once; direction and shield values are left unchanged.
	 */
	public void tobetiger() {
		this.catbitmap_center = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergo);
		this.catbitmap = catbitmap_center;
		this.catbitmap_left = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoleft1);
		this.catbitmap_left1 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoleft1);
		this.catbitmap_left2 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoleft2);
		this.catbitmap_left3 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoleft3);
		this.catbitmap_left4 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoleft4);
		this.catbitmap_right = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoright1);
		this.catbitmap_right1 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoright1);
		this.catbitmap_right2 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoright2);
		this.catbitmap_right3 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoright3);
		this.catbitmap_right4 = BitmapFactory.decodeResource(catcontext.getResources(), R.drawable.tigergoright4);
		// the walking frames are drawn from these arrays, so they must hold the new bitmaps
		this.catleft = new Bitmap[] { catbitmap_left1, catbitmap_left2, catbitmap_left3, catbitmap_left4 };
		this.catright = new Bitmap[] { catbitmap_right1, catbitmap_right2, catbitmap_right3, catbitmap_right4 };
	}

}
