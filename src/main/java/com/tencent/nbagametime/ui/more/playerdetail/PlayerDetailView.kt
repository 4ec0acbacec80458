/*
 * An MVP view contract with one callback that receives player detail data, which may be null.
 */
package com.tencent.nbagametime.ui.more.playerdetail

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.PlayerDetailBean

interface PlayerDetailView:IView {
    fun showPlayerDetail(playerDetailBean: PlayerDetailBean?)
}
