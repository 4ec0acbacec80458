/*
 * Reports each push that arrives over the in-app WebSocket as a receive event of in-app type,
 * using id 0 when the push has no bean.
 */
package com.tencent.nbagametime.nba.manager

import android.app.Application
import com.midavel.mobile_push.bean.PushSocketData
import com.midavel.mobile_push.websocket.WebSocketPushCallBack

class NBAWebSocketPushCallBack(val app: Application) : WebSocketPushCallBack {
    override fun onPushArrive(data: PushSocketData) {
        NbaPushManager.uploadPush(
            NbaPushManager.PUSH_UPLOAD_TYPE_RECEIVE,
            NbaPushManager.PUSH_IN_APP_TYPE,
            data.pushBean?.id ?: 0L
        )
    }

}
