/*
 * Defines the model, view and presenter contracts for the latest-news tabs: headlines,
 * information, social media and focus. Each abstract presenter keeps a page field starting at 1
 * and routes reload, first-page and next-page requests through its subclass's loadPage, except
 * that headlines sends page 1 through loadHeadlines. getContext reads through the view's fragment.
 * The headlines and focus presenters build a helper in onViewAttached that shares the model, view
 * and rxManager, so their collect and refresh calls need the view attached first.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.ui.base.BaseModel;
import com.tencent.nbagametime.ui.base.BasePresenter;
import com.tencent.nbagametime.ui.base.common.collection.CollectPresenterImpl;
import com.tencent.nbagametime.ui.base.common.collection.ICollectModel;
import com.tencent.nbagametime.ui.base.common.collection.ICollectView;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamModel;
import com.tencent.nbagametime.ui.base.common.myteam.IMyTeamView;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamPresenterImpl;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

import rx.Observable;

/**
 * Fragment-module MVP分层接口定义
 * @see BasePresenter
 * @see BaseModel
 * @see IView
 */

public interface LatestContract {
    /**
     * Besides items, the headlines view receives banners, can be asked to post a refresh, and
     * reports whether its item list is empty.
     */
    interface HLView extends ICollectView {
        Fragment getFragment();

        void showBanners(List<BannerRes.Banner> banners);

        void showItems(List<LatestBean.Item> items, int page);

        void postRefresh();

        boolean isItemsEmpty();
    }

    /**
     * fetchBanners and fetchHeadlines emit a whole LatestBean, while fetchFocusList emits the item
     * list directly.
     */
    interface HLModel extends ICollectModel {
        int getPage();

        Observable<List<LatestBean.Item>> fetchFocusList(Fragment fragment, int page);

        Observable<Void> removeItem(String type, Context context);

        int getPageSize();

        Observable<LatestBean> fetchBanners(int page);

        Observable<LatestBean> fetchHeadlines(Fragment fragment, int page);
    }

    abstract class HLPresenter extends BasePresenter<HLModel, HLView> {
        /**
         * This is null until onViewAttached runs, so collectItem called before attachment has
         * nothing to delegate to.
         */
        protected CollectPresenterImpl collectPresenter;
        /**
         * Because this starts at 1, refresh and loadNextPage on a fresh presenter ask for pages 1
         * and 2.
         */
        protected int page = 1;
        protected int cachedPage;

        @Override
        public void onViewAttached() {
            collectPresenter = new CollectPresenterImpl(model, view, rxManager);
        }

        public abstract void loadHeadlines(int page);

        public abstract void loadPage(int page);

        public int getItemCount() {
            return model.getPage();
        }

        public void refresh() {
            loadPage(page);
        }

        /**
         * Unlike refresh, this always goes through loadHeadlines with page 1, whatever the page
         * field holds.
         */
        public void refreshFirst() {
            loadHeadlines(1);
        }

        public void loadNextPage() {
            loadPage(page + 1);
        }

        /**
         * Fragment.getContext gives null when that fragment is not attached, so callers get null
         * in that state.
         */
        public Context getContext() {
            return view.getFragment().getContext();
        }

        /**
         * Each presenter returns a different fragment's simple name, so values keyed by it stay
         * separate per tab.
         */
        public String getTagName() {
            return LatestFragment_Headlines.class.getSimpleName();
        }

        /**
         * This delegates to the collect helper along with the item's position, so onViewAttached
         * must have run first.
         */
        public void collectItem(String url, String newsId, String title, String imgUrl, int position) {
            collectPresenter.loadCollect(url, newsId, title, imgUrl, position);
        }
    }

    interface IFModel extends BaseModel {
        int getPage();

        Observable<List<LatestBean.Item>> fetchList(int page);

        Observable<List<LatestBean.Item>> fetchInfoList(Fragment fragment, int page);

        Observable<Void> removeItem(String type, Context context);

        int getPageSize();
    }

    interface InfoView extends IView {
        Fragment getFragment();

        void showItems(List<LatestBean.Item> items, int page);

        boolean isEmpty();
    }

    abstract class IFPresenter extends BasePresenter<IFModel, InfoView> {
        /**
         * InfoPresenter sets this once results arrive, so loadNextPage asks for one past the last
         * page actually shown.
         */
        protected int page = 1;

        @Override
        public void onViewAttached() {
        }

        public abstract void loadPage(int page);

        public int getItemCount() {
            return model.getPage();
        }

        public void reload() {
            loadPage(page);
        }

        /**
         * Unlike HLPresenter, the first page comes through the same loadPage as every other page.
         */
        public void refreshFirst() {
            loadPage(1);
        }

        public void loadNextPage() {
            loadPage(page + 1);
        }

        public Context getContext() {
            return view.getFragment().getContext();
        }

        /**
         * InfoPresenter writes its last refresh time to preferences under this name; a successful
         * fetch stores the current millisecond time at the key LatestFragment_Information.
         */
        public String getTagName() {
            return LatestFragment_Information.class.getSimpleName();
        }
    }

    interface SMModel extends BaseModel {
        int getPage();

        Observable<List<LatestSMBean.Item>> fetchList(int page);

        Observable<List<LatestSMBean.Item>> fetchSocialList(Fragment fragment, int page);

        int getPageSize();
    }

    interface SMView extends IView {
        Fragment getFragment();

        void showItems(List<LatestSMBean.Item> items, int page);

        boolean isEmpty();
    }

    /**
     * This is the social-media counterpart of IFPresenter, with the same page handling but
     * LatestSMBean items.
     */
    abstract class SMPresenter extends BasePresenter<SMModel, SMView> {
        protected int page = 1;

        @Override
        public void onViewAttached() {
        }

        public abstract void loadPage(int page);

        public int getItemCount() {
            return model.getPage();
        }

        public void reload() {
            loadPage(page);
        }

        public void refreshFirst() {
            loadPage(1);
        }

        public void loadNextPage() {
            loadPage(page + 1);
        }

        public Context getContext() {
            return view.getFragment().getContext();
        }

        public String getTagName() {
            return LatestFragment_SocialMedia.class.getSimpleName();
        }
    }

    interface FModel extends IMyTeamModel {
        int getPage();

        /**
         * Unlike the headlines model, the focus fetch takes an extra from string.
         */
        Observable<List<LatestBean.Item>> fetchFocusList(Fragment fragment, int page, String from);

        Observable<Void> removeItem(String type, Context context);

        int getPageSize();
    }

    interface FocusView extends IMyTeamView {
        Fragment getFragment();

        void showItems(List<LatestBean.Item> items, int page);

        boolean isEmpty();
    }

    abstract class FPresenter extends BasePresenter<FModel, FocusView> {
        protected MyTeamPresenterImpl teamPresenter;
        protected int page = 1;

        @Override
        public void onViewAttached() {
            // The team helper takes the view first and the model second, the reverse of
            // CollectPresenterImpl's argument order.
            teamPresenter = new MyTeamPresenterImpl(view, model, rxManager);
        }

        public abstract void loadPage(int page);

        /**
         * This calls the team helper's loadMyTeam instead of requesting the current page, which is
         * what reload does.
         */
        public void refresh() {
            teamPresenter.loadMyTeam();
        }

        public int getItemCount() {
            return model.getPage();
        }

        public void reload() {
            loadPage(page);
        }

        public void refreshFirst() {
            loadPage(1);
        }

        public void loadNextPage() {
            loadPage(page + 1);
        }

        public Context getContext() {
            return view.getFragment().getContext();
        }
    }
}
