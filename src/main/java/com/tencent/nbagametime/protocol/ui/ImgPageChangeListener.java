/*
 * Recolours the toolbar and the status bar as a ViewPager moves between the image pages and one
 * trailing page at index imgs.size(). Scrolling off the last image fades the toolbar from
 * defaultColor to endColor, and the status bar from black to endColor. The reverse fade runs from
 * endColor back to defaultColor. The direction comes from flags set by the shared ImgTransformer,
 * and onPageSelected snaps both bars to their final colours.
 */
package com.tencent.nbagametime.protocol.ui;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;

import java.util.List;

public class ImgPageChangeListener implements ViewPager.OnPageChangeListener {

    private Toolbar mToolbar;
    private Activity mActivity;
    private ImgTransformer mTransformer;
    private ArgbEvaluator mEvaluator;
    private ArgbEvaluator statusBarEvaluator;

    public int defaultColor;
    public int endColor;

    /**
     * Only its size is used: indices below it are image pages, and index size() is the trailing
     * page.
     */
    private List<NewsDetailItem.ImageContent> imgs;

    public ImgPageChangeListener(Activity activity, Toolbar toolbar, int defaultColor,
                                 int endColor, ImgTransformer transformer, List<NewsDetailItem.ImageContent> imgs) {
        mToolbar = toolbar;
        mActivity = activity;
        mTransformer = transformer;
        mEvaluator = new ArgbEvaluator();
        statusBarEvaluator = new ArgbEvaluator();
        this.defaultColor = defaultColor;
        this.endColor = endColor;
        this.imgs = imgs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 滑动到最后一页
        if (position == imgs.size()-1 && mTransformer.isGoNextPage) {
            mToolbar.setTranslationY(0);
            // positionOffset grows from 0 to 1 as the next page comes in. For example, at 0.5 each
            // ARGB channel sits halfway between defaultColor and endColor.
            int evaluate = (int) mEvaluator.evaluate(positionOffset,
                    defaultColor, endColor);
            mToolbar.setBackgroundColor(evaluate);
            // setStatusBarColor exists only from API 21, so older devices get only the toolbar
            // colouring.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusColor = (int) statusBarEvaluator.evaluate(positionOffset, Color.BLACK, endColor);
                mActivity.getWindow().setStatusBarColor(statusColor);
            }
        } else if (position == imgs.size() && mTransformer.isGoPrePage) {
            // Applies when the reported position is imgs.size() and the transformer has flagged a
            // move toward the previous page. As the offset grows, the colour runs from endColor to
            // defaultColor.
            int evaluate = (int) mEvaluator.evaluate(positionOffset,
                    endColor, defaultColor);
            mToolbar.setBackgroundColor(evaluate);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusColor = (int) statusBarEvaluator.evaluate(positionOffset,
                        endColor, Color.BLACK);
                mActivity.getWindow().setStatusBarColor(statusColor);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any image page resets the toolbar to defaultColor and the status bar to black, clearing
        // a partial fade.
        if (position < imgs.size()) {
            mToolbar.setBackgroundColor(defaultColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.getWindow().setStatusBarColor(Color.BLACK);
            }
        } else if (position == imgs.size()) {
            mToolbar.setTranslationY(0);
            mToolbar.setBackgroundColor(endColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.getWindow().setStatusBarColor(endColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
