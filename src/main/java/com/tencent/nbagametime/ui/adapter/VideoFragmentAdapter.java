package com.tencent.nbagametime.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.model.VideoTabRes;
import com.tencent.nbagametime.ui.video.DaPianFragment;
import com.tencent.nbagametime.ui.video.VideoFragmentTab;

import java.util.List;

public class VideoFragmentAdapter extends FragmentPagerAdapter {
    private List<VideoTabRes.ListBean> tabs;

    public VideoFragmentAdapter(FragmentManager fm, List<VideoTabRes.ListBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    /**
     * Each page gets its list position and column in the Bundle. Only the columns highlight,
     * videos and depth (VideoFragmentTab) and nbavideo (DaPianFragment) produce a content
     * fragment; any other column gets an empty fragment.
     */
    @Override public Fragment getItem(int position) {
        String column = tabs.get(position).column;
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putString("key_video_column", column);
        if (TextUtils.equals(column, "highlight") || TextUtils.equals(column, "videos")
            || TextUtils.equals(column, "depth")) {
            return VideoFragmentTab.newInstance(b);
        } else if (TextUtils.equals(column, "nbavideo")) {
            return DaPianFragment.newInstance(b);
        } else {
            return new Fragment();
        }
    }

    /**
     * Count and titles read the same list as getItem, so position runs from 0 to size-1.
     */
    @Override public int getCount() {
        return tabs.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
