/*
 * Loads a column's video feed in pages of at most 20 ids. loadColumns fetches the column's full id
 * index into columnIndexes and requests details for the first page, and loadMoreVideos requests
 * the next page starting at loadedCount. Both go through requestVideoDetails, which appends the
 * found items to the shared videoList and advances loadedCount. It then hands the whole
 * accumulated list to the view and writes it to Store under "videolistKey". loadColumns calls
 * clearData first, so the index, list and counter restart from zero for each column.
 */
package com.tencent.nbagametime.ui.video;

import android.util.Log;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.ColumnlndexRes;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoTabPresent extends RxPresenter<VideoTabView> {
    /**
     * Full id index of the current column, replaced on each loadColumns; pages are sliced from it
     * by position.
     */
    private List<ColumnlndexRes> columnIndexes = new ArrayList<>();
    /**
     * Details accumulated across every page loaded so far; the view is always given this whole
     * list, not only the newest page.
     */
    private List<VideoDetailBean> videoList = new ArrayList<>();
    /**
     * Index position where the next page starts, advanced once per id of each answered page.
     */
    private int loadedCount = 0;
    /**
     * Number of entries in the column index, set when the index arrives.
     */
    public int total = 0;

    public void loadColumns(final String column) {
        // Reset before the request so a new column neither appends to the old items nor resumes at
        // the old offset.
        clearData();
        addSubscription(TencentApi.getNewsIndex(column).compose(RxTransformer.withLoadingIoThread(getView())).flatMap(new Func1<List<ColumnlndexRes>, Observable<List<VideoDetailBean>>>() {
            @Override
            public Observable<List<VideoDetailBean>> call(List<ColumnlndexRes> list) {
                VideoTabPresent.this.columnIndexes = list;
                VideoTabPresent.this.total = VideoTabPresent.this.columnIndexes.size();
                // The first page starts at index 0; with 45 index entries it holds ids 0 to 19.
                List<String> pageIds = VideoTabPresent.this.getPageIds(0);
                // This observable only starts the detail request and then emits videoList. The
                // videos reach the view through requestVideoDetails's own subscriber, so onSuccess
                // below has nothing to do.
                return VideoTabPresent.this.fetchVideoDetails(pageIds, column, VideoTabPresent.this.joinIds(pageIds));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
            @Override
            public void onFailure(Throwable th) {
                // Any failure in the index request or the chained detail step shows the view's
                // error state.
                th.printStackTrace();
                VideoTabPresent.this.getView().showError();
            }

            @Override
            public void onSuccess(List<VideoDetailBean> list) {
            }
        }));
    }

    public void loadMoreVideos(final String column) {
        if (this.columnIndexes != null) {
            // loadedCount grows for every id of an answered page, with or without details, so the
            // next page starts right after the last requested id.
            List<String> pageIds = getPageIds(this.loadedCount);
            // Unlike loadColumns, this has no loading transformer, and it checks the view for null
            // before showing an error.
            fetchVideoDetails(pageIds, column, joinIds(pageIds)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                @Override
                public void onFailure(Throwable th) {
                    if (VideoTabPresent.this.getView() != null) {
                        VideoTabPresent.this.getView().showError();
                    }
                }

                @Override
                public void onSuccess(List<VideoDetailBean> list) {
                }
            });
        }
    }

    private void clearData() {
        // The list is cleared in place, because loadColumns later replaces the reference with the
        // response list.
        this.columnIndexes.clear();
        this.videoList.clear();
        this.loadedCount = 0;
    }

    // Ids of the next page, at most 20, starting at the given index.
    private List<String> getPageIds(int start) {
        ArrayList arrayList = new ArrayList();
        // Worked cases with 45 entries: start 20 gives 45 >= 40, so ids 20 to 39 are taken; start
        // 40 gives 45 < 60, so the else branch takes ids 40 to 44.
        if (this.columnIndexes.size() >= start + 20) {
            for (int i = start; i < start + 20; i++) {
                arrayList.add(this.columnIndexes.get(i).getId());
            }
        } else {
            for (int i = start; i < this.columnIndexes.size(); i++) {
                arrayList.add(this.columnIndexes.get(i).getId());
            }
        }
        return arrayList;
    }

    /**
     * Joins ids with commas and no trailing comma, so [a, b, c] becomes "a,b,c" and an empty list
     * becomes an empty string.
     */
    private String joinIds(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * On subscribe, calls requestVideoDetails and then at once emits the shared videoList and
     * completes. The emitted list is the accumulated list at that moment, not the result of this
     * request.
     */
    private Observable<List<VideoDetailBean>> fetchVideoDetails(final List<String> list, final String column, final String ids) {
        return Observable.create(new Observable.OnSubscribe<List<VideoDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<VideoDetailBean>> subscriber) {
                VideoTabPresent.this.requestVideoDetails(list, column, ids);
                subscriber.onNext(VideoTabPresent.this.videoList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * doOnNext walks the requested ids in page order, not the response map's order, so items are
     * appended in index order.
     */
    private void requestVideoDetails(final List<String> list, String column, String ids) {
        addSubscription(TencentApi.getNewsItemsByColumn(column, ids).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<NBAResponse<HashMap<String, VideoDetailBean>>>() {
            @Override
            public void call(NBAResponse<HashMap<String, VideoDetailBean>> response) {
                // A null response or an empty page leaves videoList and loadedCount unchanged, so
                // the same page would be requested next time.
                if (response == null || response.data == null || ListUtil.isEmpty(list)) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (response.data.get(list.get(i)) != null) {
                        // typeClass is derived from atype before the bean is appended, so the view
                        // always sees it set.
                        response.data.get(list.get(i)).typeClass = VideoDetailBean.getTypeClass(response.data.get(list.get(i)).getAtype());
                        VideoTabPresent.this.videoList.add(response.data.get(list.get(i)));
                        // Each page id advances loadedCount by one whether found or not; for
                        // example, a page of 20 ids with 3 missing adds 17 items but 20 to the
                        // count.
                        VideoTabPresent.this.loadedCount++;
                    } else {
                        // Ids without details are logged and skipped, and they still count toward
                        // loadedCount.
                        Log.d("Kai", "call: NeedRemoveId  " + list.get(i));
                        VideoTabPresent.this.loadedCount++;
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<NBAResponse<HashMap<String, VideoDetailBean>>>(this) {
            @Override
            public void onFailure(Throwable th) {
                super.onFailure(th);
                if (VideoTabPresent.this.getView() != null) {
                    VideoTabPresent.this.getView().showError();
                }
            }

            @Override
            public void onSuccess(NBAResponse<HashMap<String, VideoDetailBean>> response) {
                // An empty detail map only hides loading: no showVideos call and no cache write.
                if (response == null || response.data == null || response.data.size() <= 0) {
                    if (VideoTabPresent.this.getView() != null) {
                        VideoTabPresent.this.getView().hideLoading();
                    }
                    return;
                }
                if (VideoTabPresent.this.getView() != null) {
                    // The shared AppCount flags are cleared only when a view is attached to
                    // receive the list.
                    AppCount.getShared().clearFlags();
                    VideoTabPresent.this.getView().showVideos(VideoTabPresent.this.videoList);
                }
                // The accumulated list is written to Store even when no view is attached.
                Store.put("videolistKey", VideoTabPresent.this.videoList).commit();
            }
        }));
    }

    public void addFavorite(String newsId) {
        // Sends a thumb-up for the id with the loading transformer given no view; the response is
        // ignored.
        addSubscription(TencentApi.thumbUp(newsId).compose(RxTransformer.withLoading(null)).subscribe(new NBASubscriber<LFav>(this) {
            @Override
            public void onSuccess(LFav lFav) {
            }
        }));
    }
}
