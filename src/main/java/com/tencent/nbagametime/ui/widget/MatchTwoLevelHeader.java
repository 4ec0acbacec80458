/*
 * Draws the pull-down header of a two-level refresh layout: a loading image that grows and turns
 * with the pull, a text label, and a banner image. The refresh layout drives it through the
 * TwoLevelRefreshView callbacks. onRefreshPositionChanged maps the current offset to one of the
 * values kept in the state field. Between dragThreshold and the indicator's two-level hint offset
 * it hides the image and switches the label, and otherwise it follows headerHeight. onRefreshBegin
 * starts an endless spin, and onReset clears the pull rotation and that spin.
 */
package com.tencent.nbagametime.ui.widget;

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

import androidx.annotation.Nullable;

import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.SlideRes;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.TwoLevelRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

public class MatchTwoLevelHeader extends FrameLayout implements TwoLevelRefreshView<ITwoLevelIndicator> {

    /**
     * The height of the header
     */
    private int headerHeight;
    /**
     * The pull offset beyond which the second-level hint is shown
     */
    private int dragThreshold;

    /**
     * Scaled and rotated through imageMatrix while the user pulls, and spun by rotateAnimation
     * while refreshing.
     */
    protected ImageView loadingImage;

    private TextView labelView;

    /**
     * 1: pull to refresh, 2: release to refresh, 4: second-level hint, 5: release to enter second level
     */
    private byte state = 1;

    /**
     * One full turn per second about the view's centre, repeated without end; started in
     * onRefreshBegin and cleared in onReset.
     */
    private RotateAnimation rotateAnimation;
    private Matrix imageMatrix;
    /**
     * The rotation pivot is half the drawable's intrinsic size, so imageMatrix turns the drawable
     * about its own centre; a 48 by 48 drawable gives (24, 24).
     */
    private float pivotX;
    private float pivotY;
    private NBAImageView bannerView;

    public MatchTwoLevelHeader(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public MatchTwoLevelHeader(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchTwoLevelHeader(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets children draw outside this frame's bounds.
        setClipChildren(false);
        // Attaches the inflated layout to this frame, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_match_two_level_header, this, true);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // The offset at which the image reaches full scale and the release-to-refresh state can
        // begin.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
        dragThreshold = DensityUtil.dp2px(100);
        loadingImage = findViewById(R.id.iv_ptr_loading);
        if (loadingImage != null) {
            pivotX = Math.round(loadingImage.getDrawable().getIntrinsicWidth() / 2f);
            pivotY = Math.round(loadingImage.getDrawable().getIntrinsicHeight() / 2f);
            // With MATRIX scale type the image view draws through imageMatrix, so the setRotate
            // calls in onRefreshPositionChanged take effect.
            loadingImage.setScaleType(ImageView.ScaleType.MATRIX);
            imageMatrix = new Matrix();
            loadingImage.setImageMatrix(imageMatrix);
        }

        bannerView = (NBAImageView) findViewById(R.id.iv_banner);
        labelView = (TextView) findViewById(R.id.refresh_label);
    }



    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        return -1;
    }

    @androidx.annotation.NonNull
    @Override
    public View getView() {
        // The layout adds this frame itself as its header view.
        return this;
    }

    @Override
    public void onReset(@androidx.annotation.NonNull SmoothRefreshLayout frame) {
        // imageMatrix is null only when the layout had no loading image; resetting it undoes the
        // rotation left by the last pull.
        if (null != imageMatrix) {
            imageMatrix.reset();
            loadingImage.setImageMatrix(imageMatrix);
        }
        loadingImage.clearAnimation();
        labelView.setText("下拉刷新…");
    }

    @Override
    public void onRefreshPrepare(@androidx.annotation.NonNull SmoothRefreshLayout frame) {
        // The label is reset here only when pull-to-refresh is enabled on the layout.
        if (frame.isEnabledPullToRefresh()) {
            labelView.setText("下拉刷新…");
        }
    }

    @Override
    public void onRefreshBegin(@androidx.annotation.NonNull SmoothRefreshLayout frame, @androidx.annotation.NonNull ITwoLevelIndicator indicator) {
        Animation animation = loadingImage.getAnimation();
        if (null == animation || (loadingImage != null && animation.hasStarted())) {
            loadingImage.startAnimation(rotateAnimation);
        }
        labelView.setText("刷新中…");
    }

    @Override
    public void onRefreshComplete(@androidx.annotation.NonNull SmoothRefreshLayout frame, boolean show) {
        labelView.setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshPositionChanged(@androidx.annotation.NonNull SmoothRefreshLayout frame, byte status, @androidx.annotation.NonNull ITwoLevelIndicator indicator) {
        // Scale is min(1, |offset / headerHeight|) and rotation is -(offset / headerHeight) * 180
        // degrees, with no cap. With headerHeight 200 and offset 100: scale 0.5 and rotation -90;
        // at offset 400: scale 1 and rotation -360.
        int offset = indicator.getCurrentPos();
        loadingImage.setScaleX(Math.min(1, Math.abs(offset / (1.0f * headerHeight))));
        loadingImage.setScaleY(Math.min(1, Math.abs(offset / (1.0f * headerHeight))));
        imageMatrix.setRotate(-(offset / (1.0f * headerHeight) * 180), pivotX, pivotY);
        loadingImage.setImageMatrix(imageMatrix);
        if (frame instanceof TwoLevelSmoothRefreshLayout) {
            // The two-level states apply only when the layout supports two-level refresh, has it
            // enabled, and status is 2.
            if (!((TwoLevelSmoothRefreshLayout) frame).isDisabledTwoLevelRefresh() && status == 2) {
                int twoLevelHeight = indicator.getOffsetToHintTwoLevelRefresh();
                if (offset < twoLevelHeight) {
                    // Past dragThreshold but short of the hint offset, the image is hidden and the
                    // hint label is set just once per entry into state 4. The return keeps the
                    // image hidden by skipping the show below.
                    if (offset > dragThreshold) {
                        if (state != 4) {
                            loadingImage.setVisibility(GONE);
                            labelView.setText("继续下拉有惊喜…");
                            state = 4;
                        }
                        return;
                    }
                } else {
                    // At or past the hint offset, state becomes 5. The label changes only when
                    // pull-to-refresh is disabled.
                    if (state != 5) {
                        state = 5;
                        if (!frame.isEnabledPullToRefresh()) {
                            loadingImage.setVisibility(GONE);
                            labelView.setText("松开进入二楼");
                        }
                    }
                    return;
                }
            }

        }

        // Reached outside the two-level range, for example at or below dragThreshold, so dragging
        // back shows the image again.
        loadingImage.setVisibility(VISIBLE);

        // An offset exactly equal to headerHeight changes neither state nor label. Above it, state
        // 2 is entered once. Below it, state 1 and its label are set again on every touched move.
        if (offset > this.headerHeight) {
            if (state != 2 && indicator.hasTouched() && status == 2) {
                state = 2;
                if (!frame.isEnabledPullToRefresh()) {
                    labelView.setText("松开刷新…");
                }
            }
        } else if (offset < this.headerHeight) {
            if (indicator.hasTouched() && status == 2) {
                state = 1;
                labelView.setText("下拉刷新…");
            }
        }

    }

    @Override
    public void onFingerUp(@androidx.annotation.NonNull SmoothRefreshLayout frame, @androidx.annotation.NonNull ITwoLevelIndicator indicator) {
    }

    @Override
    public void onTwoLevelRefreshBegin(@androidx.annotation.NonNull TwoLevelSmoothRefreshLayout frame, @androidx.annotation.NonNull ITwoLevelIndicator indicator) {
        // Same text as state 5 shows on entering the second level.
        labelView.setText("松开进入二楼");
    }


    @Override
    public void onPureScrollPositionChanged(@androidx.annotation.NonNull SmoothRefreshLayout frame, byte lastState, @androidx.annotation.NonNull ITwoLevelIndicator indicator) {
    }

    public void bindBanner(SlideRes.BannerBean bannersBean) {
        // getHeight() is 0 until this view has been laid out, and that value feeds the padding
        // below.
        if (bannerView != null) {
            // Top padding is the header height minus 766 * ScreenUtil.getScreenWidth / 430. Multiplying before
            // the integer division keeps precision. With 1080 from ScreenUtil.getScreenWidth and a height of
            // 2000, this gives 2000 - 1923 = 77.
            bannerView.setPadding(0, getHeight() - 766*ScreenUtil.getScreenWidth(getContext()) / 430 , 0, 0);
            bannerView.loadImage(bannersBean.pic);
        }
    }
}
