/*
 * Contract the social presenter drives: it shows the accumulated item list and receives the
 * expected total item count.
 */
package com.tencent.nbagametime.ui.latest.social;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LatestSMBean;

import java.util.List;

public interface LSocialView extends IView {

    void showList(List<LatestSMBean> socialList, boolean fromRefresh);

    void setTotalCount(int count);

}
