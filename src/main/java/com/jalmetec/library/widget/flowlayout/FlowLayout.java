package com.jalmetec.library.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a screen's content (its XML children) and lays one state over it, chosen by setMode:
 * 0 loading (covers the content), 1 loading done, 2 content, 3 error, 4 loading over the content
 * still shown. Modes 1 and 2 show the empty placeholder instead when the content-empty listener
 * says the content is empty. A tap on the error or empty placeholder is reported with its mode.
 */
public class FlowLayout extends FrameLayout {
    public static final int MODE_LOADING = 0;
    public static final int MODE_HIDE_LOADING = 1;
    public static final int MODE_CONTENT = 2;
    public static final int MODE_ERROR = 3;
    public static final int MODE_LOADING_OVER_CONTENT = 4;
    /** Reported to the click listener for a tap on the empty placeholder. */
    public static final int MODE_EMPTY = 5;

    public interface OnPlaceHolderClickListener {
        void onPlaceHolderClick(View view, int mode);
    }

    public interface IContentEmptyListener {
        boolean isEmptyContent();
    }

    public interface IChildInSwipingListener {
        boolean isChildInSwiping();
    }

    private int mode = MODE_CONTENT;
    private int previousMode = MODE_CONTENT;
    private boolean showingEmpty;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View syncView;
    private OnPlaceHolderClickListener placeHolderClickListener;
    private IContentEmptyListener contentEmptyListener;
    private IChildInSwipingListener childInSwipingListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout loading = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        loading.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading.setClickable(true);
        loadingView = loading;
        errorView = placeholderText(context, "加载失败，点击重试");
        emptyView = placeholderText(context, "暂无内容");
        errorView.setOnClickListener(v -> onPlaceHolderTap(v, MODE_ERROR));
        emptyView.setOnClickListener(v -> onPlaceHolderTap(v, MODE_EMPTY));
        attachPlaceholders();
    }

    private static TextView placeholderText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The XML children are added after the constructor: the placeholders go back on top of them. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachPlaceholders();
    }

    private void attachPlaceholders() {
        for (View v : new View[]{emptyView, errorView, loadingView}) {
            if (v.getParent() == null) {
                addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            v.bringToFront();
        }
        apply();
    }

    private void onPlaceHolderTap(View v, int tappedMode) {
        if (placeHolderClickListener != null) {
            placeHolderClickListener.onPlaceHolderClick(v, tappedMode);
        }
    }

    public void setPlaceHolderClickListener(OnPlaceHolderClickListener listener) {
        placeHolderClickListener = listener;
    }

    public void setContentEmptyListener(IContentEmptyListener listener) {
        contentEmptyListener = listener;
    }

    public void setChildInSwipingListener(IChildInSwipingListener listener) {
        childInSwipingListener = listener;
    }

    /** A view (such as the swipe-to-load list) that is enabled only while the content shows. */
    public void setSyncView(View view) {
        syncView = view;
        apply();
    }

    /** Replaces the empty placeholder by the given layout. */
    public void setEmptyLayout(int layoutRes) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        view.setOnClickListener(v -> onPlaceHolderTap(v, MODE_EMPTY));
        if (emptyView.getParent() == this) {
            removeView(emptyView);
        }
        emptyView = view;
        attachPlaceholders();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        setMode(mode, false);
    }

    /**
     * While the child is being swiped, the change waits until the swipe ends. force applies
     * the mode even when it is already the current one (so the empty check runs again).
     */
    public void setMode(final int newMode, final boolean force) {
        if (childInSwipingListener != null && childInSwipingListener.isChildInSwiping()) {
            postDelayed(() -> setMode(newMode, force), 100);
            return;
        }
        if (newMode == mode && !force) {
            return;
        }
        if (newMode != mode) {
            previousMode = mode;
        }
        mode = newMode;
        apply();
    }

    /** Goes back to the mode before the last change. */
    public void restoreMode() {
        setMode(previousMode, true);
    }

    /** Shows loading again and reports it, as a tap on the error placeholder does. */
    public void retry() {
        setMode(MODE_LOADING);
        onPlaceHolderTap(this, MODE_ERROR);
    }

    public void reset() {
        setMode(MODE_CONTENT, true);
    }

    public void refresh() {
        setMode(mode, true);
    }

    public void checkContent() {
        setMode(mode, true);
    }

    public boolean isError() {
        return mode == MODE_ERROR;
    }

    public boolean isShowingPlaceHolder() {
        return mode == MODE_LOADING || mode == MODE_ERROR || showingEmpty;
    }

    public boolean isPlaceHolderShown() {
        return isShowingPlaceHolder();
    }

    public boolean isPlaceholderShown() {
        return isShowingPlaceHolder();
    }

    private void apply() {
        boolean contentMode = mode == MODE_HIDE_LOADING || mode == MODE_CONTENT;
        showingEmpty = contentMode && contentEmptyListener != null && contentEmptyListener.isEmptyContent();
        loadingView.setVisibility(mode == MODE_LOADING || mode == MODE_LOADING_OVER_CONTENT ? VISIBLE : GONE);
        loadingView.setBackgroundColor(mode == MODE_LOADING ? Color.WHITE : Color.TRANSPARENT);
        errorView.setVisibility(mode == MODE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(showingEmpty ? VISIBLE : GONE);
        if (syncView != null) {
            syncView.setEnabled(contentMode || mode == MODE_LOADING_OVER_CONTENT);
        }
    }
}
