/*
 * Stand-in for io.github.scwang90:refresh-header-two-level (TwoLevelHeader). The served 2.x AAR implements the
 * android.support NestedScrollingParent2 and no AndroidX build of it is served; this holds only what the app calls:
 * it wraps a RefreshHeader, and a pull past floorRate times the header height offers the second level.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * While dragging, moves the layout between ReleaseToRefresh and ReleaseToTwoLevel as the offset
 * crosses floorRate times the header height. On release it opens the second level unless the
 * listener returns false. Unlike the library's header, this one has no finishTwoLevel() to close
 * the second level and no setters for its rates, so floorRate stays at 1.9.
 */
public class TwoLevelHeader extends SimpleComponent implements RefreshHeader {
    protected RefreshHeader mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    protected OnTwoLevelListener mTwoLevelListener;
    protected boolean mEnableTwoLevel = true;
    protected float mFloorRate = 1.9f;
    protected int mHeaderHeight;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; mRefreshHeader == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) getChildAt(i);
                mWrappedInternal = mRefreshHeader;
            }
        }
    }

    /** Puts the header that shows the ordinary pull-to-refresh states. */
    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mWrappedInternal = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Whether a long pull offers the second level (obfuscated as b(boolean) at the call site). */
    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        mHeaderHeight = height;
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (!isDragging || !mEnableTwoLevel || mRefreshKernel == null) {
            return;
        }
        RefreshState state = mRefreshKernel.getRefreshLayout().getState();
        boolean past = offset >= height * mFloorRate;
        if (past && (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh)) {
            mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
        } else if (!past && state == RefreshState.ReleaseToTwoLevel) {
            mRefreshKernel.setState(RefreshState.ReleaseToRefresh);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        if (newState == RefreshState.TwoLevelReleased && mRefreshKernel != null) {
            if (mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout)) {
                mRefreshKernel.startTwoLevel(true);
            } else if (refreshLayout.getState() == RefreshState.TwoLevelReleased) {
                mRefreshKernel.setState(RefreshState.None);
                mRefreshKernel.animSpinner(0);
            }
        }
    }
}
