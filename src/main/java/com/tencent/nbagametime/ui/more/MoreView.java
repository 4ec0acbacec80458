/*
 * Contract through which MorePresent hands the fetched configuration to the fragment.
 */
package com.tencent.nbagametime.ui.more;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MoreBean;

public interface MoreView extends IView {


    void showMoreData(MoreBean.DataBean data);
}
