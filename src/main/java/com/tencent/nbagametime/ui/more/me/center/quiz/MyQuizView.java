/*
 * Contract the presenter calls with each loaded page, a replace-or-append flag and a last-page
 * flag.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.QuizListBean;

public interface MyQuizView extends IView {
    void showQuizList(QuizListBean response, boolean dataRefresh, boolean hasLoadedAll);
}
