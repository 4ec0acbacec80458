/*
 * Loads the latest-info news feed in pages and turns it into multitype rows for an InfoView.
 * refresh clears all state and fetches the column index. splitThemes moves theme columns into the
 * shared bannerInfo, and the first 20 remaining column ids are requested; loadMore requests the
 * next 20, starting at loadedCount. Each page response refills videos, buildItems appends rows to
 * items (with a header or banner row first on a refresh), and the view is given the whole
 * accumulated items list. loadMore pages through the columns gathered by an earlier refresh, while
 * loadThemes fills items from a separate theme list.
 */
package com.tencent.nbagametime.ui.latest.info;

import android.text.TextUtils;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.ColumnlndexRes;
import com.tencent.nbagametime.model.InfoHeadBean;
import com.tencent.nbagametime.model.InfoImgBean;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.ZTBannerInfo;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoPresent extends RxPresenter<InfoView> {

    //栏目列表
    private List<ColumnlndexRes> columns = new ArrayList<>();
    //视频列表
    private List<VideoDetailBean> videos = new ArrayList<>();
    //已经加载的数量
    private int loadedCount = 0;
    //默认请求的数据类型为图文(1）
    private final String defaultType = "1";
    //一共的条目数量
    public int itemCount;
    //数据源（multitype）
    private Items items = new Items();
    //是否在刷新中
    private boolean refreshing = false;
    /**
     * When true, refresh and loadMore return at once; loadThemes and sendFav do not check it.
     */
    public boolean skipLoad = false;


    public InfoPresent() {

    }

    public InfoPresent(boolean skipLoad) {
        this.skipLoad = skipLoad;

    }

    //顶部轮播图信息
    ZTBannerInfo bannerInfo = new ZTBannerInfo();

    /**
     * 刷新
     */
    public void refresh() {
        if (skipLoad) {
            return;
        }
        // Set before the request so that buildItems, run when the first page arrives, adds the
        // header or banner row; loadMore sets it back to false.
        refreshing = true;
        // Empties the old rows and rewinds paging, so the new first page starts at column 0 and is
        // not appended to a previous list.
        reset();
        //先获取栏目列表
        Subscription subscription = TencentApi.getNewsIndex("news")
                .compose(RxTransformer.<List<ColumnlndexRes>>withLoadingIoThread(getView()))
                .flatMap(new Func1<List<ColumnlndexRes>, Observable<List<VideoDetailBean>>>() {
                    @Override
                    public Observable<List<VideoDetailBean>> call(List<ColumnlndexRes> columnlndexRes) {
                        //筛选出专题栏目
                        columns = splitThemes(columnlndexRes);
                        //一共的条目数量
                        itemCount = columns.size() + 1;
                        // First page: ids of up to the first 20 non-theme columns, e.g. 45 columns
                        // gives indices 0 to 19.
                        List<String> ids = getIdsPage(0);
                        String text = joinIds(ids);
                        //再获取视频列表
                        return fetchVideos(ids, text);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                    // Rows reach the view through the subscriber inside fillVideos, so the list
                    // emitted here needs no handling.
                    @Override
                    public void onSuccess(List<VideoDetailBean> VideoDetailBeans) {
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        ex.printStackTrace();
                        // getView() can be null here, so it is checked before showing the error.
                        if (getView() != null) {
                            getView().showError();
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * 请求视频列表
     */
    public void loadMore() {
        if (skipLoad) {
            return;
        }
        refreshing = false;
        if (columns != null) {
            //获取更多视频列表
            List<String> ids = getIdsPage(loadedCount);
            String text = joinIds(ids);
            // Unlike refresh, this chain is put on the IO scheduler here and has no loading
            // transformer applied.
            Subscription subscription = fetchVideos(ids, text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                        @Override
                        public void onSuccess(List<VideoDetailBean> VideoDetailBeans) {

                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            if (getView() != null) {
                                getView().showError();

                            }
                        }
                    });
            addSubscription(subscription);

        }
    }

    /**
     * 数据重置
     */
    private void reset() {
        // bannerInfo is not cleared, so a banner index set by an earlier refresh survives a reset.
        columns.clear();
        items.clear();
        videos.clear();
        loadedCount = 0;
    }

    /**
     * 每页可加载的栏目章节ids列表（最多20个）
     */
    private List<String> getIdsPage(int fromPage) {
        List<String> beans = new ArrayList<>();
        int index = fromPage;
        int size= columns.size();
        // fromPage is a column index, not a page number. With 45 columns and fromPage 40,
        // exitIndex 60 exceeds 45, so the else branch copies indices 40 to 44. A fromPage of 45 or
        // more gives an empty list.
        int exitIndex=index + 20;
        if (size >=exitIndex) {

            while (index < exitIndex) {
                beans.add(columns.get(index).getId());
                index++;
            }
        } else {
            while (index < columns.size()) {
                beans.add(columns.get(index).getId());
                index++;
            }
        }
        return beans;
    }

    /**
     * 栏目id集合列表转化为栏目id的字符串表现形式
     */
    private String joinIds(List<String> ids) {
        // Comma-joined with no trailing comma: ids [a, b, c] give "a,b,c", and a single id gives
        // the id alone.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i < ids.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    /**
     * 根据已有栏目id集合与逗号连接好的栏目id字符串表现形式来获取视频列表
     */
    private Observable<List<VideoDetailBean>> fetchVideos(final List<String> ids, final String joined) {
        // Each subscription calls fillVideos, which starts its own request and subscription, then
        // emits the shared videos list as it stands at that point and completes; rows are shown by
        // fillVideos' own subscriber, not by this emission.
        return Observable.create(new Observable.OnSubscribe<List<VideoDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<VideoDetailBean>> subscriber) {
                fillVideos(ids, joined);
                subscriber.onNext(videos);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 填充视频列表
     */
    private void fillVideos(final List<String> ids, final String joined) {

        // The response maps each column id to its VideoDetailBean for the requested page.
        Subscription subscription = TencentApi.getNewsItemsDefault(joined)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<NBAResponse<HashMap<String, VideoDetailBean>>>() {
                    @Override
                    public void call(NBAResponse<HashMap<String, VideoDetailBean>> response) {

                        if (response != null) {
                            // videos only ever holds the current page, while items keeps the rows
                            // of every page since the last reset.
                            videos.clear();
                            for (int i = 0; i < ids.size(); i++) {
                                // Looks ids up in request order. loadedCount advances once per id
                                // even when the map has no entry; the null then added is skipped
                                // by buildItems. After a first page of 20 ids, the next loadMore
                                // starts at column 20.
                                videos.add(response.data.get(ids.get(i)));
                                loadedCount++;
                            }
                            if (videos.size() > 0) {
                                buildItems(videos);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<NBAResponse<HashMap<String, VideoDetailBean>>>(this) {
                    @Override
                    public void onSuccess(NBAResponse<HashMap<String, VideoDetailBean>> response) {

                        if (response != null) {
                            if (getView() != null) {
                                AppCount.getShared().clearFlags();
                                // items holds all pages since the last reset, so the view always
                                // receives the full row list, not only this page.
                                getView().showItems(items);
                            }
                            //写入本地缓存
                            Store.put("infolistKey", videos).commit();
                        }

                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        if (getView() != null) {
                            getView().showError();
                        }
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Appends rows for nbaItems to items. On a refresh with banner index 0, the banner goes first
     * and the loop starts at video 0; otherwise video 0 becomes an InfoHeadBean header and the
     * loop starts at 1. During a refresh the banner is also inserted before the video whose index
     * equals the banner index, e.g. index 3 gives header, video 1, video 2, banner, video 3.
     * Outside a refresh, every video is mapped from index 0 with no banner or header.
     */
    private void buildItems(List<VideoDetailBean> nbaItems) {
        boolean showBannerFisrt = bannerInfo.getBannerIndex() == 0 ? true : false;
        if (ListUtil.isEmpty(nbaItems)) {
            return;
        }
        if (refreshing) {
            if (showBannerFisrt) {
                items.add(bannerInfo);
            } else {
                InfoHeadBean newsToItem = new InfoHeadBean();
                VideoDetailBean bean = nbaItems.get(0);
                if (bean != null) {
                    newsToItem.setTitle(bean.getTitle());
                    newsToItem.setUrl(bean.getImgurl());
                    String newsId = bean.getNewsId();
                    // Falls back to the bean's id when newsId is empty; the rows below follow the
                    // same rule.
                    newsToItem.setNewsId(TextUtils.isEmpty(newsId) ? bean.getId() : newsId);
                    newsToItem.setType(bean.getAtype());
                    newsToItem.setVid(bean.getVid());
                    items.add(newsToItem);
                }

            }
        }
        int i = refreshing ? 1 : 0;
        i = showBannerFisrt ? 0 : i;
        for (; i < nbaItems.size(); i++) {
            // The i != 0 test keeps the banner from being added a second time when it already went
            // in first.
            if (i != 0 && refreshing) {
                // 在 banner 位置插入 banner
                if (i == bannerInfo.getBannerIndex()) {
                    items.add(bannerInfo);
                }
            }
            try {
                // Null entries (ids missing from the response) and entries without an atype
                // produce no row.
                if (nbaItems == null || nbaItems.get(i) == null || nbaItems.get(i).getAtype() == null) {
                    continue;
                }


                // An atype of "1" becomes an image-text InfoImgBean row; any other atype adds the
                // VideoDetailBean itself as the row.
                if (TextUtils.equals(nbaItems.get(i).getAtype(), "1")) {
                    VideoDetailBean o = nbaItems.get(i);
                    InfoImgBean infoImgBean = new InfoImgBean();
                    infoImgBean.setTitle(o.getTitle());
                    infoImgBean.setUrl(o.getImgurl());
                    infoImgBean.commentNum = o.commentNum;
                    infoImgBean.setTime(o.getPub_time_new());
                    infoImgBean.upNum = o.upNum;
                    infoImgBean.publishTime = o.publishTime;
                    infoImgBean.setFrom(R.string.footer_tab_latest);
                    String newsId = o.getNewsId();
                    infoImgBean.setNewId(!TextUtils.isEmpty(newsId) ? newsId : o.getId());
                    infoImgBean.setImgCount(o.getImg_count());
                    items.add(infoImgBean);
                } else {
                    String newsId = nbaItems.get(i).getNewsId();
                    // Writes the fallback id into the bean held in videos, so the row carries an
                    // id either way.
                    nbaItems.get(i).setNewsId(!TextUtils.isEmpty(newsId) ? newsId : nbaItems.get(i).getId());
                    items.add(nbaItems.get(i));
                }
            } catch (Exception e) {
                // A failure on one entry drops only that row; the loop goes on with the next.
                e.printStackTrace();
            }

        }


    }

    /**
     * Sends a like for id. The returned LFav is not read, and null is passed to withLoading, so no
     * view is bound for loading.
     */
    public void sendFav(final String id) {
        Subscription subscribe = TencentApi.thumbUp(id)
                .compose(RxTransformer.<LFav>withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav LFav) {

                    }


                });

        addSubscription(subscribe);
    }

    /**
     * Splits the column index: columns with isTheme 1 become ZTBannerBean entries in bannerInfo,
     * and the rest are returned for paging. The banner index is the position of the first theme
     * column in the unfiltered list, e.g. [news, theme, news] gives 1. It is only set while still
     * -1, so later refreshes keep the first value, while the theme list is replaced each time.
     */
    private List<ColumnlndexRes> splitThemes(List<ColumnlndexRes> columnlndexResList) {
        List<ColumnlndexRes> columnList = new ArrayList<>();
        List<ZTBannerInfo.ZTBannerBean> themeList = new ArrayList<>();
        int position = 0;
        for (ColumnlndexRes bean :
                columnlndexResList) {
            if (bean.getIsTheme() == 1) {
                if (bannerInfo.getBannerIndex() == -1) {
                    bannerInfo.setBannerIndex(position);
                }
                ZTBannerInfo.ZTBannerBean ztBannerBean = new ZTBannerInfo.ZTBannerBean();
                ztBannerBean.setType(bean.getType());
                ztBannerBean.setId(bean.getId());
                ztBannerBean.setColumn(bean.getColumn());
                ztBannerBean.setNeedUpdate(bean.getNeedUpdate());
                ztBannerBean.setIsTheme(bean.getIsTheme());
                ztBannerBean.setListPosition(bean.getListPosition());
                ztBannerBean.setCoverImage(bean.getCoverImage());
                ztBannerBean.setTitle(bean.getTitle());
                themeList.add(ztBannerBean);
            } else {
                columnList.add(bean);
            }
            position++;
        }
        bannerInfo.setZtBannerBeanList(themeList);
        return columnList;
    }

    /**
     * Replaces the rows with the theme list from a separate endpoint. reset also empties columns,
     * so a following loadMore requests an empty id page. refreshing is not set here, so buildItems
     * uses the value left by the last refresh or loadMore (false on a new presenter), and that
     * value decides whether a header or banner row goes first.
     */
    public void loadThemes() {
        reset();
        Subscription subscribe = TencentApi.getVideoList("news/themelist")
                .compose(RxTransformer.<List<VideoDetailBean>>withLoading(null))
                .subscribe(new NBASubscriber<List<VideoDetailBean>>(this) {
                    @Override
                    public void onFailure(Throwable ex) {
                        ex.printStackTrace();
                        if (getView() != null) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(List<VideoDetailBean> videoDetailBeanList) {
                        //从网络获取数据后更新界面
                        if (videoDetailBeanList != null) {
                            buildItems(videoDetailBeanList);
                            if (getView() != null) {
                                getView().showItems(items);
                            }
                        }
                    }

                });
        addSubscription(subscribe);
    }

}
