/*
 * Wraps a NewInfoBean and overrides only vid, which is copied from the item when the model is
 * constructed.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.tencent.nbagametime.bean.page.NbaNewsBean

class HeadTypeViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data){
    override val vid: String = data.vid
}
