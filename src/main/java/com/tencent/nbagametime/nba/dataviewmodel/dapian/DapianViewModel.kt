/*
 * Groups DapianItemViewModel items; list starts as the same mutable list that was passed to the
 * constructor.
 */
package com.tencent.nbagametime.nba.dataviewmodel.dapian

import com.tencent.nbagametime.nba.dataviewmodel.EmptyDataTypeViewModel

class DapianViewModel(bannerList: MutableList<DapianItemViewModel>) : EmptyDataTypeViewModel() {
    var list: MutableList<DapianItemViewModel> = bannerList
}
