/*
 * Groups special banner items; banner starts as the same mutable list as bannerList, so edits to
 * one show in both.
 */
package com.tencent.nbagametime.nba.dataviewmodel.banner

import com.tencent.nbagametime.nba.dataviewmodel.EmptyDataTypeViewModel

class SpecialBannerViewModel(val bannerList: MutableList<SpecialBannerItemViewModel>) : EmptyDataTypeViewModel() {
    var banner: MutableList<SpecialBannerItemViewModel> = bannerList
}
