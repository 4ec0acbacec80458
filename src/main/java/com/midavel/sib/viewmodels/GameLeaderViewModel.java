/*
 * Shows the points, rebounds and assists leaders of two teams side by side in a vertical
 * RecyclerView, under the two team logos, for a game preview, a game snapshot, a live snapshot
 * update or a playoff series game. onBind caches the views and the Context. Each set method then
 * either builds a GameLeaderAdapter, attaches it, loads both logos and wires the logo clicks, or,
 * when an adapter is already attached, just gives that adapter a newly built matcher list. The
 * four build methods turn each kind of source model into the same three-entry list. Both listeners
 * must be set before the first set call, because that call captures them.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.GameLeaderAdapter;
import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GamePreviewGameTeam;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModelLiveTeam;
import com.midavel.sib.models.GameTeamServiceModel;
import com.midavel.sib.models.PlayerMatcher;
import com.midavel.sib.models.PlayoffSeriesGame;
import com.midavel.sib.models.PlayoffSeriesGameTeam;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public final class GameLeaderViewModel extends AbsViewModel {

  /**
   * View references cached by onBind; every set method and setVisibility dereferences them, so
   * onBind must run before any of them.
   */
  private ImageView homeTeamLogo;
  private ImageView awayTeamLogo;
  private TextView titleView;
  private RecyclerView recyclerView;
  /**
   * Used for the layout manager and for Glide in loadTeamLogo; onUnBind sets it to null, so data
   * should be set only between onBind and onUnBind.
   */
  private Context context;

  /**
   * Handed to each GameLeaderAdapter when it is constructed; a later call to the setter does not
   * replace the reference an existing adapter was given.
   */
  private OnPlayerSelectedListener playerSelectedListener;
  /**
   * Read when a set method builds the views: if it is null then, no logo click listeners are
   * installed at all; the click handlers check it again in case it is null at click time.
   */
  private OnTeamSelectedListener teamSelectedListener;

  @Override public void onBind(View itemView) {
    recyclerView = itemView.findViewById(R.id.game_leader_rv);
    homeTeamLogo = itemView.findViewById(R.id.leader_home_team_logo);
    awayTeamLogo = itemView.findViewById(R.id.leader_away_team_logo);
    titleView = itemView.findViewById(R.id.game_leader_tv_title);
    context = itemView.getContext();
  }

  @Override public void onUnBind() {
    context = null;
  }


  public void setPreviewData(final GamePreviewServiceModel previewServiceModel) {
    // With an adapter already attached, only the leader rows are refreshed; the logos, click
    // listeners and progress dialog are left as the first call set them.
    if (recyclerView.getAdapter() != null
        || homeTeamLogo == null
        || awayTeamLogo == null) {
      GameLeaderAdapter gameLeaderAdapter =
          (GameLeaderAdapter) recyclerView.getAdapter();
      gameLeaderAdapter.setPlayerMatcher(buildPreviewMatchers(previewServiceModel));
      gameLeaderAdapter.notifyDataSetChanged();
    } else {
      // First-time path: builds the adapter with the current player listener, attaches it, then
      // loads logos and wires clicks.
      GameLeaderAdapter gameLeaderAdapter =
          new GameLeaderAdapter(buildPreviewMatchers(previewServiceModel),
              playerSelectedListener);
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      // Passing true makes RecyclerView remove and recycle any views it already shows before the
      // new adapter takes over.
      recyclerView.swapAdapter(gameLeaderAdapter, true);
      loadTeamLogo(homeTeamLogo, previewServiceModel.getHomeTeam().getProfile().getAbbr());
      loadTeamLogo(awayTeamLogo, previewServiceModel.getAwayTeam().getProfile().getAbbr());
      if (teamSelectedListener != null) {
        // The handlers capture the model from this first call; later calls reach only the first
        // branch, so a logo click keeps reporting the teams of the first model.
        homeTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(previewServiceModel.getHomeTeam().getProfile().getId(),
                  previewServiceModel.getHomeTeam().getProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        awayTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(previewServiceModel.getAwayTeam().getProfile().getId(),
                  previewServiceModel.getAwayTeam().getProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      }

      // Only the first-time path closes the progress dialog; refresh calls leave it alone.
      dismissProgressDialog();
    }
  }

  /**
   * Live refresh: it does nothing until a set method has attached an adapter, so it can never
   * create the list or load logos itself.
   */
  public void updateGameSnapshot(final GameSnapshotLiveServiceModel model) {
    if (recyclerView != null && recyclerView.getAdapter() != null) {
      GameLeaderAdapter gameLeaderAdapter =
          (GameLeaderAdapter) recyclerView.getAdapter();

      gameLeaderAdapter.setPlayerMatcher(buildLiveMatchers(model));
      gameLeaderAdapter.notifyDataSetChanged();
    }
  }

  public void setGameSnapshot(final GameSnapshotServiceModel gameSnapshotServiceModel) {
    // Same two paths as setPreviewData, but the team ids, codes and abbreviations come from
    // getTeamProfile instead of getProfile.
    if (recyclerView.getAdapter() != null
        || homeTeamLogo == null
        || awayTeamLogo == null) {
      GameLeaderAdapter  gameLeaderAdapter =
          (GameLeaderAdapter) recyclerView.getAdapter();
      gameLeaderAdapter.setPlayerMatcher(buildSnapshotMatchers(gameSnapshotServiceModel));
      gameLeaderAdapter.notifyDataSetChanged();
    } else {
      GameLeaderAdapter gameLeaderAdapter =
          new GameLeaderAdapter(buildSnapshotMatchers(gameSnapshotServiceModel),
            playerSelectedListener);
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      recyclerView.swapAdapter(gameLeaderAdapter, true);
      loadTeamLogo(homeTeamLogo, gameSnapshotServiceModel.getHomeTeam().getTeamProfile().getAbbr());
      loadTeamLogo(awayTeamLogo, gameSnapshotServiceModel.getAwayTeam().getTeamProfile().getAbbr());
      if (teamSelectedListener != null) {
        homeTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(gameSnapshotServiceModel.getHomeTeam().getTeamProfile().getId(),
                  gameSnapshotServiceModel.getHomeTeam().getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        awayTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(gameSnapshotServiceModel.getAwayTeam().getTeamProfile().getId(),
                  gameSnapshotServiceModel.getAwayTeam().getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      }

      dismissProgressDialog();
    }
  }

  public void setPlayoffSeriesGame(PlayoffSeriesGame seriesGame) {
    // Unlike the other set methods, both branches build and attach a new adapter; the first branch
    // keeps the logos and logo clicks from before, while the second also loads them.
    if (recyclerView.getAdapter() != null
        || homeTeamLogo == null
        || awayTeamLogo == null) {
      GameLeaderAdapter gameLeaderAdapter =
          new GameLeaderAdapter(buildPlayoffMatchers(seriesGame), playerSelectedListener);
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      recyclerView.swapAdapter(gameLeaderAdapter, true);
      gameLeaderAdapter.setPlayerMatcher(buildPlayoffMatchers(seriesGame));
      gameLeaderAdapter.notifyDataSetChanged();
    } else {
      // Team one takes the home logo slot and team two the away slot, the same order
      // buildPlayoffMatchers uses.
      final HasTeamProfile hasTeamProfileOne = seriesGame.getTeamOne();
      final HasTeamProfile hasTeamProfileTwo = seriesGame.getTeamTwo();
      GameLeaderAdapter gameLeaderAdapter =
          new GameLeaderAdapter(buildPlayoffMatchers(seriesGame), playerSelectedListener);
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      recyclerView.swapAdapter(gameLeaderAdapter, true);
      loadTeamLogo(homeTeamLogo, hasTeamProfileOne.getTeamProfile().getAbbr());
      loadTeamLogo(awayTeamLogo, hasTeamProfileTwo.getTeamProfile().getAbbr());
      if (teamSelectedListener != null) {
        homeTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(hasTeamProfileOne.getTeamProfile().getId(),
                  hasTeamProfileOne.getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        awayTeamLogo.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented public void onClick(View v) {
            if (teamSelectedListener != null) {
              teamSelectedListener.onTeamSelected(hasTeamProfileTwo.getTeamProfile().getId(),
                  hasTeamProfileTwo.getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      }

      dismissProgressDialog();
    }
  }

  /**
   * Uses each team's season team leaders rather than game leaders. The result always has three
   * entries, PTS, REB and AST in that order, each with the home leader passed before the away
   * leader. The other build methods keep this shape, so the adapter can take a list from any of
   * them.
   */
  public final List<PlayerMatcher> buildPreviewMatchers(GamePreviewServiceModel gamePreviewServiceModel) {
    List<PlayerMatcher> playerMatchers = new ArrayList<>();
    GamePreviewGameTeam away = gamePreviewServiceModel.getAwayTeam();
    GamePreviewGameTeam home = gamePreviewServiceModel.getHomeTeam();
    final PlayerMatcher pointMatcher =
        new PlayerMatcher("PTS", home.getPointTeamLeader(), away.getPointTeamLeader());
    playerMatchers.add(pointMatcher);
    final PlayerMatcher reboundMatcher =
        new PlayerMatcher("REB", home.getReboundTeamLeader(), away.getReboundTeamLeader());
    playerMatchers.add(reboundMatcher);
    final PlayerMatcher assistMatcher =
        new PlayerMatcher("AST", home.getAssistTeamLeader(), away.getAssistTeamLeader());
    playerMatchers.add(assistMatcher);
    return playerMatchers;
  }

  /**
   * Same three-entry shape as buildPreviewMatchers, filled from the game leaders of the live
   * snapshot teams.
   */
  public final List<PlayerMatcher> buildLiveMatchers(GameSnapshotLiveServiceModel gameSnapshotServiceModel) {
    List<PlayerMatcher> playerMatchers = new ArrayList<>();
    GameSnapshotServiceModelLiveTeam away = gameSnapshotServiceModel.getAwayTeam();
    GameSnapshotServiceModelLiveTeam home = gameSnapshotServiceModel.getHomeTeam();
    final PlayerMatcher pointMatcher =
        new PlayerMatcher("PTS", home.getPointGameLeader(), away.getPointGameLeader());
    playerMatchers.add(pointMatcher);
    final PlayerMatcher reboundMatcher =
        new PlayerMatcher("REB", home.getReboundGameLeader(), away.getReboundGameLeader());
    playerMatchers.add(reboundMatcher);
    final PlayerMatcher assistMatcher =
        new PlayerMatcher("AST", home.getAssistGameLeader(), away.getAssistGameLeader());
    playerMatchers.add(assistMatcher);
    return playerMatchers;
  }

  /**
   * Same three-entry shape, filled from the game leaders of the snapshot's home and away teams.
   */
  public final List<PlayerMatcher> buildSnapshotMatchers(GameSnapshotServiceModel gameSnapshotServiceModel) {
    List<PlayerMatcher> playerMatchers = new ArrayList<>();
    GameTeamServiceModel away = gameSnapshotServiceModel.getAwayTeam();
    GameTeamServiceModel home = gameSnapshotServiceModel.getHomeTeam();
    final PlayerMatcher pointMatcher =
        new PlayerMatcher("PTS", home.getPointGameLeader(), away.getPointGameLeader());
    playerMatchers.add(pointMatcher);
    final PlayerMatcher reboundMatcher =
        new PlayerMatcher("REB", home.getReboundGameLeader(), away.getReboundGameLeader());
    playerMatchers.add(reboundMatcher);
    final PlayerMatcher assistMatcher =
        new PlayerMatcher("AST", home.getAssistGameLeader(), away.getAssistGameLeader());
    playerMatchers.add(assistMatcher);
    return playerMatchers;
  }

  /**
   * Same three-entry shape; team one is passed where the other build methods pass home, and team
   * two where they pass away.
   */
  public final List<PlayerMatcher> buildPlayoffMatchers(PlayoffSeriesGame seriesGame) {
    List<PlayerMatcher> playerMatchers = new ArrayList<>();
    PlayoffSeriesGameTeam one = seriesGame.getTeamOne();
    PlayoffSeriesGameTeam two = seriesGame.getTeamTwo();
    final PlayerMatcher pointMatcher =
        new PlayerMatcher("PTS", one.getPointGameLeader(), two.getPointGameLeader());
    playerMatchers.add(pointMatcher);
    final PlayerMatcher reboundMatcher =
        new PlayerMatcher("REB", one.getReboundGameLeader(), two.getReboundGameLeader());
    playerMatchers.add(reboundMatcher);
    final PlayerMatcher assistMatcher =
        new PlayerMatcher("AST", one.getAssistGameLeader(), two.getAssistGameLeader());
    playerMatchers.add(assistMatcher);
    return playerMatchers;
  }

  /**
   * Applies one visibility value to the list, both logos and the title, so the section shows or
   * hides as a whole.
   */
  public void setVisibility(int visibility) {
    recyclerView.setVisibility(visibility);
    awayTeamLogo.setVisibility(visibility);
    homeTeamLogo.setVisibility(visibility);
    titleView.setVisibility(visibility);
  }

  /**
   * The logo URL is the configured base plus the abbreviation plus "_logo.png"; for example,
   * abbreviation "BOS" gives base + "BOS_logo.png".
   */
  public final void loadTeamLogo(ImageView imageView, String abbr) {
    Glide.with(context)
        .load(Uri.parse(SibManager.getInstance().getTeamLogoUrl() + abbr + "_logo.png"))
        .into(imageView);
  }

  /**
   * Must be called before the first set call; see the field comment.
   */
  public final void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
    this.playerSelectedListener = playerSelectedListener;
  }

  /**
   * Must be called before the first set call, or the logos get no click listeners.
   */
  public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
    this.teamSelectedListener = teamSelectedListener;
  }
}
