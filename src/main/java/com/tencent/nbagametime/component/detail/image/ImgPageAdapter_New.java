/*
 * Supplies one ImageFragment per image entry to a ViewPager, taking the URL from an entry's first
 * ImageData when it has one and from getUrl0 otherwise. setPrimaryItem records the page currently
 * shown in currentFragment, and getItemData gives bounds-checked access to the entries.
 */
package com.tencent.nbagametime.component.detail.image;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.bean.page.ImageData;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;

import java.util.List;

public class ImgPageAdapter_New extends FragmentPagerAdapter {

    /**
     * Last object passed to setPrimaryItem; null until the pager sets a primary item.
     */
    public Fragment currentFragment;

    private List<NewsDetailItem.ImageContent> imgs;

    public ImgPageAdapter_New(FragmentManager fm, List<NewsDetailItem.ImageContent> imgs) {
        super(fm);
        this.imgs = imgs;
    }


    public NewsDetailItem.ImageContent getItemData(int position) {
        // Out-of-range positions, negative or past the end, return null instead of throwing.
        if (position >= 0 && position < imgs.size()) {
            return imgs.get(position);
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (!imgs.get(position).getImgs().isEmpty()) {
            // The first element of getImgs is cast to ImageData, so it must be of that type.
            return ImageFragment.newInstance(((ImageData) imgs.get(position).getImgs().get(0)).getUrl());
        } else {
            return ImageFragment.newInstance(imgs.get(position).getUrl0());
        }
    }

    @Override
    public int getCount() {
        if (ListUtil.isEmpty(imgs)) {
            return 0;
        }
        return imgs.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Above API level N, only positions at or beyond the current count are removed, each
        // through its own FragmentManager transaction. For example, with 3 entries, destroying
        // position 1 leaves its fragment in place. Older versions use FragmentPagerAdapter's
        // default detach.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (position >= getCount()) {
                Fragment fragment = (Fragment) object;    //强转为Fragment
                FragmentManager manager = fragment.getFragmentManager();    //获取FragmentManger
                FragmentTransaction trans = manager.beginTransaction();     //开始事务
                trans.remove(fragment);    //移除该fragment
                trans.commit();     //提交修改
            }
        } else {
            super.destroyItem(container, position, object);
        }
    }
}
