/*
 * Carries a MatchRes.MatchInfo with its position and a target View; the constructor takes info,
 * then position, then the View.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.MatchRes;

public class EventMatchBook {
    public MatchRes.MatchInfo info;
    public View targetView;
    public int position;

    public EventMatchBook(MatchRes.MatchInfo info, int position, View targetView) {
        this.info = info;
        this.position = position;
        this.targetView = targetView;
    }
}
