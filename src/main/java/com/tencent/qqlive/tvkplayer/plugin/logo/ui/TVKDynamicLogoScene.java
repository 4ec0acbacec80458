/*
 * Drives the show and hide timing of one scene's logos. It builds one TVKDynamicLogoImageView per
 * logo entry. flush takes the play position and clock, works out the current repeat cycle and the
 * offset within it, and shows or hides every logo together. start must be called with a positive
 * duration before flush does anything, and layout updates are forwarded to each view.
 */
package com.tencent.qqlive.tvkplayer.plugin.logo.ui;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import com.tencent.qqlive.tvkplayer.plugin.logo.config.TVKLogoCommonDefine;

public class TVKDynamicLogoScene {
	private static final String TAG = "DynamicsLogo[TVKDynamicLogoScene]";

	private Context mCtx;
	private ITVKDynamicLogoView mView[];
	private final Set<ITVKDynamicLogoView> mShowedViews = new HashSet<>();
	private TVKLogoCommonDefine.Scene mScene;
	private long mStartTime = 0;
	private long mDuration = 0;
	private int mRepeat = 0;

	public TVKDynamicLogoScene(Context ctx, TVKLogoCommonDefine.Scene scene, int scale) throws Exception {
		if (scene == null || scene.logoInfo == null || scene.logoInfo.length <= 0) {
			throw new IllegalArgumentException();
		}
		mCtx = ctx;
		mScene = scene;
		mView = new TVKDynamicLogoImageView[scene.logoInfo.length];
		for (int i = 0; i < scene.logoInfo.length; i++) {
			mView[i] = new TVKDynamicLogoImageView(ctx, scene.logoInfo[i], scale);
		}
	}

	public void prepare() throws IllegalStateException {
		for (ITVKDynamicLogoView view : mView) {
			view.prepare();
		}
	}

	public void start(long now, long duration, int repeat) throws IllegalArgumentException {
		if (duration <= 0) {
			throw new IllegalArgumentException();
		}
		mStartTime = now;
		mDuration = duration;
		mRepeat = repeat;
	}

	public void resetStartTime() {
		mStartTime = 0;
	}

	public void pause() {

	}

	private void showLogo(ITVKDynamicLogoView view) {
		// The set records which views are shown, so addLogo and removeLogo run only on a change
		// and not on every tick.
		if (mShowedViews.add(view)) {
			view.addLogo();
		}
	}

	private void removeLogo(ITVKDynamicLogoView view) {
		if (mShowedViews.remove(view)) {
			view.removeLogo();
		}
	}

	public void flush(long playTime, long now) {
		if (mDuration <= 0) {
			return;
		}
		// Example: start 0, duration 10000 and repeat 3 end at 30000; playTime 25000 then gives
		// calcNum 2 and calcTime 5000, which is still within range.
		long endTime = mRepeat > 0 ? mRepeat * mDuration + mStartTime : Long.MAX_VALUE;
		long calcTime = 0;
		long calcNum = 0;
		boolean repeat = false;
		// A start time of 0, set by start in play-position mode or by resetStartTime, makes the
		// timing follow playTime; otherwise the clock time elapsed since start is used.
		if (mStartTime == 0) {
			calcTime = playTime % mDuration;
			calcNum = playTime / mDuration;
			repeat = playTime < endTime;
		} else {
			calcTime = (now - mStartTime) % mDuration;
			calcNum = (now - mStartTime) / mDuration;
			repeat = now < endTime;
		}

		for (ITVKDynamicLogoView view : mView) {
			// A scene end of 0 allows every cycle. Otherwise only cycles start through end - 1
			// show, and both window bounds checked below are exclusive.
			if (!repeat || (mScene.end != 0 && (calcNum < mScene.start || calcNum >= mScene.end))) {
				removeLogo(view);
			} else if (calcTime <= mScene.inTimeSec || calcTime >= mScene.outTimeSec) {
				removeLogo(view);
			} else {
				showLogo(view);
			}
		}
	}

	public void updateView(ViewGroup vg) {
		for (ITVKDynamicLogoView view : mView) {
			view.updataView(vg);
		}
	}

	public void updatePlayerSurfaceScaleMode(int iScaleMode) {
		for (ITVKDynamicLogoView view : mView) {
			view.updatePlayerSurfaceScaleMode(iScaleMode);
		}
	}

	public void updateViewWH(int iWidth, int iHeight) {
		for (ITVKDynamicLogoView view : mView) {
			view.updateViewWH(iWidth, iHeight);
		}
	}

	public void updateVideoWH(int iWidth, int iHeight) {
		for (ITVKDynamicLogoView view : mView) {
			view.updateVideoWH(iWidth, iHeight);
		}
	}
}
