/*
 * The More tab screen: it shows a fixed set of rows and loads a server config through the
 * presenter. The config decides which rows are visible, adds extra link rows and replaces the
 * shop, game and date URLs. onViewClick handles taps by comparing the clicked view with each row
 * field, opening the matching screen and, for most rows, reporting an analytics event. The config
 * loads once per fragment, until moreRes is set, while the cache size is requested on every resume
 * and the clean row asks the presenter to clear the cache.
 */
package com.tencent.nbagametime.ui.tab.more;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.PlayerActivity;
import com.tencent.nbagametime.ui.activity.PushMessageActivity;
import com.tencent.nbagametime.ui.activity.SettingActivity;
import com.tencent.nbagametime.ui.activity.TeamActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.more.submodule.picture.PicturesActivity;
import com.tencent.nbagametime.ui.tab.more.submodule.playoffsvs.PlayoffVsActivity;
import com.tencent.nbagametime.ui.tab.more.submodule.rank.RankingActivity;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import rx.functions.Action1;

public class MoreFragment extends BaseFragment<MorePresenter, MoreModel> implements MoreContract.View {
    /**
     * These three URLs are static and updateLayoutVisibility overwrites them, so a server value
     * replaces the default for every instance until the process ends.
     */
    private static String SHOP_URL = "http://shop.example"; // 商店
    private static String IMPORTANT_DATE_URL = "http://dates.example/importantdatetoapp/wap.htm"; // 重要时刻
    private static String NBA_URL = "https://game.example/#/start"; // 游戏
    private RelativeLayout teamLayout;
    private RelativeLayout playerLayout;
    private RelativeLayout rankingLayout;
    private RelativeLayout qdscLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout picsLayout;
    private RelativeLayout nbaLayout;
    private RelativeLayout pushMsgLayout;
    private RelativeLayout playoffLayout;
    private RelativeLayout pictureLayout;
    private RelativeLayout shopLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout cleanLayout;
    private TextView gameTypeTv;
    private TextView cacheSizeTv;
    private LinearLayout commonContainer;
    private LayoutInflater layoutInflater;

    /**
     * The last config passed to showMore; once it is non-null, initData stops requesting it again.
     */
    private MoreRes moreRes;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamLayout = (RelativeLayout) view.findViewById(R.id.ly_team);
        playerLayout = (RelativeLayout) view.findViewById(R.id.ly_player);
        qdscLayout = (RelativeLayout) view.findViewById(R.id.ly_qdsc);
        dateLayout = (RelativeLayout) view.findViewById(R.id.ly_date);
        picsLayout = (RelativeLayout) view.findViewById(R.id.ly_pics);
        nbaLayout = (RelativeLayout) view.findViewById(R.id.ly_nba);
        gameTypeTv = (TextView) view.findViewById(R.id.tv_type_game);
        rankingLayout = (RelativeLayout) view.findViewById(R.id.ly_ranking);
        pushMsgLayout = (RelativeLayout) view.findViewById(R.id.ly_pushMsg);
        playoffLayout = (RelativeLayout) view.findViewById(R.id.ly_playoff_rank);
        pictureLayout = (RelativeLayout) view.findViewById(R.id.ly_picture);
        shopLayout = (RelativeLayout) view.findViewById(R.id.rly_shop);
        settingLayout = (RelativeLayout) view.findViewById(R.id.ly_setting);
        cleanLayout = (RelativeLayout) view.findViewById(R.id.ly_clean);
        cacheSizeTv = (TextView) view.findViewById(R.id.tv_cache_size);
        commonContainer = (LinearLayout) view.findViewById(R.id.common_container);
        // Only these layouts get click handling; gameTypeTv, cacheSizeTv and commonContainer do
        // not, and the extra rows in commonContainer get their own listeners in addItemView.
        setClickListeners(teamLayout, playerLayout, qdscLayout, dateLayout, nbaLayout, rankingLayout, pushMsgLayout, playoffLayout, pictureLayout, shopLayout, settingLayout, cleanLayout, picsLayout);
    }

    /**
     * Runs only once the view exists and the fragment is visible; it asks for the config only
     * while none has arrived, but it fetches the login token on every call that passes the check.
     */
    @Override
    protected void initData() {
        if (isViewCreated && isVisible()) {
            if (moreRes == null) {
                mPresenter.loadMoreInfo();
            }
            LoginManager.getInstance(getContext()).fetchToken(null);
        }
    }

    /**
     * Called on each resume: records the page view, refreshes the cache size text, then runs
     * initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdobeCount.getInstance().trackMorePage();
        mPresenter.loadCacheSize();
        initData();
    }

    /**
     * Each branch matches the clicked view by identity and opens its destination; the branches
     * that set mtaEventId also get an analytics event below.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        String mtaEventId = "";
        if (view == teamLayout) {
            mtaEventId = MTAConstantPool.MORE_TEAM;
            TeamActivity.start(getContext(), getResources().getString(R.string.title_more),
                    getResources().getString(R.string.title_team), "1");
        } else if (view == playerLayout) {
            mtaEventId = MTAConstantPool.MORE_PLAYER;
            PlayerActivity.start(getContext());
        } else if (view == qdscLayout) {
            mtaEventId = MTAConstantPool.MORE_QDSC;
            TeamActivity.start(getContext(), getResources().getString(R.string.title_more),
                    getResources().getString(R.string.title_qdsc), "2");
        } else if (view == rankingLayout) {
            mtaEventId = MTAConstantPool.MORE_RANKING;
            RankingActivity.start(getContext());
        } else if (view == dateLayout) {
            mtaEventId = MTAConstantPool.MORE_DATE;
            WebActivity.start(getContext(), IMPORTANT_DATE_URL, getContext().getString(R.string.title_date),
                    getContext().getString(R.string.title_more), "from_important_date");
        } else if (view == nbaLayout) {
            // The game row needs a logged-in user: if requireLogin returns false nothing opens,
            // and no event is reported because this branch never sets mtaEventId.
            String url = NBA_URL;
            if (!LoginManager.getInstance(mContext).requireLogin(mContext)) return;
            // The user's token is added as a user_token query parameter to the game URL, which may
            // be the one the server supplied.
            url = url + "?user_token=" + LoginManager.getInstance(mContext).getLoginInfo().getToken();
            WebActivity.start(getContext(), url, getContext().getString(R.string.more_msg_day_day_nba),
                    getContext().getString(R.string.title_more), "from_day_day_nba");
        } else if (view == pushMsgLayout) {
            mtaEventId = MTAConstantPool.MORE_PUSH_MSG;
            PushMessageActivity.start(getContext());
        } else if (view == pictureLayout) {
            PicturesActivity.start(getContext());
        } else if (view == playoffLayout) {
            mtaEventId = MTAConstantPool.MORE_PLAYOFF;
            PlayoffVsActivity.start(getActivity());
        } else if (view == shopLayout) {
            mtaEventId = MTAConstantPool.MORE_SHOP;
            WebActivity.start(getContext(), SHOP_URL, getContext().getString(R.string.title_shop),
                    getContext().getString(R.string.title_more), "from_nba_store");
        } else if (view == settingLayout) {
            mtaEventId = MTAConstantPool.MORE_SETTING;
            SettingActivity.start(getContext());
        } else if (view == cleanLayout) {
            mtaEventId = MTAConstantPool.MORE_CLEAN;
            // Passes the size text currently shown, since the presenter's clearCache takes it.
            mPresenter.clearCache(this, cacheSizeTv.getText().toString());
        } else if (view == picsLayout) {
            PicturesActivity.start(getContext());
        }
        // mtaEventId stays empty for the game and picture branches and for an unmatched view, so
        // those report nothing.
        if (!StrUtil.isBlank(mtaEventId)) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.MORE_EVENT, MTAConstantPool.MORE_KEY, mtaEventId);
        }
    }

    /**
     * 网络不好
     */
    @Override
    public void showError() {

    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {

    }

    /**
     * 关闭加载中
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 无数据
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Stores res even when it is null or its list is empty; a non-null but empty config still
     * stops initData from reloading, while every row stays as it was laid out.
     */
    @Override
    public void showMore(MoreRes res) {
        moreRes = res;
        if (moreRes != null && moreRes.getData() != null &&
                !ListUtil.isEmpty(moreRes.getData().getList())) {
            updateLayoutVisibility();
        }
    }

    /**
     * The null check covers a call made before onViewCreated has found the views.
     */
    @Override
    public void showCacheSize(String s) {
        if (cacheSizeTv != null) {
            cacheSizeTv.setText(s);
        }
    }

    /**
     * Hides every configurable row, then shows rows by item type: 1 team, 2 player, 3 ranking, 4
     * playoff, 5 picture, 6 important date, 8 the qdsc row, 10 pics. Type 9 adds a link row, and
     * any other type is ignored. For example, types [1, 9, 9] leave only the team row visible
     * among these, plus two added link rows. The push message, shop, setting and clean rows are
     * never hidden here.
     */
    private void updateLayoutVisibility() {
        if (moreRes != null) {
            teamLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.GONE);
            qdscLayout.setVisibility(View.GONE);
            rankingLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            picsLayout.setVisibility(View.GONE);
            gameTypeTv.setVisibility(View.GONE);
            nbaLayout.setVisibility(View.GONE);
            playoffLayout.setVisibility(View.GONE);
            pictureLayout.setVisibility(View.GONE);
            // getData is non-null here because showMore calls this only after checking it.
            String gameUrl = moreRes.getData().getGameUrl();
            String shopUrl = moreRes.getData().getShopUrl();
            // A non-empty game URL shows the game row and its label and becomes the URL that the
            // game branch opens; an empty one leaves both hidden.
            if (!TextUtils.isEmpty(gameUrl)) {
                gameTypeTv.setVisibility(View.VISIBLE);
                nbaLayout.setVisibility(View.VISIBLE);
                NBA_URL = gameUrl;
            }
            // The shop URL is only replaced here; the shop row's visibility does not depend on it.
            if (!TextUtils.isEmpty(shopUrl)) {
                SHOP_URL = shopUrl;
            }
            // Clearing first keeps repeated configs from stacking duplicate link rows.
            commonContainer.removeAllViews();
            for (MoreRes.More.item item : moreRes.getData().getList()) {
                switch (item.getType()) {
                    case 1:
                        teamLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        playerLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rankingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        playoffLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        pictureLayout.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        dateLayout.setVisibility(View.VISIBLE);
                        // The date row opens the URL from this item, which replaces
                        // IMPORTANT_DATE_URL.
                        IMPORTANT_DATE_URL = item.getUrl();
                        break;
                    case 8:
                        qdscLayout.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        addItemView(item);
                        break;
                    case 10:
                        picsLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Builds one link row from item, with its logo (loaded through ViewUtil.loadImage with a
     * placeholder drawable) and its description. The row is inflated without attaching so it can
     * be added at the end of commonContainer, and a click opens the item's URL in WebActivity.
     */
    private void addItemView(final MoreRes.More.item item) {
        // The inflater is created once and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        View view = layoutInflater.inflate(R.layout.include_more_item, commonContainer, false);
        ImageView logo = (ImageView) view.findViewById(R.id.icon_item_logo);
        TextView title = (TextView) view.findViewById(R.id.tv_item_name);
        ViewUtil.loadImage(logo, item.getLogo(), R.drawable.match_team_logo_loading_50px);
        title.setText(item.getDesc());
        RxView.clicks(view).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onItemClick(item, aVoid);
            }
        });
        commonContainer.addView(view);
    }

    private void onItemClick(MoreRes.More.item item, Void aVoid) {
        // Opens with the item's description as the title and a source tag that differs from those
        // of the fixed rows.
        WebActivity.start(mContext, item.getUrl(), item.getDesc(), mContext.getString(R.string.title_more), "from_other_link");
    }
}
