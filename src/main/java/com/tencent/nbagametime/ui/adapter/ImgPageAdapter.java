/*
 * Builds the gallery's pages by position. Positions below contents.size() map to a picture page
 * for that content, and position contents.size() maps to the comment page of the item given to
 * setCommentItem. getCount adds that last page only once an item is set. setPrimaryItem records
 * which page the pager is showing.
 */
package com.tencent.nbagametime.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.ui.latest.detail.imgs.ImageFragment;
import com.tencent.nbagametime.ui.latest.detail.imgs.comment.LICommentFragment;

import java.util.List;

/**
 * The legacy picture gallery's pages: one ImageFragment per picture content, then, once the
 * article is known (setCommentItem), its comment page as the last page. currentFragment is the
 * page shown.
 */
public class ImgPageAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment;
    private final List<LItem.Content> contents;
    private LItem commentItem;

    public ImgPageAdapter(FragmentManager fm, List<LItem.Content> contents) {
        super(fm);
        this.contents = contents;
    }

    /**
     * Does not notify the pager, so the extra comment page is counted only after the caller calls
     * notifyDataSetChanged.
     */
    public void setCommentItem(LItem item) {
        this.commentItem = item;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Reached only when a comment item makes the count contents.size() + 1; with 5 pictures,
        // position 5 is the comment page.
        if (position == contents.size()) {
            return LICommentFragment.newInstance(commentItem);
        }
        return ImageFragment.newInstance(imageUrl(contents.get(position)));
    }

    /** The first address the picture has, in the order imgurl0, 640, 641, 1000. */
    private static String imageUrl(LItem.Content content) {
        LItem.Content.Image img = content.img;
        if (img == null) return null;
        LItem.Content.Image.ImgURL url = img.imgurl0 != null ? img.imgurl0
                : img.imgurl640 != null ? img.imgurl640
                : img.imgurl641 != null ? img.imgurl641 : img.imgurl1000;
        return url == null ? null : url.imgurl;
    }

    @Override
    public int getCount() {
        // An empty list gives no pages at all, even when a comment item is set.
        if (ListUtil.isEmpty(contents)) {
            return 0;
        }
        return contents.size() + (commentItem == null ? 0 : 1);
    }
}
