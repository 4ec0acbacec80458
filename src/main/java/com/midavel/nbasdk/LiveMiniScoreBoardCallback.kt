/*
 * Adapts the network layer's live mini scoreboard response to an SDK CallBack. Non-null data is
 * wrapped in an NbaLiveMinBoardBean, and null data is reported as DataEmpty. The callback field
 * must be assigned before the request completes.
 */
package com.midavel.nbasdk

import com.midavel.nbasdk.bean.NbaLiveMinBoardBean
import com.midavel.sib.models.MiniScoreBoardLive
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError

class LiveMiniScoreBoardCallback : ResponseCallback<MiniScoreBoardLive> {
    lateinit var callback: NbaSdkDataProvider.CallBack<NbaLiveMinBoardBean>

    override fun onError(e: SibError?) {

        // A null SibError becomes a generic Exception, so onFailed is never given null.
        callback.onFailed(e ?: Exception("liveMiniScoreBoard fetch err"))
    }

    override fun onSuccess(response: Response<MiniScoreBoardLive?>?) {
        val retData = response?.data
        if (retData != null) {
            val miniBoardBean = NbaLiveMinBoardBean(retData)

            callback.onSuccess(miniBoardBean)
        } else {

            callback.onFailed(NbaSdkRequestError.DataEmpty())
        }
    }
}
