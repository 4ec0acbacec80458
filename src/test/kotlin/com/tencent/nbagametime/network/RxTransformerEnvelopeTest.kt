package com.tencent.nbagametime.network

import android.os.Looper
import com.tencent.nbagametime.model.KbsResponse
import com.tencent.nbagametime.model.NBAResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Observable

/**
 * The legacy presenters' transformers hand on the envelope's data and fail the stream on an error
 * code; a cache key answers a failed request with the last data delivered under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxTransformerEnvelopeTest {

    private fun <T> nba(code: Int, data: T?, msg: String? = null) =
        NBAResponse<T>().apply { this.code = code; this.data = data; this.msg = msg }

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun envelopesGiveTheirDataOrFail() {
        val got = mutableListOf<Any?>()
        val errors = mutableListOf<String?>()
        Observable.just(nba(0, "games")).compose(RxTransformer.withLoading<String>(null))
            .subscribe({ got += it }, { errors += it.message })
        Observable.just(nba<String>(500, null, "busy")).compose(RxTransformer.withLoading<String>(null))
            .subscribe({ got += it }, { errors += it.message })
        val kbsFailed = KbsResponse<String>().apply { errCode = 7 }
        Observable.just(kbsFailed).compose(RxTransformer.withKbsLoading<String>(null))
            .subscribe({ got += it }, { errors += it.message })
        settle { got.size + errors.size == 3 }
        assertEquals(listOf<Any?>("games"), got)
        assertEquals(listOf("busy", "errCode 7"), errors)
    }

    @Test
    fun cacheKeyAnswersAFailedRequestWithItsLastData() {
        val got = mutableListOf<String>()
        Observable.just(nba(0, "teams-1")).compose(RxTransformer.withCache<String>(null, "focus-test"))
            .subscribe { got += it }
        settle { got.size == 1 }
        Observable.error<NBAResponse<String>>(java.io.IOException("offline"))
            .compose(RxTransformer.withCache<String>(null, "focus-test"))
            .subscribe({ got += it }, { got += "error" })
        Observable.error<NBAResponse<String>>(java.io.IOException("offline"))
            .compose(RxTransformer.withCache<String>(null, "other-key"))
            .subscribe({ got += it }, { got += "error" })
        settle { got.size == 3 }
        assertEquals("teams-1", got[0])
        // The two failed requests finish in either order: the cached key gets its data, the other the error.
        assertEquals(setOf("teams-1", "error"), got.drop(1).toSet())
    }
}
