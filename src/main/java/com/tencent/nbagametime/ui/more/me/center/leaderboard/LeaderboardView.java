package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import com.jalmetec.library.mvp.IView;

/**
 * 排行榜activity
 */

public interface LeaderboardView extends IView{
}
