/*
 * Declares view callbacks for progress, error and empty states, plus one that receives a
 * GameInfoData.
 */
package com.tencent.nbagametime.component.game.match;

import com.midavel.base.mvp.IView;
import com.midavel.nbasdk.bean.GameInfoData;

public interface MatchDetailActLaunchView extends IView {
    void showProgress();
    void hideProgress();
    void showError();
    void showEmpty();
    void onFetchMatchInfo(GameInfoData info);}
