/*
 * Hosts the game tab: a CommonTabLayout titled from R.array.game_tab_titles and a
 * FragmentNavigator that shows one child page in R.id.fl_game_container. onCreate builds the
 * navigator and restores its saved position. onViewCreated fills the tabs and routes selections to
 * switchTab, and onActivityCreated shows the navigator's current page. onSaveInstanceState writes
 * the position back. Visibility changes are posted on the default EventBus as
 * MatchParentStateEvent, so child pages can react to the parent being hidden or shown.
 */
package com.tencent.nbagametime.ui.tab.game;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchParentStateEvent;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.game.match.GameFragment_Match;
import com.tencent.nbagametime.ui.tab.game.myteam.GameFragment_Focus;
import com.tencent.nbagametime.ui.widget.FragmentNavigator;
import com.tencent.nbagametime.ui.widget.FragmentNavigatorAdapter;
import com.tencent.nbagametime.ui.widget.tablayout.CommonTabLayout;
import com.tencent.nbagametime.ui.widget.tablayout.listener.CustomTabEntity;
import com.tencent.nbagametime.ui.widget.tablayout.listener.OnTabSelectListener;
import com.tencent.nbagametime.ui.widget.tablayout.utils.TabEntity;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GameFragment extends BaseFragment {

    /**
     * Assigned in onCreate, so it is null before then; switchTab, onActivityCreated and
     * onSaveInstanceState all rely on it.
     */
    public FragmentNavigator navigator;

    @BindView(R.id.section_tab)
    CommonTabLayout mSectionTab;

    /**
     * Held by the fragment rather than the view, so it outlives a view recreation. The emptiness
     * check in onViewCreated stops the titles being added twice.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static GameFragment newInstance() {
        Bundle args = new Bundle();
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default position is set before restoreState, so a position that restoreState brings
        // back from savedInstanceState is not overwritten by the default of 0.
        String[] titles = getResources().getStringArray(R.array.game_tab_titles);
        //初始化FragmentNavigator
        navigator = new FragmentNavigator(getChildFragmentManager(), new ChildFragmentAdapter(titles), R.id.fl_game_container);
        //第一个页面
        navigator.setDefaultPosition(0);

        //恢复状态
        navigator.restoreState(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = getResources().getStringArray(R.array.game_tab_titles);
        // Builds one TabEntity per title in array order. For example, two titles give tab
        // positions 0 and 1, which are the same positions the adapter uses for its pages.
        if (ListUtil.isEmpty(tabEntities)) {
            for (int i = 0; i < titles.length; i++) {
                tabEntities.add(new TabEntity(titles[i]));
            }
            mSectionTab.setTabData(tabEntities);
        }
        //tab切换监听
        mSectionTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has restored state, so the first display shows the restored page, or
        // page 0 when nothing was saved.
        switchTab(navigator.getCurrentPosition());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigator's current position so onCreate can restore it when the fragment is
        // recreated.
        navigator.saveState(outState);
    }


    /**
     * 切换tab
     */
    public void switchTab(int position) {
        navigator.selectPage(position);
    }

    /**
     * The child fragment adapter.
     */
    static class ChildFragmentAdapter implements FragmentNavigatorAdapter {
        /**
         * The same title array as the tab bar, so the page count and the fragment tags follow the
         * tab titles.
         */
        private String[] titles;

        public ChildFragmentAdapter(String[] titles) {
            this.titles = titles;
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 gives the match page; every other position gives the focus-team page.
            return position == 0 ? GameFragment_Match
                    .newInstance() : GameFragment_Focus.newInstance();
        }

        @Override
        public String getFragmentTag(int position) {
            // Tags each page by its title: a title "X" gives "GameFragmentX". Titles must
            // therefore be distinct for the tags to be unique.
            return "GameFragment" + titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tells subscribed child pages whether this fragment is now hidden (true) or shown
        // (false).
        EventBus.getDefault().post(new MatchParentStateEvent(hidden));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a visible fragment reports itself hidden on stop, and onResume reports it shown
        // again. A fragment already hidden through onHiddenChanged therefore sends no extra
        // events.
        if (isVisible()) {
            EventBus.getDefault().post(new MatchParentStateEvent(true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            EventBus.getDefault().post(new MatchParentStateEvent(false));
        }
    }
}
