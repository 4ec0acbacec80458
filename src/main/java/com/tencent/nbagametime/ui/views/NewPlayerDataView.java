package com.tencent.nbagametime.ui.views;

import android.content.Context;

import com.tencent.nbagametime.model.NewPlayerTableMatch;

/**
 * 每个 show 方法接收 NewPlayerTableMatch 的一个子结构，分别对应统计、最近比赛、季后赛和常规赛。
 */
public interface NewPlayerDataView extends IView{

    /**
     * 显示 赛季平均stats(场均数据/赛季总计)
     */
    void showStats(NewPlayerTableMatch.StatsBean stats);

    /**
     * 显示最近比赛
     */
    void showLastMatches(NewPlayerTableMatch.LastMatchesBean bean);

    /**
     * 显示 季后赛
     */
    void showPlayOffs(NewPlayerTableMatch.PlayOffBean bean);

    /**
     * 显示 常规赛
     */
    void showRegularSeason(NewPlayerTableMatch.RegBean bean);

    /**
     * 获得 Context
     */
    Context getContext();
}
