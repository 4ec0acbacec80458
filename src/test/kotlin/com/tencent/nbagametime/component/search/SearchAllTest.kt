/*
 * Checks how SearchViewModel handles the search "all" endpoint, with a local HTTP server standing
 * in for the backend. setUp registers a handler that records each keyword the app sends and
 * returns whatever the test has put in reply, then initialises NbaApiConfig. Each test sets reply,
 * starts fetchSearchAll and waits for one of the view model's LiveData values. It then checks the
 * groups or the error, and the keywords the server saw.
 */
package com.tencent.nbagametime.component.search

import android.app.Application
import com.midavel.apiservice.bean.search.SearchAllTypeNews
import com.midavel.apiservice.bean.search.SearchAllTypePlayer
import com.midavel.apiservice.bean.search.SearchAllTypeTeam
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Search: the "all" tab's results come back grouped by their type, in the server's
 * order; groups of a type the app does not know are left out; a reply it cannot read is an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAllTest {

    /**
     * Body the local server returns for the search endpoint; each test sets it before fetching,
     * and the handler reads it when the request arrives.
     */
    private var reply = ""
    /**
     * Keywords the server received, URL-decoded; the handler adds to it from the server's side, so
     * every read and write of the list is wrapped in synchronized.
     */
    private val askedWords = mutableListOf<String>()

    @Before
    fun setUp() {
        LocalApiServer.answer("/nba-web/api/web/search/all") { ex ->
            val kw = ex.requestURI.rawQuery.split("&").first { it.startsWith("kw=") }.substringAfter("=")
            synchronized(askedWords) { askedWords.add(URLDecoder.decode(kw, "UTF-8")) }
            200 to reply
        }
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun resultsAreGroupedByTypeInTheServersOrder() {
        // Four groups arrive with types 1, 9, 0 and 2. Type 9 is dropped and the other three keep
        // the server's order, so the classes expected are team, player, news.
        reply = """{"code":0,"msg":"","data":[
            {"type":1,"name":"球队","more":true,"list":[{"bigCard":true,"followed":"1","detail":{"team":{"TeamID":"1610612747","Name":"湖人"}}}]},
            {"type":9,"name":"未知"},
            {"type":0,"name":"球员","list":[{"followed":"0","detail":{"followed":"0"}}]},
            {"type":2,"name":"资讯","list":[]}]}"""
        val viewModel = SearchViewModel()
        viewModel.currentSearchWord.value = "湖人"
        viewModel.fetchSearchAll()

        val groups = HomeDriver.await { viewModel.searchAllLiveData.value }
        assertEquals(listOf(SearchAllTypeTeam::class, SearchAllTypePlayer::class, SearchAllTypeNews::class), groups.map { it::class })
        val teams = groups[0] as SearchAllTypeTeam
        assertEquals(true, teams.more)
        assertEquals("1610612747", teams.list?.single()?.detail?.team?.TeamID)
        // The team entry's followed is the string "1", and isFollowed() must report it as true.
        assertEquals(true, teams.list?.single()?.isFollowed())
        assertEquals(listOf("湖人"), synchronized(askedWords) { askedWords.toList() })
    }

    @Test
    fun aReplyWithoutAListIsAnError() {
        // data is an object rather than a list, so the error LiveData is set and the results
        // LiveData stays null.
        reply = """{"code":0,"msg":"","data":{"unexpected":true}}"""
        val viewModel = SearchViewModel()
        viewModel.fetchSearchAll()

        HomeDriver.await { viewModel.searchAllErrorLiveData.value }
        assertEquals(null, viewModel.searchAllLiveData.value)
        // With no word typed the request still goes out, with an empty keyword.
        assertEquals(listOf(""), synchronized(askedWords) { askedWords.toList() })
    }
}
