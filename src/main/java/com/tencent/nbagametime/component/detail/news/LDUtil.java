/*
 * Updates the trailing comment placeholder of a news list in place and tells the adapter to rebind
 * that row.
 */
package com.tencent.nbagametime.component.detail.news;

import com.midavel.base.base.BaseRvAdapter;
import com.tencent.nbagametime.bean.page.CommentStatus;

import me.drakeet.multitype.Items;

public class LDUtil {

    public static void updateCommentPlaceHolder(Items newsItems, BaseRvAdapter newsAdapter, boolean showProgress, boolean showEmpty, boolean showError) {
        //获取占位item
        Object status = newsItems.get(newsItems.size() - 1);
        // The list must be non-empty. If its last item is not a CommentStatus, nothing changes and
        // no refresh is sent.
        if (!(status instanceof CommentStatus)) {
            return;
        }
        ((CommentStatus) status).showProgress = showProgress;
        ((CommentStatus) status).showEmpty = showEmpty;
        ((CommentStatus) status).showError = showError;
        //刷新占位item
        newsItems.set(newsItems.size() - 1, status);
        newsAdapter.notifyItemChanged(newsItems.size() - 1);
    }
}
