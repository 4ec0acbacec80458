/*
 * Adds to the base view contract the callback that delivers a loaded guess detail.
 */
package com.tencent.nbagametime.ui.match.detail.guess;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.GuessDetailRes;

interface GuessView extends IView {
    void showGuessDetail(GuessDetailRes guessDetail);
}
