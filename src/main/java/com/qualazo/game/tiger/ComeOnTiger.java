/*
 * Runs a tilt-controlled word quiz: a title screen shows cat tiles carrying English words falling
 * down the frame, and pressing start builds a GameView sized to the frame and hands it the static
 * handler. A background task loads the word list through GetWordListInfo. Accelerometer and
 * magnetometer readings are combined into a roll angle that steers the cat. GameView posts
 * messages 1 to 5 to the handler, which updates the word labels, records right and wrong answers,
 * changes the cloud speed and plays sounds. Most state is static so the static handler and
 * playSound can reach it, which means onCreate must set context and getwordlistinfo before any
 * message or sound arrives.
 */
package com.qualazo.game.tiger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualazo.DB_WR_Util.Word;
import com.qualazo.my_views.BulletScreenView;
import com.qualazo.my_views.ExitDialog;
import com.qualazo.my_views.MyMarqueeTextView;
import com.qualazo.once.RSplashActivity;
import com.qualazo.once.tw.R;
import com.qualazo.service.TigerMusicServer;
import com.qualazo.service.TigerStartMusicServer;
import com.qualazo.tool.CrashHandler;
import com.qualazo.tool.GetWordListInfo;
import com.qualazo.tool.MyToastUtils;
import com.qualazo.tool.OpenAssestsMp3;
import com.qualazo.tool.TimeMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ComeOnTiger extends Activity{

	/**
	 * Both intents are built in onCreate and reused by every startService and stopService call, so
	 * the music services are always addressed through these two objects.
	 */
	private static Intent tigermusicintent,tigerstartmusicintent;//tiger过程的聆听和开始背景音乐
	ExecutorService cachedThreadPool;//缓存线程池
	static Context context;
	ExitDialog exitdialog;
	
	FrameLayout gamescreen;
	private int game_width, game_height;
	
	static MyMarqueeTextView catword;//喵星人上的单词
	static MyMarqueeTextView crashword;//碰撞喵星人时显示的单词
	static MyMarqueeTextView crashmean;//碰撞喵星人时显示的单词含义
	
	TextView dropcat;//掉落的喵星人
	TextView dropcat2;//掉落的喵星人
	TextView dropcat3;//掉落的喵星人
	TextView dropcat4;//掉落的喵星人
	
	BulletScreenView startandover;//开始和结束时的动画
	static GameView gameview;//游戏界面
	
	TextView tigerlogo;
	TextView tigerb1,tigerb2,tigerb3,tigerb4;
	static TextView row;//层数
	/**
	 * myGameState is refreshed on every sensor event; exitGameState holds the state captured when
	 * back was pressed and is restored when focus returns.
	 */
	private GameView.Game_State myGameState = GameView.Game_State.RUNNING;//游戏界面状态变量
	
	private GameView.Game_State exitGameState = GameView.Game_State.RUNNING;//退出前状态
	/**
	 * Stays 0 until the start animation begins, so onWindowFocusChanged builds the title screen on
	 * the first focus and resumes the game on later ones.
	 */
	int firststart = 0;//回到该界面时用于判断第一次现实
	boolean needthread = true;//是否启动其他线程
	static List<Word> LearnWordList;//单词列表信息
	static List<Word> LearnWordListbak = new ArrayList<Word>();//备份单词列表
	static Word mainshowword = new Word();//主显示喵星人上的单词
	static Word choiceword = new Word();//选择单词
	static int needquestion = 0;//是否需要疑问
	/**
	 * Starts at -1 so the first word index GameView sends counts as new; messages 2 and 3 are
	 * skipped when arg2 equals it, so a word reported repeatedly is handled only once.
	 */
	static int wordnum = -1;//记下问的第几个单词
	static int rownum = 0;
	static GetWordListInfo getwordlistinfo;
	SensorManager sensorManager;
	int whichstate = 0;//开始带入的消息
	String[] nuliinfo = {
			"不畏浮云遮望眼，自缘身在最高层",
			"博观而约取，厚积而薄发",
			"不飞则已，一飞冲天；不鸣则已，一鸣惊人",
			"不入虎穴，焉得虎子",
			"春风得意马蹄疾，一日看尽长安花",
			"博学之，审问之，慎思之，明辨之，笃行之",
			"时人不识凌云木，直待凌云始道高"
	};
	static TextToSpeech mTextToSpeech;
	static Vibrator vibrator;
	/**
	 * Gates every music service call and every sound play in this class.
	 */
	static int needmusic = 1;
	/**
	 * A pool with one stream, so starting a sound can take the stream from one still playing;
	 * every play uses priority 0.
	 */
	static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	static SparseArray<Float> soundvolumes = new SparseArray<Float>();//每个载入中声音的音量
	static int music = -1;
	/**
	 * Set from message 5; the value 1 ends the game by stopping the music and playing the death
	 * sound.
	 */
	static int deadnum = 1;//容错次数
	/**
	 * Set to 1 to 3 after a wrong answer and counted down on each right one while above -1; the
	 * post-decrement passes the old value, so after a 2 the view receives 2, 1, 0, after which the
	 * count stops at -1.
	 */
	static int fixnum;//故障次数
	
	int[] dropcatpic = {
			R.drawable.dcat0,
			R.drawable.dcat1,
			R.drawable.dcat2,
			R.drawable.dcat3,
			R.drawable.dcat4,
			R.drawable.dcat5,
			R.drawable.dcat6,
			R.drawable.dcat7,
			R.drawable.dcat8,
			R.drawable.dcat9,
			R.drawable.dcat10,
			R.drawable.dcat11,
			R.drawable.dcat12,
			R.drawable.dcat13,
			R.drawable.dcat14,
			R.drawable.dcat15,
			R.drawable.dcat16,
			R.drawable.dcat17
	};
	
	TranslateAnimation ta,ta2,ta3,ta4;
	/**
	 * time counts seconds for the repeating cat sound on the title screen; needloop set to 0 stops
	 * that loop for good once the game starts.
	 */
	int time = 10;
	int needloop = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiger_main);
		CrashHandler.getInstance().init(this);//捕捉异常
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		gamescreen = findViewById(R.id.gamescreen);
		catword = findViewById(R.id.catword_text);
		crashword = findViewById(R.id.thecrashword);
		crashmean = findViewById(R.id.thecrashmean);
		startandover = findViewById(R.id.startandover);
		
		dropcat = findViewById(R.id.dropcat);
		dropcat2 = findViewById(R.id.dropcat2);
		dropcat3 = findViewById(R.id.dropcat3);
		dropcat4 = findViewById(R.id.dropcat4);

		tigerlogo = findViewById(R.id.tigerlogo);
		tigerb1 = findViewById(R.id.tigerb1);
		tigerb2 = findViewById(R.id.tigerb2);
		tigerb3 = findViewById(R.id.tigerb3);
		tigerb4 = findViewById(R.id.tigerb4);
		
		// Start button: on release it stops the title music and loop, hides the title pieces, and
		// plays a scale-and-fade on startandover, during which the game view is created.
		tigerb2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackgroundColor(Color.parseColor("#00cccc"));
				
				if(event.getAction() == MotionEvent.ACTION_UP){
					
					if(needmusic == 1)context.stopService(tigerstartmusicintent);//关闭开始背景音乐
					needloop = 0;
					
					dropcat.clearAnimation();
					dropcat2.clearAnimation();
					dropcat3.clearAnimation();
					dropcat4.clearAnimation();
					
					tigerlogo.setVisibility(View.GONE);
					dropcat.setVisibility(View.GONE);
					dropcat2.setVisibility(View.GONE);
					dropcat3.setVisibility(View.GONE);
					dropcat4.setVisibility(View.GONE);
			
					// Read at touch time because the frame is laid out by then; the GameView is
					// built with these sizes.
					game_width = gamescreen.getWidth();
					game_height = gamescreen.getHeight();
					
					AnimationSet as = new AnimationSet(true);
					ScaleAnimation sa=new ScaleAnimation(1,3,1,3,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
					sa.setDuration(1000);
					AlphaAnimation aa=new AlphaAnimation(0.0f,1.0f);
					aa.setDuration(1000);
					as.addAnimation(sa);
					as.addAnimation(aa);
					startandover.startAnimation(as);
					// The listener is attached after startAnimation, which still works because
					// onAnimationStart fires on the first frame drawn, after this handler returns.
					as.setAnimationListener(new AnimationListener(){

						@Override
						public void onAnimationStart(Animation animation) {
							// The GameView receives the handler so it can post the word and state
							// messages handled below.
							gameview = new GameView(ComeOnTiger.this, game_width, game_height, handler);//开始
							gamescreen.addView(gameview);
							firststart = 1;
							if(needthread){
								// The background task starts the main music service and then sends
								// message 1, whose handling on the main thread gives the game view
								// the word data and plays the start sound.
								cachedThreadPool.execute(new Runnable() {
									//启动新线程
									@Override
									public void run() {
										Message msg = new Message();
										msg.what = 1;
										if(needmusic == 1)startService(tigermusicintent);//转入主背景音乐
										handler.sendMessage(msg);// 通知主线程更新UI
									}
								});
							}
							
							// Once startandover is hidden, onKeyDown starts handling back presses;
							// before that the back key is swallowed.
							startandover.setVisibility(View.GONE);
							
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}});
				}
				return true;
			}
		});
		tigerb4.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackgroundColor(Color.parseColor("#00cccc"));
				
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(needmusic == 1)context.stopService(tigerstartmusicintent);//关闭开始背景音乐
					finish();
				}
				return true;
			}
		});

		crashmean.setText(nuliinfo[new Random().nextInt(nuliinfo.length)]);
		row = findViewById(R.id.row);
		row.setText("第 " + 0 + " 层");
		
		Intent trans_intent = getIntent();//传入的值
		// Missing extra gives 0; showexitinfo uses -1, 0 and 1 to pick the exit question.
		whichstate = trans_intent.getIntExtra("whichstate", 0);//获取第几个被点击，及前一个步骤

		getwordlistinfo = new GetWordListInfo(trans_intent);
		/*
		 * cachedThreadPool可无限动态扩容，空闲过久的线程会被回收。
		 */
		cachedThreadPool = Executors.newCachedThreadPool();
		context = this;//用于播放音效的上下文

		if(needthread){
			cachedThreadPool.execute(new Runnable() {
				//启动新线程
				@Override
				public void run() {
					// Loads the words on a pool thread so onCreate returns without waiting on it.
					getwordlistinfo.getLearnWordList(getApplicationContext());//获取单词列表
				}
			});
		}

		tigermusicintent = new Intent(ComeOnTiger.this,TigerMusicServer.class);
		tigerstartmusicintent = new Intent(ComeOnTiger.this,TigerStartMusicServer.class);//开始背景音乐
		mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				// Initialisation is asynchronous; on success English is chosen, and if neither the
				// language nor a country variant is available a toast is shown.
				if (status == TextToSpeech.SUCCESS) {
					//设置朗读语言
					int result = mTextToSpeech.setLanguage(Locale.ENGLISH);
					if (result != TextToSpeech.LANG_AVAILABLE
							&& result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
						MyToastUtils.showinfo(context, "不支持当前语言", Toast.LENGTH_SHORT, 0);
					}
				}
			}
		});
		//获取传感器管理器
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if(!hasFocus){
			if(needmusic == 1){
				stopService(tigermusicintent);//停止背景音
				stopService(tigerstartmusicintent);//再停启动音
			}
		}
		if((firststart != 0) && hasFocus){//非第一次回到界面时接续背景音乐
			gameview.setGameState(exitGameState);
			// Music resumes only if the game was running, so a game paused before leaving stays
			// silent and paused.
			if(exitGameState == GameView.Game_State.RUNNING){//不是暂停时才播放
				if(needmusic == 1)startService(tigermusicintent);//接续背景音
			}
		}
		if((firststart == 0) && hasFocus){//不是接续状态		
			if(gameview == null){
				if(needmusic == 1){
					// The countdown restarts from 10 and the loop is posted at once, so the first
					// cat sound comes about ten seconds later.
					time = 10;
					startService(tigerstartmusicintent);//播放启动背景音乐
					time_handler.removeCallbacks(time_runnable);//只留一个计时循环
					time_handler.post(time_runnable);
				}
			
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				// Dialog spans the screen width and 11/20 of its height; cmd 1 may open
				// RSplashActivity when TimeMachine reports a change and then finishes, any other
				// cmd sets the end point to 4 if it is below 2.
				exitdialog = new ExitDialog(this, metrics.widthPixels, metrics.heightPixels*11/20, new ExitDialog.PriorityListener() {
					@Override
					public void refreshPriorityUI(int cmd) {			
						if(cmd == 1){//tiger菜单
							TimeMachine timemachine = new TimeMachine();
							if(timemachine.ischanged(getApplicationContext())){//进入f5界面
								Intent intent = new Intent(getApplicationContext(), RSplashActivity.class);
								startActivity(intent);
							}
							
							finish();
						}
						else{
							if(getwordlistinfo.getEndpoint() < 2)
								getwordlistinfo.setEndpoint(4);//接续游戏
						}
					}
				});
				exitdialog.setShowAlpha(0.5f);
				

				// Each tile falls from just above the top to below the bottom: with a 100 px tile
				// and a 1600 px frame it moves from -110 to 1800. The 7, 6, 5 and 4 second
				// durations keep the four tiles out of step.
				ta= new TranslateAnimation(0.0f, 0.0f,  -dropcat.getHeight() -10, gamescreen.getHeight()+dropcat.getHeight()*2);
				ta.setDuration(7000);
				ta.setRepeatCount(Animation.INFINITE);
				ta.setFillAfter(true);
				
				ta2= new TranslateAnimation(0.0f, 0.0f,  -dropcat.getHeight() -10, gamescreen.getHeight()+dropcat.getHeight()*2);
				ta2.setDuration(6000);
				ta2.setRepeatCount(Animation.INFINITE);
				ta2.setFillAfter(true);
				
				ta3= new TranslateAnimation(0.0f, 0.0f,  -dropcat.getHeight() -10, gamescreen.getHeight()+dropcat.getHeight()*2);
				ta3.setDuration(5000);
				ta3.setRepeatCount(Animation.INFINITE);
				ta3.setFillAfter(true);
				
				ta4= new TranslateAnimation(0.0f, 0.0f,  -dropcat.getHeight() -10, gamescreen.getHeight()+dropcat.getHeight()*2);
				ta4.setDuration(4000);
				ta4.setRepeatCount(Animation.INFINITE);
				ta4.setFillAfter(true);


				ta.setInterpolator(new AccelerateInterpolator());
				ta3.setInterpolator(new AccelerateInterpolator());				

				ta.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						// Each repeat gives the tile a new word and a random x in [0, frame width
						// minus tile width), e.g. 0 to 879 for a 1080 px frame and 200 px tile, so
						// the tile stays inside the frame.
						dropcat.setText(getwordlistinfo.getShowWord().getEnglish());
						dropcat.invalidate();
						dropcat.setX(new Random().nextInt(gamescreen.getWidth()-dropcat.getWidth()));
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						
					}
					
				});
				ta2.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						dropcat2.setText(getwordlistinfo.getShowWord().getEnglish());
						// Tiles 2 to 4 also change picture on every repeat.
						dropcat2.setBackgroundResource(dropcatpic[new Random().nextInt(dropcatpic.length)]);
						dropcat2.invalidate();
						dropcat2.setX(new Random().nextInt(gamescreen.getWidth()-dropcat.getWidth()));
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						
					}
					
				});
				ta3.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						dropcat3.setText(getwordlistinfo.getShowWord().getEnglish());
						dropcat3.setBackgroundResource(dropcatpic[new Random().nextInt(dropcatpic.length)]);
						dropcat3.invalidate();
						dropcat3.setX(new Random().nextInt(gamescreen.getWidth()-dropcat.getWidth()));
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						
					}
					
				});
				ta4.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						dropcat4.setText(getwordlistinfo.getShowWord().getEnglish());
						dropcat4.setBackgroundResource(dropcatpic[new Random().nextInt(dropcatpic.length)]);
						dropcat4.invalidate();
						dropcat4.setX(new Random().nextInt(gamescreen.getWidth()-dropcat.getWidth()));
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						
					}
					
				});
				

				// The logo sits at 9/30 of the frame height; each tile starts with only 21 px
				// showing above the top edge before its translation is applied.
				tigerlogo.setY(gamescreen.getHeight()*9/30);
				dropcat.setY(-dropcat.getHeight()+21);
				dropcat2.setY(-dropcat.getHeight()+21);
				dropcat3.setY(-dropcat.getHeight()+21);
				dropcat4.setY(-dropcat.getHeight()+21);
				
				dropcat.startAnimation(ta);
				dropcat2.startAnimation(ta2);
				dropcat3.startAnimation(ta3);
				dropcat4.startAnimation(ta4);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//进入或回到界面时注册监听器
		// Both sensors feed the same listener, which merges the latest reading of each.
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(listener);//离开界面时取消监听器
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(sensorManager != null){ //取消监听器
			sensorManager.unregisterListener(listener); 
		}
		
		Process.killProcess(Process.myPid());
	}
	
	/**
	 * Picks the dialog text by entry mode, then lets cmd 1 or 2 replace it because the last
	 * SetMessage call wins; for example, whichstate 1 with cmd 2 shows the section-finished
	 * question.
	 */
	public void showexitinfo(int cmd){
		TimeMachine timemachine = new TimeMachine();
		if(!timemachine.ischanged(this)){
			Intent intent = new Intent("android.intent.F5");
			sendBroadcast(intent);
		}
		
		if(whichstate == -1){//复习
			exitdialog.SetMessage("是否退出当前复习?");
		}
		
		if(whichstate == 0){//记忆
			exitdialog.SetMessage("是否退出当前记忆?");
		}
		
		if(whichstate == 1){//学习
			exitdialog.SetMessage("是否退出当前学习?");
		}

		if(cmd == 1){//超出最佳记忆时间
			exitdialog.SetMessage("已超出最佳记忆时间，\n是否休息?");
		}
		
		if(cmd == 2){//完成一个小节
			exitdialog.SetMessage("已完成当前小节学习，\n是否退出?");
		}
		
		exitdialog.showAtLocation(catword, Gravity.CENTER, 0, 0);
	}

	@Override
	// 在此拦截物理返回按键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(startandover.getVisibility() != View.VISIBLE){
				exitGameState = gameview.getGameState();//保存退出前状态
				
				if(exitGameState == GameView.Game_State.RUNNING){
					gameview.setGameState(GameView.Game_State.PAUSE);//暂停
				}
				
				showexitinfo(0);
			}
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Keeps the last reading of each sensor between events; readings are taken only while a game
	 * exists and is running, so values from a pause are not stored.
	 */
	private SensorEventListener listener = new SensorEventListener() {
		float[] acceValues = new float[3];
		float[] magnetValues = new float[3];
		@Override
		public void onSensorChanged(SensorEvent event) {

			if(gameview != null){
				myGameState = gameview.getGameState();

				/*
				 * 通过传感器修改ui
				 */
				if(myGameState == GameView.Game_State.RUNNING) {
					if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { //如果是加速计
						// The arrays are cloned because the framework may reuse event.values for
						// later events.
						acceValues = event.values.clone();
					} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { //如果是地磁计
						magnetValues = event.values.clone();
					}
					float[] R = new float[9];
					float[] values = new float[3];
					// The boolean result is not checked, so the orientation is computed even
					// before both sensors have reported.
					SensorManager.getRotationMatrix(R, null, acceValues, magnetValues);
					SensorManager.getOrientation(R, values);

					// values[2] is the roll in radians, with a dead zone of ±0.1: -0.3 moves left,
					// 0.05 centres the cat, 0.2 moves right.
					if (values[2] < -0.1f)//倾斜值<-0.1f为左倾
					{
						gameview.catgoleft();   //左移 
						gameview.catismove(1);
					} else {
						if (values[2] > 0.1f)//倾斜值>0.1f为右倾
						{
							gameview.catgoright();   //右移
							gameview.catismove(1);
						} else {
							gameview.catgocenter();  //居中
							gameview.catismove(0);
						}
					}
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) { }
	};
	
	/*
	 * 
	 * 利用handler 更新ui
	 */
	static Handler handler = new Handler() {
		// 重写handleMessage方法,根据msg中what的值判断是否执行后续操作
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				gameview.setGetwordlistinfo(getwordlistinfo);
				playSound(R.raw.catstart, 1.5f);
				break;
			case 2://喵星人项目上的单词
				// arg1 carries the question flag, obj the Word and arg2 its index; the cat label
				// shows the Chinese meaning.
				if (wordnum != msg.arg2) {//新单词时
					needquestion = msg.arg1;
					mainshowword = (Word) msg.obj;//主单词(喵星人项目上的单词)
					catword.setText(mainshowword.getmean());//上词变为中文
					wordnum = msg.arg2;
					playSound(R.raw.catwalk, 0.3f);
				}
				break;
			case 3:
				// Message 3 is the word the cat hit. Matching ids count as right: the row count
				// and speed drop. Otherwise the main word is recorded as wrong, the device
				// vibrates, and a new fault count is set.
				if(wordnum != msg.arg2){
					playSound(R.raw.catwalk,0.3f);
					needquestion = msg.arg1;
					choiceword = (Word) msg.obj;
					crashword.setVisibility(View.VISIBLE);
					crashword.setText(choiceword.getEnglish());
					crashmean.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					crashmean.setText(choiceword.getmean());
					
					if(choiceword.getId() ==
						mainshowword.getId()){//判断选择项单词与喵星人项目上的单词差异
						getwordlistinfo.updateright(mainshowword);//更新正确信息
						rownum++;
						row.setText("第 " + rownum + " 层");
						// Uses equality, so the toast appears once, when the row count first
						// reaches the base task size.
						if(rownum == getwordlistinfo.getLearnnumbak()){
							MyToastUtils.showinfo(context, "基础任务已完成", Toast.LENGTH_SHORT, 0);
						}
						if(fixnum > -1){
							gameview.setFixnum(fixnum--);
						}
						
						gameview.setErrormode(0);
						gameview.reduceCloudupSpeed();//减速
						playSound(R.raw.zfb, 0.3f);
					}else{
						getwordlistinfo.updateerror(mainshowword);//更新错误信息
						// The pattern waits 200 ms, vibrates 50 ms, then stays still 200 ms; -1
						// means it does not repeat.
						vibrator.vibrate(new long[]{200,50,200}, -1);
						fixnum = new Random().nextInt(3)+1;
						gameview.setFixnum(fixnum);
						gameview.setErrormode(1);
						gameview.addCloudupSpeed();//加速
						playSound(R.raw.caterror, 2.0f);
					}
					
					OpenAssestsMp3.openAssestsMp3(context, choiceword.getEnglish(), mTextToSpeech);//朗读选择的单词
					wordnum = msg.arg2;
				}
				break;
				
			case 4://错误选择项
				// Records an error for the word carried in the message itself, without the wordnum
				// check used by cases 2 and 3.
				choiceword = (Word) msg.obj;
				
				getwordlistinfo.updateerror(choiceword);
				break;
				
			case 5://容错次数
				deadnum = msg.arg1;
				
				if(deadnum == 1){//游戏结束
					if(needmusic == 1)context.stopService(tigermusicintent);//暂停所有音乐
					
					playSound(R.raw.catdead, 1.5f);
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * Loads the sound resource on every call and plays it only when loading completes; the
	 * listener is set on the shared pool, so each call replaces the previous one, and it plays
	 * whichever sample finished loading at the volume kept for it.
	 */
	public static void playSound(int sound, float volume) { 
		int soundID = soundPool.load(context, sound, 1);
		soundvolumes.put(soundID, volume);
		  soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() { 
		   @Override 
		   public void onLoadComplete(SoundPool soundPool, int sampleId, 
		     int status) { 
			   if(needmusic == 1)music = soundPool.play(sampleId, soundvolumes.get(sampleId), soundvolumes.get(sampleId), 0, 0, 1); 
		   } 
		  }); 
	}
	
	Handler time_handler = new Handler();
	/**
	 * Counts down once per second; when time reaches 0 it resets to 10, reposts at once and plays
	 * the cat sound, so the sound repeats about every ten seconds until needloop becomes 0.
	 */
	Runnable time_runnable = new Runnable(){
		@Override
		public void run() {
			if(time > 0){
				time--;
				// 每周期为1000毫秒 
				if(needloop == 1)time_handler.postDelayed(this, 1000);  
			}else{
				time = 10;
				if(needloop == 1)time_handler.post(this);
				playSound(R.raw.catvoice, 0.3f);
			}
		}				
	};

}
