/*
 * Builds the "more" menu page, a fixed set of entry rows whose clicks open other screens or web
 * pages, or clear the cache. Once the view exists, the presenter loads the cache size and reloads
 * the settings on each resume. It reports text back through showMessage, which writes it into the
 * account row's nickname field, and a server menu config through showMore. The config decides
 * which of the optional rows are visible, and it can replace the game, shop and important-date
 * URLs. Each recognised click is reported as a click event under the more page with a per-row sub
 * id.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MoreRes;
import com.tencent.nbagametime.presenter.MorePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.PlayerActivity;
import com.tencent.nbagametime.ui.activity.PlayoffVsActivity;
import com.tencent.nbagametime.ui.activity.PushMessageActivity;
import com.tencent.nbagametime.ui.activity.RankingActivity;
import com.tencent.nbagametime.ui.activity.SettingActivity;
import com.tencent.nbagametime.ui.activity.TeamActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.MoreView;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;

public class FragmentMore extends BaseFragment
    implements MoreView {
    private MorePresenter presenter;
    private RelativeLayout teamOneLayout;
    private RelativeLayout playerLayout;
    private RelativeLayout teamTwoLayout;
    private RelativeLayout rankingLayout;
    private RelativeLayout importantDateLayout;
    private RelativeLayout dayDayNbaLayout;
    private RelativeLayout pushMessageLayout;
    private RelativeLayout playoffsLayout;
    private RelativeLayout typeFiveLayout;
    private RelativeLayout nbaStoreLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout accountLayout;
    private TextView nicknameText;
    private TextView gameLabelText;
    private TextView accountNameText;
    private MoreRes moreData;
    /**
     * These URLs are static, so a value taken from server data in showMenuItems replaces the
     * default for every later instance in the same process, not only for this fragment.
     */
    private static String importantDateUrl =
        "http://mobile.example/importantdatetoapp/wap.htm";
    private static String shopUrl = "http://shop.example";
    private static String gameUrl = "http://game.example/app/appIndex";

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MorePresenter(this);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        teamOneLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_team_ranking_layout);
        playerLayout =
            (RelativeLayout) v.findViewById(R.id.setting_panel_player_ranking_layout);
        teamTwoLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_team_layout);
        importantDateLayout =
            (RelativeLayout) v.findViewById(R.id.setting_panel_important_date_layout);
        dayDayNbaLayout =
            (RelativeLayout) v.findViewById(R.id.setting_panel_day_day_nba_layout);
        gameLabelText = (TextView) v.findViewById(R.id.day_day_nba_label_text);
        rankingLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_ranking_layout);
        pushMessageLayout =
            (RelativeLayout) v.findViewById(R.id.setting_panel_push_message_layout);
        playoffsLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_playoffs_layout);
        typeFiveLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_type_five_layout);
        nbaStoreLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_nba_store_layout);
        settingsLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_settings_layout);
        accountLayout = (RelativeLayout) v.findViewById(R.id.setting_panel_account_layout);
        nicknameText = (TextView) v.findViewById(R.id.setting_panel_account_nickname);
        accountNameText = (TextView) v.findViewById(R.id.account_name_text);

        setClickListeners(
            teamOneLayout,
            playerLayout,
            teamTwoLayout,
            importantDateLayout,
            dayDayNbaLayout,
            rankingLayout,
            pushMessageLayout,
            playoffsLayout,
            typeFiveLayout,
            nbaStoreLayout,
            settingsLayout,
            accountLayout
        );
        // Set before initData, because initData does nothing unless a load is pending.
        isPendingLoad = true;
        initData();
    }

    @Override protected void initData() {
        // The cache size is loaded only while no menu data has arrived yet and a load is pending.
        if (moreData == null && isPendingLoad) {
            presenter.loadCacheSize();
        }
    }

    @Override public void onResume() {
        super.onResume();
        AdobeCount.getInstance().trackMore();
        // Runs on every resume, so values shown on this page are fetched again after returning
        // from the settings screen or any other screen.
        presenter.reloadSettings();
    }

    @Override public void onViewClick(View v) {
        super.onViewClick(v);
        // subId stays empty for a row that sets no id, such as the game row, and the report at the
        // end is then skipped.
        String subId = "";
        if (v == teamOneLayout) {
            subId = MTAConstantPool.MORE_TEAM;
            // Both team rows open the same team screen and differ only in the title string and the
            // type argument "1" or "2".
            TeamActivity.start(getContext(),
                    getResources().getString(R.string.cstr122),
                    getResources().getString(R.string.cstr114),
                    "1");
        } else if (v == playerLayout) {
            subId = MTAConstantPool.MORE_PLAYER;
            PlayerActivity.start(getContext());
        } else if (v == teamTwoLayout) {
            subId = MTAConstantPool.MORE_TEAM_TWO;
            TeamActivity.start(getContext(),
                    getResources().getString(R.string.cstr122),
                    getResources().getString(R.string.cstr121),
                    "2");
        } else if (v == rankingLayout) {
            subId = MTAConstantPool.MORE_RANKING;
            RankingActivity.start(getContext());
        } else if (v == importantDateLayout) {
            subId = MTAConstantPool.MORE_IMPORTANT_DATE;
            // The URLs read here are the current static values, so they follow any replacement
            // made by showMenuItems.
            WebActivity.start(getContext(), importantDateUrl,
                    getContext().getString(R.string.cstr118),
                    getContext().getString(R.string.cstr122), "from_important_date");
        } else if (v == dayDayNbaLayout) {
            WebActivity.start(getContext(), gameUrl,
                    getContext().getString(R.string.cstr89),
                    getContext().getString(R.string.cstr122), "from_day_day_nba");
        } else if (v == pushMessageLayout) {
            subId = MTAConstantPool.MORE_PUSH_MESSAGE;
            PushMessageActivity.start(getContext());
        } else if (v == typeFiveLayout) {
            subId = MTAConstantPool.MORE_TEAM;
        } else if (v == playoffsLayout) {
            subId = MTAConstantPool.MORE_PLAYOFF;
            PlayoffVsActivity.start(getActivity());
        } else if (v == nbaStoreLayout) {
            subId = MTAConstantPool.MORE_STORE;
            WebActivity.start(getContext(), shopUrl,
                    getContext().getString(R.string.cstr129),
                    getContext().getString(R.string.cstr122), "from_nba_store");
        } else if (v == settingsLayout) {
            subId = MTAConstantPool.MORE_SETTING;
            SettingActivity.start(getContext());
        } else if (v == accountLayout) {
            subId = MTAConstantPool.MORE_CLEAR_CACHE;
            // Clearing the cache takes the text currently shown in the nickname field, which
            // showMessage sets.
            presenter.clearCache(FragmentMore.this, nicknameText.getText().toString());
        }

        if (!StrUtil.isEmpty(subId)) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.PAGE_MORE, subId);
        }
    }

    @Override public Fragment getFragment() {
        return this;
    }

    @Override
    public void showMore(MoreRes moreData) {
        this.moreData = moreData;
        // The menu is rebuilt only for non-null data whose item list is not empty; otherwise the
        // rows keep their current visibility, although moreData is still stored, and a non-null
        // value stops initData from loading again.
        if (this.moreData != null && this.moreData.getData() != null && !ListUtil.isEmpty(
            moreData.getData().getList())) {
            showMenuItems();
        }
    }

    @Override
    public void showMessage(String message) {
        if (nicknameText != null) {
            nicknameText.setText(message);
        }
    }

    /**
     * All configurable rows are hidden first and then shown again only for item types in the list,
     * so a row missing from the config disappears. The store, push message, settings and account
     * rows are never hidden here.
     */
    private void showMenuItems() {
        if (moreData != null) {
            teamOneLayout.setVisibility(View.GONE);
            playerLayout.setVisibility(View.GONE);
            teamTwoLayout.setVisibility(View.GONE);
            rankingLayout.setVisibility(View.GONE);
            importantDateLayout.setVisibility(View.GONE);
            gameLabelText.setVisibility(View.GONE);
            dayDayNbaLayout.setVisibility(View.GONE);
            playoffsLayout.setVisibility(View.GONE);
            typeFiveLayout.setVisibility(View.GONE);

            String newGameUrl = moreData.getData().getGameUrl();
            String newShopUrl = moreData.getData().getShopUrl();

            // The game label and row appear only when the server gives a non-empty game URL, which
            // also replaces the default one.
            if (!TextUtils.isEmpty(newGameUrl)) {
                gameLabelText.setVisibility(View.VISIBLE);
                dayDayNbaLayout.setVisibility(View.VISIBLE);
                gameUrl = newGameUrl;
            }

            // A non-empty shop URL replaces the default, but the store row's visibility is not
            // changed here.
            if (!TextUtils.isEmpty(newShopUrl)) {
                shopUrl = newShopUrl;
            }

            // Types 1 to 6 and 8 each reveal one row; any other type is ignored. If a type appears
            // twice, the row is simply shown twice.
            for (MoreRes.More.item item : moreData.getData().getList()) {
                switch (item.getType()) {
                    case 1:
                        teamOneLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        playerLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rankingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        playoffsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        typeFiveLayout.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        importantDateLayout.setVisibility(View.VISIBLE);
                        // The important-date URL is taken from the item as given, and a later
                        // type-6 item overwrites an earlier one.
                        importantDateUrl = item.getUrl();
                        break;
                    case 8:
                        teamTwoLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
}
