/* Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only; no registry serves it): only the members the
 * app's two-level refresh headers (ui/widget MatchTwoLevelHeader, ui/widget/match MatchTwoLevelHeader) call. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {
    private boolean enabledPullToRefresh;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when a refresh starts as soon as the pull crosses the line, without releasing. */
    public boolean isEnabledPullToRefresh() {
        return enabledPullToRefresh;
    }
}
