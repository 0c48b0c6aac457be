/*
 * Builds a settings popup of seven switches whose states are stored as 0/1 integers in the "thsre"
 * shared preferences, plus a second panel with a pulsing label and a button that plays a sound.
 * The constructor inflates the layout, reads each stored value, sets each switch to match, and
 * only then attaches the change listeners, so loading neither writes preferences nor notifies the
 * listener. Each later toggle commits the new value and reports a code to the PriorityListener.
 * Tapping the pulsing label swaps the two panels, setgoodgood forces the settings panel back, and
 * setHighnum and setSumnum update two score labels.
 */
package com.qualazo.game.snake;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.qualazo.my_views.BasePopupWindow;
import com.qualazo.my_views.MyMarqueeTextView;
import com.qualazo.my_views.PlanDialog;
import com.qualazo.once.CenterActivityFull;
import com.qualazo.once.tw.R;

public class GameSetDialog extends BasePopupWindow {

	/**
	 * Each need* field holds the stored 0/1 value read in the constructor, defaulting to 1 when
	 * the key is absent, except needjiaqiang, which defaults to 0; the switch listeners write the
	 * preferences directly and never update these fields.
	 */
	int needmusic = 1;
	int needvoice = 1;
	int needtouch = 1;
	int needzidong = 1;
	int needzhendong = 1;
	int needchinese = 1;
	int needjiaqiang = 0;
	/**
	 * Stream ID from the last play call, or -1 before any play; being static, it is shared by
	 * every dialog instance.
	 */
	static int music = -1;
	/**
	 * Sample ID of the tool sound in the shared soundPool, or 0 until the first tap loads it.
	 */
	static int toolsound = 0;
	/**
	 * Created once in the static initializer and shared, with music and toolsound, by all
	 * instances.
	 */
	static SoundPool soundPool;

	/**
	 * Switch k, counted from 0 in the order music, voice, touch, auto item, vibrate, chinese,
	 * enhance memory, reports 2k when turned off and 2k+1 when turned on; for example the vibrate
	 * switch (k = 4) sends 8 when off and 9 when on.
	 */
	public interface PriorityListener {
		public void refreshPriorityUI(int priority);
	}

	private PriorityListener listener;

	/**
	 * Every switch listener reuses this one editor, and each put is followed by commit(), which
	 * writes synchronously on the calling thread.
	 */
	SharedPreferences sharedPreferences_picset;
	SharedPreferences.Editor editor;
	Switch musicSwitch, voiceSwitch, touchSwitch, autoItemSwitch,
			vibrateSwitch, chineseSwitch, enhanceMemorySwitch;
	MyMarqueeTextView highnum, sumnum;

	ImageView goodgood;
	LinearLayout gameset;
	Intent yinchangdeshow;
	TextView good;
	
	PlanDialog plandialog;

	public GameSetDialog(final Context context, int w, int h,
			PriorityListener listener) {
		super(context, 0, w, h);
		this.listener = listener;
		// The settings stay private to this app on every Android version.
		sharedPreferences_picset = context.getSharedPreferences("thsre",
				Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences_picset.edit();

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View contentView = layoutInflater.inflate(R.layout.gameset_layout, null);
		musicSwitch = contentView.findViewById(R.id.gamesetswitch1);
		voiceSwitch = contentView.findViewById(R.id.gamesetswitch2);
		touchSwitch = contentView.findViewById(R.id.gamesetswitch3);
		autoItemSwitch = contentView
				.findViewById(R.id.gamesetswitch4);
		vibrateSwitch = contentView.findViewById(R.id.gamesetswitch5);
		chineseSwitch = contentView.findViewById(R.id.gamesetswitch6);
		enhanceMemorySwitch = contentView
				.findViewById(R.id.gamesetswitch7);
		good = contentView.findViewById(R.id.good);
		gameset = contentView.findViewById(R.id.gameset);
		goodgood = contentView.findViewById(R.id.goodgood);
		// The tag records which panel is showing: 0 means the settings panel is visible and
		// goodgood is hidden, 1 the reverse; the click handler below and setgoodgood keep the tag
		// and both visibilities in step.
		good.setTag(0);
		gameset.setVisibility(View.VISIBLE);
		yinchangdeshow = new Intent(context, CenterActivityFull.class);
		goodgood.setVisibility(View.GONE);
		goodgood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stops the stream from the previous tap, if any, before playing again at volume
				// 0.4 on both channels, with no repeats and normal rate.
				if (music != -1) {
					soundPool.stop(music);
				}
				// The sound is loaded on the first tap only, and play() is issued from the load
				// callback because a sample cannot play before loading completes. Later taps play
				// the loaded sample.
				if (toolsound != 0) {
					music = soundPool.play(toolsound, 0.4f, 0.4f, 0, 0, 1);
					return;
				}
				toolsound = soundPool.load(context, R.raw.tool, 1);
				soundPool
						.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
							@Override
							public void onLoadComplete(SoundPool soundPool2,
									int soundID, int status) {
								music = soundPool2.play(toolsound, 0.4f, 0.4f, 0,
										0, 1);
							}
						});

			}
		});
		// Scales good between 95% and 100% about its centre; a repeat count of 88 in REVERSE mode
		// gives 89 passes of 1200 ms, so the pulse runs for about 106.8 seconds and then stops.
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation a = new ScaleAnimation(0.95f, 1f, 0.95f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a.setRepeatCount(88);
		a.setRepeatMode(Animation.REVERSE);
		a.setDuration(1200);
		set.addAnimation(a);
		good.startAnimation(set);

		good.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Object object = v.getTag();
				// The tag holds an Integer, so equals(0) matches the boxed value 0; INVISIBLE
				// keeps the settings panel's space in the layout while goodgood is shown.
				if(object.equals(0)){
					gameset.setVisibility(View.INVISIBLE);
					goodgood.setVisibility(View.VISIBLE);
					v.setTag(1);
				}else{
					gameset.setVisibility(View.VISIBLE);
					goodgood.setVisibility(View.GONE);
					v.setTag(0);
				}

			}
		});

		highnum = contentView.findViewById(R.id.modehigh);
		sumnum = contentView.findViewById(R.id.modesum);

		// 读取保存的数据
		needmusic = sharedPreferences_picset.getInt("needmusic", 1);
		needvoice = sharedPreferences_picset.getInt("needvoice", 1);
		needtouch = sharedPreferences_picset.getInt("needtouch", 1);
		needzidong = sharedPreferences_picset.getInt("needzidong", 1);
		needzhendong = sharedPreferences_picset.getInt("needzhendong", 1);
		needchinese = sharedPreferences_picset.getInt("needchinese", 1);
		needjiaqiang = sharedPreferences_picset.getInt("needjiaqiang", 0);

		// Any stored value other than 1, such as 0 or 2, shows the switch as off.
		if (needmusic == 1)
			musicSwitch.setChecked(true);
		else
			musicSwitch.setChecked(false);

		if (needvoice == 1)
			voiceSwitch.setChecked(true);
		else
			voiceSwitch.setChecked(false);

		if (needtouch == 1)
			touchSwitch.setChecked(true);
		else
			touchSwitch.setChecked(false);

		if (needzidong == 1)
			autoItemSwitch.setChecked(true);
		else
			autoItemSwitch.setChecked(false);

		if (needzhendong == 1)
			vibrateSwitch.setChecked(true);
		else
			vibrateSwitch.setChecked(false);

		if (needchinese == 1)
			chineseSwitch.setChecked(true);
		else
			chineseSwitch.setChecked(false);
		if (needjiaqiang == 1)
			enhanceMemorySwitch.setChecked(true);
		else
			enhanceMemorySwitch.setChecked(false);

		musicSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The listener is called before commit(), so if it reads these preferences
						// at that moment it still sees the old value.
						if (isChecked) {
							listener.refreshPriorityUI(1);
							editor.putInt("needmusic", 1).commit();
						} else {
							listener.refreshPriorityUI(0);
							editor.putInt("needmusic", 0).commit();
						}
					}
				});
		voiceSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(3);
							editor.putInt("needvoice", 1).commit();
						} else {
							listener.refreshPriorityUI(2);
							editor.putInt("needvoice", 0).commit();
						}
					}
				});
		touchSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(5);
							editor.putInt("needtouch", 1).commit();
							// Only the touch switch shows the same message in both states; music
							// and voice show none.
							Toast.makeText(getContext(), "重启后生效", Toast.LENGTH_SHORT).show();
						} else {
							listener.refreshPriorityUI(4);
							editor.putInt("needtouch", 0).commit();
							Toast.makeText(getContext(), "重启后生效", Toast.LENGTH_SHORT).show();
						}

					}
				});
		autoItemSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(7);
							editor.putInt("needzidong", 1).commit();
							Toast.makeText(getContext(), "道具自动触发", Toast.LENGTH_SHORT).show();
						} else {
							listener.refreshPriorityUI(6);
							editor.putInt("needzidong", 0).commit();
							Toast.makeText(getContext(), "双击屏幕 触发道具", Toast.LENGTH_SHORT).show();
						}

					}
				});
		vibrateSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(9);
							editor.putInt("needzhendong", 1).commit();
							Toast.makeText(getContext(), "震动开启", Toast.LENGTH_SHORT).show();
						} else {
							listener.refreshPriorityUI(8);
							editor.putInt("needzhendong", 0).commit();
							Toast.makeText(getContext(), "震动关闭", Toast.LENGTH_SHORT).show();
						}
					}
				});
		chineseSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(11);
							editor.putInt("needchinese", 1).commit();
							Toast.makeText(getContext(), "已切换为汉英模式", Toast.LENGTH_SHORT).show();
						} else {
							listener.refreshPriorityUI(10);
							editor.putInt("needchinese", 0).commit();
							Toast.makeText(getContext(), "已切换为英汉模式", Toast.LENGTH_SHORT).show();
						}
					}
				});

		enhanceMemorySwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							listener.refreshPriorityUI(13);
							editor.putInt("needjiaqiang", 1).commit();
							Toast.makeText(getContext(), "记忆加强已开启", Toast.LENGTH_SHORT).show();
						} else {
							listener.refreshPriorityUI(12);
							editor.putInt("needjiaqiang", 0).commit();
							Toast.makeText(getContext(), "记忆加强已关闭", Toast.LENGTH_SHORT).show();
						}

					}
				});
		setContentView(contentView);

	}

	/**
	 * Returns to the settings panel and resets the tag to 0, so the next tap on good shows
	 * goodgood again.
	 */
	public void setgoodgood() {
		gameset.setVisibility(View.VISIBLE);
		goodgood.setVisibility(View.GONE);
		good.setTag(0);
	}

	/**
	 * Adds a fixed prefix, so 12 shows as "HIGH:12"; setSumnum does the same with "SUM:".
	 */
	public void setHighnum(int num) {
		highnum.setText("HIGH:" + num);
		highnum.invalidate();
	}

	public void setSumnum(int num) {
		sumnum.setText("SUM:" + num);
		sumnum.invalidate();

	}

	static {
		// Allows one stream at a time on the music stream, with a source quality of 0; since this
		// runs at class load, the pool exists before any dialog is built.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

	}
}
