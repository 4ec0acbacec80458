/*
 * Empty view contract for PlayerDataMoreActivity, adding nothing to IView.
 */
package com.tencent.nbagametime.ui.data.playertab.more;

import com.jalmetec.library.mvp.IView;

interface PlayerDataMoreView extends IView {
}
