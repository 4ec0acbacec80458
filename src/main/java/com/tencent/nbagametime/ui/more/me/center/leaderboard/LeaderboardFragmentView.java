/*
 * Declares the callbacks a leaderboard fragment's presenter calls, on top of IView's loading and
 * error calls; LeadBoaderFragment implements them.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.model.MyLeaderboardBottomRes;

public interface LeaderboardFragmentView extends IView{

    void showLeaderboard(LeaderboardRes res);

    /**
     * LeadBoaderFragment also calls this itself from hideLoading.
     */
    void hideBottomBar();

    void showMyRank(MyLeaderboardBottomRes res);
}
