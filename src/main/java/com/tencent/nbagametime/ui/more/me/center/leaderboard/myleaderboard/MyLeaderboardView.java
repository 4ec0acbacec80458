/*
 * Declares the callback through which the presenter delivers an assembled leaderboard detail.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MyLbDetailRes;

public interface MyLeaderboardView extends IView {
   void showDetail(MyLbDetailRes detail);
}
