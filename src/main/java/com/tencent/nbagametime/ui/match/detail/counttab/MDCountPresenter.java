/*
 * Loads a match's statistics tables from TencentApi.getMatchStats and turns each response into an
 * MDCountBean through buildCountBean, which holds a top and a bottom team table. It caches the
 * bean through Store and pushes it to an MDCountView. The two loaders share this pipeline and
 * differ only in the flag sent to the API ("1" or "0"), the Store key and the view callbacks they
 * call. Only the primary loader also passes the whole bean to the view and reports failures with
 * showError.
 */
package com.tencent.nbagametime.ui.match.detail.counttab;

import android.text.TextUtils;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.model.MatchDetailCountGsonBean;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MDCountPresenter extends RxPresenter<MDCountView> {

    /**
     * Fetches with flag "1". On success it hands both team tables and the full bean to the view's
     * primary slots. On failure it calls showError after the subscriber's own failure handling.
     */
    public void loadPrimaryCount(String matchId) {
        addSubscription(TencentApi.getMatchStats(matchId, "1")
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(new Func1<MatchDetailCountGsonBean, MDCountBean>() {
                    @Override
                    public MDCountBean call(MatchDetailCountGsonBean matchDetailCountGsonBean) {
                        return toCountBean(matchDetailCountGsonBean);
                    }

                    // A null response maps to a null bean, which is why onSuccess checks for null.
                    // A non-null response can still yield an empty bean when it carries no stats.
                    public MDCountBean toCountBean(MatchDetailCountGsonBean matchDetailCountGsonBean) {
                        if (matchDetailCountGsonBean != null) {
                            return buildCountBean(matchDetailCountGsonBean);
                        }
                        return null;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Action1<MDCountBean>) mdCountBean -> saveCount(mdCountBean))
                .subscribe(new NBASubscriber<MDCountBean>(this) {
                    @Override
                    public void onSuccess(MDCountBean mdCountBean) {
                        if (mdCountBean != null) {
                            getView().showTeamTop(mdCountBean.getTeamTop());
                            getView().showTeamBottom(mdCountBean.getTeamBottom());
                            getView().showCount(mdCountBean);

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));

    }

    /**
     * Saved under "count_key", while the secondary loader uses "land_count_key", so the two
     * results never overwrite each other.
     */
    private static void saveCount(MDCountBean bean) {
        Store.put("count_key", bean).commit();
    }

    /**
     * Same pipeline as loadPrimaryCount but with flag "0". It fills only the view's land slots,
     * never calls showCount and shows no error on failure.
     */
    public void loadSecondaryCount(String matchId) {
        addSubscription(TencentApi.getMatchStats(matchId, "0")
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(new Func1<MatchDetailCountGsonBean, MDCountBean>() {
                    @Override
                    public MDCountBean call(MatchDetailCountGsonBean matchDetailCountGsonBean) {
                        return toCountBean(matchDetailCountGsonBean);
                    }

                    public MDCountBean toCountBean(MatchDetailCountGsonBean matchDetailCountGsonBean) {
                        if (matchDetailCountGsonBean != null) {
                            return buildCountBean(matchDetailCountGsonBean);
                        }
                        return null;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Action1<MDCountBean>) mdCountBean -> saveLandCount(mdCountBean))
                .subscribe(new NBASubscriber<MDCountBean>(this) {
                    @Override
                    public void onSuccess(MDCountBean mdCountBean) {
                        if (mdCountBean != null) {
                            getView().showLandTeamTop(mdCountBean.getTeamTop());
                            getView().showLandTeamBottom(mdCountBean.getTeamBottom());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    private static void saveLandCount(MDCountBean mdCountBean) {
        Store.put("land_count_key", mdCountBean).commit();
    }

    /**
     * Reads only the first Stats element and walks its player entries in order as one flat stream.
     * A subText entry opens a team section, a head entry sets that section's column header, and a
     * row entry appends a player to it. For example, [subText A, head, row p1, row p2, subText B,
     * head, row p3] gives top = A with p1 and p2, and bottom = B with p3. Entries that match none
     * of the three cases are skipped.
     */
    static MDCountBean buildCountBean(MatchDetailCountGsonBean gsonBean) {
        MDCountBean bean = new MDCountBean();
        // Decides which section receives head and row entries; it changes only when a subText
        // entry is seen.
        boolean getTeamTop = true;
        // A missing or empty stats list gives an empty bean with no badges, teams or card, never
        // null.
        if (gsonBean == null || gsonBean.getStats() == null)
            return bean;

        if (gsonBean.getStats().size() <= 0)
            return bean;

        // getTeamInfo() is read with no null check, so any response that has stats is expected to
        // carry team info.
        bean.setLeftBadge(gsonBean.getTeamInfo().getLeftBadge());
        bean.setRightBadge(gsonBean.getTeamInfo().getRightBadge());
        MatchDetailCountGsonBean.Stats stats = gsonBean.getStats().get(0);//主要数据
        if (stats != null && stats.getPlayerStats() != null) {
            // The card is copied only when the first Stats element has a player list.
            if (gsonBean.getCard() != null) {
                bean.card = gsonBean.getCard();
            }
            for (MatchDetailCountGsonBean.Stats.PlayerStats playerStats : stats.getPlayerStats()) {
                //分割线数据
                if (!TextUtils.isEmpty(playerStats.getSubText())) {
                    MDCountBean.Team team = new MDCountBean.Team();
                    team.setSubText(playerStats.getSubText());
                    // The first divider fills the top slot and every later one goes to the bottom,
                    // so a third divider would replace the second section.
                    getTeamTop = bean.getTeamTop() == null;
                    if (getTeamTop) {
                        bean.setTeamTop(team);
                    } else {
                        bean.setTeamBottom(team);
                    }
                    continue;
                }
                if (playerStats.getHead() != null && playerStats.getHead().size() > 0) {//设置table head
                    MDCountBean.Team team;
                    // Head and row entries depend on a divider having come before them; otherwise
                    // the chosen section is null.
                    if (getTeamTop) {
                        team = bean.getTeamTop();
                    } else {
                        team = bean.getTeamBottom();
                    }
                    team.setHead(playerStats.getHead());
                    continue;
                }
                if (playerStats.getRow() != null && playerStats.getRow().size() > 0) {//设置row数据
                    MDCountBean.Team team;
                    if (getTeamTop) {
                        team = bean.getTeamTop();
                    } else {
                        team = bean.getTeamBottom();
                    }
                    if (team.getPlayers() == null) {
                        team.setPlayers(new ArrayList<>());
                    }
                    MDCountBean.Team.Player player = new MDCountBean.Team.Player();
                    player.setRow(playerStats.getRow());
                    player.setOnCrt(playerStats.getOnCrt());
                    player.setStarted(playerStats.getStarted());
                    player.setPlayerId(playerStats.getPlayerId());
                    player.setDetailUrl(playerStats.getDetailUrl());
                    player.setPosition(playerStats.getPosition());
                    team.getPlayers().add(player);
                }
            }
        }

        return bean;
    }

}
