/*
 * Loads the social feed for an LSocialView in pages of 20 ids. refresh fetches the id index,
 * stores the ids, passes the total to the view and fetches the first page; loadMore fetches the
 * next 20, starting at loadedCount. fillSocials blocks on a synchronous request, appends the items
 * it finds to the shared socials list and adjusts the total. The view gets every item loaded so
 * far in each emission and shows it in place of its old list. start must run first, because
 * refresh and loadMore pass the Context it stores to the network check.
 */
package com.tencent.nbagametime.ui.latest.social;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.model.LatestSMBean;
import com.tencent.nbagametime.model.LatestSMIndexRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LSocialPresenter extends RxPresenter<LSocialView> {
    private List<LatestSMBean> socials = new ArrayList<>();
    private static final String TAG = "LSocialPresenter";
    private Context context;
    /**
     * Index into ids where the next page starts; fillSocials advances it by one per requested id.
     */
    private int loadedCount = 0;
    private List<String> ids = new ArrayList<>();

    public LSocialPresenter() {
    }

    public void start(Context context) {
        this.context = context;
        refresh();
    }

    public void refresh() {
        //是否需要重置
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Reset only happens when online; offline, the previous ids, socials and loadedCount
            // are kept.
            reset();
        }
        Subscription subscription = TencentApi.getWeiboList()
                .compose(RxTransformer.<List<LatestSMIndexRes>>withLoadingIoThread(getView()))
                .flatMap(new Func1<List<LatestSMIndexRes>, Observable<List<LatestSMBean>>>() {
                    @Override
                    public Observable<List<LatestSMBean>> call(List<LatestSMIndexRes> latestSMIndexResList) {
                        //获取数据
                        Log.d(TAG, "List<LatestSMIndexRes> =" + new Gson().toJson(latestSMIndexResList));
                        // A null index only hides the loading state; no page is fetched.
                        if (latestSMIndexResList == null) {
                            getView().hideLoading();
                            return null;
                        }
                        for (int i = 0; i < latestSMIndexResList.size(); i++) {
                            // The total is the index size; the view compares list sizes against it
                            // to decide when no pages remain.
                            getView().setTotalCount(latestSMIndexResList.size());
                            // A null id stops the loop with loading hidden, and ids gathered
                            // before it stay in the list.
                            if (latestSMIndexResList.get(i).id != null) {
                                ids.add(latestSMIndexResList.get(i).id);
                            } else {
                                getView().hideLoading();
                                return null;
                            }
                        }
                        // First page: ids 0 to 19, or all of them if there are fewer than 20.
                        List<String> list = getIdsPage(0);
                        String indexList = joinIds(list);
                        //再获取社区列表
                        return fetchSocials(list, indexList);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<LatestSMBean>>(this) {
                    @Override
                    public void onSuccess(List<LatestSMBean> latestBeanList) {
                        Log.d(TAG, "latestBeanList= " + new Gson().toJson(latestBeanList));
                        if (latestBeanList != null) {
                            // true marks this list as the result of a refresh.
                            getView().showList(latestBeanList, true);
                        }

                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        getView().showError();
                    }
                });

        addSubscription(subscription);


    }


    public void loadMore() {
        // No ids have been stored yet, so there is nothing to page through.
        if (ListUtil.isEmpty(ids)) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Example: with 50 ids and loadedCount 20, this requests ids 20 to 39.
            List<String> indexList = getIdsPage(loadedCount);
            String joinedIds = joinIds(indexList);
            // subscribeOn(io) makes fetchSocials, including the blocking request in fillSocials,
            // run on an IO thread instead of the main thread.
            Subscription subscription = fetchSocials(indexList, joinedIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NBASubscriber<List<LatestSMBean>>(this) {
                        @Override
                        public void onSuccess(List<LatestSMBean> latestBeanList) {

                            if (latestBeanList != null) {
                                getView().showList(latestBeanList, false);
                            }
                        }


                        @Override
                        public void onFailure(Throwable ex) {
                            super.onFailure(ex);
                            getView().showError();
                        }
                    });
            addSubscription(subscription);
        } else {
            // Offline, this falls back to refresh, which skips reset and so keeps the current ids
            // and items.
            refresh();
        }
    }

    /**
     * 数据重置
     */
    private void reset() {
        ids.clear();
        socials.clear();
        loadedCount = 0;
    }

    /**
     * 每页可加载的ids列表（最多20个）
     */
    private List<String> getIdsPage(int fromPage) {
        List<String> beans = new ArrayList<>();
        int index = fromPage;
        int size = ids.size();
        int exitIndex = index + 20;
        // Same windowing as InfoPresent's getIdsPage: up to 20 ids from index fromPage, fewer at
        // the end, none once fromPage reaches ids.size().
        if (size >= exitIndex) {
            while (index < exitIndex) {
                beans.add(ids.get(index));
                index++;
            }
        } else {
            while (index < ids.size()) {
                beans.add(ids.get(index));
                index++;
            }
        }
        return beans;
    }


    /**
     * 根据已有ids集合与逗号连接好的ids字符串表现形式来获取
     */
    private Observable<List<LatestSMBean>> fetchSocials(final List<String> indexList, final String joinedIds) {
        return Observable.create(new Observable.OnSubscribe<List<LatestSMBean>>() {
            @Override
            public void call(Subscriber<? super List<LatestSMBean>> subscriber) {
                Log.d(TAG, "List<String> indexList" + new Gson().toJson(indexList));
                fillSocials(indexList, joinedIds);
                // Emits a copy of socials after fillSocials returns, so it holds every page
                // loaded so far.
                subscriber.onNext(new ArrayList<>(socials));
                subscriber.onCompleted();
            }
        });
    }


    /**
     * id集合列表转化为逗号连接的字符串表现形式
     */
    private String joinIds(List<String> ids) {
        // Comma-joined with no trailing comma: [a, b] gives "a,b".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            stringBuilder.append(ids.get(i));
            if (i < ids.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();

    }


    /**
     * 填充社区列表
     */
    private void fillSocials(List<String> indexList, String joinedIds) {
        // Runs on the subscribing thread. A null response or null data leaves socials, loadedCount
        // and the total unchanged.
        NBAResponse<HashMap<String, LatestSMBean>> response = TencentApi.getWeiboItemsSync(joinedIds);
        if (response != null && response.data != null) {
            Log.d(TAG, "response.data= " + response.data);
            HashMap<String, LatestSMBean> responseMap = response.data;
            Log.d(TAG, "circleAddInList: =" + new Gson().toJson(responseMap));
            for (int i = 0; i < indexList.size(); i++) {
                LatestSMBean bean = responseMap.get(indexList.get(i));
                if (bean != null) {
                    socials.add(bean);
                }
                // loadedCount moves past every requested id, found or not, so a missing id is not
                // requested again.
                loadedCount++;
            }
            // Ids missing from the response are left out, so the total the view waits for drops
            // by as many.
            if (getView() != null) {
                // Example: 50 ids and a first page of 20 with 18 found gives 50 - 20 + 18 = 48.
                getView().setTotalCount(ids.size() - loadedCount + socials.size());
            }


        }

    }


}
