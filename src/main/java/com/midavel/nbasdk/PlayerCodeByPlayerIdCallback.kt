/*
 * Receives the player list response and hands it to NbaSdkDataProvider.fetchPlayerCode, which
 * finds the code for playerId and reports it through callback. Both fields must be set before a
 * response arrives.
 */
package com.midavel.nbasdk

import com.midavel.sib.models.PlayerList
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError

class PlayerCodeByPlayerIdCallback :
    ResponseCallback<PlayerList> {
    lateinit var playerId: String
    lateinit var callback: NbaSdkDataProvider.CallBack<String>
    override fun onError(e: SibError?) {
        NbaSdkDataProvider.setFetching(false)
        callback.onFailed(e ?: Exception("fetch player err"))
    }

    override fun onSuccess(response: Response<PlayerList?>?) {
        val list = response?.data
        if (list != null) {
            NbaSdkDataProvider.fetchPlayerCode(list, playerId, callback)
        } else {
            callback.onFailed(NbaSdkRequestError.DataEmpty())
        }
        // Runs once fetchPlayerCode has subscribed, before its lookup result arrives.
        NbaSdkDataProvider.setFetching(false)
    }
}
