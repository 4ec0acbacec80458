/*
 * Contract for the match news tab view, which receives the ordered news list.
 */
package com.tencent.nbagametime.ui.match.detail.newtab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LItem;

import java.util.List;

public interface MDNewView extends IView {

    public void showNews(List<LItem> items);

}
