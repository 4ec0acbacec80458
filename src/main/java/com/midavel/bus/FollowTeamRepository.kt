/*
 * Broadcasts (team, flag) pairs through one PublishSubject. Late subscribers miss earlier pairs,
 * and repeating the same pair delivers it again.
 */
package com.midavel.bus

import com.midavel.apiservice.bean.follow.Team
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * desc   :队伍关注状态变化通知的总线
 */

object FollowTeamRepository {
    private val allEventSubject = PublishSubject.create<Pair<Team, Boolean>>()
    fun markFollowTeam(pair: Pair<Team, Boolean>) {
        allEventSubject.onNext(pair)
    }

    fun observeFollowTeam(): Observable<Pair<Team, Boolean>> {
        return allEventSubject
    }
}
