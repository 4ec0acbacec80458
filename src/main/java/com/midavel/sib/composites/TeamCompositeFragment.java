/*
 * Builds a team profile screen from a team info fragment at the top and a tabbed ViewPager fed by
 * a TeamAdapter, filling both from stats-service requests keyed by team id and code. onResume
 * starts the schedule, standings, last-five and leaders requests. Selecting a page cancels and
 * restarts only the requests that page needs, and onPause cancels every request still held. Each
 * request's handle is kept in its own field so it can be cancelled later, and each error opens a
 * retry dialog whose button reissues the same load and stores the new handle in that field.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.adapters.TeamAdapter;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.ScheduleMonth;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamRosterServiceModel;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.models.TeamStats;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeamCompositeFragment extends BaseCompositeFragment {

  /**
   * Argument keys filled by newInstance and read in onCreateView; at least one value must be
   * non-null.
   */
  public static final String ARGUMENTS_TEAM_ID =
      "com.midavel.sib.composites.teamactivity.team_id";
  public static final String ARGUMENTS_TEAM_CODE =
      "com.midavel.sib.composites.teamactivity.team_code";

  /**
   * Saved-state key under which topInfoHidden survives recreation.
   */
  public static final String HIDE_TOP_INFO_VIEW = "hideTopInfoView";

  public String teamId, teamCode;
  /**
   * Applied to teamInfoFragment only inside onCreateView, so it takes effect for the next view
   * that is created.
   */
  public boolean topInfoHidden = false;

  // Team Info Fragment
  public TeamInfoFragment teamInfoFragment;
  public TeamAdapter teamAdapter;
  public TabLayout tabLayout;
  public ViewPager viewPager;

  /**
   * One handle per request kind; a reload replaces the handle, so only the latest request of each
   * kind can still be cancelled.
   */
  public Request<TeamSchedule> scheduleRequest;
  public Request<TeamSchedule> lastFiveRequest;
  public Request<TeamPlayerStats> playerStatsRequest;
  public Request<TeamRosterServiceModel> rosterRequest;
  public Request<TeamStats> statsRequest;
  public Request<TeamStanding> standingsRequest;
  public Request<TeamLeaderServiceModel> leadersRequest;

  /**
   * Both values are stored as arguments so they are restored with the fragment; either may be
   * null, but not both.
   */
  public static TeamCompositeFragment newInstance(String teamId, String teamCode) {
    Bundle arguments = new Bundle();
    arguments.putString(ARGUMENTS_TEAM_ID, teamId);
    arguments.putString(ARGUMENTS_TEAM_CODE, teamCode);
    TeamCompositeFragment fragment = new TeamCompositeFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Only sets the flag; it has to be called before onCreateView runs, because an existing view is
   * not updated.
   */
  public void hideTopInfoView() {
    topInfoHidden = true;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.sib_activity_team, container, false);

    // A saved flag overrides the field's current value, so a hidden header stays hidden after
    // recreation.
    if (savedInstanceState != null) {
      topInfoHidden = savedInstanceState.getBoolean(HIDE_TOP_INFO_VIEW);
    }

    teamCode = getArguments().getString(ARGUMENTS_TEAM_CODE);
    teamId = getArguments().getString(ARGUMENTS_TEAM_ID);
    // Same rule as newInstance: with neither an id nor a code there is nothing to request, so view
    // creation fails at once.
    if (teamId == null && teamCode == null) {
      throw new IllegalArgumentException("com.midavel.sib.composites.TeamActivity requires at least either INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE to be passed in the intent");
    }

    teamAdapter = new TeamAdapter(getActivity(), getChildFragmentManager(), getTrackerObserver());
    teamAdapter.setOnPlayerSelectedListener(mOnPlayerSelectedListener);

    // The info fragment is a child declared in the layout, so it comes from the child fragment
    // manager and exists once the layout is inflated.
    teamInfoFragment = (TeamInfoFragment) getChildFragmentManager().findFragmentById(R.id.frag_team_info);
    if (topInfoHidden) {
      teamInfoFragment.hideTopInfoView();
    }

    viewPager = (ViewPager) view.findViewById(R.id.vpTeamProfile);
    // Keeps up to three pages on each side of the current one attached, so the pages handled in
    // the switch below are not torn down when the user swipes between them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(teamAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Position 0 reloads the last five games and the leaders, then breaks to the schedule
        // reload below; position 3 reloads only the schedule; positions 1 and 2 return early after
        // their own requests; any other position does nothing.
        switch (position) {
          case 0:
            // The earlier Request of each kind is cancelled before its field is reassigned, so
            // onPause cancels every one still running.
            if(lastFiveRequest != null) lastFiveRequest.cancel();
            if(leadersRequest != null) leadersRequest.cancel();
            lastFiveRequest = loadLastFive(); // TeamSchedule - All games
            leadersRequest = loadLeaders(); // TeamLeaderServiceModel
            break;

          case 1:
            if(statsRequest != null) statsRequest.cancel();
            statsRequest = loadTeamStats(); // TeamStats
            return;

          case 2:
            if(playerStatsRequest != null) playerStatsRequest.cancel();
            if(rosterRequest != null) rosterRequest.cancel();
            playerStatsRequest = loadPlayerStats(); // TeamPlayerStats
            rosterRequest = loadRoster(); // TeamRosterServiceModel
            return;

          case 3:
            break;

          default:
            return;
        }

        // Reached only from positions 0 and 3, because the other cases return before this point.
        if(scheduleRequest != null) scheduleRequest.cancel();
        scheduleRequest = loadSchedule();
      }
    });

    tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    // Tabs are built from the adapter's pages, so applyTabCustomViews must run after this to style
    // them.
    tabLayout.setupWithViewPager(viewPager);

    return view;
  }

  /**
   * Gives every tab the custom item layout; it is called after each adapter update so the tabs
   * carry that layout once new data arrives.
   */
  public final void applyTabCustomViews() {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(R.layout.sib_layout_tab_item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Stats, player stats and roster are not loaded here; they load only when their page is
    // selected.
    scheduleRequest = loadSchedule(); // TeamSchedule - All games this season
    standingsRequest = loadStandings(); // TeamStanding
    lastFiveRequest = loadLastFive(); // TeamSchedule - All games
    leadersRequest = loadLeaders(); // TeamLeaderServiceModel
  }

  @Override
  public void onPause() {
    super.onPause();
    // Every handle is null-checked because the page-driven requests may never have been started.
    if(scheduleRequest != null) scheduleRequest.cancel();
    if(lastFiveRequest != null) lastFiveRequest.cancel();
    if(playerStatsRequest != null) playerStatsRequest.cancel();
    if(rosterRequest != null) rosterRequest.cancel();
    if(statsRequest != null) statsRequest.cancel();
    if(standingsRequest != null) standingsRequest.cancel();
    if(leadersRequest != null) leadersRequest.cancel();
  }


  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putBoolean(HIDE_TOP_INFO_VIEW, topInfoHidden);
    super.onSaveInstanceState(outState);
  }

  /**
   * On error it logs and shows the inherited genericErrorMessage rather than the SibError's own
   * message; the retry button stores the new handle in leadersRequest.
   */
  public final Request<TeamLeaderServiceModel> loadLeaders() {
    Request<TeamLeaderServiceModel> req = getSibProvider().statsInABox().getSingleTeamLeaders(teamId, teamCode,
        new ResponseCallback<TeamLeaderServiceModel>() {
          @Override
          public void onSuccess(Response<TeamLeaderServiceModel> response) {
            teamAdapter.setTeamLeaders(response.getData());
          }

          @Override
          public void onError(SibError error) {
            Log.e("SIBSDK ERROR", genericErrorMessage);
            showAlertDialog(
                getString(R.string.retry),
                genericErrorMessage,
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    leadersRequest = loadLeaders();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });

    return req;
  }

  /**
   * Uses the same schedule endpoint as loadSchedule but passes the adapter only up to five of the
   * most recent games whose boxscore status is "3", newest first.
   */
  public final Request<TeamSchedule> loadLastFive() {
    Request<TeamSchedule> request = getSibProvider().statsInABox().getTeamSchedule(teamId, teamCode,
        new ResponseCallback<TeamSchedule>() {
          @Override
          public void onSuccess(Response<TeamSchedule> response) {
            TeamSchedule schedule = response.getData();

            // games receives every game from every month group in order; gameList receives the
            // selected games.
            List<Game> games = new ArrayList<>();
            List<Game> gameList = new ArrayList<>();
            List<ScheduleMonth> monthGroups = schedule.getMonthGroups();
            int i;
            // 1st: gather all games
            for (i = 0; i < monthGroups.size(); i++) {
              ScheduleMonth scheduleGroup = monthGroups.get(i);
              games.addAll(scheduleGroup.getGames());
            }

            int k = 0;
            // 2nd: keep the last 5 games with status "3", walking back from the end
            for (i = games.size() - 1; i >= 0; i--) {
              Game entry = games.get(i);
              if (entry.getBoxscore().getStatus().equals("3")) {
                // Inserting at index 0 while walking backwards keeps the selected games in their
                // original schedule order.
                gameList.add(0, entry);
                k++;
                if (k == 5)
                  break;
              }
            }

            // The times are compared as strings, with o2 first, so the order is descending; for
            // millisecond strings of equal length, for example "1700000000000" before
            // "1690000000000", this puts the latest game first.
            Collections.sort(gameList, new Comparator<Game>() {
              @Override
              public int compare(Game o1, Game o2) {
                String g1 = o1.getGameProfile().getUtcMillis();
                String g2 = o2.getGameProfile().getUtcMillis();
                return g2.compareTo(g1);
              }
            });

            // The adapter receives the team code with the list, which may hold fewer than five
            // games or none.
            teamAdapter.setTeamLastFive(teamCode, gameList);
            applyTabCustomViews();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(
                getString(R.string.retry),
                error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    lastFiveRequest = loadLastFive();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });

    return request;
  }

  /**
   * The roster payload goes to setTeamRosterBio, while loadPlayerStats sends its payload to
   * setTeamRoster.
   */
  public final Request<TeamRosterServiceModel> loadRoster() {
    Request<TeamRosterServiceModel> request = getSibProvider().statsInABox().getTeamRoster(teamId,
        teamCode, new ResponseCallback<TeamRosterServiceModel>() {
          @Override
          public void onSuccess(Response<TeamRosterServiceModel> response) {
             teamAdapter.setTeamRosterBio(response.getData());
             applyTabCustomViews();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(
                getString(R.string.retry),
                error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    rosterRequest = loadRoster();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });

    return request;
  }

  public final Request<TeamPlayerStats> loadPlayerStats() {
    Request<TeamPlayerStats> request = getSibProvider().statsInABox().getTeamPlayerStats(teamId,
        teamCode, new ResponseCallback<TeamPlayerStats>() {
          @Override
          public void onSuccess(Response<TeamPlayerStats> response) {
            teamAdapter.setTeamRoster(response.getData());
            applyTabCustomViews();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(
                getString(R.string.retry),
                error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    playerStatsRequest = loadPlayerStats();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });

    return request;
  }

  /**
   * Passes the full season schedule to the adapter unchanged.
   */
  public final Request<TeamSchedule> loadSchedule() {
    Request<TeamSchedule> request = getSibProvider().statsInABox().getTeamSchedule(teamId, teamCode, new ResponseCallback<TeamSchedule>() {
      @Override
      public void onSuccess(Response<TeamSchedule> response) {
        TeamSchedule schedule = response.getData();
        teamAdapter.setTeamSchedule(schedule);
        applyTabCustomViews();
      }

      @Override
      public void onError(SibError error) {
        showAlertDialog(
            getString(R.string.retry),
            error.getLocalizedMessage(),
            new DialogInterface.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                scheduleRequest = loadSchedule();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
              }
            });
      }
    });

    return request;
  }

  /**
   * Shows the progress dialog before sending the request and dismisses it on success and on error;
   * a retry calls this method again, so the dialog reappears while the new request runs.
   */
  public final Request<TeamStanding> loadStandings() {
    showProgressDialog();
    Request<TeamStanding> request = getSibProvider().statsInABox().getTeamStandings(teamId, teamCode, new ResponseCallback<TeamStanding>() {
      @Override
      public void onSuccess(Response<TeamStanding> response) {
        TeamStanding standing = response.getData();
        // The tracker observer is registered before setTeamInfo, so the info fragment has it once
        // the standing is set.
        teamInfoFragment.registerObserver(getTrackerObserver());
        teamInfoFragment.setTeamInfo(standing);
        dismissProgressDialog();
      }

      @Override
      public void onError(SibError error) {
        dismissProgressDialog();
        showAlertDialog(
            getString(R.string.retry),
            error.getLocalizedMessage(),
            new DialogInterface.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                standingsRequest = loadStandings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
              }
            });
      }
    });

    return request;
  }

  /**
   * Passes the seasons from the payload to the adapter with the team code; as in loadLeaders, an
   * error shows genericErrorMessage, and the retry button stores the new handle in statsRequest.
   */
  public final Request<TeamStats> loadTeamStats() {
    Request<TeamStats> request = getSibProvider().statsInABox().getTeamStats(teamId, teamCode,
        new ResponseCallback<TeamStats>() {
          @Override
          public void onSuccess(Response<TeamStats> response) {
            TeamStats teamStats = response.getData();
            teamAdapter.setTeamStats(teamCode, teamStats.getSeasons());
            applyTabCustomViews();
          }

          @Override
          public void onError(SibError error) {
            Log.e("SIBSDK ERROR", genericErrorMessage);
            showAlertDialog(
                getString(R.string.retry),
                genericErrorMessage,
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    statsRequest = loadTeamStats();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });

    return request;
  }
}
