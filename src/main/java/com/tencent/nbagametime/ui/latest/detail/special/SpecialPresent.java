/*
 * Fetches a special's content and flattens its nested content, section and article lists into one
 * ordered list. Each article is turned into the bean type the activity's adapter has a provider
 * for. loadSpecial runs two doOnNext steps in order: the first fills artlists, and the second
 * builds items from it and sets title. The subscriber then hands these shared fields to the view
 * on the main thread, or reports an error. favorite sends a thumb-up and ignores the reply.
 */
package com.tencent.nbagametime.ui.latest.detail.special;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.InfoImgBean;
import com.tencent.nbagametime.model.LFav;
import com.tencent.nbagametime.bean.SpecialHeadBean;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.model.SpecialListBean;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SpecialPresent extends RxPresenter<SpecialView> {
    /**
     * Rebuilt on every load; the view copies its contents, so a later rebuild does not touch what
     * is on screen.
     */
    private Items items;
    private Subscription loadSubscription;
    private String title;
    /**
     * Reused across loads and cleared at the start of each collect step, so results never pile up.
     */
    private List<SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean> artlists = new ArrayList<>();
    /**
     * Article type codes compared against getAtype in buildItems.
     */
    private final String typeText = "0";
    private final String typeImage = "1";
    private final String typeSpecial = "2";
    private final String typeLive = "3";
    private final String typeTopic = "23";

    /**
     * Loads the special's articles and turns them into list items for the view.
     */
    public void loadSpecial(String articleId) {
        // Hands the previous load's subscription to removeSubscription before starting another
        // one.
        if (loadSubscription != null) {
            removeSubscription(loadSubscription);
        }
        items = new Items();
        Observable<NBAResponse<SpecialListBean>> specialObservable =
                TencentApi.getSpecialNewsDetail("banner", articleId);
        // compose turns the response stream into SpecialListBean values. Both doOnNext steps run
        // before observeOn, so they run on the thread chosen by the transformer, and only the
        // subscriber callbacks move to the main thread.
        addSubscription(loadSubscription = specialObservable.compose(RxTransformer.withLoadingIoThread(getView()))
                .doOnNext(new Action1<SpecialListBean>() {
                    @Override
                    public void call(SpecialListBean response) {
                        collectArtlists(response);
                    }

                    public void collectArtlists(SpecialListBean response) {
                        // Walks every content entry, then every section, then every article, and
                        // keeps them in order. Entries with empty lists are skipped, but
                        // bean.getInfo() must not be null. Example: two entries whose sections
                        // hold 3 and 2 articles give 5 artlists.
                        artlists.clear();
                        if (!ListUtil.isEmpty(response.getContent())
                                && response.getContent().size() > 0) {
                            for (int i = 0; i < response.getContent().size(); i++) {
                                SpecialListBean.ContentBean bean = response.getContent().get(i);
                                if (!ListUtil.isEmpty(bean.getInfo().getSectionData())
                                        && bean.getInfo().getSectionData().size() > 0) {
                                    for (int j = 0; j < bean.getInfo().getSectionData().size(); j++) {
                                        SpecialListBean.ContentBean.InfoBean.SectionDataBean dataBean =
                                                bean.getInfo().getSectionData().get(j);
                                        if (!ListUtil.isEmpty(dataBean.getArtlist())
                                                && dataBean.getArtlist().size() > 0) {
                                            for (int k = 0; k < dataBean.getArtlist().size(); k++) {
                                                SpecialListBean.ContentBean.InfoBean
                                                        .SectionDataBean.ArtlistBean imgBean =
                                                        dataBean.getArtlist().get(k);
                                                artlists.add(imgBean);
                                            }
                                        }

                                    }

                                }

                            }
                        }
                    }
                }).doOnNext(new Action1<SpecialListBean>() {
                    @Override
                    public void call(SpecialListBean response) {
                        buildItems(response);
                    }

                    public void buildItems(final SpecialListBean response) {
                        // A head row is added only when there is at least one article. With none,
                        // items stays empty, title keeps whatever an earlier load set, and
                        // showItems still receives the empty list.
                        if (!ListUtil.isEmpty(artlists)
                                && artlists.size() > 0) {
                            SpecialHeadBean head = new SpecialHeadBean();
                            title = response.getTitle();
                            head.setTitle(response.getTitle());
                            head.setUrl(response.getImgurl1());
                            head.setContent(response.getAbstractX());
                            items.add(head);
                            for (int i = 0; i < artlists.size(); i++) {
                                String type = artlists.get(i).getAtype();
                                SpecialListBean.ContentBean.InfoBean
                                        .SectionDataBean.ArtlistBean imgBean =
                                        artlists.get(i);
                                // Codes "0", "2" and "3" pass the article bean through unchanged
                                // and "1" becomes an image item. Any other code, "23" and null
                                // included, becomes a video item.
                                if (TextUtils.equals(type, typeText)
                                        || TextUtils.equals(type, typeSpecial)
                                        || TextUtils.equals(type, typeLive)) {
                                    items.add(imgBean);
                                } else if (TextUtils.equals(type, typeImage)) {
                                    InfoImgBean img = new InfoImgBean();
                                    img.setTitle(imgBean.getTitle());
                                    img.upNum = imgBean.upNum;
                                    img.commentNum = imgBean.commentsNum;
                                    img.setTime(imgBean.getPub_time_new());
                                    img.publishTime = imgBean.publishTime;
                                    img.setUrl(imgBean.getImgurl());
                                    img.setNewId(imgBean.getNewsId());
                                    // The activity later passes this from value to the image
                                    // detail screen.
                                    img.setFrom(R.string.special);
                                    img.setImgCount(imgBean.getImg_count());
                                    items.add(img);
                                } else {
                                    VideoDetailBean videoDetailBean = new VideoDetailBean();
                                    videoDetailBean.setNewsId(imgBean.getNewsId());
                                    videoDetailBean.setUrl(imgBean.getUrl());
                                    videoDetailBean.commentNum = imgBean.commentsNum;
                                    videoDetailBean.upNum = imgBean.upNum;
                                    videoDetailBean.publishTime = imgBean.publishTime;
                                    videoDetailBean.setAbstractX(imgBean.getAbstractX());
                                    videoDetailBean.setAtype(imgBean.getAtype());
                                    videoDetailBean.setDuration(imgBean.getDuration());
                                    videoDetailBean.setVid(imgBean.getVid());
                                    videoDetailBean.setPub_time_new(imgBean.getPub_time_new());
                                    videoDetailBean.setPub_time(imgBean.getPub_time());
                                    videoDetailBean.setCommentId(imgBean.getCommentId());
                                    videoDetailBean.setImgurl(imgBean.getImgurl());
                                    videoDetailBean.setTitle(imgBean.getTitle());
                                    // Video items take the column supplied by the view.
                                    videoDetailBean.setColumn(getView().getColumn());
                                    videoDetailBean.setNewsId(imgBean.getNewsId());
                                    items.add(videoDetailBean);
                                }
                            }

                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<SpecialListBean>(this) {
                    @Override
                    public void onSuccess(SpecialListBean team) {
                        // AppCount's flags are cleared before the fresh items are shown.
                        AppCount.getShared().clearFlags();
                        SpecialPresent.this.getView().showItems(items, title);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        // Switches the screen to error mode, whose placeholder tap calls
                        // loadSpecial again.
                        SpecialPresent.this.getView().showError();
                    }

                }));
    }

    /**
     * No view is passed to withLoading, and the empty onSuccess leaves the activity's earlier
     * local like update as the only UI change.
     */
    public void favorite(String newsId) {
        addSubscription(TencentApi.thumbUp(newsId)
                .compose(RxTransformer.withLoading(null))
                .subscribe(new NBASubscriber<LFav>(this) {
                    @Override
                    public void onSuccess(LFav lFav) {
                    }
                }));
    }
}
