/* Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, jcenter only; no registry serves it): only the members the
 * app's two-level refresh headers (ui/widget MatchTwoLevelHeader, ui/widget/match MatchTwoLevelHeader) call. */
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    int getCurrentPos();

    boolean hasTouched();
}
