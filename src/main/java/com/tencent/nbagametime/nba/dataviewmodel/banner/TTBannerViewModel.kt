/*
 * Holds a banner's OperationItemData list; banner starts as the constructor's list and callers can
 * reassign it.
 */
package com.tencent.nbagametime.nba.dataviewmodel.banner

import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.dataviewmodel.EmptyDataTypeViewModel

class TTBannerViewModel(bannerList: List<OperationItemData>) : EmptyDataTypeViewModel() {
    var banner: List<OperationItemData> = bannerList
}
