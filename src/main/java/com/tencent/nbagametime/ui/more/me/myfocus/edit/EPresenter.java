/*
 * Loads the full team list for the focus-editing screen and sends follow or unfollow requests,
 * then reports the results to EView. loadAllTeams tags each team with a header for its conference
 * and merges both conferences into one list. It then marks the teams that appear in the caller's
 * followed list and inserts a label before each conference, all before switching to the main
 * thread for showAllTeams. changeFollow diffs the caller's followed list against the server's
 * reply, then refills that list in place. It also records whether the list changed.
 */
package com.tencent.nbagametime.ui.more.me.myfocus.edit;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class EPresenter extends RxPresenter<EView> {
    /**
     * True from the start of changeFollow until its success or failure callback runs; the activity
     * reads it to drop taps while a follow request is in flight.
     */
    public boolean isRequesting;
    /**
     * Overwritten by each follow response with whether the server's list differed from the list
     * sent with that request, so only the latest response counts.
     */
    private boolean focusChanged;

    private Items cachedItems = new Items();
    private DiffUtil.DiffResult diffResult;

    public void loadAllTeams(Items focusedItems) {
        cachedItems.clear();
        cachedItems.addAll(focusedItems);
        EPresenter self = this;
        // Headers are set before the conferences are merged because insertSectionLabels opens a
        // new section whenever a team's header differs from the one before it.
        addSubscription(TencentApi.getTeamListRes()
                .compose(RxTransformer.<TeamRes>withLoadingIoThread(getView()))
                .doOnNext(EPresenter::markConferenceHeaders)
                .map(EPresenter::mergeConferences)
                .doOnNext(items -> self.applyFocusState(focusedItems, items))
                .map(items -> self.buildSectionedItems(items))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        getView().showAllTeams(items);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                })
        );

    }

    /**
     * Stamps every team with a fixed header string for its conference; insertSectionLabels uses
     * these strings both as section keys and as label names.
     */
    private static void markConferenceHeaders(TeamRes teamRes) {
        for (TeamRes.TeamInfo east : teamRes.east) {
            east.header = "东部联盟";
        }
        for (TeamRes.TeamInfo west : teamRes.west) {
            west.header = "西部联盟";
        }
    }

    private static Items mergeConferences(TeamRes teamRes) {
        Items allItems = new Items();
        allItems.addAll(teamRes.east);
        allItems.addAll(teamRes.west);
        return allItems;
    }

    private void applyFocusState(Items focusedItems, Items allItems) {
        markFocusedTeams(focusedItems, allItems);
    }

    private Items buildSectionedItems(Items allItems) {
        return insertSectionLabels(allItems);
    }

    /**
     * Collects the id of every FocusTeam in focusedItems, then sets isFocused on each TeamInfo by
     * id membership, clearing it for teams no longer followed. allItems is changed in place and
     * returned as is. An empty focusedItems leaves every team unfollowed.
     */
    public Items markFocusedTeams(Items focusedItems, Items allItems) {
        List<String> focusedTeamIds = new ArrayList<>();
        if (!ListUtil.isEmpty(focusedItems)) {
            for (Object focusedItem : focusedItems) {
                if (focusedItem instanceof FocusTeamRes.FocusTeam) {
                    focusedTeamIds.add(((FocusTeamRes.FocusTeam) focusedItem).teamId);
                }
            }
        }

        for (Object allItem : allItems) {
            if (allItem instanceof TeamRes.TeamInfo) {
                TeamRes.TeamInfo allTeam = (TeamRes.TeamInfo) allItem;
                allTeam.isFocused = focusedTeamIds.contains(allTeam.teamId);
            }
        }
        return allItems;
    }

    // Inserts a label before each conference; section managers alternate between 0 and 1.
    private Items insertSectionLabels(Items allItems) {
        Items sectionedItems = new Items();
        // Starting from an empty string, the first team with a non-empty header opens a section,
        // while a team whose header is empty or equals the previous one joins the current section.
        String recentSectionName = "";
        int sectionManager = -1;
        int sectionFirstPosition = 0;
        int labelsCount = 0;
        for (int i = 0; i < allItems.size(); i++) {
            Object allItem = allItems.get(i);
            if (allItem instanceof TeamRes.TeamInfo) {
                TeamRes.TeamInfo team = (TeamRes.TeamInfo) allItem;
                String sectionName = team.header;
                if (!TextUtils.equals(recentSectionName, sectionName)) {
                    sectionManager++;
                    sectionManager = sectionManager % 2;
                    // Output position, where each earlier label shifts teams by one. With 15 east
                    // teams, the east label lands at 0 (i=0, no labels yet) and the west label at
                    // 16 (i=15 plus one label), its index in sectionedItems.
                    sectionFirstPosition = i + labelsCount;
                    labelsCount++;
                    TeamRes.Label label = new TeamRes.Label(sectionManager,
                            sectionFirstPosition, true);
                    label.name = sectionName;
                    sectionedItems.add(label);
                    recentSectionName = sectionName;
                }
                team.sectionManager = sectionManager;
                team.sectionFirstPosition = sectionFirstPosition;
                team.isHeader = false;
                sectionedItems.add(allItem);
            }
        }
        return sectionedItems;
    }

    public boolean isFocusChanged() {
        return focusChanged;
    }


    /**
     * items must be the list backing the followed-team adapter, because it is refilled here with
     * the server's list and the diff computed against it is later dispatched to that adapter.
     */
    public void changeFollow(String teamId, final String type, final Items items) {
        isRequesting = true;
        addSubscription(TencentApi.attendTeam(teamId, type)
                .compose(RxTransformer.<FocusTeamRes>withLoadingIoThread(getView()))
                .map(new Func1<FocusTeamRes, List<FocusTeamRes.FocusTeam>>() {
                    @Override
                    public List<FocusTeamRes.FocusTeam> call(FocusTeamRes focusTeamRes) {
                        return focusTeamRes.teamList;
                    }
                })
                .doOnNext(new Action1<List<FocusTeamRes.FocusTeam>>() {
                    @Override
                    public void call(List<FocusTeamRes.FocusTeam> list) {
                        // Must run before the next step refills items, or the response would be
                        // compared with itself.
                        focusChanged = !items.equals(list);
                    }
                })
                .doOnNext(new Action1<List<FocusTeamRes.FocusTeam>>() {
                    @Override
                    public void call(List<FocusTeamRes.FocusTeam> focusTeams) {
                        // The callback holds the same items reference, so the diff is computed
                        // synchronously, with move detection, before items is cleared and
                        // refilled.
                        diffResult = DiffUtil.calculateDiff(new
                                FocusTeamDiffCallback(items, new Items(focusTeams)), true);
                        items.clear();
                        items.addAll(focusTeams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<List<FocusTeamRes.FocusTeam>>(this) {
                    @Override
                    public void onSuccess(List<FocusTeamRes.FocusTeam> teamList) {
                        getView().showFocusTeams(diffResult, teamList, type);
                        isRequesting = false;
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean handled) {
                        super.onFailure(e);
                        isRequesting = false;
                        getView().showError();
                        if (TextUtils.equals(type, "1")) {
                            if (handled) {
                                ToastUtils.showTextToast("关注失败");
                            }
                        } else {
                            if (handled) {
                                ToastUtils.showTextToast("取消关注失败");
                            }
                        }
                    }
                }));
    }


}
