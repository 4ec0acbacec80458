/*
 * Loads the daily star vote for one fixed activity and publishes it as LiveData. Each fetch gets
 * the votes, then the details of those players, joins and sorts them, and posts a
 * DailyStarVoteResult to firstVoter. AutoRepeatAble repeats fetches between startRefreshVote and
 * stopRefreshVote, asking firstVoter whether another refresh is needed. All subscriptions join
 * compositeDisposable, which onCleared clears.
 */
package com.tencent.nbagametime.nba.manager.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.logger.NbaLogger
import com.tencent.nbagametime.bean.vote.SponsorsData
import com.tencent.nbagametime.bean.vote.VotePlayersData
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.utils.AutoRepeatAble

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlin.comparisons.compareValues

class NbaVoteStarManager : ViewModel() {
    /**
     * Stays null until the first fetch succeeds.
     */
    val firstVoter = MutableLiveData<DailyStarVoteResult>()
    val sponsor = MutableLiveData<SponsorsData.Sponsor>()
    var voteEnd = false
    val compositeDisposable = CompositeDisposable()

    companion object {
        const val activiteUUID = "33bcb319-7b21-4721-81a7-11f32e2c2ce3"

        // Emits true only when the votes list is neither null nor empty.
        fun checkHasDailyVote(): Observable<Boolean> {
            return NbaRepository.fetchDailyVoteStar(activiteUUID).flatMap {
                val votes = it.data.votes
                return@flatMap Observable.just(!(votes.isNullOrEmpty()))
            }
        }
    }


    /**
     * Posts only the sponsor with id 1. A null or empty list, or no such id, just logs and leaves
     * the value unchanged.
     */
    fun fetchGameVoteSponsors() {
        (
            NbaRepository.fetchVoteSponsors(activiteUUID).subscribe({
                val sponsors = it.data ?: emptyList()
                if (sponsors.isNotEmpty()) {
                    val sponsor = sponsors.firstOrNull { it.id == 1 }
                    if (null != sponsor) {
                        this.sponsor.value = sponsor
                    } else {
                        NbaLogger.i(LogTag_Vote, "未查询到赞助商")
                    }
                } else {
                    NbaLogger.i(LogTag_Vote, "未查询到赞助商")
                }
            }, {
                NbaLogger.e(LogTag_Vote, "赞助商查询失败", it)
            })
        ).addToCompositeDisposable(compositeDisposable)
    }

    // Refreshes every 20 periods while the vote has not ended
    private val repeatAble = AutoRepeatAble(::fetchVoteDailyStar, {
        // While no result exists yet, this yields true, so refreshing continues.
        firstVoter.value?.needRefreshData ?: true
    }, 20)

    fun startRefreshVote() {
        repeatAble.startRepeat()
    }

    fun stopRefreshVote() {
        repeatAble.stopRepeat()
    }

    private fun fetchVoteDailyStar(emitter: AutoRepeatAble?) {
        (NbaRepository.fetchDailyVoteStar(activiteUUID).flatMap {
            voteEnd = it.data.game == null
            val votes = it.data.votes
            // With no votes, the player detail request is skipped and the result gets dataEmpty
            // set to true.
            if (votes.isEmpty()) {
                return@flatMap Observable.just(Pair(listOf<VotePlayersData.VotePlayerDes>(), votes))
            }
            // Builds the ids with a trailing comma; players 12 and 34 give "12,34,".
            var ids = ""
            for (vote in votes) {
                ids += "${vote.playerId},"
            }
            return@flatMap NbaRepository.fetchStarPlayerDetails(ids).flatMap { playerDes ->
                return@flatMap Observable.just(Pair(playerDes, votes))
            }
        }.subscribe({
            val playerDes = it.first
            val votes = it.second
            // Keeps only players with a matching vote and attaches that vote to each. It then
            // sorts them ascending by vote sort, counting a missing sort as 0; sorts 2 and 1 put
            // the second player first.
            val votesPlayers =
                playerDes.filter { playerDes ->
                    val vote = votes.firstOrNull { it.playerId == playerDes.playerId }
                    if (vote != null) {
                        playerDes.vote = vote
                        return@filter true
                    }
                    false
                }.sortedWith(kotlin.Comparator { p1, p2 ->
                    return@Comparator compareValues(p1.vote?.sort ?: 0, p2.vote?.sort ?: 0)
                })
            firstVoter.value = DailyStarVoteResult().apply {
                dataEmpty = votesPlayers.isEmpty()
                firstStar = votesPlayers.firstOrNull()
                // The empty check keeps subList(1, 0) from throwing.
                otherStars = if (votesPlayers.isNotEmpty()) {
                    votesPlayers.subList(1, votesPlayers.size)
                } else votesPlayers
                isVoteEnd = this@NbaVoteStarManager.voteEnd
            }
            // repeat runs on success and on error, so a failed fetch keeps the loop going.
            emitter?.repeat()
        }, {
            emitter?.repeat()
            NbaLogger.e(LogTag_Vote, "今天投票查询失败", it)
        })).addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending vote and sponsor requests.
        compositeDisposable.clear()
    }
}
