/*
 * Uploads pending game results off the main thread. It reads a CNYUpload from the
 * "args_cny_upload" extra and posts its games with vendorId. On success, it removes each game the
 * server returned from the pending copy stored under "cny_result_key". IntentService handles one
 * intent at a time on its worker thread. Any exception, including a missing extra, is caught and
 * logged, so the store is written only after a successful response.
 */
package com.tencent.nbagametime.ui.activity.cny

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.jalmetec.klibrary.exception.NBAException
import com.jalmetec.library.cache.Store
import com.tencent.nbagametime.model.CNYUpload
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.vendorId
import retrofit2.HttpException

class CNYService : IntentService("CNYService") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            try {
                val bundle = getParcelableExtra<CNYUpload>("args_cny_upload")
                val games = bundle.cnyGames.toList()
                // With no games, the service returns before making any network call.
                if (games.isEmpty()) return
                val resp = ApiServices.cnyService
                        .uploadCNYData(vendorId(), games)
                        .execute()
                // A non-2xx status and a nonzero body code both go to the catch block, so the
                // stored pending list stays unchanged.
                if (!resp.isSuccessful) throw HttpException(resp)
                val body = resp.body()
                if (body != null) {
                    if (body.code != 0) throw NBAException(body.msg.toString())
                    // Update storage
                    val pendingCnyUpload = Store.get("cny_result_key", CNYUpload::class.java).read()
                    // Matching is by gameId, so every pending entry with a returned id is dropped,
                    // duplicates included.
                    body.data.forEach { upload ->
                        if (pendingCnyUpload != null && pendingCnyUpload.cnyGames.isNotEmpty()) {
                            pendingCnyUpload.cnyGames.removeAll {
                                game -> game.gameId == upload.gameId
                            }
                        }
                    }
                    Store.put("cny_result_key", pendingCnyUpload).commit()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("CNY", "CNY game result upload failed")
            }
        }
    }

    companion object {
    }
}
