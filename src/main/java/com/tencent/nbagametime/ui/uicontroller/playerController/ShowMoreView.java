/*
 * Builds a player-control overlay with a volume slider and a brightness slider, plus follow ("关注")
 * and cache ("缓存") buttons whose clicks are forwarded to the UIControllerListener. Both sliders
 * use a 0–1000 scale: volume maps onto the music stream's maximum, and brightness maps onto the
 * 0–255 system brightness setting. Each slider release and each click reposts the DEALVIEW message
 * to the shared Handler with a 5000 ms delay, so that message fires only after 5 s without
 * interaction. When the view becomes visible again, both sliders are reloaded from the system.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController;

import static com.tencent.nbagametime.ui.uicontroller.Utils.DRAWABLEFROMASSETS;
import static com.tencent.nbagametime.ui.uicontroller.Utils.sDensity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;
import com.tencent.nbagametime.ui.uicontroller.UIconfig;
import com.tencent.nbagametime.ui.uicontroller.UIconfig.RESPANSESTATE;
import com.tencent.nbagametime.ui.uicontroller.Utils;
import com.tencent.nbagametime.ui.uicontroller.Utils.DIRECTORY;

import java.util.List;

/**
 * @1: 调节屏幕音量
 * @2: 调节屏幕亮度
 * @3: 动作按键
 * 
 */
public class ShowMoreView extends LinearLayout {
	/**
	 * Passed to every DRAWABLEFROMASSETS call together with the asset name, directory, context and
	 * scale.
	 */
	private final List<Drawable> sDrawables;

	/**
	 * Message "what" value that resetMessage removes and reposts on the shared Handler.
	 */
	private static final int DEALVIEW = 8;
	private Context mContext;
	// 容器布局
	private LinearLayout mShowMoreLayout;
	// 亮度调节左布局图标
	private ImageView mLightLeft;
	// 亮度调节右布局图标
	private ImageView mLightRight;
	// 亮度调节seekbar
	private SeekBar mLightSeekbar;
	// 音量调节左布局图标
	private ImageView mLuminanceLeft;
	// 音量调节右布局图标
	private ImageView mLuminanceRight;
	// 音量调节seekbar
	private SeekBar mLuminanceSeekbar;

	// 关注Button
	private TextView mConnect;
	// 缓存button
	private TextView mCache;

	/**
	 * Its mHaveWatchlist and mHaveCacheDownload flags decide which action buttons and separators
	 * are hidden; a null config leaves them all in their default state.
	 */
	private UIconfig.CONFIG mConfig;

	private UIControllerListener mLis;
	private Handler mHandler;
	/**
	 * Read once in the constructor and never refreshed. If the setting is missing it stays 0, the
	 * manual brightness mode value.
	 */
	private int screenMode;
	/**
	 * maxVolume is replaced by 255 when the system reports 0, so the progress conversions never
	 * divide by zero.
	 */
	private int maxVolume, mCurrentVolume;
	private AudioManager mAudioManager;

	public ShowMoreView(Context context,
			UIControllerListener listener, Handler handler,
			UIconfig.CONFIG config, List<Drawable> drawables) {
		super(context);
		mLis = listener;
		sDrawables = drawables;
		mHandler = handler;
		mContext = context;
		mConfig = config;
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		try {
			screenMode = Settings.System.getInt(mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		
		// initView needs mAudioManager, maxVolume and mCurrentVolume set first, because the volume
		// slider's starting position is computed from them.
		initView();
	}

	/**
	 * Attached to the panel container, so a tap anywhere on the panel restarts the 5 s DEALVIEW
	 * countdown.
	 */
	OnClickListener mLisTodo = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
				resetMessage(DEALVIEW, 5000);
		}
	};

	private void initView() {
		mShowMoreLayout = new LinearLayout(mContext);
		mShowMoreLayout.setGravity(Gravity.RIGHT);
		mShowMoreLayout.setOrientation(LinearLayout.VERTICAL);
		mShowMoreLayout.setOnClickListener(mLisTodo);

		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 音量调节layout
		mLuminanceLeft = new ImageView(mContext);
		mLuminanceLeft.setBackgroundDrawable(DRAWABLEFROMASSETS(
				"control_icon_voice_down.png", DIRECTORY.CONTROLLERBASE,
				mContext, sDensity / 2, sDrawables));
		mLuminanceRight = new ImageView(mContext);
		mLuminanceRight.setBackgroundDrawable(DRAWABLEFROMASSETS(
				"control_icon_voice_up.png", DIRECTORY.CONTROLLERBASE, mContext,
				sDensity / 2, sDrawables));
		// 最大音量为0时使用默认值
		if (maxVolume == 0) {
			maxVolume = 255;
		}
		try {
			// Integer conversion to the 0–1000 scale, for example volume 7 of 15 gives 7*1000/15 =
			// 466. If the SeekBar cannot be allocated, the method returns and none of the later
			// views are added.
			mLuminanceSeekbar = getSeekBar(mAudioLis, mCurrentVolume * 1000
					/ maxVolume);

		} catch (OutOfMemoryError e) {
			return;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (5 * sDensity);
		params.rightMargin = (int) (5 * sDensity);
		linearLayout.addView(mLuminanceLeft, params);

		// The 0.5 weight lets the slider take the width left over between the two fixed-size
		// icons.
		linearLayout.addView(mLuminanceSeekbar,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 0.5f));

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.leftMargin = (int) (5 * sDensity);
		params2.rightMargin = (int) (5 * sDensity);
		linearLayout.addView(mLuminanceRight, params2);

		// Each slider row is 54 dp tall with 5 dp side margins, scaled by sDensity.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (54 * sDensity));
		params3.leftMargin = (int) (5 * sDensity);
		params3.rightMargin = (int) (5 * sDensity);

		mShowMoreLayout.addView(linearLayout, params3);
		TextView line = new TextView(mContext);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (2 * sDensity));
		line.setBackgroundDrawable(DRAWABLEFROMASSETS("control_line_heng.png",
				DIRECTORY.CONTROLLERBASE, mContext, sDensity, sDrawables));
		params4.leftMargin = (int) (15 * sDensity);
		params4.rightMargin = (int) (15 * sDensity);

		// 亮度调节layout
		LinearLayout lightLayout = new LinearLayout(mContext);
		lightLayout.setGravity(Gravity.CENTER);
		lightLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLightLeft = new ImageView(mContext);
		mLightLeft.setBackgroundDrawable(DRAWABLEFROMASSETS(
				"control_icon_light_down.png", DIRECTORY.CONTROLLERBASE,
				mContext, sDensity / 2, sDrawables));
		mLightRight = new ImageView(mContext);
		mLightRight.setBackgroundDrawable(DRAWABLEFROMASSETS(
				"control_icon_light_up.png", DIRECTORY.CONTROLLERBASE,
				mContext, sDensity / 2, sDrawables));
		try {

			// Brightness 128 of 255 starts the slider at 128*1000/255 = 501.
			mLightSeekbar = getSeekBar(mBrightLis, getScreenBrightness() * 1000
					/ 255);
		} catch (OutOfMemoryError e) {

		}

		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params5.leftMargin = (int) (5 * sDensity);
		params5.rightMargin = (int) (5 * sDensity);
		lightLayout.addView(mLightLeft, params5);

		lightLayout.addView(mLightSeekbar,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 0.5f));
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params6.leftMargin = (int) (5 * sDensity);
		params6.rightMargin = (int) (5 * sDensity);
		lightLayout.addView(mLightRight, params6);

		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (54 * sDensity));
		params7.leftMargin = (int) (5 * sDensity);
		params7.rightMargin = (int) (5 * sDensity);
		mShowMoreLayout.addView(lightLayout, params7);
		TextView line4 = new TextView(mContext);
		LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (2 * sDensity));
		line4.setBackgroundDrawable(DRAWABLEFROMASSETS("control_line_heng.png",
				DIRECTORY.CONTROLLERBASE, mContext, sDensity, sDrawables));
		params8.leftMargin = (int) (15 * sDensity);
		params8.rightMargin = (int) (15 * sDensity);

		// 动作按钮接收添加
		LinearLayout mActionButLayout = new LinearLayout(mContext);
		// The action row starts INVISIBLE, so it keeps its space in a layout but draws nothing.
		mActionButLayout.setVisibility(View.INVISIBLE);
		mActionButLayout.setGravity(Gravity.CENTER);
		mActionButLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.4f);
		params9.gravity = Gravity.CENTER;
		mConnect = new TextView(mContext);
		mConnect.setCompoundDrawablesWithIntrinsicBounds(
				null,
				DRAWABLEFROMASSETS("control_icon_faverate.png",
						DIRECTORY.CONTROLLERBASE, mContext, sDensity / 2,
						sDrawables), null, null);
		mConnect.setText("关注");
		mConnect.setTextColor(Color.WHITE);
		mConnect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		mConnect.setGravity(Gravity.CENTER);
		mConnect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLis != null) {
					mLis.UIClickResponse(RESPANSESTATE.ATTATION_CLICK);
					resetMessage(DEALVIEW, 5000);
				}

			}
		});
		mActionButLayout.addView(mConnect, params9);
		// Without a watchlist the follow button is removed from layout (GONE) and its click
		// listener is dropped.
		if (null != mConfig && !mConfig.mHaveWatchlist) {
			mConnect.setVisibility(View.GONE);
			mConnect.setOnClickListener(null);
		}

		TextView line2 = new TextView(mContext);
		LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
				(int) (2 * sDensity), LayoutParams.MATCH_PARENT);
		line2.setBackgroundDrawable(DRAWABLEFROMASSETS("control_line_shu.png",
				DIRECTORY.CONTROLLERBASE, mContext, sDensity, sDrawables));
		params10.topMargin = (int) (5 * sDensity);
		params10.bottomMargin = (int) (5 * sDensity);
		mActionButLayout.addView(line2, params10);
		// The vertical separator between the two buttons stays visible only when both the
		// watchlist and cache features are enabled (or the config is null).
		if ((null != mConfig && !mConfig.mHaveCacheDownload)
				|| (null != mConfig && !mConfig.mHaveWatchlist)) {
			line2.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.4f);
		mCache = new TextView(mContext);
		mCache.setCompoundDrawablesWithIntrinsicBounds(null, DRAWABLEFROMASSETS(
				"control_icon_cache_n.png", DIRECTORY.CONTROLLERBASE, mContext,
				sDensity / 2, sDrawables), null, null);
		mCache.setText("缓存");
		mCache.setTextColor(Color.WHITE);
		mCache.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		mCache.setGravity(Gravity.CENTER);
		params11.gravity = Gravity.CENTER;
		mCache.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLis != null) {
					mLis.UIClickResponse(RESPANSESTATE.CACHE_CLICK);
					resetMessage(DEALVIEW, 5000);
				}

			}
		});
		mActionButLayout.addView(mCache, params11);
		if (null != mConfig && !mConfig.mHaveCacheDownload) {
			mCache.setVisibility(View.GONE);
			mCache.setOnClickListener(null);
		}

		LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (80 * sDensity));
		// 添加分割线
		TextView line3 = new TextView(mContext);
		LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (2 * sDensity));
		line3.setBackgroundDrawable(DRAWABLEFROMASSETS("control_line_heng.png",
				DIRECTORY.CONTROLLERBASE, mContext, sDensity, sDrawables));
		params13.leftMargin = (int) (15 * sDensity);
		params13.rightMargin = (int) (15 * sDensity);
		mShowMoreLayout.addView(line3, params13);

		// The whole panel has a fixed size of 300 × 200 dp and is centred in this view.
		LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(
				(int) (300 * sDensity), (int) (200 * sDensity));
		this.setGravity(Gravity.CENTER);
		mShowMoreLayout.setGravity(Gravity.CENTER);
		this.addView(mShowMoreLayout, params14);
		// INVISIBLE rather than GONE keeps the divider's 2 dp of space even when both action
		// buttons are disabled.
		if ((mConfig != null && !mConfig.mHaveCacheDownload)
				&& (mConfig != null && !mConfig.mHaveWatchlist)) {
			line3.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Returns the system brightness, normally 0–255, or 0 if reading the setting fails.
	 */
	private int getScreenBrightness() {
		int nowBrightnessValue = 0;
		ContentResolver resolver = mContext.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * mContext must be an Activity. Otherwise the cast throws, the catch swallows it, and nothing
	 * changes. Writing Settings.System needs write-settings permission, and a refusal is caught
	 * and printed.
	 */
	private void setScreenBrightness(float progress) {
		try {
			Window window = ((Activity) (mContext)).getWindow();

			WindowManager.LayoutParams lp = window.getAttributes();
			// In automatic mode the system is switched to manual (0) before a level is written.
			// screenMode is not updated here, so this write is repeated on every later call.
			if (screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				try {
					Settings.System.putInt(mContext.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The window brightness is a 0–1 fraction, for example 128 becomes 128/255 ≈ 0.502,
			// and it takes effect for this window at once. The putInt below also stores the
			// integer level system-wide.
			lp.screenBrightness = progress / (float) 255;
			window.setAttributes(lp);
			Settings.System.putInt(mContext.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, (int) progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 创建Seekbar
	private SeekBar getSeekBar(OnSeekBarChangeListener lis, int mProgress) {
		// Builds one slider on the shared 0–1000 scale with the asset thumb. Both the volume and
		// brightness rows use it, and only the listener and starting progress differ.
		SeekBar mSeekbar = new SeekBar(mContext);
		mSeekbar.setPadding((int) (10 * sDensity), 0, (int) (10 * sDensity), 0);
		mSeekbar.setMinimumHeight((int) (3 * sDensity));
		mSeekbar.setIndeterminate(false);
		mSeekbar.setFocusable(true);
		Drawable mThumbDrawable = DRAWABLEFROMASSETS("control_seekbar_btn.png",
				DIRECTORY.CONTROLLERBASE, mContext, sDensity / 2, sDrawables);
		mSeekbar.setThumb(mThumbDrawable);
		mSeekbar.setMax(1000);
		mSeekbar.setProgress(mProgress);
		if (mThumbDrawable != null) {
			// Offsets the thumb by half its intrinsic width so it stays centred over both ends of
			// the track.
			mSeekbar.setThumbOffset(mThumbDrawable.getIntrinsicWidth() / 2);
		}
		// Sets the SeekBar field named mOnlyIndeterminate to false, alongside
		// setIndeterminate(false) above.
		Utils.setFieldValue(mSeekbar, "mOnlyIndeterminate", new Boolean(false));
		mSeekbar.setOnSeekBarChangeListener(lis);
		return mSeekbar;
	}

	/**
	 * Volume is applied only when the finger lifts, not while dragging, so onProgressChanged does
	 * nothing.
	 */
	OnSeekBarChangeListener mAudioLis = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Converts back with integer division, for example progress 466 with max 15 gives
			// 466*15/1000 = 6. A round trip can therefore lower the volume by one step. Flag 0
			// passes no AudioManager flags.
			mAudioManager
					.setStreamVolume(
							AudioManager.STREAM_MUSIC,
							seekBar.getProgress() * maxVolume
									/ 1000,
							0);
			// Reapplies the same down-volume icon after every release.
			mLuminanceLeft
					.setBackgroundDrawable(DRAWABLEFROMASSETS(
							"control_icon_voice_down.png",
							DIRECTORY.CONTROLLERBASE, mContext, sDensity / 2,
							sDrawables));
			// Restarts the 5 s DEALVIEW countdown after each volume change.
			resetMessage(DEALVIEW, 5000);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};
	/**
	 * Brightness is applied both while dragging and on release, always through setScreenBrightness
	 * with a value of 1–255.
	 */
	OnSeekBarChangeListener mBrightLis = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Mode 1 is automatic brightness. It is switched to manual before a level is set, the
			// same step setScreenBrightness repeats.
			if (screenMode == 1) {
				if (screenMode == 1) {
					try {
						Settings.System
								.putInt(mContext.getContentResolver(),
										Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// A progress that maps to 0 is raised to 1, so the brightness written is never 0.
			if(seekBar.getProgress() * 255 / 1000 < 1){
				setScreenBrightness(1);
			}else{
				// For example progress 501 gives 501*255/1000 = 127.
				setScreenBrightness(seekBar.getProgress() * 255 / 1000);	
			}	
			// Only the release restarts the DEALVIEW countdown, not each drag step.
			resetMessage(DEALVIEW, 5000);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		// Brightness follows the thumb live while dragging. Programmatic setProgress, such as in
		// onVisibilityChanged, is ignored.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (!fromUser) {
				return;
			}
			if(seekBar.getProgress() * 255 / 1000 < 1){
				setScreenBrightness(1);
			}else{
				setScreenBrightness(seekBar.getProgress() * 255 / 1000);
			}
		}
	};

	// 移除并重新延迟发送消息
	private void resetMessage(int msgType, long delayTime) {
		// With a null handler there is no countdown at all. Removing first keeps at most one
		// pending DEALVIEW message, timed from the latest interaction.
		if (mHandler != null) {
			mHandler.removeMessages(msgType);
			mHandler.sendEmptyMessageDelayed(msgType, delayTime);
		}
	}

	/**
	 * Lets the owner resync the volume slider after an outside volume change. It does nothing
	 * while the view is hidden, since onVisibilityChanged reloads the slider on show.
	 */
	public void updateAudio() {
		if (getVisibility() == View.VISIBLE) {
			// This local shadows the field, so the mCurrentVolume field keeps its constructor
			// value.
			int mCurrentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mLuminanceSeekbar.setProgress(mCurrentVolume * 1000 / maxVolume);
		}

	}

	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// On each show both sliders are reread from the system. These programmatic setProgress
		// calls change nothing: the brightness listener skips non-user changes, and the volume
		// listener acts only on touch release.
		if (visibility == View.VISIBLE) {
			int mCurrentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mLuminanceSeekbar.setProgress(mCurrentVolume * 1000 / maxVolume);
			// Uses the same 0–255 to 0–1000 mapping as initView, for example 255 gives 1000.
			mLightSeekbar.setProgress(getScreenBrightness() * 1000 / 255);
		}
		super.onVisibilityChanged(changedView, visibility);
	}

}
