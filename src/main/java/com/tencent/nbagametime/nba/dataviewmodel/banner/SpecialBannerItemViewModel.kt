/*
 * Item view model that wraps one NewsInfoBean; all of its behaviour comes from
 * BasePageTypeViewModel.
 */
package com.tencent.nbagametime.nba.dataviewmodel.banner

import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.nba.dataviewmodel.BasePageTypeViewModel

class SpecialBannerItemViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data){
}
