/*
 * Pull-up footer for the swipe-to-load layout that animates a loading icon as the list is dragged
 * past its end and switches to a "no more" message when asked. During the drag onMove fades, grows
 * and turns the icon through an image matrix; onRelease and onLoadMore start an endless spin, and
 * onReset clears both. onNoMore hides the loading area, and onPrepare brings it back before the
 * next load.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midavel.video_player_ui.R;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class DYLoadMoreFooter extends SwipeLoadMoreFooterLayout {
    private static final long ROTATION_ANIMATION_DURATION = 1000;
    private ImageView ivLoading;
    private RelativeLayout mLoadMoreLayout;
    private TextView tvLoadMore;
    private TextView tvNoMore;
    private ProgressBar progressBar;

    private Matrix mHeaderImageMatrix;
    /**
     * Pull distance that gives full alpha, full scale and a half turn in onMove; field
     * initializers run after the superclass constructor, so resources are available here.
     */
    private int mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height);
    private float mRotationPivotX, mRotationPivotY;
    /**
     * Spins the whole ImageView around its center, unlike the drag rotation, which turns only the
     * drawable inside it.
     */
    private Animation mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public DYLoadMoreFooter(Context context) {
        this(context, null);
    }

    public DYLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadMoreLayout = (RelativeLayout) findViewById(R.id.rl_load_more_layout);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        tvNoMore = (TextView)findViewById(R.id.tvNoMore);
        ivLoading = (ImageView) findViewById(R.id.iv_ptr_loading);
        if (null != ivLoading) {
            // Pivot is the drawable's own center, rounded: a 25-pixel-wide drawable gives 12.5,
            // rounded to 13. MATRIX scale type draws the drawable at the view's origin, so the
            // matrix turns it about this point.
            mRotationPivotX = Math.round(ivLoading.getDrawable().getIntrinsicWidth() / 2f);
            mRotationPivotY = Math.round(ivLoading.getDrawable().getIntrinsicHeight() / 2f);
            ivLoading.setScaleType(ImageView.ScaleType.MATRIX);
            mHeaderImageMatrix = new Matrix();
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    public void onPrepare() {
        tvNoMore.setVisibility(View.INVISIBLE);
        mLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Everything scales with pull over footer height: at half the height the icon turns 90
        // degrees with alpha 0.5 and scale 0.5; at twice the height it turns 360 degrees but scale
        // stays capped at 1.
        float rotation = 180 * (y * 1f / (mFooterHeight * 1f));
        if (!isComplete) {
            progressBar.setVisibility(View.GONE);
            ivLoading.setAlpha(Math.abs(y / (mFooterHeight * 1f)));
            ivLoading.setScaleX(Math.min(1.0f, Math.abs(y / (mFooterHeight * 1f))));
            ivLoading.setScaleY(Math.min(1.0f, Math.abs(y / (mFooterHeight * 1f))));
            mHeaderImageMatrix.setRotate(rotation, mRotationPivotX, mRotationPivotY);
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }

    }

    @Override
    public void onRelease() {
        super.onRelease();
        ivLoading.startAnimation(mRotateAnimation);
    }

    @Override
    public void onLoadMore() {
        mLoadMoreLayout.setVisibility(View.VISIBLE);
        Animation animation = ivLoading.getAnimation();
        // Starts the spin only if none is attached, or the attached one has not begun or has
        // ended, so a spin already running from onRelease is not restarted.
        if(null == animation || (null != ivLoading && (!animation.hasStarted() || animation.hasEnded()))){
            ivLoading.startAnimation(mRotateAnimation);
        }
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        super.onReset();
        if (null != mHeaderImageMatrix) {
            // Identity matrix, so the next drag starts from an unturned icon.
            mHeaderImageMatrix.reset();
            ivLoading.setImageMatrix(mHeaderImageMatrix);
        }
        if (null != ivLoading) {
            ivLoading.clearAnimation();
        }
    }

    @Override
    public void onNoMore() {
        tvNoMore.setVisibility(View.VISIBLE);
        mLoadMoreLayout.setVisibility(View.INVISIBLE);
    }
}
