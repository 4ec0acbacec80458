/*
 * Caches the signed-in user's followed teams and players and wraps follow lookups, follow/unfollow
 * calls and the league team list as Observables. fetchAttention replaces the cached list for its
 * type on each response. Every follow change goes through dealAttention, which then refetches the
 * followed teams so changeAttention's limit check sees a current count. getAllTeams rebuilds
 * allTeams from the conference feed and ends in focusedTeams, which marks the followed teams. When
 * logged out, team lookups yield an empty list and changes fail with UserNotLogin.
 */
package com.midavel.account.manager

import com.midavel.account.bean.LoginInfo
import com.midavel.account.bean.TeamItem
import com.midavel.account.bean.UserAttentionItem
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.services.NbaApiJson
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.sib.models.TeamProfile
import io.reactivex.Observable
import org.json.JSONObject

object UserAttentionManager {
    /**
     * Each fetch clears and refills these lists, and they are emitted as the same objects, so a
     * later fetch changes what earlier subscribers hold.
     */
    private val attentionPlayers = arrayListOf<UserAttentionItem>()
    private val attentionTeams = arrayListOf<UserAttentionItem>()
    /**
     * Read from AccountManager on every access, so a login or logout takes effect without any
     * reset here.
     */
    val userInfo: LoginInfo
        get() = AccountManager.getInstance().userInfo
    private val accountRepository = AccountRepository()

    fun teamIsAttention(teamId: String):Observable<Boolean> {
        return fetchTeamAttention().flatMap { teamList ->
            var bool = false
            // A logged-out user gets an empty list, so the answer is then false.
            if (teamList.find { it.follow_id == teamId } != null) {
                bool = true
            }
            Observable.just(bool)
        }
    }

    fun fetchTeamAttention(): Observable<List<UserAttentionItem>> {
        if (!userInfo.isNBALogin) {
            return Observable.just(emptyList())
        }
        return fetchAttention(AttentionType.Team, userInfo.userId)
    }

    private fun fetchAttention(
        type: AttentionType,
        userId: String
    ): Observable<List<UserAttentionItem>> {
        // Both branches update only their own cache, so fetching players leaves the team count
        // used by changeAttention untouched.
        return when (type) {
            AttentionType.Player -> {
                accountRepository.fetchUserAttentionList(userId, AttentionType.Player.type)
                    .flatMap {
                        attentionPlayers.clear()
                        attentionPlayers.addAll(it)
                        Observable.just(attentionPlayers)
                    }
            }
            AttentionType.Team -> {
                accountRepository.fetchUserAttentionList(userId, AttentionType.Team.type).flatMap {
                    attentionTeams.clear()
                    attentionTeams.addAll(it)
                    Observable.just(attentionTeams)
                }
            }
        }
    }

    fun attentionPlayer(playerId: Int): Observable<Unit> {
        // These four pick the FollowStatus code and attention type, then call dealAttention.
        return dealAttention(FollowStatus.follow.status, playerId, AttentionType.Player)
    }

    fun attentionTeam(teamID: Int): Observable<Unit> {
        return dealAttention(FollowStatus.follow.status, teamID, AttentionType.Team)
    }

    fun unAttentionPlayer(playerId: Int): Observable<Unit> {
        return dealAttention(FollowStatus.unFollow.status, playerId, AttentionType.Player)
    }

    fun unAttentionTeam(teamID: Int): Observable<Unit> {
        return dealAttention(FollowStatus.unFollow.status, teamID, AttentionType.Team)
    }

    fun isPlayerFollow(playerId: String): Observable<Boolean> {
        return fetchAttention(AttentionType.Player, userInfo.userId).flatMap { playerList ->
            var bool = false
            // Compares the string id against follow_id, so "23" matches only a follow_id of
            // exactly "23".
            if (playerList.find { it.follow_id == playerId } != null) {
                bool = true
            }
            Observable.just(bool)
        }
    }

    fun isFollow(teamId: String, type: AttentionType): Observable<Boolean> {
        return fetchAttention(type, userInfo.userId).flatMap { teamList ->
            var bool = false
            if (teamList.find { it.follow_id == teamId } != null) {
                bool = true
            }
            Observable.just(bool)
        }
    }

    /** At most this many teams can be followed (AccountBusinessError.AttentionOverLimit). */
    private const val MAX_ATTENTION_TEAMS = 5

    /**
     * Follows ("1") or unfollows ("2", the FollowStatus codes) one team or player. Following a sixth
     * team fails with AttentionOverLimit, counted on the team list the last fetch cached.
     */
    fun changeAttention(handleType: String, followId: Int, followType: AttentionType): Observable<Unit> {
        // handleType must be numeric, or toInt throws NumberFormatException. For example, with 5
        // teams cached a "1" on a team errors without a network call, while "2" always goes
        // through.
        if (followType == AttentionType.Team && handleType.toInt() == FollowStatus.follow.status
            && attentionTeams.size >= MAX_ATTENTION_TEAMS) {
            return Observable.error(AccountBusinessError.AttentionOverLimit())
        }
        return dealAttention(handleType.toInt(), followId, followType)
    }

    private fun dealAttention(
        handleType: Int,
        followId: Int,
        followType: AttentionType
    ): Observable<Unit> {
        // Fails before any request when the user is not logged in.
        if (!userInfo.isNBALogin) {
            return Observable.error(AccountBusinessError.UserNotLogin())
        }
        return accountRepository.dealUserAttention(
            userInfo.userId ?: "",
            followId,
            followType.type,
            handleType
        ).flatMap { _: NbaApiJson ->
            fetchTeamAttention()
        }.map { }
    }

    /**
     * The league's teams as the last getAllTeams fetched them (the conference team list);
     * focusedTeams marks them again after a follow or unfollow.
     */
    private val allTeams = arrayListOf<TeamItem>()

    /**
     * Every team of the league, each marked isAttention when the user follows it (none when
     * logged out). A team's group is its conference as the stats SDK names it: "Eastern" or
     * "Western".
     */
    fun getAllTeams(): Observable<List<TeamItem>> {
        return RetrofitManager.newNbaRetrofitAPI.fetchTeams().ioToMain().flatMap { conferences ->
            allTeams.clear()
            // Flattens conferences into divisions and then into teams, so the order follows the
            // feed.
            conferences.conferences.flatMap { it.divisions }.flatMap { it.teams }.forEach { team ->
                val conference = when (team.Conference) {
                    "East" -> "Eastern"
                    "West" -> "Western"
                    else -> team.Conference
                }
                // Builds each TeamProfile from a JSONObject whose keys carry the feed's fields,
                // with the id turned into a string.
                allTeams.add(TeamItem(TeamProfile(JSONObject().put("id", team.TeamID.toString())
                    .put("name", team.Name).put("abbr", team.Abbr).put("code", team.Code)
                    .put("city", team.City).put("displayConference", conference))))
            }
            // Ending in focusedTeams makes the result carry the follow marks from a fresh fetch.
            focusedTeams
        }
    }

    /**
     * The teams of the last getAllTeams with isAttention set from a fresh fetch of the followed
     * teams.
     */
    val focusedTeams: Observable<List<TeamItem>>
        get() = fetchTeamAttention().map { followed ->
            allTeams.forEach { team -> team.isAttention = followed.any { it.follow_id == team.follow_id } }
            // toList hands out a copy, so a later getAllTeams clearing allTeams does not empty a
            // list a caller already holds.
            allTeams.toList()
        }
}
