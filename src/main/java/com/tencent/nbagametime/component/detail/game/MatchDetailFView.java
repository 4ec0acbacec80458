/*
 * Callbacks a match-detail screen implements: header updates from GameInfoData, inner and
 * full-page progress, error and empty states, auto refresh, a header popup, and access to a
 * Context.
 */
package com.tencent.nbagametime.component.detail.game;

import android.content.Context;

import com.midavel.base.mvp.IView;
import com.midavel.nbasdk.bean.GameInfo;
import com.midavel.nbasdk.bean.GameInfoData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * title: 赛程和数据的View
 */

public interface MatchDetailFView extends IView {
    void updateHeadView(@NotNull GameInfoData gameInfoData);

    void showInnerProgress();

    void hideInnerProgress();

    void showProgress();

    void showError();

    void hideProgress();

    void showEmpty();

    void updateMatchHeadStartLooper(@Nullable String gid);

    /**
     * The error and game list may both be null, while homePoint is always given as an int.
     */
    void updateHeadPop(@Nullable Throwable e, @Nullable List<? extends GameInfo> b2Detail, int homePoint);

    void autoRefresh(@NotNull GameInfoData gameInfoData);

    /**
     * May return null, so callers must check it before using it as a Context.
     */
    @Nullable Context mContext();
}
