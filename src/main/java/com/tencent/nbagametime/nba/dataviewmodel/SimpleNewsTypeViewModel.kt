/*
 * Wraps a NewInfoBean. It adds playDuration, formatted from the item's duration in seconds (0 when
 * missing), and a column spacing of 10.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.NbaNewsBean

class SimpleNewsTypeViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data){
    val playDuration: String
        get() = TimeUtil.getTimeStrBySecond(data.duration?:0)

    override fun getBetweenColumnsSpacing(): Int = 10
}
