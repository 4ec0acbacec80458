/*
 * Callbacks through which MyMsgPresenter passes loaded rows, load failures, all-read results and
 * end-of-list notices to its screen.
 */
package com.tencent.nbagametime.ui.more.message;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MsgItem;

import java.util.List;

public interface MyMsgView extends IView {

    void showMessages(List<MsgItem> res, boolean refresh);

    void onLoadComplete(boolean refresh);

    void onAllRead();

    void onNoMoreData();
}
