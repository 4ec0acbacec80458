/*
 * Maps each tab to a page fragment for a ViewPager2 through FragmentStateAdapter, tied to the host
 * fragment passed in. createFragment chooses the fragment type from the tab's column and passes
 * the position, the column key and the tab object as arguments. getItemCount follows the list's
 * size.
 */
package com.tencent.nbagametime.component.subpage.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.nbagametime.component.subpage.video.dapian.DaPianFragment;
import com.tencent.nbagametime.component.subpage.video.list.VideoListFragment;
import com.tencent.nbagametime.nba.utils.TabBean;

import java.util.List;

public class VideoFragmentAdapter2 extends FragmentStateAdapter {
    private List<TabBean> tabs;


    public VideoFragmentAdapter2(@NonNull Fragment fragment, List<TabBean> tabs) {
        super(fragment);
        // Stored by reference, not copied; VideoFragment passes its own tabs list here.
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TabBean tempBean = tabs.get(position);
        String key = tabs.get(position).getColumn();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // 嵌套fragment的参数
        args.putString("key_video_column", key);
        // 选中的tab对象
        args.putSerializable("PAGE_TAB_DATA", tempBean);
        Fragment result = null;
        // WAN_ZI_XI, JING_JI and ZUI_JIA share the list fragment, and DAPIAN gets its own. Any
        // other column, including a null one, which TextUtils.equals tolerates, gets a plain empty
        // Fragment.
        if (TextUtils.equals(key, "WAN_ZI_XI")
                || TextUtils.equals(key, "JING_JI")
                || TextUtils.equals(key, "ZUI_JIA")) {
            result = VideoListFragment.newInstance(args);
        } else if (TextUtils.equals(key, "DAPIAN")) {
            result = DaPianFragment.newInstance(args);
        } else {
            result = new Fragment();
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
