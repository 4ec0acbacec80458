/*
 * A SeekBar whose thumb may be a frame animation. setThumb keeps a reference when it is given an
 * AnimationDrawable, and the two animation methods play that drawable or rewind it to its first
 * frame. If no AnimationDrawable was ever set, both methods do nothing.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AnimaitonSeekBar extends SeekBar{
	
	public static final String TAG = "MediaPlayerMgr";

	private AnimationDrawable mThumb;
	
	public AnimaitonSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AnimaitonSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimaitonSeekBar(Context context) {
		super(context);
	}	
	
	@Override
	public void setThumb(Drawable thumb) {
		// Only an AnimationDrawable is remembered; any other drawable is passed straight to
		// SeekBar and leaves mThumb as it was.
		if ((thumb != null) && (thumb instanceof AnimationDrawable)) {
			mThumb = (AnimationDrawable) thumb;
			super.setThumb(mThumb);
		} else {
			super.setThumb(thumb);
		}
	}
	
	public void startThumbAnimation(){
		if (mThumb != null) {
			// Skips when the animation is already running or already showing its last frame, so a
			// finished pass is not replayed by this call.
			if ((mThumb.getCurrent() != mThumb.getFrame(mThumb.getNumberOfFrames() - 1)) && !mThumb.isRunning()) {
				mThumb.stop();
				mThumb.start();
			}
		}
	}
	
	public void stopThumbAnimation(){
		if (mThumb != null) {
			if (mThumb.isRunning()) {
				// Rewinds before stopping so the thumb rests on frame 0.
				mThumb.selectDrawable(0);
				mThumb.stop();
			} else {
				// Idle but moved off frame 0: rewind without changing the running state.
				if (mThumb.getCurrent() != mThumb.getFrame(0)) {
					mThumb.selectDrawable(0);
				}
			}
		}
	}

}
