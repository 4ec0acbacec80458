/*
 * Static helpers that adjust views on the match detail screen. They toggle the chat keyboard from
 * the selected tab title, pick a tab indicator width from the tab count, switch the app bar
 * between collapsed and expanded heights along with the header background, and set the watch
 * entry. They keep no state and act only on the arguments passed in.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.ui.match.detail.keyboard.ChatKeyboard;

import java.util.List;

public class MDUtil {
    /**
     * Shows the keyboard only when the title at currentPosition equals the localized chat tab
     * string. Any exception, such as an index outside mTitles, hides it instead.
     */
    public static void updateChatKeyboardVisibility(Context context, int currentPosition, ChatKeyboard mChatKeyboard, List<String> mTitles) {
        try {
            if (TextUtils.equals(mTitles.get(currentPosition), StrUtil.getString(context, R.string.match_detail_tab_chat))) {
                mChatKeyboard.setVisibility(View.VISIBLE);
            } else {
                mChatKeyboard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to hidden so a failed lookup never leaves the keyboard showing.
            mChatKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Counts 3, 4 and 5 each use their own dimension; every other count, for example 2, 0 or 6,
     * uses the width2 dimension. The result is in pixels as returned by getDimension.
     */
    public static float getTabIndicatorWidth(int countTab, Context context) {
        float width;
        switch (countTab) {
            case 3:
                width = context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width3);
                break;
            case 4:
                width = context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width4);
                break;
            case 5:
                width = context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width5);
                break;
            default:
                width = context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width2);
                break;
        }
        return width;
    }

    /**
     * Collapses without animation, hides the background while keeping its space, then sets the
     * height field on the existing layout params. The cast drops the fraction, so 48.75 becomes
     * 48.
     */
    public static void collapseAppBar(AppBarLayout appBarLayout, ImageView iv_md_header_bg) {
        //app bar 收缩
        appBarLayout.setExpanded(false, false);
        iv_md_header_bg.setVisibility(View.INVISIBLE);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.height = (int) appBarLayout.getContext().getResources().getDimension(R.dimen.all_tab_layout_height);
    }

    public static void expandAppBar(AppBarLayout appBarLayout, ImageView iv_md_header_bg) {
        // The reverse order to collapse: the background appears before the animated expand starts.
        iv_md_header_bg.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.height = (int) appBarLayout.getContext().getResources().getDimension(R.dimen.md_app_bar_height);
    }

    /**
     * Status "0" returns early without touching LoginManager. Other statuses check login and then
     * the VIP flag "1", and getLoginInfo runs only when logged in. Each branch sets the icon
     * VISIBLE and the same text. A null status counts as not "0".
     */
    public static void updateWatchingEntry(Context context, String mMatchStatus, TextView mTvWatching, ImageView mIvWatchIcon) {
        if (TextUtils.equals(mMatchStatus, "0")) {
            mIvWatchIcon.setVisibility(View.VISIBLE);
            mTvWatching.setText(R.string.md_header_click_to_watching);
        } else {
            if (!LoginManager.getInstance(context).isNbaLogin()) {
                mIvWatchIcon.setVisibility(View.VISIBLE);
                mTvWatching.setText(R.string.md_header_click_to_watching);
            } else {
                if (TextUtils.equals(LoginManager.getInstance(context).getLoginInfo().getIsVip(), "1")) {
                    mIvWatchIcon.setVisibility(View.VISIBLE);
                    mTvWatching.setText(R.string.md_header_click_to_watching);
                } else {
                    mIvWatchIcon.setVisibility(View.VISIBLE);
                    mTvWatching.setText(R.string.md_header_click_to_watching);
                }
            }
        }
    }
}
