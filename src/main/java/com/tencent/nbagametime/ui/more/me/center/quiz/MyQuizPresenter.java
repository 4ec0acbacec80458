/*
 * Fetches the quiz list page by page for a MyQuizView through TencentApi.getGuessedList, twenty
 * entries per page. refresh restarts at page 1 and loadMore advances the page. Both set isRefresh,
 * which the callbacks read to tell the view whether to replace or append, and to undo the page
 * increment when a load-more fails. The last page is found by comparing page with a count derived
 * from totalParticipate.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.model.QuizListBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import rx.android.schedulers.AndroidSchedulers;

public class MyQuizPresenter extends RxPresenter<MyQuizView> {


    private final int pageSize = 20;
    private int page = 1;
    /**
     * Read by the callbacks of the request in flight, so it reflects the most recent refresh or
     * loadMore call.
     */
    boolean isRefresh = true;


    public void refresh() {
        isRefresh = true;
        page = 1;
        requestQuizList();
    }

    public void loadMore() {
        isRefresh = false;
        page++;
        requestQuizList();
    }


    public void requestQuizList() {
        // With no attached view there is nothing to report to, so no request is made.
        if (getView() == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            // A failed load-more rolls page back so the next attempt asks for the same page; a
            // refresh is already at page 1.
            if (!isRefresh) {
                page--;
            }
            getView().showError();
            return;
        }
        addSubscription(TencentApi.getGuessedList(pageSize,page)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<QuizListBean>(this){
                    @Override
                    public void onSuccess(QuizListBean response) {
                        if (response == null) {
                            getView().hideLoading();
                        } else if (page >= getPageCount(response.totalParticipate)) {
                            getView().showQuizList(response, isRefresh, true);
                        } else {
                            getView().showQuizList(response, isRefresh, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isRefresh) {
                            page--;
                        }
                        getView().hideLoading();
                    }
                })
        );

    }

    private int getPageCount(int totalParticipate) {
        // Ceiling division: 45 entries give 45/20 = 2 with remainder 5, so 3 pages, and 40 give
        // exactly 2. Zero gives 0, so page 1 already counts as the last page.
        if(totalParticipate % pageSize == 0){
            return (totalParticipate / pageSize);
        }else{
            return (totalParticipate / pageSize) + 1;
        }
    }

}
