/*
 * Renders the "More" tab and routes taps on its rows to native screens or to WebActivity pages.
 * The web targets are held in static URL fields. showMoreData replaces them with type "10" entries
 * from server config and decides which optional sections are visible. The config is requested
 * through MorePresent on lazyLoad and again on every onVisible, and each taps report a click event
 * when its branch sets a pageType.
 */
package com.tencent.nbagametime.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MoreBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.against.AgainstActivity;
import com.tencent.nbagametime.ui.more.player.PlayerActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadResult;

import rx.functions.Action1;

public class MoreFragment extends BaseFragment implements MoreView {


    @BindView(R.id.ly_team)
    RelativeLayout mRlyTeam;
    @BindView(R.id.ly_player)
    RelativeLayout mRlyPlayer;
    @BindView(R.id.ly_date)
    RelativeLayout mRlyDate;
    @BindView(R.id.ly_vs)
    RelativeLayout mRlyVs;
    @BindView(R.id.tv_more_game_action)
    TextView mTvMoreGameAction;
    @BindView(R.id.rly_game_action)
    RelativeLayout mRlyGameAction;
    @BindView(R.id.more_tv_action)
    TextView mTvAction;
    @BindView(R.id.rly_action)
    RelativeLayout mRlyAction;
    @BindView(R.id.more_tv_shop)
    TextView mTvShop;
    @BindView(R.id.rly_shop)
    RelativeLayout mRlyShop;
    @BindView(R.id.common_container)
    LinearLayout mCommonContainer;
    /**
     * These are defaults that showMoreData overwrites. Because the fields are static, a server URL
     * stays in place for any later instance of this fragment in the same process.
     */
    private static String dayDayUrl = "https://cdn.games.example/#/start";
    private static String shopUrl = "https://www.store.example/?ch=app";
    private static String importantDateUrl = "https://m.schedule.example/importantdates/wap.htm";
    /**
     * Empty until config supplies a VS link, and the VS row is only made visible once it is
     * non-empty.
     */
    private static String vsUrl = "";
    @BindView(R.id.ly_data)
    RelativeLayout mRlyData;
    private LayoutInflater layoutInflater;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Split out from createPresenter so a subclass can supply its own MorePresent, which lazyLoad
     * and onVisible cast to.
     */
    protected MorePresent buildPresenter() {
        return new MorePresent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRlyAction is registered here, but onViewClick has no branch for it, so a tap there only
        // reaches super.onViewClick.
        setOnClickListeners(mRlyData, mRlyTeam, mRlyPlayer, mRlyDate, mRlyVs, mRlyGameAction, mRlyAction, mRlyShop);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Stays empty for the data and game-action rows, so those taps send no click report.
        String pageType = "";
        if (v == mRlyData) {
            AgainstActivity.start(getActivity(), getActivity().getString(R.string.footer_tab_more));

        } else if (v == mRlyTeam) {
            TeamActivity.start(getActivity(), getResources().getString(R.string.title_more), getResources().getString(R.string.title_team), "1");
            pageType = "teamPageClick";

        } else if (v == mRlyPlayer) {
            PlayerActivity.start(getActivity(), getResources().getString(R.string.title_more));
            pageType = "playerPageClick";

        } else if (v == mRlyGameAction) {
            String url = dayDayUrl;
            LoginManager manager = LoginManager.getInstance(mContext);
            // When requireLogin returns false, the method returns before the page opens and before
            // any report.
            if (!manager.requireLogin(mContext)) {
                return;
            }
            String title = getContext().getString(R.string.more_msg_day_day_nba);
            WebActivity.start(getContext(), url, title, getResources().getString(R.string.title_more), "from_day_day_nba", true, false, false);

        } else if (v == mRlyShop) {
            WebActivity.start(getContext(), shopUrl, getString(R.string.title_shop), getResources().getString(R.string.title_more), "from_nba_store", true, true, false);
            pageType = "nbastoreClick";

        } else if (v == mRlyDate) {
            WebActivity.start(getContext(), importantDateUrl, getContext().getString(R.string.title_date), getResources().getString(R.string.title_more), "from_important_date", false, true, false);
            pageType = "dateClick";

        } else if (v == mRlyVs) {
            WebActivity.start(getContext(), vsUrl, getContext().getResources().getString(R.string.title_game_vs), getResources().getString(R.string.title_more), "match_vs", false, true, false);
            pageType = "playoffsMatchupClick";
        }

        // One report is sent per tap, with the branch's pageType as the event value.
        if (!StrUtil.isEmpty(pageType)) {
            MTAPropty.obtain().reportProperties("clickEvent", "subMore", pageType);
        }
    }


    @Override
    protected void lazyLoad() {
        // Both lazyLoad and onVisible reload the config and report the same main-page event, so
        // each time the tab becomes visible, another request and another report follow.
        super.lazyLoad();
        ((MorePresent) getPresenter()).loadMoreData();
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage", "moreClick");
    }

    @Override
    protected void onVisible() {
        // Repeats the lazyLoad work, so the sections are rebuilt from fresh config on every visit.
        super.onVisible();
        ((MorePresent) getPresenter()).loadMoreData();
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage", "moreClick");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void showMoreData(MoreBean.DataBean data) {
        // A null payload leaves every view and URL as it was. Otherwise the VS row, the
        // game-action header and row, and the activity header are hidden first, and each is shown
        // again only if its list has content. The shop views are not reset, so they keep their
        // earlier visibility.
        if (data != null) {
            mRlyVs.setVisibility(View.GONE);
            mTvMoreGameAction.setVisibility(View.GONE);
            mRlyGameAction.setVisibility(View.GONE);
            mTvAction.setVisibility(View.GONE);
            if (!ListUtil.isEmpty(data.getInteractive())) {
                mTvMoreGameAction.setVisibility(View.VISIBLE);
                mRlyGameAction.setVisibility(View.VISIBLE);
                // Every entry of type "10" with a non-empty url overwrites dayDayUrl, so the last
                // one wins: entries ("10", a) and ("10", b) leave b.
                for (int i = 0; i < data.getInteractive().size(); i++) {
                    if (TextUtils.equals("10", data.getInteractive().get(i).getType())) {
                        if (!StrUtil.isEmpty((data.getInteractive().get(i).getUrl()))) {
                            dayDayUrl = data.getInteractive().get(i).getUrl();
                        }
                    }
                }
            }
            // Cleared before adding so that repeated loads from onVisible do not stack duplicate
            // activity items.
            mCommonContainer.removeAllViews();
            if (!ListUtil.isEmpty(data.getActivity())) {
                mTvAction.setVisibility(View.VISIBLE);
                int length = data.getActivity().size();
                for (int i = 0; i < length; i++) {
                    addActivityItem(data.getActivity().get(i));
                }
            }
            if (!ListUtil.isEmpty(data.getShopping())) {
                mTvShop.setVisibility(View.VISIBLE);
                mRlyShop.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getShopping().size(); i++) {
                    // Same rule as the interactive list: the last type "10" entry with a url sets
                    // shopUrl.
                    if (TextUtils.equals("10", data.getShopping().get(i).getType())) {
                        if (!StrUtil.isEmpty((data.getShopping().get(i).getUrl()))) {
                            shopUrl = data.getShopping().get(i).getUrl();
                        }
                    }
                }
            }
            // With an empty content list the VS row stays hidden from the reset above, even if
            // vsUrl holds a URL from an earlier load.
            if (!ListUtil.isEmpty(data.getContent())) {
                for (int i = 0; i < data.getContent().size(); i++) {
                    if (TextUtils.equals("10", data.getContent().get(i).getType())) {  // VS对决
                        String url = data.getContent().get(i).getUrl();
                        if (!StrUtil.isEmpty((url))) {
                            vsUrl = url;
                        }
                        // The row is shown once vsUrl is non-empty; an entry with an empty url
                        // keeps the previous vsUrl.
                        if (!StrUtil.isEmpty(vsUrl)) {
                            mRlyVs.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }


    /**
     * Builds one activity row. The inflater is created on first use and reused. The view is
     * inflated with attachToRoot false and added to the container only after its icon load and
     * click handler are set up.
     */
    private void addActivityItem(MoreBean.DataBean.ActivityBean data) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        View itemView = layoutInflater.inflate(R.layout.include_more_item, mCommonContainer, false);
        NBAImageView icon = itemView.findViewById(R.id.icon_item_logo);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        Sketch sketch = Sketch.with(mContext);
        // The icon is loaded asynchronously, so its real size is only known in onCompleted, where
        // the layout params are adjusted before the bitmap is set.
        sketch.load(data.getIcon(), new LoadListener() {
            @Override
            public void onCompleted(LoadResult result) {
                // scale the icon to a fixed height of 29dp
                int imageWidth = result.getImageAttrs().getWidth();
                int imageHeight = result.getImageAttrs().getHeight();
                int maxHeight = DensityUtil.dp2px(mContext, 29);
                // Width keeps the aspect ratio: a 200x100 image with 29dp at 58px gives a width of
                // 116px. A zero image height makes the double division infinite, and the int cast
                // turns it into Integer.MAX_VALUE.
                params.width = (int) (maxHeight * (imageWidth * 1.0 / imageHeight));
                params.height = maxHeight;
                icon.setLayoutParams(params);
                icon.setImageBitmap(result.getBitmap());
            }

            @Override
            public void onError(ErrorCause cause) {

            }

            @Override
            public void onCanceled(CancelCause cause) {

            }

            @Override
            public void onStarted() {

            }
        }).commit();
        // Each tap on the row emits once and opens that item's URL and title in WebActivity.
        RxView.clicks(itemView)
                .subscribe((Action1<Void>) v -> openActivityLink(data, v));
        mCommonContainer.addView(itemView);
    }


    /**
     * The Void argument is the click emission from RxView and is not read.
     */
    void openActivityLink(MoreBean.DataBean.ActivityBean activityBean, Void aVoid) {
        String title = activityBean.getTitle();
        String url = activityBean.getUrl();
        WebActivity.start(mContext, url, title, getResources().getString(R.string.title_more), "from_other_link", false, true, false);
    }


    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Records entry to this screen with AdobeCount after the base class has finished its
        // resume work.
        AdobeCount.sharedInstance().trackMoreEnter();
    }

}
