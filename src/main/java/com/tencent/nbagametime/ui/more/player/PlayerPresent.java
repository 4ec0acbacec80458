package com.tencent.nbagametime.ui.more.player;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.dao.PlayerDao;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;
import com.tencent.nbagametime.ui.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Loads the full player list, groups it into letter sections with a header item before each group,
 * and hands the result to PlayerView, optionally narrowed to one team. loadPlayers fetches from
 * TencentApi, builds sections in doOnNext before the switch to the main thread, then on the main
 * thread caches the players in PlayerDao, publishes the section letters to SideBar and shows the
 * list or an error. filterByTeam reuses allPlayers to rebuild either the full list into items or
 * one team into filteredItems. buildSections also fills letterPositions, which the activity reads
 * to scroll when a side-bar letter is touched.
 */
public class PlayerPresent extends RxPresenter<PlayerView> {

    /**
     * Last non-empty list from the server; the same bean objects end up in items and
     * filteredItems, so buildSections changes their section fields in place.
     */
    private List<PlayerListBean.DataBean> allPlayers;

    /**
     * Maps the uppercase first character of each section capital to that section header's adapter
     * position.
     */
    public SparseIntArray letterPositions;
    private Items items = new Items();
    private Items filteredItems = new Items();
    /**
     * Null until loadPlayers runs, so filterByTeam skips side-bar updates before the first load.
     */
    private SideBar sideBar;

    TeamLableBean currentHeader;
    private PlayerDao playerDao;

    public HashMap<String, Integer> titlePositions = new HashMap<>();
    public List<Integer> sectionPositions = new ArrayList<>();
    List<String> sectionLetters;

    public void loadPlayers(SideBar sideBar) {
        playerDao = new PlayerDao(Utils.getContext());
        this.sideBar = sideBar;
        addSubscription(TencentApi.getPlayerListAll()
                .compose(RxTransformer.withView(getView()))
                .doOnNext(new Action1<List<PlayerListBean.DataBean>>() {
                    @Override
                    public void call(List<PlayerListBean.DataBean> players) {
                        handleList(players);
                    }

                    private void handleList(List<PlayerListBean.DataBean> players) {
                        if (!ListUtil.isEmpty(players)) {
                            allPlayers = players;
                            buildSections(players, false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<PlayerListBean.DataBean>>(this) {
                    @Override
                    public void onSuccess(List<PlayerListBean.DataBean> dataBeen) {
                        // The cache is replaced: old rows are deleted before the new list is
                        // saved.
                        playerDao.deleteAll();
                        playerDao.saveAll(dataBeen);

                        if (!ListUtil.isEmpty(sectionLetters)) {
                            String[] sectionLettersArray = new String[sectionLetters.size()];
                            sectionLetters.toArray(sectionLettersArray);
                            // SideBar.letters is static, so this array applies to every SideBar;
                            // invalidate redraws with it.
                            SideBar.letters = sectionLettersArray;
                            sideBar.invalidate();
                            sideBar.setVisibility(View.VISIBLE);
                        }
                        // An empty result, for which buildSections never ran, is reported as an
                        // error instead of an empty list.
                        if (!ListUtil.isEmpty(items)) {
                            getView().showPlayers(items, null);
                        } else {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        getView().showError();
                    }
                }));
    }

    public void filterByTeam(TeamList.TeamInfo selectedTeam) {
        List<PlayerListBean.DataBean> filterPlayers = new ArrayList<>();

        // A null team restores the full list. buildSections appends without clearing, so items
        // must be emptied before the full list is rebuilt into it.
        if (selectedTeam == null) {
            if (!ListUtil.isEmpty(allPlayers)) {
                items.clear();
                filteredItems.clear();
            }
            buildSections(allPlayers, false);
            if (sideBar != null) {
                // sectionLetters is non-null here because buildSections always assigns a fresh
                // list, even for an empty input.
                String[] sectionLettersArray = new String[sectionLetters.size()];
                sectionLetters.toArray(sectionLettersArray);
                SideBar.letters = sectionLettersArray;
                sideBar.invalidate();
                sideBar.setVisibility(View.VISIBLE);
            }
            getView().showPlayers(items, null);
            return;
        }
        if (!ListUtil.isEmpty(allPlayers)) {
            for (int i = 0; i < allPlayers.size(); i++) {
                // TextUtils.equals treats two null ids as equal and a null id against a value as
                // different.
                if (TextUtils.equals(selectedTeam.getTeamId(), allPlayers.get(i).getTeamId())) {
                    filterPlayers.add(allPlayers.get(i));
                }
            }
        }
        // No player on that team: the loading state is dropped and the previously shown list stays
        // on screen.
        if (filterPlayers.isEmpty()) {
            getView().hideLoading();
            return;
        }
        filteredItems.clear();
        // The filtered build goes into filteredItems, leaving items holding the full list for a
        // later filterByTeam(null).
        buildSections(filterPlayers, true);
        if (sideBar != null) {
            String[] sectionLettersArray = new String[sectionLetters.size()];
            sectionLetters.toArray(sectionLettersArray);
            SideBar.letters = sectionLettersArray;
            sideBar.invalidate();
            sideBar.setVisibility(View.VISIBLE);
        }
        getView().showPlayers(filteredItems, selectedTeam);

    }

    /**
     * Appends a header item before each run of players sharing a capital, followed by those
     * players, into filteredItems when isFiltered is true and into items otherwise; the target
     * list is not cleared here. Section indexes are reset first, so after an empty input
     * letterPositions and sectionLetters are empty. Players must arrive grouped by capital, since
     * a capital that reappears after another starts a second section.
     */
    public void buildSections(List<PlayerListBean.DataBean> players, boolean isFiltered) {

        sectionPositions.clear();
        titlePositions.clear();

        //为了实现右边快捷定位
        sectionLetters = new ArrayList<>();
        letterPositions = new SparseIntArray();

        if (ListUtil.isEmpty(players)) {
            return;
        }

        String lastSection = "";
        int sectionCounter = -1;
        int sectionFirstPosition = 0;
        int sectionIndexer = 0;

        for (int i = 0; i < players.size(); i++) {
            PlayerListBean.DataBean player = players.get(i);
            player.shouldHideDivider = false;
            String currentSection = player.getCapital();
            if (!TextUtils.equals(currentSection, lastSection)) {
                sectionCounter++;
                // sectionCounter alternates 0, 1, 0, 1 across sections; it starts at -1 so the
                // first section gets 0.
                sectionCounter %= 2;
                // Adapter position of this header: the player index plus one slot for every
                // earlier header. For capitals A, A, B: A's header is at 0 and its players at 1
                // and 2; at i = 2 sectionIndexer is 1, so B's header is at 3 and its player at 4.
                sectionFirstPosition = i + sectionIndexer;
                sectionLetters.add(currentSection);
                if (i > 0) {
                    // The last player of the previous section hides its divider, as the final
                    // player does after the loop.
                    players.get(i - 1).shouldHideDivider = true;
                }
                sectionIndexer++;
                currentHeader = new TeamLableBean(sectionCounter, sectionFirstPosition, true);
                currentHeader.name = currentSection;
                currentHeader.isHeader = true;
                currentHeader.sectionFirstPosition = sectionFirstPosition;
                if (isFiltered) {
                    filteredItems.add(currentHeader);
                } else {
                    items.add(currentHeader);
                }
                // Keyed by the uppercase first character, while titlePositions keeps the full
                // capital string.
                letterPositions.put(currentSection.toUpperCase().charAt(0), sectionFirstPosition);
                titlePositions.put(currentSection, sectionFirstPosition);
                sectionPositions.add(sectionFirstPosition);
                lastSection = currentSection;

            }

            // Each player records its section's alternating index and its header's position.
            player.sectionManager = sectionCounter;
            player.sectionFirstPosition = sectionFirstPosition;
            player.isHeader = false;
            player.isHeader = false;
            player.sectionFirstPosition = sectionFirstPosition;
            if (isFiltered) {
                filteredItems.add(player);
            } else {
                items.add(player);
            }

        }
        // players is non-empty here because the empty case returned early.
        players.get(players.size() - 1).shouldHideDivider = true;
    }
}
