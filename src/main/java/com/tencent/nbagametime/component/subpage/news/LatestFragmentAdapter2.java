/*
 * FragmentStateAdapter that builds one child page per tab from the list LatestFragment keeps
 * filling in place. The tab's type string picks the page class. The tab itself is passed in a
 * Bundle under PAGE_TAB_DATA to every branch except socially.
 */
package com.tencent.nbagametime.component.subpage.news;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.nbagametime.component.subpage.attention.AttentionFragment;
import com.tencent.nbagametime.component.subpage.news.list.NewsListFragment;
import com.tencent.nbagametime.component.subpage.social.WeiBoSocialFragment;
import com.tencent.nbagametime.nba.utils.TabBean;

import java.util.List;

public class LatestFragmentAdapter2 extends FragmentStateAdapter {
    private List<TabBean> tabs;

    /**
     * Held by reference rather than copied, so getItemCount follows the host's list after
     * notifyDataSetChanged.
     */
    public LatestFragmentAdapter2(Fragment fragment, List<TabBean> tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int i) {
        TabBean tabBean = tabs.get(i);
        String type = tabBean.getType();
        Bundle args = new Bundle();
        // putSerializable forces TabBean to be Serializable; the bundle is built before the type
        // check even though the socially branch ignores it.
        args.putSerializable("PAGE_TAB_DATA", tabBean);
        // TextUtils.equals is null-safe, so a tab with a null type falls through to
        // NewsListFragment.
        if (TextUtils.equals(type, "subscribe")) {
            return AttentionFragment.Companion.newInstance(args);
        } else if (TextUtils.equals(type, "socially")) {
            return WeiBoSocialFragment.newInstance();
        } else {
            return NewsListFragment.newInstance(args);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
