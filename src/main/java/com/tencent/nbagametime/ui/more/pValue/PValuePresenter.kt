package com.tencent.nbagametime.ui.more.pValue

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.model.PickDetailModel
import com.tencent.nbagametime.network.currentTimestamp
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.vendorId

class PValuePresenter : RxPresenter<PValueView>() {

    companion object

    /**
     * Starts at 2 because getIntegral always fetches page 1; getIntegral resets this
     * counter.
     */
    private var page = 2

    fun getIntegral(type: Int) {
        page = 2
        launchNewTask(this, view,
                action = {
                    ApiServices.vipService.fetchDetailedRecords(
                            vendor = loginTypeKey(),
                            uid = vendorId(),
                            timestamp = currentTimestamp(),
                            currentPage = 1, pageSize = 10, getToUse = type, id = ""
                    )
                },
                success = { result ->
                    if (result.code == 0 && result.data != null && result.data!!.list.isNotEmpty()) view?.showPoints(result.data!!.list) else view?.hideLoading()
                }
        )
    }

    /**
     * The id is sent as the key, while the first page always sends an empty key.
     */
    fun loadMore(type: Int, id: String = "") {
        launchNewTask(this, view,
                action = {
                    ApiServices.vipService.fetchDetailedRecords(
                            vendor = loginTypeKey(),
                            uid = vendorId(),
                            timestamp = currentTimestamp(),
                            currentPage = page, pageSize = 10, getToUse = type, id = id
                    )
                },
                success = { result ->
                    if (result.code == 0 && result.data != null && result.data!!.list.isNotEmpty()) {
                        view?.showPickDetail(result.data)
                        // Advances only after a non-empty page, so a request that fails asks for
                        // the same page again next time.
                        page++
                    } else {
                        // An empty page or a failed code ends the list: the footer stops and shows no more.
                        view?.showPickDetail(PickDetailModel(0, 10, 0, 0, 0, 0, 0, emptyList(), 0, 0))
                    }
                }
        )
    }
}
