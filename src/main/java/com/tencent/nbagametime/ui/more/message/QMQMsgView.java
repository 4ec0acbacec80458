/*
 * View contract that adds a callback delivering each message batch, flagged as a refresh or an
 * append.
 */
package com.tencent.nbagametime.ui.more.message;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.QMQMsgItem;

import java.util.List;

interface QMQMsgView extends IView {
    void showMsgs(List<QMQMsgItem> items, boolean isRefresh);
}
