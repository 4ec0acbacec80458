/*
 * Holds three flags for the comment placeholder item, which LDUtil rewrites in place before the
 * adapter redraws it.
 */
package com.tencent.nbagametime.bean.page;

public class CommentStatus {
    public boolean showProgress;
    public boolean showEmpty;
    public boolean showError;

    public CommentStatus(boolean showProgress, boolean showEmpty, boolean showError) {
        this.showProgress = showProgress;
        this.showEmpty = showEmpty;
        this.showError = showError;
    }
}
