/*
 * Builds the follow screen's team list from a cached team response and a fresh network response,
 * and sends follow or unfollow requests. loadFocusTeams runs the cache source before the network
 * source, so subscribers can get the cached list first and then the fetched one. Each fetched
 * response is saved under the same store key the cache source reads, which is what links the two.
 * Both sources turn their TeamRes into one flat list through buildFocusTeams. updateFocusTeam
 * stands apart and sends the login cookie with its request.
 */
package com.tencent.nbagametime.ui.addfocus;

import com.jalmetec.library.cache.Store;

import android.content.Context;
import androidx.annotation.NonNull;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.ui.base.common.myteam.MyTeamModelImpl;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class EditModel extends MyTeamModelImpl implements EditContract.Model {

  /**
   * Loads the teams from the local cache and from the network.
   * @param context used by Ion to run the request
   * @return the teams as an observable
   */
  @Override public Observable<List<FocusTeam>> loadFocusTeams(Context context) {
    // concat subscribes to the network source only after the cache source completes. When the
    // cache is missing or unreadable, that source emits nothing, so only the network list arrives.
    return Observable.concat(loadCachedTeams(), fetchTeamsFromNetwork(context));
  }

  private Observable<List<FocusTeam>> fetchTeamsFromNetwork(final Context context) {
    return Observable.create(new Observable.OnSubscribe<TeamRes>() {
      @Override public void call(Subscriber<? super TeamRes> subscriber) {
        // Skips the request when the subscriber has already gone.
        if (subscriber.isUnsubscribed()) {
          return;
        }
        String url = Api.buildUrl(String.format("team/list"));
        Exception resErr = null;
        TeamRes teamRes = null;
        // Ion's future get() blocks until the response is parsed into TeamRes. Any failure is kept
        // in resErr and passed on rather than thrown.
        try {
          teamRes = Ion.with(context)
              .load(url).as(TeamRes.class).get();
        } catch (Exception e) {
          resErr = e;
        }
        RxUtils.handleApiResult(resErr, teamRes, subscriber);
      }
    }).doOnNext(res -> cacheTeamRes(res)).map(res -> toFocusTeams(res));
  }

  /**
   * Saves the raw response under the key loadCachedTeams reads, so the next load can show it
   * before the network answers.
   */
  static void cacheTeamRes(TeamRes teamRes) {
    RxUtils.saveData("team_model_key", teamRes);
  }

  final List toFocusTeams(TeamRes teamRes) {
    return buildFocusTeams(teamRes);
  }

  /**
   * Each row's position is its list index. With 15 east and 15 west teams, the east header is at 0
   * and the east teams at 1 to 15. A blank header row follows at 16, then the west header at 17
   * and the west teams at 18 to 32. Header rows have isLabel set to true and carry no team id.
   */
  @NonNull private List<FocusTeam> buildFocusTeams(TeamRes res) {
    List<FocusTeam> teamList = new ArrayList<>();
    FocusTeam label = new FocusTeam();
    label.setLabel(true);
    label.setTeamName("东部联盟");
    label.position = 0;
    teamList.add(label);
    List<TeamRes.TeamInfo> eastList = res.data.get("east");
    int sizeEast = eastList.size();
    for (int i = 0; i < sizeEast; i++) {
      TeamRes.TeamInfo eachTeam = eastList.get(i);
      FocusTeam team = new FocusTeam();
      team.setLabel(false);
      team.setTeamId(eachTeam.teamId);
      team.setTeamName(eachTeam.teamName);
      team.setTeamLogo(eachTeam.logo);
      team.setTeamUrl(eachTeam.detailUrl);
      // The east header sits at index 0, so i + 1 is the index this team gets.
      team.position = i + 1;
      teamList.add(team);
    }
    // A header row with no name, placed between the two groups.
    FocusTeam blankLabel = new FocusTeam();
    blankLabel.setLabel(true);
    teamList.add(blankLabel);
    FocusTeam westLabel = new FocusTeam();
    westLabel.setLabel(true);
    westLabel.setTeamName("西部联盟");
    westLabel.position = teamList.size();
    teamList.add(westLabel);
    List<TeamRes.TeamInfo> westList = res.data.get("west");
    int sizeWest = westList.size();
    for (int i = 0; i < sizeWest; i++) {
      TeamRes.TeamInfo eachTeam = westList.get(i);
      FocusTeam team = new FocusTeam();
      team.setLabel(false);
      team.setTeamId(eachTeam.teamId);
      team.setTeamName(eachTeam.teamName);
      team.setTeamLogo(eachTeam.logo);
      team.setTeamUrl(eachTeam.detailUrl);
      // position is the index the team gets in the list
      team.position = teamList.size();
      teamList.add(team);
    }

    return teamList;
  }

  private Observable<List<FocusTeam>> loadCachedTeams() {
    return Observable.create(new Observable.OnSubscribe<TeamRes>() {
      @Override public void call(Subscriber<? super TeamRes> subscriber) {
        if (subscriber.isUnsubscribed()) {
          return;
        }
        try {
          // Reads the response stored by cacheTeamRes under the same key.
          TeamRes res = (TeamRes) Store.get("team_model_key", TeamRes.class).get();
          subscriber.onNext(res);
          subscriber.onCompleted();
        } catch (Exception e) {
          // onErrorReturn below turns this error into a null item, and the filter then drops it,
          // so a failed cache read never ends the concatenated stream.
          subscriber.onError(e);
          e.printStackTrace();
        }
      }
    }).onErrorReturn(throwable -> nullOnError(throwable)).filter(res -> hasTeamRes(res))
        .map(res -> toFocusTeamsFromCache(res));
  }

  private static TeamRes nullOnError(Throwable throwable) {
    return null;
  }

  static Boolean hasTeamRes(TeamRes teamRes) {
    return teamRes != null;
  }

  final List toFocusTeamsFromCache(TeamRes teamRes) {
    return buildFocusTeams(teamRes);
  }

  /**
   * Sends the follow change with the logged-in user's cookie. It sets no scheduler, so the caller
   * chooses the threads.
   */
  @Override public Observable<FocusTeamRes> updateFocusTeam(final Context context,
      final String teamId, final String status) {
    return Observable.create(new Observable.OnSubscribe<FocusTeamRes>() {
      @Override public void call(Subscriber<? super FocusTeamRes> subscriber) {
        if (subscriber.isUnsubscribed()) {
          return;
        }
        String url = Api.buildUrl(String.format("user/attendTeam?teamIds=%s&type=%s", teamId, status));
        FocusTeamRes res = null;
        Exception err = null;
        try {
          res = Ion.with(context)
              .load(url).setHeader("cookie", LoginManager.getInstance(context).getCookieString())
              .as(FocusTeamRes.class)
              .get();
        } catch (Exception e) {
          err = e;
        }
        RxUtils.handleApiResult(err, res, subscriber);
      }
    });
  }
}
