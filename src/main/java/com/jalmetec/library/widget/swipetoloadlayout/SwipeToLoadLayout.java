/*
 * Turns a vertical drag on the wrapped scroller into a refresh or load-more run.
 * onInterceptTouchEvent claims the gesture only when idle and when the scroller cannot scroll
 * further in the drag's direction. onTouchEvent then follows it and, on release, compares the
 * distance with triggerDistance. setRefreshing and setLoadingMore move status out of idle and
 * notify the header or footer, then the listener. stopLoading shows the end and returns to idle.
 * Header, footer and target are searched among the children on each call rather than cached.
 */
package com.jalmetec.library.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling view (its first child that is not a refresh header or load-more footer): pulling down at the top starts a refresh, pulling
 * up at the end starts loading more, each when enabled and when nothing is running. The screen
 * ends a run with stopLoading (or one of its other names); setNoMore stops further load-more.
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * Follows the gesture itself. onPullStart fires when the drag is claimed and onPulling on each
     * move. On release, either onPullComplete or onPullCancel fires.
     */
    public interface OnPullListener {
        void onPullStart();

        void onPulling();

        void onPullCancel();

        /** The pull was let go far enough to start a refresh or a load-more. */
        default void onPullComplete() {
        }
    }

    /**
     * Only one run at a time: any status other than idle blocks both new gestures and new runs.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    /**
     * The minimum drag in px before a pull is recognised.
     */
    private final int touchSlop;
    /**
     * The release distance needed to start a run: 64 dp in px, so 192 px at density 3.
     */
    private final float triggerDistance;
    private int status = STATUS_IDLE;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMore;
    /**
     * True from a claimed drag until up or cancel. pullingUp records the direction chosen at that
     * moment.
     */
    private boolean swiping;
    private boolean pullingUp;
    /**
     * The y of the last down event, which is the origin for every dy.
     */
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnPullListener pullListener;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Setting it true notifies the footer on each call. Setting it false notifies nothing.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        SwipeLoadMoreFooterLayout footer = child(SwipeLoadMoreFooterLayout.class);
        if (noMore && footer != null) {
            footer.onNoMore();
        }
    }

    public boolean isNoMore() {
        return noMore;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    public boolean isRefreshingOrLoadingMore() {
        return status != STATUS_IDLE;
    }

    /**
     * Unlike isRefreshingOrLoadingMore, this also requires that no drag is in progress.
     */
    public boolean isIdle() {
        return status == STATUS_IDLE && !swiping;
    }

    public boolean isSwiping() {
        return swiping;
    }

    /** true starts a refresh (and tells the listener), false ends one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Ignored while a run is active or refresh is disabled, so repeated calls notify only
            // once.
            if (status == STATUS_IDLE && refreshEnabled) {
                status = STATUS_REFRESHING;
                SwipeRefreshHeaderLayout header = child(SwipeRefreshHeaderLayout.class);
                if (header != null) {
                    header.onPrepare();
                    header.onRefresh();
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        } else if (status == STATUS_REFRESHING) {
            // false only ends a refresh; during a load-more it does nothing.
            stopLoading();
        }
    }

    /** true starts loading more (and tells the listener), false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            // noMore also blocks starting a new load-more here, not only in the gesture.
            if (status == STATUS_IDLE && loadMoreEnabled && !noMore) {
                status = STATUS_LOADING_MORE;
                SwipeLoadMoreFooterLayout footer = child(SwipeLoadMoreFooterLayout.class);
                if (footer != null) {
                    footer.onPrepare();
                    footer.onLoadMore();
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        } else if (status == STATUS_LOADING_MORE) {
            stopLoading();
        }
    }

    /** Ends a running refresh or load-more; its header or footer shows the end. */
    public void stopLoading() {
        SwipeRefreshHeaderLayout header = child(SwipeRefreshHeaderLayout.class);
        SwipeLoadMoreFooterLayout footer = child(SwipeLoadMoreFooterLayout.class);
        // Only the header or footer of the running kind is told. Status becomes idle even when
        // nothing was running.
        if (status == STATUS_REFRESHING && header != null) {
            header.onComplete();
            header.onReset();
        } else if (status == STATUS_LOADING_MORE && footer != null) {
            footer.onComplete();
            footer.onReset();
        }
        status = STATUS_IDLE;
    }

    /**
     * These names all end whichever run is active.
     */
    public void finishLoading() {
        stopLoading();
    }

    public void finishLoad() {
        stopLoading();
    }

    public void completeLoad() {
        stopLoading();
    }

    public void complete() {
        stopLoading();
    }

    public void onSwipeLoadComplete() {
        stopLoading();
    }

    /**
     * These two end only a refresh.
     */
    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * Ends only a load-more.
     */
    public void finishLoadMore() {
        setLoadingMore(false);
    }

    public void stopRefreshAndLoadMore() {
        stopLoading();
    }

    public void stopRefreshAndLoad() {
        stopLoading();
    }

    public void finishRefreshAndLoadMore() {
        stopLoading();
    }

    /** The scrolling child: the first one that is neither header nor footer. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SwipeRefreshHeaderLayout) && !(child instanceof SwipeLoadMoreFooterLayout)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the first child of the given type, or null.
     */
    private <T extends View> T child(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            if (type.isInstance(getChildAt(i))) {
                return type.cast(getChildAt(i));
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Gestures are ignored entirely while disabled, while a run is in progress, or when there
        // is no scroller.
        if (!isEnabled() || status != STATUS_IDLE || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts unclaimed, measured from this point.
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) being false means the scroller is at its top. With a
                // slop of 24 px, a 30 px downward drag at the top is claimed, but the same drag
                // mid-list is not.
                boolean pullDown = dy > touchSlop && refreshEnabled && !target().canScrollVertically(-1);
                // The mirror case at the end of the content, also blocked once noMore is set.
                boolean pullUp = dy < -touchSlop && loadMoreEnabled && !noMore && !target().canScrollVertically(1);
                if (pullDown || pullUp) {
                    swiping = true;
                    pullingUp = pullUp;
                    if (pullListener != null) {
                        pullListener.onPullStart();
                    }
                    // Returning true takes the rest of the gesture from the child and sends it to
                    // onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a claimed drag, events go to FrameLayout's normal handling.
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        // dy is measured from the down point, so the slop already travelled counts toward the
        // trigger.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullListener != null) {
                    pullListener.onPulling();
                }
                return true;
            case MotionEvent.ACTION_UP:
                swiping = false;
                // The direction comes from pullingUp. At density 3, a downward release at 200 px
                // refreshes and one at 150 px cancels. Dragging back past the start also cancels.
                if (!pullingUp && dy >= triggerDistance) {
                    // setRefreshing checks status and the enabled flag again before starting.
                    setRefreshing(true);
                    if (pullListener != null) {
                        pullListener.onPullComplete();
                    }
                } else if (pullingUp && dy <= -triggerDistance) {
                    setLoadingMore(true);
                    if (pullListener != null) {
                        pullListener.onPullComplete();
                    }
                } else if (pullListener != null) {
                    pullListener.onPullCancel();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never starts a run, whatever the distance.
                swiping = false;
                if (pullListener != null) {
                    pullListener.onPullCancel();
                }
                return true;
            default:
                // Other actions are consumed while a drag is claimed.
                return true;
        }
    }
}
