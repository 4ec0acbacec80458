/*
 * An RxPresenter bound to LeaderboardView with no members of its own, created by
 * LeaderboardActivity's buildPresenter.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import com.jalmetec.library.mvp.rx.RxPresenter;

public class LeaderboardPresenter extends RxPresenter<LeaderboardView> {
}
