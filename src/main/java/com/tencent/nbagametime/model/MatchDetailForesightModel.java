/*
 * Fetches a match's foresight JSON through Ion and wraps the request in an RxJava Observable, so
 * each subscription sends one request and then emits one parsed bean and completes, or reports an
 * error. load binds Ion to a Context and hands the builder to observe, which formats the match id
 * into the foresight URL. The JSON callback passes the raw object to parseForesight. That method
 * copies code and msg, then teamInfo, then routes each stats entry by its type string into one of
 * four bean fields.
 */
package com.tencent.nbagametime.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.network.Api;

import rx.Observable;
import rx.Subscriber;

public class MatchDetailForesightModel {

    /**
     * A fresh Ion builder is made for the given context on each call, but nothing is sent until
     * the returned Observable is subscribed.
     */
    public static Observable<MatchDetailForesightBean> load(Context context, String matchId) {
        return observe(Ion.with(context), matchId);
    }

    private static Observable<MatchDetailForesightBean> observe(
            final LoadBuilder<Builders.Any.B> builder,
            final String matchId) {
        // The lambda runs once per subscription, so each subscriber triggers its own request.
        return Observable.create(
                (Subscriber<? super MatchDetailForesightBean> subscriber) -> builder
                        .load(Api.buildUrl(String.format(Api.MATCH_DETAIL_FORESIGHT, matchId)))
                        .asJsonObject()
                        .setCallback((e, result) -> {
                            // A callback that arrives after the subscriber has unsubscribed is
                            // dropped, so nothing is emitted to it.
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (e != null) {
                                subscriber.onError(e);
                            } else {
                                // Parsing failures, such as a missing code member, reach the
                                // subscriber through onError instead of escaping the Ion callback.
                                try {
                                    MatchDetailForesightBean response = parseForesight(result);
                                    subscriber.onNext(response);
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
     * A top-level code member is required, because without it get returns null and getAsString
     * throws. msg is copied only when present, and code is set whatever data holds.
     */
    static MatchDetailForesightBean parseForesight(JsonObject result) {
        Gson gson = new Gson();
        MatchDetailForesightBean responseBean = new MatchDetailForesightBean();
        String code = result.get("code").getAsString();
        if (result.has("msg")) {
            responseBean.setMsg(result.get("msg").getAsString());
        }
        responseBean.setCode(code);
        JsonElement dataElement = result.get("data");

        // When data is missing or is not an object, the bean carries only code and msg. For
        // example, {"code":"0","data":[]} yields code "0" and nothing else.
        if (dataElement == null || !dataElement.isJsonObject()) {
            return responseBean;
        }

        JsonObject data = dataElement.getAsJsonObject();

        // 解析 teamInfo
        responseBean.setTeamInfo(gson.fromJson(data.get("teamInfo"), MatchTeamInfo.class));

        JsonElement dataStatsElement = data.get("stats");

        // Without a stats array, the bean is returned with teamInfo already set. teamInfo is null
        // when absent, since Gson maps a null element to null.
        if (dataStatsElement == null || !dataStatsElement.isJsonArray()) {
            return responseBean;
        }

        // 解析 stats
        for (JsonElement sElement : dataStatsElement.getAsJsonArray()) {
            // Null and non-object entries are skipped, and objects without a type are ignored at
            // the next check.
            if (sElement == null || !sElement.isJsonObject()) continue;
            JsonObject sObject = sElement.getAsJsonObject();
            if (sObject.has("type")) {
                String type = sObject.get("type").getAsString();
                // The type string selects the field: "13" fills maxPlayers, "1" history, "2"
                // latest and "3" future. A JSON number 13 also matches, since getAsString returns
                // its text. Other types are ignored, and a repeated type overwrites the earlier
                // one because its setter is called again.
                if ("13".equals(type)) {
                    MatchDetailForesightBean.MaxPlayers maxPlayers =
                            gson.fromJson(sElement, MatchDetailForesightBean.MaxPlayers.class);
                    responseBean.setMaxPlayers(maxPlayers);
                } else if ("1".equals(type)) {
                    MatchDetailForesightBean.History history =
                            gson.fromJson(sElement, MatchDetailForesightBean.History.class);
                    responseBean.setHistory(history);
                } else if ("2".equals(type)) {
                    MatchDetailForesightBean.Latest latest =
                            gson.fromJson(sElement, MatchDetailForesightBean.Latest.class);
                    responseBean.setLatest(latest);
                } else if ("3".equals(type)) {
                    MatchDetailForesightBean.Future future =
                            gson.fromJson(sElement, MatchDetailForesightBean.Future.class);
                    responseBean.setFuture(future);
                }
            }
        }

        return responseBean;
    }
}
