package com.tencent.nbagametime.ui.widget.pulltorefresh;

/** The labels of a pull-to-refresh list's header and footer. */
public interface ILoadingLayout {
    /** The key under which the time of the last refresh is kept (shown in the header). */
    void setUpdateTimeKey(String key);

    /** Shows one fixed label (e.g. "no more") in the footer instead of the pull labels. */
    void setOnlyOneLabel(CharSequence label, int colorRes);

    /** Marks the list as having no more pages: pulling from the end shows so and loads nothing. */
    void setNoMoreData();

    /** Back to the pull labels (and more pages). */
    void resetLabels();

    void resetLabel();

    void restoreLabels();

    void reset();
}
