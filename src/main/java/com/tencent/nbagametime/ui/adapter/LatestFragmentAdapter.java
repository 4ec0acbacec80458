/*
 * Supplies the pages of a tabbed ViewPager from a list of LTab.Item: each item's type string picks
 * the fragment built for that position, and its desc becomes the tab title. The list's size and
 * order set how many pages there are and where each one sits. The list is kept by reference. Types
 * are compared with TextUtils.equals, so a null or unknown type fails every check and gets the
 * final ZhanbaoFragment.
 */
package com.tencent.nbagametime.ui.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.model.LTab;
import com.tencent.nbagametime.ui.attention.AttentionFragment;
import com.tencent.nbagametime.ui.latest.info.InfoFragment;
import com.tencent.nbagametime.ui.latest.social.LatestFragment_social;
import com.tencent.nbagametime.ui.latest.toutiao.TouTiaoFragment;
import com.tencent.nbagametime.ui.latest.tuji.TuJiFragment;
import com.tencent.nbagametime.ui.latest.zhanbao.ZhanbaoFragment;

import java.util.List;

public class LatestFragmentAdapter extends FragmentPagerAdapter {

    private List<LTab.Item> items;

    public LatestFragmentAdapter(FragmentManager fm, List<LTab.Item> items) {
        // Behavior 0 is FragmentPagerAdapter's visible-hint mode: pages next to the current one
        // are resumed, and each is told whether it is shown through setUserVisibleHint.
        super(fm, 0);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        String type = this.items.get(position).type;
        if (TextUtils.equals(type, "subscribe")) {
            return AttentionFragment.newInstance(type);
        }

        if (TextUtils.equals(type, "banner")) {
            return TouTiaoFragment.newInstance(type);
        }

        if (TextUtils.equals(type, "news")) {
            // The "news" and "socially" pages are built without the type string; every other
            // branch passes it on.
            return InfoFragment.newDefault();
        }

        if (TextUtils.equals(type, "nbagamereport")) {
            return ZhanbaoFragment.newInstance(type);
        }

        if (TextUtils.equals(type, "nbapic")) {
            return TuJiFragment.newInstance(type);
        }

        if(TextUtils.equals(type,"socially")){
            return LatestFragment_social.reportPageView();
        }

        return ZhanbaoFragment.newInstance(type);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).desc;
    }
}
