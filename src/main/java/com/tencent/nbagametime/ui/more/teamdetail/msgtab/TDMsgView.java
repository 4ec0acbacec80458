/*
 * Contract letting the presenter send the fragment the accumulated news list and total id count.
 */
package com.tencent.nbagametime.ui.more.teamdetail.msgtab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LItem;

import java.util.List;

public interface TDMsgView extends IView {

  void showList(List<LItem> loadedItems, boolean isOnFirstPage);

  void setTotal(int total);
}
