/*
 * Pull-down header for the swipe-to-refresh layout that turns a drag into feedback on a loading
 * icon and a spin while refreshing. onMove fades, grows and turns the drawable in proportion to
 * the pull, counter to the footer's direction. onRelease and onRefresh start an endless one-second
 * spin of the whole view. onReset hides the progress bar, restores the identity matrix and stops
 * the spin.
 */
package com.midavel.video_player_ui.ui.refresh;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midavel.video_player_ui.R;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeRefreshHeaderLayout;

public class DYRefreshHeader extends SwipeRefreshHeaderLayout {
    private static final long ROTATION_ANIMATION_DURATION = 1000;
    private ImageView ivLoading;
    private TextView tvRefresh;
    private ProgressBar progressBar;
    private Matrix mHeaderImageMatrix;
    private int mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
    private float mRotationPivotX, mRotationPivotY;
    private Animation mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public DYRefreshHeader(Context context) {
        this(context, null);
    }

    public DYRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        ivLoading = (ImageView) findViewById(R.id.iv_ptr_loading);
        if (null != ivLoading) {
            // Pivot is the drawable's center in its own pixels, matching where MATRIX scale type
            // places it.
            mRotationPivotX = Math.round(ivLoading.getDrawable().getIntrinsicWidth() / 2f);
            mRotationPivotY = Math.round(ivLoading.getDrawable().getIntrinsicHeight() / 2f);
            ivLoading.setScaleType(ImageView.ScaleType.MATRIX);
            mHeaderImageMatrix = new Matrix();
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }

    }

    @Override
    public void onRefresh() {
        Animation animation = ivLoading.getAnimation();
        // Unlike the footer, this does not restart an animation that has already ended; it only
        // starts one when none is attached or the attached one has not begun.
        if(null == animation ||(null != ivLoading && !animation.hasStarted())){
            ivLoading.startAnimation(mRotateAnimation);
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Negated below, so pulling down turns the icon counterclockwise: a pull of the full
        // header height gives -180 degrees, with alpha and scale at 1.
        float rotation = 180 * (y * 1f / (mHeaderHeight * 1f));
        if (!isComplete) {
            ivLoading.setAlpha(Math.abs(y / (mHeaderHeight * 1f)));
            ivLoading.setScaleX(Math.min(1.0f, Math.abs(y / (mHeaderHeight * 1f))));
            ivLoading.setScaleY(Math.min(1.0f, Math.abs(y / (mHeaderHeight * 1f))));
            mHeaderImageMatrix.setRotate(-rotation, mRotationPivotX, mRotationPivotY);
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ivLoading.startAnimation(mRotateAnimation);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(View.GONE);
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }
        // Stopping the spin here leaves the view at rest for the next pull.
        ivLoading.clearAnimation();
    }
}
