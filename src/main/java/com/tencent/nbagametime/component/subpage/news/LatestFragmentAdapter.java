/*
 * Supplies the fragments for a tabbed pager, one for each TabBean in the list passed at
 * construction. Each fragment gets its TabBean in a Bundle under the key "PAGE_TAB_DATA", and the
 * tab's page type decides the fragment's class.
 */
package com.tencent.nbagametime.component.subpage.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.base.CacheFragmentStateAdapter;
import com.tencent.nbagametime.component.subpage.attention.AttentionFragment;
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment;
import com.tencent.nbagametime.component.subpage.tabpages.TTMixedListFragment;
import com.tencent.nbagametime.nba.utils.TabBean;

import java.util.List;

public class LatestFragmentAdapter extends CacheFragmentStateAdapter {

    private List<TabBean> items;

    @SuppressLint("WrongConstant")
    public LatestFragmentAdapter(Fragment fragment, List<TabBean> items) {
        super(fragment);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createCacheFragment(int position) {
        // position must lie within items, or get throws IndexOutOfBoundsException.
        final TabBean tabBean = items.get(position);
        final String pageType = tabBean.getPageType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAGE_TAB_DATA", tabBean);
        // TextUtils.equals accepts null, so a null page type falls through to the default. For
        // example, "news/headline" yields a TTMixedListFragment, and any unmatched type yields a
        // VMMixedListFragment.
        if (TextUtils.equals(pageType, "news/attention")) {
            return AttentionFragment.Companion.newInstance(bundle);
        }
        if (TextUtils.equals(pageType, "news/headline")) {
            return TTMixedListFragment.newInstance(bundle);
        }
        return VMMixedListFragment.newInstance(bundle);
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list's current size.
        return items.size();
    }


}
