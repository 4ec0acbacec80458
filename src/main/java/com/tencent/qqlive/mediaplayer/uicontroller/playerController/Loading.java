/*
 * Shows a buffering overlay: a looping 30-frame spinner, a "buffering" label and a live
 * download-speed readout. start() runs the spinner, posts a message that takes a baseline byte
 * count, then starts a Timer. Each second the Timer posts a message to the handler, which
 * recomputes the speed on the handler's thread and writes it to the label. stop() halts the
 * spinner and cancels the Timer. Speed is the difference between successive readings of the
 * device-wide received-byte counter from TrafficStats. It is not limited to this player's traffic.
 */
package com.tencent.qqlive.mediaplayer.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaplayer.uicontroller.Utils;
import com.tencent.qqlive.mediaplayer.uicontroller.overlay.ViewController;

import java.util.Timer;
import java.util.TimerTask;

public class Loading extends FrameLayout implements ViewController{

	private Context mContext;
	private AnimationDrawable mFrameDrawable;
	/**
	 * start() creates a new Timer on each call, and stop() cancels the one stored here.
	 */
	private Timer mTimer;
	/**
	 * What the handler is asked to do: redraw the speed text.
	 */
	private static final int UPDATE_RATE = 1;
	/**
	 * What the handler is asked to do: take a new byte baseline without touching the text.
	 */
	private static final int REFRESH_RATE = 2;
	/**
	 * 100*1024*1024 = 104,857,600 bytes. Any delta at or above this is shown as zero.
	 */
	private static final long MAX_SPEED_SIZE = 100*1024*1024;
	/**
	 * The previous reading of the received-byte counter. It is 0 until the first reading, so the
	 * call made while building the views measures from zero.
	 */
	long mLastReadByte;
	TextView mLoadingSpeed;
	
	 /**
	  * The handler binds to the Looper of the thread that constructs this view. The Timer thread
	  * only sends messages, and the TextView is changed on that thread.
	  */
	 @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case UPDATE_RATE:
					mLoadingSpeed.setText(computeNetworkSpeed());
					break;
				case REFRESH_RATE:
					refreshLastReadByte();
					break;
				default:
					break;
				}
			}
		};
	
	public Loading(Context context) {
		super(context);
		mContext = context;
		initViewFrameAnimal();
	}
	
	/***
	 * 获取旋转动画
	 * @return 旋转动画
	 */
	public RotateAnimation getRotateAnimation()
	{
		// One full turn about the view's centre, lasting 1000 ms and slowing down as it ends.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		rotateAnimation.setDuration(1000);
		return rotateAnimation;
	}
	
	private void initViewFrameAnimal(){
		mFrameDrawable = new AnimationDrawable();
        // There are 30 frames at 50 ms each, so one loop takes 1.5 s. Each image is loaded at
        // three quarters of the screen density.
        mFrameDrawable.addFrame(Utils.loadDrawable("loading00.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading01.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading02.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading03.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading04.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading05.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading06.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading07.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading08.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading09.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading10.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading11.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading12.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading13.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading14.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading15.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading16.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading17.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading18.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading19.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading20.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading21.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading22.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading23.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading24.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading25.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading26.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading27.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading28.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        mFrameDrawable.addFrame(Utils.loadDrawable("loading29.png", Utils.DIRECTORY.CONTROLLERBASE,mContext,Utils.density * 3 / 4 ), 50);
        
        LinearLayout controlLayout = new LinearLayout(mContext);
        LinearLayout loadingLine = new LinearLayout(mContext);
        loadingLine.setOrientation(LinearLayout.HORIZONTAL);
        loadingLine.setGravity(Gravity.CENTER);
        ImageView loadingImg = new ImageView(mContext);
        loadingImg.setImageDrawable(mFrameDrawable);
        LinearLayout.LayoutParams loadingLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingLP.rightMargin = (int) (Utils.density * 4);
		loadingLP.leftMargin = (int) (Utils.density * 2);
		loadingLine.addView(loadingImg, loadingLP);
		
		
		TextView loadingText = new TextView(mContext);
		LinearLayout.LayoutParams loadingTextLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingTextLP.gravity = Gravity.CENTER;
		loadingText.setEllipsize(TruncateAt.END);
		loadingText.setShadowLayer(1, 2, 2, Color.BLACK);
		loadingText.setTextSize(14);
		loadingText.setText("正在缓冲...");
		loadingText.setTextColor(Color.WHITE);
		// The speed label is kept in a field because the handler rewrites it on every UPDATE_RATE
		// message.
		mLoadingSpeed = new TextView(mContext);
		LinearLayout.LayoutParams loadingSpeedTextLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingSpeedTextLP.gravity = Gravity.CENTER;
		mLoadingSpeed.setEllipsize(TruncateAt.END);
		mLoadingSpeed.setShadowLayer(1, 2, 2, Color.BLACK);
		mLoadingSpeed.setTextSize(14);
		// Sets an initial reading from the zero baseline. start() later resets the baseline before
		// the periodic updates begin.
		mLoadingSpeed.setText(computeNetworkSpeed());
		mLoadingSpeed.setTextColor(Color.WHITE);
		// The same layout-params object is passed to both labels.
		LinearLayout.LayoutParams lpNavigationParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingLine.addView(loadingText, lpNavigationParams);
        loadingLine.addView(mLoadingSpeed, lpNavigationParams);
        
        controlLayout.addView(loadingLine);
        controlLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rootLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLP.gravity = Gravity.CENTER;
        addView(controlLayout, rootLP);
	}
	@Override
	public void start() {
		// Starting a drawable that is already running is skipped. setOneShot(false) makes the
		// frames loop until stop().
		if(mFrameDrawable != null){
			if(!mFrameDrawable.isRunning()){
				mFrameDrawable.start();
				mFrameDrawable.setOneShot(false);
			}
		}
		// The baseline message is queued immediately and the first update follows 1000 ms later.
		// That first reading therefore covers only the last second, not everything received before
		// start().
		mHandler.sendEmptyMessage(REFRESH_RATE);
		mTimer = new Timer();
		// The first tick comes after 1 s and later ticks every 1 s. Each tick only posts a
		// message, because the label must not be changed from the Timer thread.
		mTimer.schedule(new TimerTask(){
			@Override
			public void run() {
				mHandler.sendEmptyMessage(UPDATE_RATE);
			}
		}, 1000, 1000);
	}
	
	@Override
	public void stop() {
		if(mFrameDrawable != null){
			if(mFrameDrawable.isRunning()){
				mFrameDrawable.stop();
			}
		}
		// cancel() stops further ticks, but an UPDATE_RATE message already queued will still
		// update the label once.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	
	/**
	 * 计算当前网速
	 * @return 网速
	 */
	final String computeNetworkSpeed() {
		// 从系统中统计从开机到当前时间总共收到的下载流量（单位为byte）
		long currentReadByte = TrafficStats.getTotalRxBytes();
		// When called once a second this difference is bytes per second. A counter that moved
		// backwards makes it negative.
		long speed = currentReadByte - mLastReadByte;

		// 当前网速为负或超过100M认为是异常的情况，显示为0，防止出现干扰数据
		String speedStr = "0KB/s";
		if (speed >= 0 && speed < MAX_SPEED_SIZE) {
			// 将byte转为KB
			if (speed > 1024) {
				speedStr = (speed / 1024) + "KB/s";
			} else {
				speedStr = String.format("%.2fKB/s", speed * 1.0 / 1024);
			}
		}
		// The baseline advances even when the reading was rejected, so one bad sample affects only
		// one update.
		mLastReadByte = currentReadByte;

		return speedStr;
	}

	
	/**
	 * 开始计算网速之前必须先初始化下载流量
	 */
	private void refreshLastReadByte() {
		// Without this the first update would show all traffic since the previous reading instead
		// of the last second.
		mLastReadByte = TrafficStats.getTotalRxBytes();
	}
	@Override
	public void addViewTo(ViewGroup parent) {
		parent.addView(this);
	}
	@Override
	public void removeViewFrom(ViewGroup parent) {
		parent.removeView(this);
	}
	@Override
	public void setViewVisibility(int visibility) {
		this.setVisibility(visibility);
	}

}
