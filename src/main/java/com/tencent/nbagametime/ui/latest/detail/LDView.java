/*
 * Callbacks a detail view implements to receive item lists, header and links, loaded, added and
 * deleted comments, collect results, and the empty, error and no-network states. Extending
 * ConnectivityListener makes implementers handle connectivity callbacks too.
 */
package com.tencent.nbagametime.ui.latest.detail;

import com.jalmetec.library.mvp.IView;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.CommentDelete;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;

import me.drakeet.multitype.Items;

public interface LDView extends IView, ConnectivityListener{

    void showItems(int from, Items items);

    void showCommentsError();

    void showEmptyComments();

    void showEmpty();

    void showNoNetwork();

    void showHeader(LItem.Header header);

    void showLinks(LItem.Links links);

    void showItem(LItem item, Items items);

    void onCommentAdded(LComment.Comment comment);

    void onCommentDeleted(CommentDelete delete);

    void onCommentsLoaded(LComment comment, Items items, String dataType);

    void onCollectResult(CollectRes res);

}
