package com.midavel.apiservice.okhttp

import com.midavel.apiservice.config.NbaApiConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The one local server a test run has at the configured base URLs (a free port, NBA by IP, Merkle
 * by name, unless set). Test classes add the paths they answer; other paths go to [fallback].
 */
object LocalApiServer {
    private val routes = ConcurrentHashMap<String, (HttpExchange) -> Pair<Int, String>>()

    @Volatile
    var fallback: (HttpExchange) -> Pair<Int, String> = { 404 to """{"code":404,"msg":"not found"}""" }

    val port: Int by lazy {
        if (System.getProperty("nba.api.baseUrl") == null) {
            val free = ServerSocket(0).use { it.localPort }
            System.setProperty("nba.api.baseUrl", "http://127.0.0.1:$free/")
            System.setProperty("nba.api.mkBaseUrl", "http://localhost:$free/")
        }
        val p = URL(NbaApiConfig.NBA_BASE_URL).port
        HttpServer.create(InetSocketAddress("127.0.0.1", p), 0).apply {
            createContext("/") { ex ->
                val (status, body) = (routes[ex.requestURI.path] ?: fallback)(ex)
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
