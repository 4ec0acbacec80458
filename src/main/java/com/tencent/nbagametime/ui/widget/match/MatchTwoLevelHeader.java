/*
 * Header view for a SmoothRefreshLayout that has a second, deeper pull stage past the normal
 * refresh. The layout drives it through callbacks. onRefreshPositionChanged scales and rotates the
 * loading image by the pull offset and swaps the label text. It also records the current stage in
 * the private state byte, so each label change happens once per threshold crossing rather than on
 * every move. onRefreshBegin starts an endless spin, and onReset clears the rotation and spin and
 * restores the idle label. The state field is written only by onRefreshPositionChanged; onReset
 * leaves it as it was.
 */
package com.tencent.nbagametime.ui.widget.match;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.TwoLevelRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

public class MatchTwoLevelHeader extends FrameLayout implements TwoLevelRefreshView{
    /**** State ****/
    private static final byte STATE_NORMAL = 1;
    /**
     * Value 2 is also compared directly against the status byte the layout passes in, the same
     * literal as the status == 2 checks below, so it must keep that value.
     */
    private static final byte STATE_RELEASE_TO_REFRESH = 2;
    /**
     * 继续下拉有惊喜
     */
    private static final byte STATE_PULL_TO_TWO_LEVEL = 4;
    /**
     * 松开进入二楼
     */
    private static final byte STATE_RELEASE_TO_TWO_LEVEL = 5;
    protected ImageView loadingImage;
    /**
     * Pull distance in pixels where the normal release threshold sits; also the divisor for the
     * image's scale and rotation.
     */
    private int headerHeight;
    /**
     * Pivot is half the drawable's intrinsic size, because with the MATRIX scale type the drawable
     * is drawn at intrinsic size from the top-left corner.
     */
    private float pivotX;
    private float pivotY;
    private Matrix rotateMatrix;
    private final RotateAnimation rotateAnimation;
    private NBAImageView bannerImage;
    private TextView refreshLabel;
    private byte state = STATE_NORMAL;
    /**
     * 100dp in pixels. Pulls above this, but still short of the layout's two-level hint offset,
     * show the keep-pulling label.
     */
    private int twoLevelThreshold;

    public MatchTwoLevelHeader(Context context) {
        this(context, null);
    }

    public MatchTwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchTwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children may draw outside the header's bounds.
        setClipChildren(false);

        LayoutInflater.from(context).inflate(R.layout.layout_match_two_level_header, this, true);

        // One full turn about the image centre every 1000 ms, linear and repeating forever until
        // clearAnimation.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
        twoLevelThreshold = DensityUtil.dp2px(100);
        loadingImage = findViewById(R.id.iv_ptr_loading);
        if (loadingImage != null) {
            // For example, a 48px-wide drawable gives pivotX 24. Math.round returns an int, which
            // is widened back to float.
            pivotX = Math.round(loadingImage.getDrawable().getIntrinsicWidth() / 2F);
            pivotY = Math.round(loadingImage.getDrawable().getIntrinsicHeight() / 2F);
            // MATRIX scale type is what makes the image matrix set in onRefreshPositionChanged
            // take effect.
            loadingImage.setScaleType(ImageView.ScaleType.MATRIX);
            rotateMatrix = new Matrix();
            loadingImage.setImageMatrix(rotateMatrix);
        }
        bannerImage = findViewById(R.id.match_two_level_header_banner_ImageView);
        refreshLabel = findViewById(R.id.refresh_label);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        // Resets the matrix so the next pull starts unrotated, then stops the spin started by
        // showRefreshing.
        if (rotateMatrix != null) {
            rotateMatrix.reset();
            loadingImage.setImageMatrix(rotateMatrix);
        }
        loadingImage.clearAnimation();
        refreshLabel.setText("下拉刷新…");
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        if (frame.isEnabledPullToRefresh()) {
            refreshLabel.setText("下拉刷新…");
        }
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, IIndicator indicator) {
        showRefreshing(frame, (ITwoLevelIndicator) indicator);
    }

    public void showRefreshing(SmoothRefreshLayout frame, ITwoLevelIndicator indicator) {
        Animation rotateAnim = loadingImage.getAnimation();
        // Starts the spin when no animation is attached, or when the attached one has already
        // started.
        if (rotateAnim == null
                || (loadingImage != null && rotateAnim.hasStarted())) {
            loadingImage.startAnimation(rotateAnimation);
        }
        refreshLabel.setText("刷新中…");
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean success) {
            // Only makes the label visible; its text stays on the refreshing message until
            // onReset.
            refreshLabel.setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
        onRefreshPositionChanged(frame, status, (ITwoLevelIndicator) indicator);
    }

    /**
     * If headerHeight were 200px, a pull of 100 gives scale 0.5, and 200 or more gives 1. Rotation
     * is -(pos/height)*180 degrees and is not capped, so 200 gives -180 and 400 gives -360.
     */
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, ITwoLevelIndicator indicator) {
        final int currentPos = indicator.getCurrentPos();
        loadingImage.setScaleX(Math.min(1.0F, Math.abs(currentPos / (headerHeight * 1.0F))));
        loadingImage.setScaleY(Math.min(1.0F, Math.abs(currentPos / (headerHeight * 1.0F))));

        //设置旋转中心
        rotateMatrix.setRotate(-(currentPos / (headerHeight * 1.0F)) * 180, pivotX, pivotY);
        loadingImage.setImageMatrix(rotateMatrix);
        // The two-level labels apply only when the frame is a TwoLevelSmoothRefreshLayout with
        // two-level refresh enabled and status equals 2.
        if (frame instanceof TwoLevelSmoothRefreshLayout) {
            if(!((TwoLevelSmoothRefreshLayout)frame).isDisabledTwoLevelRefresh()) {
                if(status == STATE_RELEASE_TO_REFRESH) {
                    final int twoLevelOffsetPos = indicator.getOffsetToHintTwoLevelRefresh();
                    // Both inner branches return early, so the image stays hidden and the
                    // normal-refresh handling below is skipped.
                    if(currentPos < twoLevelOffsetPos && currentPos > twoLevelThreshold) {
                        if(state != STATE_PULL_TO_TWO_LEVEL) {
                            loadingImage.setVisibility(GONE);
                            refreshLabel.setText("继续下拉有惊喜…");
                            state = STATE_PULL_TO_TWO_LEVEL;
                        }
                        return;
                    } else if(currentPos >= twoLevelOffsetPos) {
                        if(state != STATE_RELEASE_TO_TWO_LEVEL) {
                            state = STATE_RELEASE_TO_TWO_LEVEL;
                            // The state still moves to release-to-two-level, but the label changes
                            // only when pull-to-refresh is disabled.
                            if(!frame.isEnabledPullToRefresh()) {
                                loadingImage.setVisibility(GONE);
                                refreshLabel.setText("松开进入二楼");
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Any path reaching here shows the image again, undoing the GONE set in the two-level
        // branches.
        loadingImage.setVisibility(VISIBLE);
        // A position exactly equal to headerHeight matches neither branch, so the state and label
        // stay as they were.
        if (currentPos > headerHeight) {
            // Changes happen only on the first crossing while the finger is down; later moves
            // above the threshold see the state already set.
            if (state != STATE_RELEASE_TO_REFRESH && indicator.hasTouched()
                    && status == 2) {
                state = STATE_RELEASE_TO_REFRESH;
                if (!frame.isEnabledPullToRefresh()) {
                    refreshLabel.setText("松开刷新…");
                }
            }
        } else if (currentPos < headerHeight) {
            // Unlike the branch above, this branch is not guarded by the current state, so the
            // idle label is set again on every move below the threshold.
            if (indicator.hasTouched()
                    && status == 2) {
                state = STATE_NORMAL;
                refreshLabel.setText("下拉刷新…");
            }
        }
    }

    @Override
    public void onTwoLevelRefreshBegin(TwoLevelSmoothRefreshLayout frame, ITwoLevelIndicator indicator) {
        refreshLabel.setText("松开进入二楼");
    }

    @Override
    public int getCustomHeight() {
        return -1;
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, IIndicator indicator) {
        // Forwards to onIndicatorIdle, which has an empty body, so a finger lift has no visible
        // effect here.
        onIndicatorIdle(frame, (ITwoLevelIndicator) indicator);
    }

    public void onIndicatorIdle(SmoothRefreshLayout frame, ITwoLevelIndicator indicator) {
        //nothing
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
        onPullIdle(frame, status, (ITwoLevelIndicator) indicator);
    }

    public void onPullIdle(SmoothRefreshLayout frame, byte status, ITwoLevelIndicator indicator) {
        //nothing
    }

    @Override
    public int getStyle() {
        return 0;
    }
}
