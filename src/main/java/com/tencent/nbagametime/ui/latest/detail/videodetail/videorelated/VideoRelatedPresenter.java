/*
 * Loads the videos related to a given video in two steps: it fetches a group of related IDs with a
 * title, then requests details for those IDs in slices of at most 20. Each slice's details are
 * appended to one shared list, which is pushed to the view and saved in Store under
 * "videolistKey". loadRelatedVideos must run first, because it resets state and fills relatedIds;
 * loadMoreVideos then continues from loadedCount. Detail requests are held in their own
 * CompositeSubscription, which destroy releases. The presenter also sends thumb-up and collect
 * requests for a video.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail.videorelated;

import android.util.Log;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.RelatedBean;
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
import rx.subscriptions.CompositeSubscription;

public class VideoRelatedPresenter extends RxPresenter<VideoRelatedView> {
    /**
     * Counts IDs already requested, whether or not a detail came back. loadMoreVideos uses it as the start
     * index of the next slice.
     */
    private int loadedCount = 0;
    /**
     * Full related-ID list from the group response; replaced by that response's list on each
     * loadRelatedVideos.
     */
    private List<String> relatedIds = new ArrayList<>();
    /**
     * Details gathered across every slice so far, in ID order within each slice; the same list
     * instance goes to the view and to Store.
     */
    private List<VideoDetailBean> relatedVideos = new ArrayList<>();
    public String relatedTitle;
    /**
     * Passed to the view as the third argument of showRelatedVideos; false for the first slice,
     * true once loadMoreVideos has run.
     */
    public boolean loadMore = false;
    /**
     * Number of related IDs in the last group response.
     */
    public int totalCount;
    // Detail requests end only with the presenter, not when the view stops.
    private final CompositeSubscription detailSubscriptions = new CompositeSubscription();

    /**
     * Starts a fresh load: fetches the ID group with the loading UI, then requests the first
     * slice. onSuccess is empty because the view is updated by the detail request's own subscriber
     * in requestVideoDetails.
     */
    public void loadRelatedVideos(final String currentVideoId, final String channel) {
        // Reset must come first so the first slice starts at index 0 and videos from an earlier
        // video are not kept.
        resetState();

        addSubscription(TencentApi.getNewsIdGroup(currentVideoId, channel)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .flatMap(new Func1<RelatedBean, Observable<List<VideoDetailBean>>>() {
                    @Override
                    public Observable<List<VideoDetailBean>> call(RelatedBean response) {
                        return toDetailObservable(response);
                    }

                    private Observable<List<VideoDetailBean>> toDetailObservable(final RelatedBean entity) {
                        relatedIds = entity.list;
                        totalCount = relatedIds.size();

                        // First slice; with 45 IDs this is indices 0 to 19.
                        final List<String> videoIds = sliceIds(0);
                        final String ids = joinIds(videoIds);
                        relatedTitle = entity.title;
                        return fetchVideoDetails(videoIds, currentVideoId, ids);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure anywhere in the group request or the slice setup asks the view
                        // to retry and then shows the error state.
                        getView().onRetry();
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(List<VideoDetailBean> entity) { }
                })
        );
    }

    /**
     * Requests the next slice, starting at loadedCount; with 45 IDs and two slices done,
     * loadedCount is 40 and the slice is 40 to 44.
     */
    public void loadMoreVideos(final String currentVideoId) {
        loadMore = true;
        if (relatedIds != null) {
            final List<String> videoIds = sliceIds(loadedCount);
            final String ids = joinIds(videoIds);
            // Added to detailSubscriptions rather than addSubscription, so the request is only
            // released by destroy.
            detailSubscriptions.add(fetchVideoDetails(videoIds, currentVideoId, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (getView() != null) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(List<VideoDetailBean> entity) { }
                }));
        }
    }

    /**
     * Clears IDs and videos in place and rewinds the paging counter and flag.
     */
    private void resetState() {
        relatedIds.clear();
        relatedVideos.clear();
        loadedCount = 0;
        loadMore = false;
    }

    /**
     * Returns up to 20 IDs from startIndex; if fewer remain, returns the rest, and returns an
     * empty list when startIndex is at or past the end. Example: size 45, start 40 fails the 45 >=
     * 60 test and takes 40 to 44.
     */
    private List<String> sliceIds(int startIndex) {
        List<String> videoIds = new ArrayList<>();
        if (relatedIds.size() >= startIndex + 20) {
            for (int i = startIndex; i < startIndex + 20; i++) {
                videoIds.add(relatedIds.get(i));
            }
        } else {
            for (int i = startIndex; i < relatedIds.size(); i++) {
                videoIds.add(relatedIds.get(i));
            }
        }
        return videoIds;
    }

    /**
     * Joins IDs with commas and no trailing comma: ["a","b","c"] becomes "a,b,c".
     */
    private String joinIds(List<String> videoIds) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < videoIds.size(); i++) {
            stringBuilder.append(videoIds.get(i));
            if (i < videoIds.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * On subscribe, starts the detail request for the slice, then emits relatedVideos as it stands
     * at that moment and completes; the callers' onSuccess handlers do nothing with this emission.
     */
    private Observable<List<VideoDetailBean>> fetchVideoDetails(final List<String> ids, final String currentId, final String idParam) {
        return Observable.create(new Observable.OnSubscribe<List<VideoDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<VideoDetailBean>> subscriber) {
                requestVideoDetails(ids, currentId, idParam);
                subscriber.onNext(relatedVideos);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fetches the slice's details by the comma-joined IDs. The io-thread step appends each
     * returned detail to relatedVideos in slice order, setting its typeClass from its atype. The
     * main-thread step then shows or stores the list.
     */
    private void requestVideoDetails(final List<String> ids, final String currentId, final String idParam) {
        detailSubscriptions.add(TencentApi.getNewsItemsWithAuth(currentId, idParam)
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                    @Override
                    public void call(NBAResponse<HashMap<String, VideoDetailBean>> response) {
                        // With no response or an empty slice, nothing is appended and loadedCount
                        // does not move.
                        if (response == null || ListUtil.isEmpty(ids)) {
                            return;
                        }
                        for (int i = 0; i < ids.size(); i++) {
                            // IDs missing from the returned map are only logged and skipped; they
                            // still count toward loadedCount.
                            if (response.data.get(ids.get(i)) == null) {
                                Log.d("Nora","call: NeedRemoveId  "+ids.get(i));
                            } else {
                                response.data.get(ids.get(i)).typeClass = VideoDetailBean.getTypeClass(response.data.get(ids.get(i)).getAtype());
                                relatedVideos.add(response.data.get(ids.get(i)));
                            }
                            // Advances for every requested ID, returned or not.
                            loadedCount = loadedCount + 1;

                        }
                    }
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NBASubscriber<NBAResponse<HashMap<String, VideoDetailBean>>>(this) {
                @Override
                public void onSuccess(NBAResponse<HashMap<String, VideoDetailBean>> response) {
                    // A null or empty data map is treated like a failure: retry and error are
                    // shown and nothing is stored.
                    if (response == null || response.data == null || response.data.size() <= 0) {
                        if (getView() != null) {
                            getView().onRetry();
                            getView().showError();
                        }
                        return;
                    }
                    if (getView() != null) {
                        AppCount.getShared().clearFlags();
                        // Always passes the whole accumulated list, so on load-more the view gets
                        // earlier slices as well.
                        getView().showRelatedVideos(relatedVideos, relatedTitle, loadMore);
                        getView().onRetry();
                    }
                    // Runs even when the view is gone, so the cache follows the latest accumulated
                    // list.
                    Store.put("videolistKey", relatedVideos).commit();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    if (getView() != null) {
                        getView().onRetry();
                        getView().showError();
                    }
                }
            }));
    }

    /**
     * Detail requests are not tracked by the base presenter, so they are released here before the
     * base destroy.
     */
    @Override
    public void destroy() {
        detailSubscriptions.unsubscribe();
        super.destroy();
    }

    /**
     * Sends a thumb-up for the news item; the result is ignored.
     */
    public void requestFav(String news_id) {
        addSubscription(TencentApi.thumbUp(news_id)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav entity) {
                    }
                }));
    }

    /**
     * Sends a collect action and hands the response to the view, then toasts its message; on
     * failure the view is asked to retry.
     */
    public void collectVideo(String channelId, String article_id, String collectType, String action, int index) {
        addSubscription(TencentApi.getCollectRecords(channelId, article_id, collectType, action, index)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<CollectRes>(this) {
                    @Override
                    public void onSuccess(CollectRes entity) {
                        getView().showCollectResult(entity);
                        ToastUtils.show(entity.msg);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        getView().onRetry();
                    }
                }));
    }
}
