/*
 * Colors a toolbar and, on API 21 and later, the status bar as a ViewPager moves between the
 * content pages and one extra page at index contents.size(). Dragging from the last content page
 * toward the extra page blends from startColor to endColor (status bar from black), and dragging
 * back blends the reverse. The blends depend on direction flags from the shared ImgTransformer,
 * which must be installed on the same pager; settling on a page snaps to the plain colors.
 */
package com.tencent.nbagametime.impl;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.model.LItem;

import java.util.List;

public class ImgPageChangeListener implements ViewPager.OnPageChangeListener {

    private List<LItem.Content> contents;
    private ImgTransformer transformer;
    private Toolbar toolbar;
    private ArgbEvaluator startEvaluator, endEvaluator;
    public int startColor, endColor;
    private Activity activity;

    public ImgPageChangeListener(Activity activity, Toolbar toolbar, int startColor, int endColor,
                                 ImgTransformer imgTransformer, List<LItem.Content> contents) {
        this.toolbar = toolbar;
        this.activity=activity;
        this.transformer = imgTransformer;
        startEvaluator = new ArgbEvaluator();
        endEvaluator = new ArgbEvaluator();
        // The int arguments go through ColorUtil.getColor; the public fields hold the resolved
        // results.
        this.startColor = ColorUtil.getColor(activity, startColor);
        this.endColor = ColorUtil.getColor(activity, endColor);
        this.contents = contents;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == contents.size() - 1 && transformer.leftPage) {
            // Returns the toolbar to zero vertical translation before it is recolored.
            toolbar.setTranslationY(0);
            // positionOffset 0.5 gives the color halfway between startColor and endColor.
            int sc = (Integer) startEvaluator.evaluate(positionOffset, startColor, endColor);
            toolbar.setBackgroundColor(sc);
            // setStatusBarColor exists only from Lollipop on, so older devices get only the
            // toolbar change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int ec = (Integer) endEvaluator.evaluate(positionOffset, Color.BLACK, endColor);
                activity.getWindow().setStatusBarColor(ec);
            }
        } else if (position == contents.size() && transformer.rightPage) {
            int sc = (Integer) startEvaluator.evaluate(positionOffset, endColor, startColor);
            toolbar.setBackgroundColor(sc);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int ec = (Integer) endEvaluator.evaluate(positionOffset, endColor, Color.BLACK);
                activity.getWindow().setStatusBarColor(ec);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < contents.size()) {
            toolbar.setBackgroundColor(startColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(Color.BLACK);
            }
        } else if (position == contents.size()) {
            toolbar.setTranslationY(0);
            toolbar.setBackgroundColor(endColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(endColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
