/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no Maven registry serves:
 * only the members the app calls. The mark under the selected title; it is told where the titles stand.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title: whole tab and content (inside the title's padding), in the strip. */
    void onPositionDataProvide(List<Rect> tabBounds, List<Rect> contentBounds);
}
