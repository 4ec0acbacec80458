/*
 * Runs a callback 200 ms after the latest reportComplete call. Each call disposes any callback
 * still pending, so a burst of calls runs only the last one, and errors are dropped by the empty
 * handler.
 */
package com.midavel.video_player_ui.protocol

import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.utils.ioToMain
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PlayerCompleteState {
    var playerState: PlayerState? = null
    var reportObservable: Disposable? = null


    fun reportComplete(call: () -> Unit) {
        reportObservable?.dispose()
        reportObservable =
                Observable.just(Unit)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .ioToMain()
                        .subscribe({ call() }, {})
    }
}
