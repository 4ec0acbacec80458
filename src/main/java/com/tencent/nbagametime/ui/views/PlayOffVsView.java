/*
 * Playoff matchup screen contract that receives one PlayOffVsRes.Data and exposes its Activity,
 * with IView's display calls.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.PlayOffVsRes;

public interface PlayOffVsView extends IView{

    void showPlayOffVs(PlayOffVsRes.Data data);

    Activity getActivity();

}
