/* Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only; no registry serves it): only the members the
 * app's two-level refresh headers (ui/widget MatchTwoLevelHeader, ui/widget/match MatchTwoLevelHeader) call. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class TwoLevelSmoothRefreshLayout extends SmoothRefreshLayout {
    private boolean disabledTwoLevelRefresh;

    public TwoLevelSmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public TwoLevelSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDisabledTwoLevelRefresh() {
        return disabledTwoLevelRefresh;
    }
}
