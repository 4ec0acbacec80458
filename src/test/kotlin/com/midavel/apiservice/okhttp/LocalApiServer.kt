package com.midavel.apiservice.okhttp

import com.midavel.apiservice.config.NbaApiConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The one local server a test run has at the configured base URLs (a free port, NBA by IP, Merkle
 * by name, unless set). Test classes add the paths they answer; other paths go to [fallback], and
 * without one to the API stand-in (stubs/api-server/ApiServer.java with its data set).
 */
object LocalApiServer {
    private val routes = ConcurrentHashMap<String, (HttpExchange) -> Pair<Int, String>>()

    @Volatile
    var fallback: ((HttpExchange) -> Pair<Int, String>)? = null

    /** The stand-in (default package), its data loaded and routes set up once. */
    private val standIn: Class<*> by lazy {
        Class.forName("ApiServer").apply {
            getDeclaredMethod("load", Path::class.java).apply { isAccessible = true }
                .invoke(null, Path.of("stubs/api-server/data.json"))
            getDeclaredMethod("routes").apply { isAccessible = true }.invoke(null)
            getDeclaredField("port").apply { isAccessible = true }.setInt(null, port)
        }
    }

    /** The stand-in's SMS code last sent to [phone] (it prints it to its log; a person reads it there). */
    fun smsCode(phone: String): String? {
        @Suppress("UNCHECKED_CAST")
        val codes = standIn.getDeclaredField("smsCodes").apply { isAccessible = true }.get(null) as Map<String, String>
        return synchronized(standIn) { codes[phone] }
    }

    val port: Int by lazy {
        if (System.getProperty("nba.api.baseUrl") == null) {
            val free = ServerSocket(0).use { it.localPort }
            System.setProperty("nba.api.baseUrl", "http://127.0.0.1:$free/")
            System.setProperty("nba.api.mkBaseUrl", "http://localhost:$free/")
        }
        val p = URL(NbaApiConfig.NBA_BASE_URL).port
        HttpServer.create(InetSocketAddress("127.0.0.1", p), 0).apply {
            createContext("/") { ex ->
                val reply = routes[ex.requestURI.path] ?: fallback
                    ?: return@createContext standIn.getDeclaredMethod("serve", HttpExchange::class.java)
                        .apply { isAccessible = true }.invoke(null, ex).let { }
                val (status, body) = reply(ex)
                val bytes = body.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
            start()
        }
        p
    }

    fun answer(path: String, reply: (HttpExchange) -> Pair<Int, String>) {
        port
        routes[path] = reply
    }
}
