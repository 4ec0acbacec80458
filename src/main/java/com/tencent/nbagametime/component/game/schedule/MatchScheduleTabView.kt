/*
 * View contract for screens that display a month of game days.
 */
package com.tencent.nbagametime.component.game.schedule

import com.midavel.base.mvp.IView
import com.midavel.nbasdk.bean.GameDayInMonth

interface MatchScheduleTabView : IView {

    fun showMonthData(data: GameDayInMonth)

}
