/*
 * View type for TeamDataMorePresenter, adding nothing to IView.
 */
package com.tencent.nbagametime.ui.data.teamtab.more;

import com.jalmetec.library.mvp.IView;

interface TeamDataMoreView extends IView {
}
