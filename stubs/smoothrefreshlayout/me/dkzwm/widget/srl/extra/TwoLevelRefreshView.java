/* Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only; no registry serves it): only the members the
 * app's two-level refresh headers (ui/widget MatchTwoLevelHeader, ui/widget/match MatchTwoLevelHeader) call. */
package me.dkzwm.widget.srl.extra;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

public interface TwoLevelRefreshView<T extends ITwoLevelIndicator> extends IRefreshView<T> {
    void onTwoLevelRefreshBegin(TwoLevelSmoothRefreshLayout layout, T twoLevelIndicator);
}
