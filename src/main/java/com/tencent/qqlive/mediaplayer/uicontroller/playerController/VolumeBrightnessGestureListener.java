/*
 * Maps touch gestures on the player to control actions. A mostly vertical drag sets the volume, a
 * mostly horizontal drag seeks, and a single tap shows or hides the controller. All state lives in
 * the MediaControllerView whose fields it reads and writes directly. Its state field locks a drag
 * to one axis: 3 marks a volume drag and 2 marks a seek drag, and each branch refuses to start
 * while the other's value is set. Volume goes to the system music stream, or to the play listener
 * while DLNA playback is showing.
 */
package com.tencent.qqlive.mediaplayer.uicontroller.playerController;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.mediaplayer.uicontroller.Utils;
import com.tencent.qqlive.mediaplayer.utils.Logger2;

class VolumeBrightnessGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Total movement since the down event, not the per-event distance. deltaY is positive when the
	 * finger moves up.
	 */
	private float deltaY;
	private float deltaX;
	private int volumeLevel;
	private float volumePercent;
	final MediaControllerView controller;
	VolumeBrightnessGestureListener(MediaControllerView mediaControllerView)
	{
		controller= mediaControllerView;
	}
	/**
	 * 手指在屏幕上滑动
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		if (e1 == null || e2 == null)
			return true;
		deltaX = e2.getX() - e1.getX();
		deltaY = e1.getY() - e2.getY();

		// A drag counts as volume once it is more than 10 px from the start vertically, this step
		// is more vertical than horizontal, and no seek is in progress.
		if (Math.abs(deltaY) > 10 && Math.abs(distanceY) > Math.abs(distanceX)
				&& controller.state != 2) {
			// While the definition, more or episode panel is visible, vertical drags are consumed
			// without changing volume.
			if ((controller.mDefnLayout != null && controller.mDefnLayout.getVisibility() == View.VISIBLE)
					|| (controller.mShowMoreLayout != null && controller.mShowMoreLayout.getVisibility() == View.VISIBLE)
					|| (controller.mEspiLayout != null && controller.mEspiLayout.getVisibility() == View.VISIBLE))
				return true;
			controller.state = 3;
			if (controller.mIsDlnaShowing)
				deltaY = deltaY / 2; // 当远程播放的时候，声音调节不那么灵敏
			// The volume comes from the drag, scaled so 1/1.08 of the view height covers the full
			// range, plus mDownVolume. With max 15, height 1080 and a 360 px upward drag,
			// 360*1.08*15/1080 = 5.4 truncates to 5. Starting from 4 gives 9, which is clamped to
			// 0..15.
			volumeLevel = (int) (deltaY * 1.08f * controller.mMaxVolume / controller.height) + controller.mDownVolume;
			if (volumeLevel < 0) {
				volumeLevel = 0;
			}
			if (volumeLevel > controller.mMaxVolume) {
				volumeLevel = controller.mMaxVolume;
			}
			// 9 of 15 gives 60, shown as "60%".
			volumePercent =  ((float) volumeLevel / (float) controller.mMaxVolume) * 100f;
			Logger2.log("MediaControllerView", 0, 10,
					"MediaPlayerMgr", "xxxxxxxxxx + " + volumePercent);

			// Flag 0 changes the stream volume without the system volume UI.
			if (!controller.mIsDlnaShowing)
				controller.mAudioManager.setStreamVolume(
						AudioManager.STREAM_MUSIC, volumeLevel, 0);
			else
				controller.mPlayListener.setDlnaVolume(volumeLevel);

			if (controller.mVoiceLayout.getVisibility() != View.VISIBLE) {
				controller.mVoiceLayout.setVisibility(View.VISIBLE);
			}
			if (controller.mGesturePlayLayout.getVisibility() != View.GONE) {
				controller.mGesturePlayLayout.setVisibility(View.GONE);
			}
			controller.mTimeView.setText(Integer.toString((int) volumePercent)
					+ "%");
			// Level 0 switches to the mute icon, and any other level uses the normal volume icon.
			if (volumeLevel == 0) {
				controller.dragTime.setImageDrawable(Utils.loadDrawable(
						"control_volume_center_mute.png",
						Utils.DIRECTORY.CONTROLLERBASE, controller.mContext, Utils.density / 2));
			} else {
				controller.dragTime.setImageDrawable(Utils.loadDrawable(
						"control_volume_center.png",
						Utils.DIRECTORY.CONTROLLERBASE, controller.mContext, Utils.density / 2));
			}

		} else if (Math.abs(deltaX) > 10 && Math.abs(distanceX) > Math.abs(distanceY)
				&& controller.state != 3) {
			// Seeking is refused when there is no play listener, no video info, or play type 1.
			if (controller.mPlayListener == null
					|| controller.mPlayListener.getVideoInfoUI() == null
					|| controller.mPlayListener.getVideoInfoUI().getPlayType() == 1)
			{
				return true;
			}
			controller.state = 2;
			if (controller.mGesturePlayLayout.getVisibility() != View.VISIBLE)
				controller.mGesturePlayLayout.setVisibility(View.VISIBLE);
			if (controller.mVoiceLayout.getVisibility() != View.GONE)
				controller.mVoiceLayout.setVisibility(View.GONE);
			// The total horizontal drag is passed as a fraction of the view width. A 270 px drag
			// on a 1080 px view passes 0.25, and a leftward drag passes a negative fraction.
			controller.seekRel(deltaX / controller.width);

		}

		return true;
	}
	/**
	 * 如果controller不显示则显示controller，反之则隐藏控制台。当controller显示时，会自动显示刘海栏并延时后自动隐藏。
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A fixed controller is never toggled here. It calls dealview and drops any pending
		// message 8.
		if (controller.mFixController) {
			controller.dealview();
			controller.mHandler.removeMessages(8);
		} else if (!controller.mIsDlnaShowing) {
			// 远程播放时点击屏幕不切换控制台状态
			// 点击屏幕时对应状态的取反
			if (controller.mIsShowController) {
				controller.mIsShowController = false;
				controller.hideController();
				controller.mHandler.removeMessages(1);
				controller.mHandler.sendEmptyMessageDelayed(5, 3000L);
			} else {
				controller.mIsShowController = true;
				controller.showController();
				if (controller.mHaveBannar && !controller.mIsDlnaShowing) {
					//当刘海栏已经处于显示状态再次将其显示出来时会重置其状态
					if(controller.mBannarLayout!=null && controller.mBannarLayout.getVisibility() ==View.VISIBLE){
						controller.mHandler.removeMessages(5);
					}else{
						controller.mBannarLayout.setVisibility(View.VISIBLE);
					}
				}
				controller.mHandler.sendEmptyMessageDelayed(1, 5000L);
			}
		}
		// Returns false while DLNA playback is showing, leaving the tap unconsumed.
		return !controller.mIsDlnaShowing;
	}
}
