/*
 * Buffering indicator for the player: an up to 30-frame looping image, a fixed caption and a live
 * download-speed text, all built in code inside this FrameLayout. The constructor records a
 * traffic baseline, builds the views and shows a first speed reading. start() plays the animation,
 * resets the baseline through mHandler and schedules a Timer whose task posts a message to
 * mHandler every 500 ms. On each message, mHandler recomputes the rate from TrafficStats and sets
 * the text. stop() halts the animation and cancels the Timer, and a later start() creates a new
 * one.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.ui.uicontroller.Utils;
import com.tencent.nbagametime.ui.uicontroller.playerController.api.ILoading;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Loading extends FrameLayout implements ILoading {

	/**
	 * List supplied by the caller and shared with it. Every asset load receives it, and the
	 * finished animation is appended to it, so it must be non-null and accept add.
	 */
	private List<Drawable> sDrawables;
	/**
	 * Frame animation shown in the spinner image; it is built once in the constructor, played by
	 * start() and halted by stop().
	 */
	private AnimationDrawable mFrameDrawable;
	private Context mContext;
	/**
	 * Drives the speed updates. start() replaces it each time, because a cancelled java.util.Timer
	 * cannot schedule again.
	 */
	private Timer mTimer;

	/**
	 * Shows the formatted rate. It is written only during setup and from mHandler, so every write
	 * happens on the thread that created this view.
	 */
	private TextView mLoadingSpeed;

	// 刷新速度
	private final static int REFRESH_RATE = 2;
	// 更新速度
	private final static int UPDATE_RATE = 1;
	// 正常的最大速度
	private final static long MAX_SPEED_SIZE = 100 * 1024 * 1024;

	/**
	 * Rate baseline: the total received bytes that TrafficStats reported at the previous reading.
	 */
	private long mLastReadByte;
	/**
	 * Time of that reading in elapsedRealtime milliseconds; it is the divisor base for the next
	 * rate.
	 */
	private long mLastReadTime;

	public Loading(Context context, List<Drawable> sDrawables) {
		super(context);
		this.sDrawables = sDrawables;
		// Must run before initViewFrameAnimal, which calls computeNetworkSpeed for the first text
		// and needs a baseline to subtract from.
		refreshLastReadByte();
		// Set before initViewFrameAnimal, which builds every view and loads every asset with
		// mContext.
		mContext = context;
		initViewFrameAnimal();
	}

	/**
	 * Builds a new rotation on each call: one turn from 0 to 360 degrees around the view's own
	 * centre over 1000 ms, slowing toward the end through the decelerate interpolator.
	 */
	public RotateAnimation getRotateAnimation() {
		RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		ra.setInterpolator(interpolator);
		ra.setDuration(1000);
		return ra;
	}

	private void addFrameForAnimal(AnimationDrawable frameDrawable, Drawable drawable, int duration) {
		// A null drawable, from an asset that did not load, is skipped, so the animation ends up
		// with fewer frames instead of failing.
		if (frameDrawable != null && drawable != null) {
			frameDrawable.addFrame(drawable, duration);
		}
	}

	private void initViewFrameAnimal() {
		// Each asset below becomes a 50 ms frame; with all 30 present, one cycle lasts 30 × 50 =
		// 1500 ms.
		mFrameDrawable = new AnimationDrawable();
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading00.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading01.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading02.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading03.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading04.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading05.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading06.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading07.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading08.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading09.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading10.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading11.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading12.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading13.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading14.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading15.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading16.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading17.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading18.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading19.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading20.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading21.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading22.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading23.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading24.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading25.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading26.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading27.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading28.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading29.png", Utils.DIRECTORY.CONTROLLERBASE, mContext,
				(Utils.sDensity * 3) / 4, sDrawables), 50);
		// Pixel margins from the density factor, truncated by the cast. At density 1.5 the spinner
		// gets 3 px on its left and 6 px on its right.
		int margin = (int) (Utils.sDensity * 2);
		int sMargin = (int) (4 * Utils.sDensity);
		LinearLayout rootLayout = new LinearLayout(mContext);
		// Horizontal row that centres the spinner, caption and speed text. It sits in rootLayout,
		// which fills this FrameLayout and centres the row.
		LinearLayout baseLoadingLayout = new LinearLayout(mContext);
		baseLoadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		baseLoadingLayout.setGravity(Gravity.CENTER);
		ImageView logo = new ImageView(mContext);
		logo.setImageDrawable(mFrameDrawable);
		LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.rightMargin = sMargin;
		rl.leftMargin = margin;
		baseLoadingLayout.addView(logo, rl);
		TextView loadingDesc = new TextView(mContext);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.gravity = Gravity.CENTER;
		loadingDesc.setEllipsize(TextUtils.TruncateAt.END);
		loadingDesc.setShadowLayer(1.0F, 2.0F, 2.0F, Color.BLACK);
		loadingDesc.setTextSize(14);
		loadingDesc.setText("正在缓冲...");
		loadingDesc.setTextColor(Color.WHITE);
		mLoadingSpeed = new TextView(mContext);
		LinearLayout.LayoutParams rlp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp2.gravity = Gravity.CENTER;
		mLoadingSpeed.setEllipsize(TextUtils.TruncateAt.END);
		mLoadingSpeed.setShadowLayer(1.0F, 2.0F, 2.0F, Color.BLACK);
		mLoadingSpeed.setTextSize(14);
		// First reading, taken against the baseline set in the constructor, so it covers only the
		// moments of setup.
		mLoadingSpeed.setText(computeNetworkSpeed());
		mLoadingSpeed.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The caption and then the speed text follow the spinner in the row, both sized to their
		// content.
		baseLoadingLayout.addView(loadingDesc, lp);
		baseLoadingLayout.addView(mLoadingSpeed, lp);
		rootLayout.addView(baseLoadingLayout);
		rootLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		currentParams.gravity = Gravity.CENTER;
		addView(rootLayout, currentParams);
		// Appends the finished animation to the caller's list; a null or add-rejecting list fails
		// here, after all views are built.
		sDrawables.add(mFrameDrawable);
	}

	@Override
	public void start() {
		// Starts only when idle, so a repeat call does not reset the frames; setOneShot(false)
		// keeps the 1500 ms cycle looping.
		if (mFrameDrawable != null && !mFrameDrawable.isRunning()) {
			mFrameDrawable.start();
			mFrameDrawable.setOneShot(false);
		}
		// Message code 2 makes mHandler reset the baseline, so the first rate covers the time
		// since this start, not since construction or the last stop.
		mHandler.sendEmptyMessage(REFRESH_RATE);
		mTimer = new Timer();
		// The task runs on the Timer's own thread and only posts message code 1, so the text
		// change happens on the handler's thread. The first post comes after 200 ms, then one
		// every 500 ms.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(UPDATE_RATE);
			}
		}, 200, 500);
	}

	@Override
	public void stop() {
		if (mFrameDrawable != null && mFrameDrawable.isRunning()) {
			mFrameDrawable.stop();
		}
		if (mTimer != null) {
			// Stops future posts; a message already queued in mHandler can still update the text
			// once after this.
			mTimer.cancel();
		}
	}

	/**
	 * The field initializer runs before the constructor body, so the handler exists before start()
	 * can post to it. It is bound to the Looper of the thread that creates this view.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null != msg) {
				// The two constants serve here only as message codes: 1 recomputes and shows the
				// rate, 2 resets the baseline, and any other code is ignored.
				switch (msg.what) {
				case UPDATE_RATE:
					mLoadingSpeed.setText(computeNetworkSpeed());
					break;

				case REFRESH_RATE:
					refreshLastReadByte();
					break;
				}
			}
		}
	};

	/**
	 * 计算网速
	 */
	private String computeNetworkSpeed() {
		String speedString;

		// Device-wide count of bytes received since boot, so the figure includes traffic from
		// other apps.
		long readByte = TrafficStats.getTotalRxBytes();
		long readTime = SystemClock.elapsedRealtime();
		// Worked case: 100,000 bytes in the 200 ms before the first timer post give 100,000 × 1000
		// / 200 = 500,000 bytes/s. Integer division turns that into 500,000 / 1024 = 488, shown as
		// "488KB/s".
		long elapsed = readTime - mLastReadTime;
		long readByteSize = readByte - mLastReadByte;
		// With no elapsed time, the raw byte delta is used unscaled, which avoids a division by
		// zero.
		if (elapsed > 0) {
			readByteSize = readByteSize * 1000 / elapsed;
		}
		// Rates that are negative, or at least 104,857,600 bytes (100 MiB) per second, are shown raw in
		// Bytes/s. If the platform cannot report traffic, both readings are the same value and the
		// delta is 0.
		if (readByteSize >= 0 && readByteSize < MAX_SPEED_SIZE) {
			// Both tests are strict: exactly 1024 bytes/s shows "1024Bytes/s", and exactly
			// 1,048,576 shows "1024KB/s". When ten times the kilobyte count is a multiple of 1024,
			// no fraction is appended; for example, 1,048,600 bytes (1024 KB) gives "1MB/s".
			if (readByteSize > 1 * 1024 * 1024) {
				// Integer maths: 1,258,291 bytes gives 1 whole part and a tenths digit of (204 *
				// 10) / 1024 = 1, which yields "1.1MB/s". The digit is truncated, not rounded.
				speedString = String.valueOf(readByteSize / 1024 / 1024)
						+ (((readByteSize / 1024) * 10 % 1024) > 0 ? (("." + (readByteSize / 1024 % 1024) * 10 / 1024) + "MB/s") : "MB/s");
			} else if (readByteSize > 1024) {
				// Truncated, not rounded: 2047 bytes/s shows "1KB/s".
				speedString = readByteSize / 1024 + "KB/s";
			} else {
				speedString = readByteSize + "Bytes/s";
			}
		} else {
			speedString = readByteSize + "Bytes/s";
		}

		// The baseline moves on each call, so each figure is the rate over the bytes received since
		// the previous call, scaled by the time elapsed since then.
		mLastReadByte = readByte;
		mLastReadTime = readTime;
		return speedString;
	}

	/**
	 * 记录流量数据
	 */
	private void refreshLastReadByte() {
		// Baseline reset used at construction and, through message code 2, at each start().
		mLastReadByte = TrafficStats.getTotalRxBytes();
		mLastReadTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void addViewTo(ViewGroup ad) {
		// Adds this view with default layout params. Android throws IllegalStateException if the
		// view already has a parent, so call removeViewFrom before moving it.
		ad.addView(this);
	}

	@Override
	public void removeViewFrom(ViewGroup ad) {
		// Detaching does not call stop(), so the Timer keeps posting until stop() runs.
		ad.removeView(this);
	}

	@Override
	public void setViewVisibility(int visibility) {
		// Changes visibility only; the animation and Timer keep running while the view is hidden.
		this.setVisibility(visibility);
	}
}
