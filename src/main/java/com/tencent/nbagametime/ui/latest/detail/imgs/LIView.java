/*
 * The view contract for the image detail screen, filled by LIPresenter with the loaded item, its
 * image and text parts, posted comments, collect results and a context for sharing.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.content.Context;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.LItem;

import java.util.List;

import me.drakeet.multitype.Items;

public interface LIView extends IView {

    void showItem(LItem item);

    void showContent(List<LItem.Content> content, List<LItem.Content> titleContents, LItem item);

    void showComments(int commentStartPos, Items comments);

    void showCollectResult(CollectRes res);

    Context getContext();
}
