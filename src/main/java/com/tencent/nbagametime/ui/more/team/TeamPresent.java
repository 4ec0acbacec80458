/*
 * Fetches the team list, flattens its east and west groups into TeamInfo objects, and builds a
 * sectioned item list for the view. loadTeams subscribes to the API call, and a doOnNext step
 * fills teamInfos and calls buildSections, which rebuilds items, sectionPositions and
 * headerPositions from scratch. The subscriber then hands items to TeamView.showItems on the main
 * thread, or calls showError on failure.
 */
package com.tencent.nbagametime.ui.more.team;

import android.text.TextUtils;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.model.TeamListBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TeamPresent extends RxPresenter<TeamView> {

    private List<TeamList.TeamInfo> teamInfos;

    /**
     * Reused across loads and passed to the view, which copies its contents; buildSections clears
     * it first so a reload does not append duplicates.
     */
    private Items items = new Items();
    // Key表示Section的header名称，Value表示Section的第一个条目位置
    public HashMap<String, Integer> sectionPositions = new HashMap<>();
    // 记录header在列表中的位置
    public List<Integer> headerPositions = new ArrayList<>();

    public void loadTeams() {

        Subscription rxSubscription = TencentApi.getTeamList()
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .doOnNext(new Action1<TeamListBean.DataBean>() {
                    @Override
                    public void call(TeamListBean.DataBean data) {
                        fillTeamList(data);
                    }

                    public void fillTeamList(TeamListBean.DataBean data) {
                        // A new list on each call: east entries first, then west, each tagged with
                        // a type string from resources; buildSections starts a new header wherever
                        // that string changes.
                        teamInfos = new ArrayList<>();

                        for (int i = 0; i < data.getEast().size(); i++) {
                            TeamList.TeamInfo teamInfo = new TeamList.TeamInfo();
                            TeamListBean.DataBean.EastBean eastBean = data.getEast().get(i);
                            teamInfo.setTeamId(eastBean.getTeamId());
                            teamInfo.setLogo(eastBean.getLogo());
                            teamInfo.setFullCnName(eastBean.getFullCnName());
                            teamInfo.setTeamName(eastBean.getTeamName());
                            teamInfo.setType(getView().getActivity().getResources().getString(R.string.east));
                            teamInfos.add(teamInfo);
                        }

                        for (int j = 0; j < data.getWest().size(); j++) {
                            TeamList.TeamInfo teamInfo = new TeamList.TeamInfo();
                            TeamListBean.DataBean.WestBean westBean = data.getWest().get(j);
                            teamInfo.setTeamId(westBean.getTeamId());
                            teamInfo.setLogo(westBean.getLogo());
                            teamInfo.setFullCnName(westBean.getFullCnName());
                            teamInfo.setTeamName(westBean.getTeamName());
                            teamInfo.setType(getView().getActivity().getResources().getString(R.string.weast));
                            teamInfos.add(teamInfo);
                        }
                        buildSections(teamInfos);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<TeamListBean.DataBean>(this) {
                    @Override
                    public void onNext(TeamListBean.DataBean result) {
                        // Shows the items built in doOnNext, not the raw result.
                        getView().showItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent subscriber handles the error first, then the view switches to
                        // its error state.
                        super.onError(e);
                        getView().showError();
                    }
                });
        addSubscription(rxSubscription);
    }

    /**
     * 构建section集合
     */
    private void buildSections(List<TeamList.TeamInfo> teams) {
        headerPositions.clear();
        sectionPositions.clear();
        items.clear();

        String lastTeamSection = "";
        int position = 0;
        int sectionFirstPosition = 0;
        // Starts at -1 so the first header gets 0; each later header flips it between 0 and 1
        // through modulo 2.
        int sectionManager = -1; // 东部为0，西部为1

        for (int i = 0; i < teams.size(); i++) {
            Object item = teams.get(i);
            if (item instanceof TeamList.TeamInfo) {
                TeamList.TeamInfo information = (TeamList.TeamInfo) item;
                String curTeamSection = information.getType();

                if (!TextUtils.equals(lastTeamSection, curTeamSection)) {
                    sectionManager = (sectionManager + 1) % 2;
                    // 加上已插入的header数量
                    sectionFirstPosition = i + position;
                    position++;
                    TeamLableBean teamLableBean = new TeamLableBean(sectionManager, sectionFirstPosition, true);
                    teamLableBean.name = curTeamSection;
                    lastTeamSection = curTeamSection;
                    items.add(teamLableBean);
                    sectionPositions.put(curTeamSection, sectionFirstPosition);
                    headerPositions.add(sectionFirstPosition);
                }
                // Every team records its section's manager index and header position, so each row
                // knows which header it belongs to.
                information.sectionManager = sectionManager;
                information.sectionFirstPosition = sectionFirstPosition;
                information.isHeader = false;
                items.add(item);
            }
        }
    }
}
