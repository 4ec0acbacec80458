/*
 * Runs HttpProxyCacheServer against a local origin built on the JDK's HttpServer, which answers
 * each registered path with a fixed body. Tests fetch through the proxy URL with
 * HttpURLConnection, then poll isCached, because the cache file is finished only after the
 * response has been sent. Each test gets a new origin on a free port and a new proxy, and both are
 * shut down afterwards.
 */
package com.midavel.videocache

import com.midavel.videocache.preload.PreloadHelper
import com.midavel.videocache.preload.PreloadLisener
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpProxyCacheServerTest {

    private val video = ByteArray(100_000) { (it % 251).toByte() }
    private val segment = ByteArray(30_000) { (it % 13).toByte() }
    private lateinit var origin: HttpServer
    private lateinit var base: String
    private lateinit var proxy: HttpProxyCacheServer

    @Before
    fun setUp() {
        // Port 0 asks the OS for a free port, and base is built from the port actually bound.
        origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        serve("/v/clip.mp4", video)
        // The entries at list indexes 2 and 4 of this playlist are the segment names, which the
        // playlist test expects rewritten to proxy URLs. Only seg0.ts is served.
        serve("/hls/index.m3u8", "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\nseg1.ts\n#EXT-X-ENDLIST\n".toByteArray())
        serve("/hls/seg0.ts", segment)
        origin.start()
        base = "http://127.0.0.1:${origin.address.port}"
        proxy = HttpProxyCacheServer(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        proxy.shutdown()
        origin.stop(0)
    }

    private fun serve(path: String, body: ByteArray) {
        origin.createContext(path) { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun get(url: String): Pair<Int, ByteArray> {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.responseCode to connection.inputStream.readBytes()
        } finally {
            connection.disconnect()
        }
    }

    /** The proxy finishes its cache file just after the last byte went out. */
    private fun awaitCached(url: String): Boolean {
        // Polls every 20 ms for up to 5 seconds, then checks once more, so a file finished right
        // at the deadline still counts.
        val deadline = System.currentTimeMillis() + 5000
        while (!proxy.isCached(url) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return proxy.isCached(url)
    }

    @Test
    fun playsThroughLoopbackAndServesTheCacheOnceTheOriginIsGone() {
        val url = "$base/v/clip.mp4?auth_key=1-1-0-abc"
        val proxyUrl = proxy.getProxyUrl(url)
        assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:"))
        assertFalse(proxy.isCached(url))

        assertArrayEquals(video, get(proxyUrl).second)
        assertTrue(awaitCached(url))
        // Another signature for the same path is the same cached file.
        assertTrue(proxy.isCached("$base/v/clip.mp4?auth_key=2-2-0-def"))
        // Once the video is cached, getProxyUrl returns a file URL instead of the loopback one.
        assertTrue(proxy.getProxyUrl(url).startsWith("file:"))

        origin.stop(0)
        assertArrayEquals(video, get(proxy.getProxyUrl(url, false)).second)
    }

    @Test
    fun aSeekBeforeTheVideoIsCachedGetsTheBytesFromTheOffsetWhenTheOriginSendsTheWholeFile() {
        // The origin answers every request 200 with the whole body, as the API stand-in's media files do.
        serve("/v/seek.mp4", video)
        val connection = URL(proxy.getProxyUrl("$base/v/seek.mp4")).openConnection() as HttpURLConnection
        // Requests from offset 40,000 of a file not yet cached. The proxy must answer 206 with the
        // last 60,000 bytes, even though the origin returns all 100,000 bytes with status 200.
        connection.setRequestProperty("Range", "bytes=40000-")
        try {
            assertEquals(206, connection.responseCode)
            assertArrayEquals(video.copyOfRange(40_000, video.size), connection.inputStream.readBytes())
        } finally {
            connection.disconnect()
        }
    }

    @Test
    fun playlistSegmentsArePointedAtTheProxyAndTheFirstOneIsPreloaded() {
        val playlist = "$base/hls/index.m3u8"
        // In the playlist fetched through the proxy, each segment entry must equal what
        // getProxyUrl gives for that segment's origin URL.
        val lines = String(get(proxy.getProxyUrl(playlist, false)).second).lines()
        assertEquals(proxy.getProxyUrl("$base/hls/seg0.ts", false), lines[2])
        assertEquals(proxy.getProxyUrl("$base/hls/seg1.ts", false), lines[4])

        val done = CountDownLatch(1)
        var success = false
        PreloadHelper.getInstance().load(proxy, playlist, object : PreloadLisener {
            override fun onPreloadSuccess() { success = true; done.countDown() }
            override fun onPreloadFailed() { done.countDown() }
        })
        // Fails if neither callback runs within 10 seconds. success is written on the preload's
        // thread and read after the latch, and the latch orders that write before the read.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(success)
        // The proxy keeps downloading after the preload stops reading.
        assertTrue(awaitCached("$base/hls/seg0.ts"))
        // isM3u8Cached is true here even though the origin never serves seg1.ts.
        assertTrue(PreloadHelper.getInstance().isM3u8Cached(proxy, playlist))
    }

    @Test
    fun aMissingVideoIsNotCached() {
        val url = "$base/v/missing.mp4"
        // The JDK server answers an unregistered path with 404, which surfaces as an exception
        // from inputStream. Either that or an empty body counts as no bytes, and no cache entry
        // may follow.
        val (_, body) = runCatching { get(proxy.getProxyUrl(url)) }.getOrDefault(0 to ByteArray(0))
        assertEquals(0, body.size)
        assertFalse(proxy.isCached(url))
    }
}
