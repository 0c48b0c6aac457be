/*
 * Presents a grid of twelve tile layouts from which the player picks a game. onCreate reads
 * several extras from the launching intent, packs them into one bundle and attaches it to three
 * prebuilt game intents. It also tints the title and help bars with a color from shared
 * preferences and starts a pulsing animation on the help view. Clicking one of three tiles starts
 * its game and closes this screen, while every other registered view only shows a toast.
 */
package com.qualazo.once;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualazo.DB_WR_Util.Word;
import com.qualazo.game.rat.RatMainActivity;
import com.qualazo.game.snake.SnakeMainActivity;
import com.qualazo.game.tiger.ComeOnTiger;
import com.qualazo.my_views.MyMarqueeTextView;
import com.qualazo.once.tw.R;
import com.qualazo.tool.MyToastUtils;
import com.qualazo.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own click listener, so every view registered in onCreate is routed through
 * the single switch in onClick.
 */
public class GameChoiceActivity extends Activity implements View.OnClickListener {


    public static final String TAG = "GameChoiceActivity";

    MyMarqueeTextView gamechoicetitle;
    LinearLayout gamechoicehelp;
    private RelativeLayout shu,hu,tu,she,loong,hou,gou,niu,yang,ma,ji,zhu;

    private static final String AD_PLACE_ID_20_3 = "7494507";
    LinearLayout a_container;
    LinearLayout d_container;
    Bundle learnbundle=new Bundle();

    /**
     * onCreate overwrites this default with the "now" extra, which is null when the extra is
     * absent.
     */
    String now="   now℃";
    String todaydata;
    String level;

    boolean needthread = true;
    int allisok;
    Intent ratintent;
    Intent tigerintent;
    Intent snakeintent;

    Intent adshow;
    Intent gzad;
    Intent czad;
    Intent dxad;

    int whichstate;
    String[] info={"✚", "▂", "$","€","£","¥","₿","₩","₣","₤"};

    /**
     * Both values are set in onCreate from the screen width, with float division throughout.
     */
    float f,t;

    float screenWidth,screenHeight;

    SharedPreferences sharedPreferences_picset;

    /**
     * Read from preferences key "color" in onCreate, falling back to the opaque ARGB value
     * 0xff4C5797 when the key is missing.
     */
    static int color;

    int needad=0;

    static List<Word> LearnWordList=new ArrayList<Word>();

    private View mNoDataView;

    TextView helpme;

    ExecutorService cachedThreadPool;

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);


    }

    //闪烁效果
    public void shadeAnim(View v) {
        // With REVERSE repeat the alpha fades back from 1.0 to 0.2 instead of jumping, so one
        // dim-bright-dim cycle takes 2400 ms.
        AlphaAnimation anim =new AlphaAnimation(0.2f, 1.0f);
        anim.setDuration( 1200);//1200ms完成动作
        anim.setRepeatCount(AlphaAnimation.INFINITE);//无限次
        anim.setRepeatMode(AlphaAnimation.REVERSE);
        v.setAnimation( anim );
        v.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_choice_main);
        // The settings stay private to this app on every Android version.
        sharedPreferences_picset= getSharedPreferences("thsre",Activity.MODE_MULTI_PROCESS);//私有数据
        // Inflated with a null parent, so layout attributes on the root of that layout are not
        // applied.
        mNoDataView= getLayoutInflater().inflate(R.layout.no_ad_view, null);

        //根据主界面皮肤改变
        gamechoicetitle=findViewById(R.id.gamechoicetitle);
        gamechoicehelp=findViewById(R.id.gamechoicehelp);


        shu=findViewById(R.id.shumodel);
        hu=findViewById(R.id.humodel);
        loong=findViewById(R.id.longmodel);
        ma=findViewById(R.id.mamodel);
        hou=findViewById(R.id.houmodel);
        gou=findViewById(R.id.goumodel);
        niu=findViewById(R.id.niumodel);
        tu=findViewById(R.id.tumodel);
        she=findViewById(R.id.shemodel);
        yang=findViewById(R.id.yangmodel);
        ji=findViewById(R.id.jimodel);
        zhu=findViewById(R.id.zhumodel);

        // All twelve tiles get this listener, but onClick only launches a game for three of them.
        shu.setOnClickListener(this);
        hu.setOnClickListener(this);
        loong.setOnClickListener(this);
        ma.setOnClickListener(this);
        hou.setOnClickListener(this);
        gou.setOnClickListener(this);
        niu.setOnClickListener(this);
        tu.setOnClickListener(this);
        she.setOnClickListener(this);
        yang.setOnClickListener(this);
        ji.setOnClickListener(this);
        zhu.setOnClickListener(this);

        helpme=findViewById(R.id.helpme);
        helpme.setOnClickListener(this);

        Intent intent=getIntent();

        // A missing int extra yields 0 and a missing string extra yields null, and both are
        // forwarded as they are.
        now=intent.getStringExtra("now");
        whichstate=intent.getIntExtra("whichstate",0);
        allisok=intent.getIntExtra("all_is_ok",0);
        todaydata=intent.getStringExtra("todaydata");
        level=intent.getStringExtra("level");
        needad=(int)SharedPreferencesUtils.get(this,"needad",0);
        color=sharedPreferences_picset.getInt("color",0xff4C5797);
        gamechoicetitle.setBackgroundColor(color);
        gamechoicehelp.setBackgroundColor(color);
        // One bundle serves all three games, so each game receives exactly the same level, now,
        // all_is_ok, todaydata and whichstate values.
        learnbundle.putString("level",level);
        learnbundle.putString("now",now);
        learnbundle.putInt("all_is_ok",allisok);
        learnbundle.putString("todaydata",todaydata);
        learnbundle.putInt("whichstate",whichstate);

        // The intents are built once here so that onClick only has to start them.
        snakeintent=new Intent(GameChoiceActivity.this,SnakeMainActivity.class);
        ratintent=new Intent(GameChoiceActivity.this,RatMainActivity.class);
        tigerintent=new Intent(GameChoiceActivity.this,ComeOnTiger.class);

        snakeintent.putExtras(learnbundle);
        ratintent.putExtras(learnbundle);
        tigerintent.putExtras(learnbundle);

        a_container=findViewById(R.id.a_container);
        d_container=findViewById(R.id.d_container);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth=metrics.widthPixels;
        screenHeight=metrics.heightPixels;
        // For a width of 1080, 1080/23 is about 46.96, so t is 1080 - 93.91 = 986.09 and f is
        // 986.09/21, about 46.96.
        t=screenWidth-screenWidth/23*2;
        f=t/21;

        // A new pool is created each time onCreate runs.
        cachedThreadPool = Executors.newCachedThreadPool();
        shadeAnim(helpme);
    }

    //学习猜测词汇闪烁
    public void startwordflash(View v)
    {

        // Passing true makes every animation in the set share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);

        // The view scales from 0.7 to 1.1 around its own center, since both pivots are 0.5
        // relative to itself.
        ScaleAnimation scaleAnimation_bigger = new ScaleAnimation(0.7f, 1.1f, 0.7f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation_bigger.setRepeatCount(Animation.INFINITE);//无限次

        scaleAnimation_bigger.setRepeatMode(Animation.REVERSE);

        // Each 700 ms leg either grows or shrinks the view, so with REVERSE one full pulse takes
        // 1400 ms.
        scaleAnimation_bigger.setDuration(700);

        animationSet.addAnimation(scaleAnimation_bigger);

        v.startAnimation(animationSet);

    }

    @Override
    public void onClick(View v) {
        // Only shumodel, shemodel and humodel launch a game; every other case shows a toast and
        // stays on this screen.
        switch (v.getId()) {
            case R.id.shumodel:
                startActivity(ratintent);
                // Finishing removes this screen from the back stack, so pressing back in the game
                // skips it.
                finish();
                break;
            case R.id.shemodel:
                startActivity(snakeintent);
                finish();
                break;
            case R.id.humodel:
                startActivity(tigerintent);
                finish();
                break;
            // These five ids all show the same short toast.
            case R.id.gzmodel:
                MyToastUtils.showinfo(this,"行侠仗义 助力开发",Toast.LENGTH_SHORT,0);
                break;
            case R.id.czmodel:
                MyToastUtils.showinfo(this,"行侠仗义 助力开发",Toast.LENGTH_SHORT,0);
                break;
            case R.id.dxmodel:
                MyToastUtils.showinfo(this,"行侠仗义 助力开发",Toast.LENGTH_SHORT,0);
                break;
            case R.id.gamea:
                MyToastUtils.showinfo(this,"行侠仗义 助力开发",Toast.LENGTH_SHORT,0);
                break;
            case R.id.gamed:
                MyToastUtils.showinfo(this,"行侠仗义 助力开发",Toast.LENGTH_SHORT,0);
                break;
            case R.id.helpme:
                MyToastUtils.showinfo(this,"找到游戏中隐藏赞赏码帮助作者 ^_^",Toast.LENGTH_SHORT,0);
                break;
            // The nine other tiles registered in onCreate (loong, ma, hou, gou, niu, tu, yang, ji,
            // zhu) land here.
            default:
                MyToastUtils.showinfo(this,"游戏开发中",Toast.LENGTH_SHORT,0);
                break;
        }
    }
}
