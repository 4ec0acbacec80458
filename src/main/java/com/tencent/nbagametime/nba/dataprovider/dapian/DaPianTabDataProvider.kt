/*
 * Loads the DaPian tab configuration from NbaRepository and wraps each entry, in order, in a
 * DaPianSelectTabViewModel, emitted as one list.
 */
package com.tencent.nbagametime.nba.dataprovider.dapian

import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel
import io.reactivex.Observable

class DaPianTabDataProvider {

    fun fetchTabs(): Observable<List<DaPianSelectTabViewModel>> {
        return NbaRepository.fetchDapianConfig()
                .flatMap {
                    Observable.just(it.map { DaPianSelectTabViewModel(it) })
                }
    }
}
