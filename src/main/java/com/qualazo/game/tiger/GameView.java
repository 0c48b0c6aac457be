/*
 * Runs a word-choice jumping game on a SurfaceView with its own loop thread; while RUNNING, each
 * frame draws the scene, checks whether the cat stands on a cloud, lifts the clouds, spawns new
 * ones and, in errormode 1, slides the side clouds. Spawned clouds carry words: a centred question
 * cloud holds the current word, and the two side positions show the current word and a distractor
 * kept in choicewords. Landings, missed question clouds and the cat leaving the screen are
 * reported to tigerhandler as Messages with what 2 to 5. setGetwordlistinfo must run before the
 * thread starts, since createCloud reads the static getwordlistinfo and choicewords.
 */
package com.qualazo.game.tiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualazo.DB_WR_Util.Word;
import com.qualazo.tool.GetWordListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	public static enum Game_State {
		PAUSE, RUNNING, STOP
	};

	/**
	 * Read by the loop thread on every pass; also changed by setGameState, createCloud and
	 * gameStopdraw.
	 */
	public Game_State myGameState = Game_State.RUNNING;
	/**
	 * Index i pairs with randxs.get(i): the word at choicewords index i is shown at x position
	 * randxs index i.
	 */
	static List<Word> choicewords = new ArrayList<Word>();// 保存两个待选词

	private SurfaceHolder surfaceHolder;
	private Canvas gameCanvas;
	private volatile boolean isrun;//游戏线程是否运行
	// 游戏主角 - 咔嗒
	private Cat cat;
	
	private int game_width;// 游戏界面宽
	private int game_height;// 游戏界面高
	private CatBackground catbackground;
	private int catx_moveSpeed = 1;// 开始为1
	/**
	 * Current falling speed of the cat in px per frame; every draw method reads and updates it,
	 * and surfaceCreated resets it to 0.
	 */
	private int caty_moveSpeed = 0;// 开始为0

	/**
	 * Grows by cloudupSpeed each frame in cloud_move_up; once it exceeds cloudneedMove a cloud
	 * spawns and it resets to 0.
	 */
	private int cloudhasMove = 0; // 已经移动的云层距离
	private int cloudneedMove = 45;// 每向上移动这个距离，就产生新的云层
	Handler tigerhandler;
	private List<Cloud> clouds = new ArrayList<Cloud>(); // 容纳云群

	/**
	 * Removal is deferred to this list because removing from clouds inside its for-each loop would
	 * throw ConcurrentModificationException.
	 */
	private List<Cloud> clouds_delete = new ArrayList<Cloud>(); // 保存需要删除的云

	private int cloudnum = 0;
	private int catx = 0;
	private int caty = 0;

	/**
	 * For odd cloudnum the side cloud uses this index; for even cloudnum that isn't a multiple of
	 * 3 it uses the other index.
	 */
	private int whichside = 0;// 显示有答案的一边

	private int cloud_height;//常量，代表云朵的高

	private int cloud_width;//常量，代表云朵的宽

	private int cloudupSpeed; // 云朵上升速度

	private Cloud touch_cloud;// 当前触碰的云

	Cloud nowcloud;
	private boolean catisClick;
	int wordnum = 0;
	int deadnum = 1;
	static GetWordListInfo getwordlistinfo;
	ArrayList<Integer> randxs = null;

	int errormode = 0;
	static List<Word> LearnWordList = null;
	static List<Word> LearnWordListbak = new ArrayList<Word>();// LearnWordList的备份
	int fixnum = 0;

	public void setGetwordlistinfo(GetWordListInfo getwordlistinfo) {
		GameView.getwordlistinfo = getwordlistinfo;
		choicewords.clear();
		Random x_random = new Random();
		//为了均衡左右两边答案的情况
		if (x_random.nextInt(2) == 0) {
			choicewords.add(GameView.getwordlistinfo.getNowword());
			choicewords.add(GameView.getwordlistinfo
					.getRandomWord(GameView.getwordlistinfo.getNowword()));

		} else {
			choicewords.add(GameView.getwordlistinfo
					.getRandomWord(GameView.getwordlistinfo.getNowword()));
			choicewords.add(GameView.getwordlistinfo.getNowword());
		}

	}

	@Override
	public void run() {
		while (isrun) {
			if (myGameState == Game_State.RUNNING) {
				gameOndraw();
				// 云朵上移
				cloud_move_up();
				// 创建云朵
				createCloud();

				// 左右移动
				if (errormode == 1) {
					cloud_move_LR();
				}
			}
			if (myGameState == Game_State.PAUSE) {
				gamePausedraw();
			}
			if (myGameState == Game_State.STOP) {
				gameStopdraw();
			}

		}
	}

	// 监听器监听
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true; // 触屏事件不做处理

	}

	// 构造方法
	public GameView(Context context, int game_width, int game_height,
			Handler tigerhandler) {
		// The two-argument constructor sets cloud_width, cloud_height and cloudneedMove in dp, so
		// they are ready for the positions computed below.
		this(context, null);
		this.tigerhandler = tigerhandler;

		this.game_width = game_width;
		this.game_height = game_height;

		Word word = new Word();

		word.setId(0);
		word.setEnglish("加油");
		word.setmean("加油");
		// Both starting clouds have needquestion -1, so pre_calculate_touch sends no Message for them
		// and cloud_move_LR never moves them.
		Cloud onecloud = new Cloud(getContext(), this.game_height, word, -1);
		onecloud.setX(this.cloud_width / 2);
		onecloud.setY(this.game_height - cloudneedMove);
		clouds.add(onecloud);

		word.setEnglish("努力");
		word.setmean("努力");
		onecloud = new Cloud(getContext(), this.game_height, word, -1);
		onecloud.setX(this.game_width - cloud_width * 2 + this.cloud_width / 2);
		onecloud.setY(this.game_height - cloudneedMove);
		clouds.add(onecloud);

		cat = new Cat(context, this.game_height, this.game_width);

		// 随机决定左右两个云朵位置的顺序
		randxs = new ArrayList<Integer>();
		Random random = new Random();
		// Left x is cloud_width/2 and right x is game_width - 1.5*cloud_width, leaving half a
		// cloud of margin on each side; e.g. width 1080, cloud 282 gives 141 and 657.
		if (random.nextInt(2) == 0) {
			randxs.add(this.cloud_width / 2);
			randxs.add(this.game_width - cloud_width * 2 + this.cloud_width / 2);
		} else {
			randxs.add(this.game_width - cloud_width * 2 + this.cloud_width / 2);
			randxs.add(this.cloud_width / 2);
		}

		catbackground = new CatBackground(context, this.game_width,
				this.game_height);
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 获取焦点，处理触屏事件
		setFocusable(true);
		setFocusableInTouchMode(true);

		this.setKeepScreenOn(true);

		// 实例化surfaceHolder，用来管理和监听surface，负责绘图
		surfaceHolder = this.getHolder();
		// 给surfaceHolder添加监听者，即this，实现Callback
		surfaceHolder.addCallback(this);

		// 云的高宽设置
		this.cloud_height = Util.dp2px(context, 28);
		this.cloud_width = Util.dp2px(context, 94);

		cloudhasMove = 0;
		// 每上移这个距离产生新的云层
		this.cloudneedMove = Util.dp2px(getContext(), 72); // px
		// 上升速度和左右跳速度设置
		this.cloudupSpeed = Util.dp2px(getContext(), 2); // px
		this.catx_moveSpeed = Util.dp2px(context, 1); // px
		this.caty_moveSpeed = Util.dp2px(context, 1); // px
	}

	// 云朵产生的函数
	public void createCloud() {
		// Removes at most one off-screen cloud per frame because of the break; a question cloud
		// that scrolls past y < -height without being chosen is reported as what=4.
		for (Cloud obj : clouds) {

			// 如果云已经飞过头了，需要删除
			if (obj.getY() < -obj.getHeight()) {
				clouds_delete.add(obj);
				if (obj.getNeedquestion() == 1) {
					if (obj.getHaschoiceed() == 0) {
						Message message = new Message();
						message.what = 4;
						message.obj = obj.getShowword();
						message.arg2 = obj.getWordnum();
						tigerhandler.sendMessage(message);
					}
				}
				break;
			}
		}
		clouds.removeAll(clouds_delete); // 把crash的云删掉
		clouds_delete.clear();

		// 如果云需要新生成，cloudnum 决定了云朵显示的方式
		if (cloudhasMove > cloudneedMove) {
			Word dataobject = new Word();// 创建一个数据对象，进行赋值

			int x = 0;
			int needtochoose = 0;
			int left_or_right = 0;

			// Worked sequence: cloudnum 0 centre, 1 whichside, 2 other side, 3 centre, 4 other
			// side, 5 whichside, 6 centre, so both side words appear once between centre clouds,
			// in alternating order.
			if (cloudnum % 2 != 0) {
				x = randxs.get(whichside);
				dataobject = choicewords.get(whichside);
			} else {

				if (whichside == 0) {
					x = randxs.get(1);
					dataobject = choicewords.get(1);
				} else {
					x = randxs.get(0);
					dataobject = choicewords.get(0);
				}
			}
			// 左边的云往右移，右边的云往左移
			left_or_right = x == this.cloud_width / 2 ? -1 : 1;
			if (cloudnum == 0 || (cloudnum % 3 == 0)) {
				x = (this.game_width - this.cloud_width) / 2;

				getwordlistinfo.getNextWord();
				dataobject = getwordlistinfo.getNowword();
				// An empty meaning with a list size of 0 triggers fixList and another getNextWord;
				// this happens before choicewords is rebuilt, so the pair uses the refreshed word.
				if (dataobject.getmean() == null || dataobject.getmean().equals("")) {// 最后一个词了
					// 根据序列中单词为空来判断是否复习完毕
					if (getwordlistinfo.getListSize() == 0) {// 需要回头复习的话才运行这个代码
						getwordlistinfo.fixList();
						getwordlistinfo.getNextWord();
						dataobject = getwordlistinfo.getNowword();
					}
				}

				whichside = new Random().nextInt(2);
				choicewords.clear();
				if (whichside == 0) {
					choicewords.add(getwordlistinfo.getNowword());
					choicewords.add(getwordlistinfo
							.getRandomWord(getwordlistinfo.getNowword()));

				} else {
					choicewords.add(getwordlistinfo
							.getRandomWord(getwordlistinfo.getNowword()));
					choicewords.add(getwordlistinfo.getNowword());
				}
				// 中间的云需要选择
				needtochoose = 1;
			}

			Cloud onecloud = new Cloud(getContext(), game_height, dataobject,
					needtochoose);
			onecloud.setX(x);
			// wordnum is a running spawn count sent as arg2 with this cloud's messages.
			onecloud.setwordnum(++wordnum);
			onecloud.setLeftorright(left_or_right);// 1为左，-1为右
			onecloud.setY(game_height);// 游戏里面云定的位置高度

			clouds.add(onecloud);

			cloudhasMove = 0;
			cloudnum++;
		}
		// 猫飞出上边或掉出下边时，状态改变，调用handler显示

		if (cat.getY() < 0) {
			myGameState = Game_State.STOP;
			Message message = new Message();
			message.what = 5;
			message.arg1 = deadnum;
			deadnum++;
			tigerhandler.sendMessage(message);

		}

		if (cat.getY() > this.game_height + cat.getCatheight()) {
			myGameState = Game_State.PAUSE;
			
			Message message = new Message();
			message.what = 5;
			message.arg1 = deadnum;
			deadnum++;
			tigerhandler.sendMessage(message);
		}
	}

	private void cloud_move_up() {
		for (Cloud obj : clouds) {
			// At the starting 2dp speed with 72dp spacing, the > test in createCloud means a new
			// cloud every 37 frames, about 1.3 s at the 36 ms frame pace.
			obj.setY(obj.getY() - cloudupSpeed);
		}
		cloudhasMove += cloudupSpeed;
	}

	private void cloud_move_LR() {
		for (Cloud obj : clouds) {
			// Bounces each movable cloud between the two randxs positions by flipping its
			// direction at either bound; only needquestion 0 clouds move.
			if (obj.getX() < this.cloud_width / 2) {
				obj.setLeftorright(-1);
			}
			if (obj.getX() > this.game_width - cloud_width * 2
					+ this.cloud_width / 2) {
				obj.setLeftorright(1);
			}
			// 云朵移动
			if (obj.getNeedquestion() == 0) {
				if (obj.getLeftorright() == -1) {
					obj.Xgoright();
				}
				if (obj.getLeftorright() == 1) {
					obj.Xgoleft();
				}
			}
		}
	}

	public void catismove(int isMove) {
		for (Cloud obj : clouds) {
			obj.setCatismove(isMove);
		}
	}

	public void catgoleft() {
		if (cat != null) {
			cat.setCatfangxiang(-1);
			// Moves by catx_moveSpeed (1dp) per call and records the facing as -1, 1 or 0 through
			// setCatfangxiang.
			cat.setX(cat.getX() - catx_moveSpeed);
		}

	}

	public void catgoright() {
		if (cat != null) {
			cat.setCatfangxiang(1);
			cat.setX(cat.getX() + catx_moveSpeed);
		}
	}

	public void catgocenter() {
		if (cat != null) {
			cat.setCatfangxiang(0);
		}

	}

	// 屏幕刷新

	public void gameOndraw() {

		long start = System.currentTimeMillis();

		gameCanvas = surfaceHolder.lockCanvas();

		this.catisClick = false;
		if (gameCanvas != null) {

			Paint pt = new Paint();
			pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

			// The CLEAR transfer mode wipes the whole canvas before the background is drawn again.
			gameCanvas.drawPaint(pt);

			catbackground.draw(gameCanvas);
			for (Cloud obj : clouds) {
				if (pre_calculate_touch(obj)) {
					obj.setWith(cat);
					obj.draw(gameCanvas);
					// 记录现在被碰撞的云是谁
					touch_cloud = obj;
					catisClick = true;
				} else {
					obj.draw(gameCanvas);
				}
			}

			if (catisClick == false) {
				if (touch_cloud != null)
					touch_cloud.setUnWith();
				cat.trans_y(caty_moveSpeed);
				cat.draw(gameCanvas);
				
				//无论左跳右跳加速度怎么都是往下加， 每一次往下加速度增加1，最大到快速下落20
				if( caty_moveSpeed < 20)
					caty_moveSpeed++;
			}
			else
				caty_moveSpeed=0;
			
			
			if (gameCanvas != null)
				surfaceHolder.unlockCanvasAndPost(gameCanvas);

			catx = cat.getX();
			caty = cat.getY();
			long end = System.currentTimeMillis();
			// Holds frames to at least 36 ms; e.g. a 10 ms frame sleeps 26 ms. When lockCanvas
			// returns null, nothing is drawn and there is no sleep.
			if (end - start < 36) {
				try {
					Thread.sleep(36 - end + start); // 毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void gameStopdraw() {
		// Once the cat is below the screen, the frame is skipped and the game pauses.
		if (cat.getY() > this.game_height) {
			caty_moveSpeed=0;
			myGameState = Game_State.PAUSE;
			return;
		}

		long start = System.currentTimeMillis();
		gameCanvas = surfaceHolder.lockCanvas();
		if (gameCanvas != null) {

			Paint pt = new Paint();
			pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

			gameCanvas.drawPaint(pt);

			catbackground.draw(gameCanvas);

			for (Cloud obj : clouds) {
				obj.draw(gameCanvas);
			}

			if (touch_cloud != null)
				touch_cloud.setUnWith();

			if (cat.getY() > this.game_height){
				caty_moveSpeed=0;
				myGameState = Game_State.PAUSE;
			}
			else {
				// Unlike gameOndraw, the fall here has no 20 px limit; once past game_height, the
				// speed resets and the state moves to PAUSE.
				cat.trans_y(caty_moveSpeed);
				cat.draw(gameCanvas);
				//每一次往下加速度增加1
				caty_moveSpeed++;
			}
			
				

			if (gameCanvas != null)
				surfaceHolder.unlockCanvasAndPost(gameCanvas);

			catx = cat.getX();
			caty = cat.getY();
			long end = System.currentTimeMillis();
			if (end - start < 36) {
				try {
					Thread.sleep(36 - end + start); // 毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Draws the scene without moving clouds or the cat; collision checks still run, so landing
	 * Messages can still be sent while paused.
	 */
	private void gamePausedraw() {
		long start = System.currentTimeMillis();

		gameCanvas = surfaceHolder.lockCanvas();

		this.catisClick = false;
		if (gameCanvas != null) {
			Paint pt = new Paint();
			pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

			gameCanvas.drawPaint(pt);

			catbackground.draw(gameCanvas);
			for (Cloud obj : clouds) {
				if (pre_calculate_touch(obj)) {
					obj.setWith(cat);
					obj.draw(gameCanvas);
					// 记录现在被碰撞的云是谁
					touch_cloud = obj;
					catisClick = true;
				} else {
					obj.draw(gameCanvas);
				}
			}

			if (catisClick == false) {
				if (touch_cloud != null)
					touch_cloud.setUnWith();
				cat.draw(gameCanvas);
			}
			else
				caty_moveSpeed=0;

			if (gameCanvas != null)
				surfaceHolder.unlockCanvasAndPost(gameCanvas);

			catx = cat.getX();
			caty = cat.getY();
			long end = System.currentTimeMillis();
			if (end - start < 36) {
				try {
					Thread.sleep(36 - end + start); // 毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The cat's foot is taken at 3/4 of its width and must lie within the cloud horizontally, with
	 * cat y between cloud.y - catheight and cloud.y + 2/3 of the cloud's height; e.g. cloud y 500,
	 * height 84, cat height 120 gives y 380..556. It runs every frame, so a standing cat sends its
	 * Message again each frame.
	 */
	private boolean pre_calculate_touch(Cloud cloud) {

		// 检测条件：猫脚（宽度3/4处）在云的宽度范围内，猫脚在云层上方到云高2/3之间
		if (cloud.getX() < cat.getX() + cat.getCatwidth() * 3 / 4
				&& cloud.getX() + cloud.getWidth() > cat.getX()
						+ cat.getCatwidth() * 3 / 4) { // 1.猫的X足够靠拢
			if (cloud.getY() - cat.getCatheight() <= cat.getY()) {// 2.猫脚碰触
				if (cloud.getY() + (cloud.getHeight()*2/3) >= cat.getY()) {// 3.猫脚没到云高的2/3

					int neednum = cloud.getNeedquestion();
					if (neednum == 1) {// 需要选择
						// Marks the question cloud as chosen so createCloud won't report it as
						// missed (what=4) when it scrolls off.
						cloud.setHaschoiceed(1);
						Message message = new Message();
						message.what = 2;
						message.obj = cloud.getShowword();
						message.arg1 = neednum;
						message.arg2 = cloud.getWordnum();
						tigerhandler.sendMessage(message);
					}
					if (neednum == 0)// 不需要选择：
					{
						// 获取这个云的对象
						this.nowcloud = cloud;

						Message message = new Message();
						message.what = 3;

						message.obj = cloud.getShowword();
						message.arg1 = neednum;
						message.arg2 = cloud.getWordnum();

						tigerhandler.sendMessage(message);

					}
					return true;
				}

			}
		}

		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		isrun = true;

		// 恢复之前保存的猫的位置
		if (catx != 0 && caty != 0) {
			cat.setX(catx);
			cat.setY(caty);
		}

		caty_moveSpeed = 0;

		gamethread = new Thread(this);
		// 启动线程
		gamethread.start();
	}

	private Thread gamethread;
	Context context;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and waits for its current pass to complete.
		isrun = false;
		try {
			gamethread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public Game_State getGameState() {
		return myGameState;

	}

	public void setGameState(Game_State gamestate) {
		this.myGameState = gamestate;
	}

	public void setFixnum(int fixnum) {
		this.fixnum = fixnum;
	}

	public void setErrormode(int errormode) {
		// 如果进入左右跳模式，把当前的云设为出错
		if (errormode == 1) {
			// nowcloud is set only after the cat has touched a needquestion 0 cloud, so errormode
			// 1 needs that to have happened first.
			nowcloud.setIserror(1);

		}
		this.errormode = errormode;
	}

	public int getWordnum() {
		return wordnum;
	}

	/**
	 * Steps the rise speed by 1 px per call, capped at 9dp; reduceCloudupSpeed steps down with a
	 * floor of 2dp.
	 */
	public void addCloudupSpeed() {

		// 上升速度上限
		int addspeed_max = Util.dp2px(getContext(), 9);
		if (cloudupSpeed < addspeed_max)
			cloudupSpeed++;
	}

	public void reduceCloudupSpeed() {
		int reduce_min = Util.dp2px(getContext(), 2);

		if (cloudupSpeed > reduce_min)
			cloudupSpeed--;
	}

}
