/*
 * Turns vertical drags at a list's ends into refresh and load-more requests. The subclass builds
 * the wrapped view and says whether it rests at its start or end. onInterceptTouchEvent claims a
 * drag past the touch slop from a ready end, and onTouchEvent compares its length with a sixth of
 * the height; release past that moves to REFRESHING and calls the listener. setState keeps the
 * state, the two labels and the pull-event listener in step, and onRefreshComplete returns to
 * RESET, storing the time of a refresh from the start for the next refresh label.
 */
package com.tencent.nbagametime.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmetec.library.utils.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list that refreshes when pulled down from its start and loads more when pulled up from its
 * end. The wrapped view is made by the subclass; a header label above it and a footer label below
 * it show the pull state. A pull past the threshold and released starts the refresh, which lasts
 * until the screen calls onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /**
     * Joined with updateTimeKey, so lists with different keys keep separate last-refresh times.
     */
    private static final String PREF_UPDATE_TIME = "ptr_update_time_";

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end the current or last pull came from, only ever PULL_FROM_START or PULL_FROM_END; it
     * picks the label and which OnRefreshListener2 method runs.
     */
    private Mode currentDirection = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean scrollingWhileRefreshing;
    /**
     * Set by the footer-label calls; it blocks pulls from the end and keeps the footer visible
     * through RESET until resetLabels clears it.
     */
    private boolean noMoreData;
    private String updateTimeKey;
    /**
     * Recorded on ACTION_DOWN; both the slop test and the pull distance are measured from it.
     */
    private float downY;
    private boolean dragging;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;
    private IOffSetListener offSetListener;

    private final ILoadingLayout loadingLayout = new ILoadingLayout() {
        @Override
        public void setUpdateTimeKey(String key) {
            updateTimeKey = key;
        }

        @Override
        public void setOnlyOneLabel(CharSequence label, int colorRes) {
            // A single fixed footer label also counts as no more data, so pulls from the end stop.
            noMoreData = true;
            footer.setText(label);
            footer.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            footer.setVisibility(VISIBLE);
        }

        @Override
        public void setNoMoreData() {
            noMoreData = true;
            footer.setText("已经到底了");
            footer.setVisibility(VISIBLE);
        }

        @Override
        public void resetLabels() {
            // Also hides the footer while a load from the end is showing it.
            noMoreData = false;
            footer.setVisibility(GONE);
        }

        @Override
        public void resetLabel() {
            resetLabels();
        }

        @Override
        public void restoreLabels() {
            resetLabels();
        }

        @Override
        public void reset() {
            resetLabels();
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A drag must pass this many pixels before it counts as a pull, so taps and small jitters
        // still reach the list.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        // Runs inside the base constructor, before a subclass's own field initialisers, so an
        // implementation must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the list all the space left between the two labels.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void setOffSetListener(IOffSetListener listener) {
        offSetListener = listener;
    }

    /** Shows the refreshing header and tells the listener, as a pull from the start would. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean notifyListener) {
        // While already refreshing there is no restart and no second listener call.
        if (isRefreshing()) {
            return;
        }
        // A refresh started in code always uses the start direction and so the header label.
        currentDirection = Mode.PULL_FROM_START;
        setState(State.MANUAL_REFRESHING);
        if (notifyListener) {
            callRefreshListener();
        }
    }

    /** Ends the refresh or load started by a pull: the labels go away. */
    public void onRefreshComplete() {
        if (isRefreshing()) {
            // The time is stored only for a refresh from the start that is still running; a
            // completion in any other state just resets.
            if (currentDirection == Mode.PULL_FROM_START && updateTimeKey != null) {
                Prefs.getInstance(getContext()).putLong(PREF_UPDATE_TIME + updateTimeKey, System.currentTimeMillis());
            }
        }
        // Always reaches RESET, which hides the header and, unless noMoreData is set, the footer.
        setState(State.RESET);
    }

    private void setState(State newState) {
        // The state is stored first, so the pull-event listener reading getState sees the new
        // value.
        state = newState;
        switch (newState) {
            case RESET:
                header.setVisibility(GONE);
                if (!noMoreData) {
                    footer.setVisibility(GONE);
                }
                break;
            case PULL_TO_REFRESH:
                labelOf(currentDirection).setText(currentDirection == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载更多");
                labelOf(currentDirection).setVisibility(VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                // Only the text changes, since PULL_TO_REFRESH has already made this label
                // visible.
                labelOf(currentDirection).setText("松开刷新");
                break;
            // Covers REFRESHING and MANUAL_REFRESHING (and OVERSCROLLING if it were set); from the
            // start the text comes from refreshingText, from the end it is the loading text.
            default:
                TextView label = labelOf(currentDirection);
                label.setText(currentDirection == Mode.PULL_FROM_START ? refreshingText() : "正在加载...");
                label.setVisibility(VISIBLE);
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, currentDirection);
        }
    }

    private String refreshingText() {
        if (updateTimeKey == null) {
            return "正在刷新...";
        }
        long last = Prefs.getInstance(getContext()).getLong(PREF_UPDATE_TIME + updateTimeKey, 0L);
        // 0 is the default read back when no time has been stored under the key, so the plain
        // refreshing text is used.
        if (last == 0L) {
            return "正在刷新...";
        }
        return "正在刷新... 上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last));
    }

    private TextView labelOf(Mode direction) {
        // Every direction except PULL_FROM_END uses the header.
        return direction == Mode.PULL_FROM_END ? footer : header;
    }

    private void callRefreshListener() {
        // A single-method listener wins; OnRefreshListener2 is called only when none is set, and
        // then the direction picks its method.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentDirection == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // These modes ignore touch pulls; setRefreshing still works in them.
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        if (isRefreshing()) {
            // Returning true takes every touch away from the list while refreshing; with scrolling
            // enabled the list keeps its touches.
            return !scrollingWhileRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down.
                float dy = event.getY() - downY;
                // Example with a slop of 8 px: a 10 px move down while the list is at its top, in
                // PULL_FROM_START or BOTH, starts a pull from the start.
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentDirection = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && !noMoreData && isReadyForPullEnd()) {
                    currentDirection = Mode.PULL_FROM_END;
                    dragging = true;
                }
                // Runs once per gesture, since after this method returns true the rest of the
                // gesture goes to onTouchEvent instead.
                if (dragging) {
                    setState(State.PULL_TO_REFRESH);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pull under way, touches get the plain LinearLayout handling.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Example: a view 1200 px tall gives a threshold of 200, so a pull longer than 200 px
        // shows the release label.
        int threshold = getHeight() / 6;
        // The absolute value makes one rule serve both directions; the distance includes the slop
        // already moved.
        int offset = (int) Math.abs(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (offSetListener != null) {
                    offSetListener.onOffset(offset, threshold);
                }
                State pulled = offset > threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                // setState runs only when the threshold is crossed, not on every move.
                if (pulled != state) {
                    setState(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release, so a pull past the threshold still
            // starts a refresh.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING);
                    callRefreshListener();
                } else {
                    setState(State.RESET);
                }
                if (offSetListener != null) {
                    // An offset of 0 after the release tells the listener the pull is over.
                    offSetListener.onOffset(0, threshold);
                }
                return true;
            default:
                return true;
        }
    }
}
