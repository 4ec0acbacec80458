/*
 * Fetches a match's box-score JSON via Ion inside an RxJava Observable and reshapes it into an
 * MDCountBean with a top and a bottom team. The callback hands the JSON object to parseStats.
 * parseStats maps it through Gson, reads only the first stats block, and walks its flat list of
 * player-stats entries as a small state machine. An entry with subText opens a team, an entry with
 * head sets that team's column headers, and an entry with row adds a player. Any exception from
 * parsing goes to the subscriber's onError.
 */
package com.tencent.nbagametime.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.model.beans.MatchDetailStatsGsonBean;
import com.tencent.nbagametime.network.Api;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class MatchDetailStatsModel {

    public static Observable<MDCountBean> load(Context context, String matchId) {
        return observe(Ion.with(context), matchId);
    }

    private static Observable<MDCountBean> observe(
            final LoadBuilder<Builders.Any.B> builder,
            final String matchId) {
        return Observable.create(
                (Subscriber<? super MDCountBean> subscriber) -> builder
                        .load(Api.buildUrl(String.format(Api.MATCH_DETAIL_STATS, matchId)))
                        .asJsonObject()
                        .setCallback((e, result) -> {
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                try {
                                    MDCountBean statsBean = parseStats(result);
                                    subscriber.onNext(statsBean);
                                    subscriber.onCompleted();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    subscriber.onError(exception);
                                }
                            }
                        })
        );
    }

    /**
     * Returns an MDCountBean with both teams null when data, the stats list or the first block's
     * player stats are missing or empty.
     */
    static MDCountBean parseStats(JsonObject result) {
        Gson gson = new Gson();
        MatchDetailStatsGsonBean gsonBean = gson.fromJson(result, MatchDetailStatsGsonBean.class);
        MDCountBean statsBean = new MDCountBean();
        if (gsonBean.getData() == null || gsonBean.getData().getStats() == null || gsonBean.getData().getStats().size() <= 0) {
            return statsBean;
        }
        // Only the first stats block is read; any later blocks are ignored.
        MatchDetailCountGsonBean.Stats stats = gsonBean.getData().getStats().get(0);
        if (stats == null || stats.getPlayerStats() == null) {
            return statsBean;
        }
        // isTop records which team the following head and row entries belong to. It keeps its
        // value until the next subText entry.
        boolean isTop = true;
        for (MatchDetailCountGsonBean.Stats.PlayerStats item : stats.getPlayerStats()) {
            // an entry with a subText starts a team section; the first one is the top team
            if (!TextUtils.isEmpty(item.getSubText())) {
                MDCountBean.Team team = new MDCountBean.Team();
                team.setSubText(item.getSubText());
                // The first subText entry becomes the top team and every later one becomes the
                // bottom team, so a third section replaces the second. For example, subTexts A, B,
                // C leave top A and bottom C.
                if (statsBean.getTeamTop() == null) {
                    isTop = true;
                } else {
                    isTop = false;
                }
                if (isTop) {
                    statsBean.setTeamTop(team);
                } else {
                    statsBean.setTeamBottom(team);
                }
            } else {
                // When an entry carries both head and row, head wins, and entries with neither are
                // skipped. Both branches need a subText entry to have come first; otherwise the
                // current team is null and the exception ends up in onError.
                if (item.getHead() != null && item.getHead().size() > 0) {
                    if (isTop) {
                        statsBean.getTeamTop().setHead(item.getHead());
                    } else {
                        statsBean.getTeamBottom().setHead(item.getHead());
                    }
                } else if (item.getRow() != null && item.getRow().size() > 0) {
                    MDCountBean.Team team;
                    if (isTop) {
                        team = statsBean.getTeamTop();
                    } else {
                        team = statsBean.getTeamBottom();
                    }
                    // The player list is created on the first row, so a team that has only a
                    // header keeps a null player list.
                    if (team.getPlayers() == null) {
                        team.setPlayers(new ArrayList<MDCountBean.Team.Player>());
                    }
                    // Each row entry becomes one player, keeping the on-court and starter flags,
                    // the player id and the detail URL alongside the row values.
                    MDCountBean.Team.Player player = new MDCountBean.Team.Player();
                    player.setRow(item.getRow());
                    player.setOnCrt(item.getOnCrt());
                    player.setStarted(item.getStarted());
                    player.setPlayerId(item.getPlayerId());
                    player.setDetailUrl(item.getDetailUrl());

                    team.getPlayers().add(player);
                }
            }
        }
        return statsBean;
    }
}
