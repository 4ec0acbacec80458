/*
 * Runs RetrofitManager's services against LocalApiServer, whose fallback records each request's
 * URI and headers and answers by path. The tests then check the query signature, the headers, how
 * errors are mapped, the hooks, a report call and a dropped connection. setUp brings the server up
 * through port, installs a fixed AppInfoProvider so every signature input is constant, sets the
 * token, and empties the record. Each test makes a blocking call or a TestObserver call, then
 * reads the last recorded request. The record is shared between the server's threads and the test
 * thread, so every access is synchronized.
 */
package com.midavel.apiservice.okhttp

import android.app.Application
import com.midavel.apiservice.config.AppInfoProvider
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.services.ApiClientError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URI
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Requests of RetrofitManager's APIs against a local server standing at the configured base URLs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NbaApiRequestTest {

    /**
     * Header values are joined with commas because HttpExchange keeps each header as a list of
     * values.
     */
    private class Seen(val uri: URI, val headers: Map<String, String>)

    companion object {
        /**
         * The server's handler threads append here and the test thread reads it, so every access
         * locks on the list itself.
         */
        private val seen = mutableListOf<Seen>()

        /** The run's local API server; every path this class does not route is answered here. */
        private val port: Int by lazy {
            // This is set only once per JVM, through the lazy. This class adds no routes, so every
            // path reaches this fallback, and the when picks the status and body from the path
            // alone.
            LocalApiServer.fallback = { ex ->
                synchronized(seen) {
                    seen.add(Seen(ex.requestURI, ex.requestHeaders.mapValues { it.value.joinToString(",") }))
                }
                when (ex.requestURI.path) {
                    "/ok" -> 200 to """{"code":0,"msg":"","data":{"n":7}}"""
                    "/fail" -> 200 to """{"code":40001,"msg":"bad request"}"""
                    "/expired" -> 401 to """{"code":51019,"msg":"token invalid"}"""
                    "/forbidden" -> 403 to """{"code":403,"msg":"forbidden"}"""
                    "/drop" -> throw IllegalStateException("connection dropped")
                    else -> 200 to """{"success":true,"data":{}}"""
                }
            }
            // Reading LocalApiServer.port starts the server on first use and sets the base URL
            // properties if they are unset. Its value becomes this lazy's value.
            LocalApiServer.port
        }

        /**
         * Gives uppercase hex with two digits per byte, so a digest of 16 bytes gives 32
         * characters. The sign the tests expect is computed this way.
         */
        private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }

    /**
     * Every value is a constant, so the query parameters and their MD5 sign can be recomputed in
     * the tests. The time is fixed at "1700000000", which is both the t parameter and the suffix
     * of the sign.
     */
    private val info = object : AppInfoProvider {
        override fun isNewUser() = 0
        override fun appVersion() = "7.9.0"
        override fun appKey() = "key"
        override fun accessKey() = "secret"
        override fun channel() = "test"
        override fun osType() = 1
        override fun osVersion() = "15"
        override fun installId() = "42"
        override fun network() = "wifi"
        override fun deviceId() = "dev"
        override fun getSensorsDeviceId() = ""
        override fun time() = "1700000000"
    }

    @Before
    fun setUp() {
        // Touching port installs the fallback and starts the server before any request is made.
        port
        val app = RuntimeEnvironment.getApplication()
        NbaApiConfig.init(app)
        NbaApiConfig.appInfoProvider = info
        // The tests later expect this token back as the header "Bearer tok".
        TokenManager.setToken("tok", app)
        // Cleared so that lastRequest sees only this test's requests.
        synchronized(seen) { seen.clear() }
    }

    /**
     * Throws NoSuchElementException if no request of this test reached the server.
     */
    private fun lastRequest(): Seen = synchronized(seen) { seen.last() }

    @Test
    fun nbaRequestCarriesSignedBaseParamsAndHeaders() {
        // The path "/ok" gets the envelope with code 0 and data.n = 7.
        val json = RetrofitManager.nbaApiService.getUrl("ok").blockingFirst()
        assertEquals(7, json.getJson("data")?.getInt("n"))

        val req = lastRequest()
        // Splits the raw query into a map. Values stay percent-encoded, and when a key repeats,
        // its last value wins.
        val query = req.uri.rawQuery.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        // The eight base keys are joined as "key=value;" in this fixed order, for example
        // "app_key=key;app_version=7.9.0;...". t is not among them; it is appended after the
        // secret.
        val signed = listOf("app_key", "app_version", "channel", "device_id", "install_id", "network", "os_type", "os_version")
            .joinToString("") { "$it=${query[it]};" }
        assertEquals("key", query["app_key"])
        assertEquals("1700000000", query["t"])
        assertEquals(md5(signed + "secret" + "1700000000"), query["sign"])
        assertEquals("Bearer tok", req.headers["Authorization"])
        assertEquals("7.9.0", req.headers["Nba-app-ver"])
    }

    @Test
    fun merkleGetIsSignedWithMerkleSecretNotNbaParams() {
        RetrofitManager.merkleApiService.sendSmsCode("13800000000").blockingFirst()

        val req = lastRequest()
        assertEquals("localhost", req.headers["Host"]?.substringBefore(":"))
        val query = req.uri.rawQuery.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        // Merkle requests must carry none of the NBA base parameters.
        assertTrue("app_key" !in query)
        // The Merkle sign covers phone, t and uuid in that order, followed by MK_SECRET_KEY and
        // the time.
        val signStr = listOf("phone", "t", "uuid").joinToString("") { "$it=${query[it]};" }
        assertEquals(md5(signStr + NbaApiConfig.MK_SECRET_KEY + "1700000000"), query["sign"])
    }

    @Test
    fun envelopeWithNonZeroCodeIsProtocolError() {
        // A status of 200 with code 40001 must become ProtocolErrorCode, carrying the envelope's
        // code and msg.
        val err = RetrofitManager.nbaApiService.getUrl("fail").test().errors().single()
        assertTrue(err is ApiClientError.ProtocolErrorCode)
        assertEquals(40001, (err as ApiClientError.ProtocolErrorCode).code)
        assertEquals("bad request", err.message)
    }

    @Test
    fun invalidCookieAndForbiddenCallTheirHooks() {
        // Counters captured by the hooks, so the test can see how many times each hook fired.
        var cookieInvalid = 0
        var forbidden = 0
        NbaApiConfig.onCookieInvalid = { cookieInvalid++ }
        NbaApiConfig.onHttpForbidden = { forbidden++ }
        try {
            // A 401 whose body has code 51019 must still give ProtocolErrorCode 51019, and it must
            // fire only onCookieInvalid.
            val expired = RetrofitManager.nbaApiService.getUrl("expired").test().errors().single()
            assertEquals(51019, (expired as ApiClientError.ProtocolErrorCode).code)
            assertEquals(1 to 0, cookieInvalid to forbidden)

            // For the 403 reply, the test checks only that some error arrives and that
            // onHttpForbidden fires once.
            val denied = RetrofitManager.nbaApiService.getUrl("forbidden").test().errors().single()
            assertNotNull(denied)
            assertEquals(1 to 1, cookieInvalid to forbidden)
        } finally {
            NbaApiConfig.onCookieInvalid = null
            NbaApiConfig.onHttpForbidden = null
        }
    }

    @Test
    fun aReportWhoseAnswerHasNoBodyToReadCompletes() {
        // This path has no case in the fallback's when, so it gets the else body. The call must
        // complete with no error.
        RetrofitManager.newNbaRetrofitAPI.reporthomeChinaGame().test().assertNoErrors().assertComplete()
        assertEquals("/nba-mkt/api/mkt/blind/topReport", lastRequest().uri.path)
    }

    @Test
    fun aPostWhoseConnectionDropsFailsWithTheNetworkError() {
        // The server closes the connection without answering; nothing is cached for this post.
        val body = """{"content":"dropped"}""".toRequestBody("application/json".toMediaType())
        // On "/drop" the handler throws before sending any status, and the post must fail with an
        // IOException.
        val err = RetrofitManager.nbaRetrofitAPI2.postUrl("drop", body).test().errors().single()
        assertTrue(err is IOException)
    }
}
