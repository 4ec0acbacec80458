/*
 * Contract for the match chat tab view: it renders comment pages and supplies the match id and
 * host context.
 */
package com.tencent.nbagametime.ui.match.detail.talktab;

import android.content.Context;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.TalkRes;

public interface MDChartView extends IView {

    void showTalk(TalkRes.DataBean talkData, Boolean refresh, boolean keepScroll);

    Context getHostContext();

    String getMatchId();
}
