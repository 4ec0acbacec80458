/*
 * Abstract activity for one team's profile: a team info header fragment and a ViewPager fed by
 * TeamAdapter, with tabs built from it. onCreate reads the team id and code from the intent, then
 * requests the standings for the header and the last five games for page 0. Selecting pages 0 to 3
 * cancels that page's previous request and issues a fresh one. Each request method returns its
 * handle into a matching field, and onDestroy cancels every handle that is still set. On success
 * the data goes to the adapter or header and the custom tab views are applied again; on failure a
 * retry dialog reissues the same request.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.TeamAdapter;
import com.midavel.sib.components.TeamInfoFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.ScheduleMonth;
import com.midavel.sib.models.TeamPlayerStats;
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
import java.util.List;

import nbacode.BaseActivity2;

public abstract class TeamActivity extends BaseActivity2
    implements OnGameSelectedListener, OnPlayerSelectedListener, TrackerObserver {

  public TeamAdapter teamAdapter;
  public TeamInfoFragment teamInfoFragment;
  public TabLayout tabLayout;
  public ViewPager viewPager;
  public String teamCode;
  public String teamId;
  /**
   * Last-five and full-schedule requests both call getTeamSchedule but keep separate handles, so
   * cancelling one page's request leaves the other alone.
   */
  public Request<TeamSchedule> lastFiveRequest;
  public Request<TeamPlayerStats> playerStatsRequest;
  public Request<TeamStats> teamStatsRequest;
  public Request<TeamStanding> standingsRequest;
  public Request<TeamSchedule> teamScheduleRequest;

  public static final String INTENT_EXTRA_TEAM_CODE =
      "com.midavel.sib.composites.teamactivity.team_code";

  public static final String INTENT_EXTRA_TEAM_ID = "com.midavel.sib.composites.teamactivity.team_id";

  /**
   * Only onPageSelected acts; the scroll callbacks are empty.
   */
  public final ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Example: selecting page 2 cancels any pending player stats request and starts a new one.
      // Selecting the same page again refetches each time, and positions above 3 do nothing.
      switch (position) {
        case 0:
          if (lastFiveRequest != null) {
            lastFiveRequest.cancel();
          }
          lastFiveRequest = requestLastFiveGames();
          break;
        case 1:
          if (teamStatsRequest != null) {
            teamStatsRequest.cancel();
          }
          teamStatsRequest = requestTeamStats();
          break;
        case 2:
          if (playerStatsRequest != null) {
            playerStatsRequest.cancel();
          }
          playerStatsRequest = requestPlayerStats();
          break;
        case 3:
          if (teamScheduleRequest != null) {
            teamScheduleRequest.cancel();
          }
          teamScheduleRequest = requestTeamSchedule();
          break;
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sib_activity_team);
    // getExtras() must be non-null; either extra may be missing, but not both.
    teamCode = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_CODE);
    teamId = getIntent().getExtras().getString(INTENT_EXTRA_TEAM_ID);

    if (teamId == null && teamCode == null) {
      throw new IllegalArgumentException(
          TeamActivity.class.getCanonicalName() + " requires at"
              + " least either INTENT_EXTRA_TEAM_ID or INTENT_EXTRA_TEAM_CODE to be passed in the"
              + " intent");
    }

    teamAdapter = new TeamAdapter(this, getSupportFragmentManager(), this);

    teamInfoFragment =
        (TeamInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frag_team_info);

    viewPager = (ViewPager) findViewById(R.id.vpTeamProfile);
    // ViewPager keeps up to three pages on each side of the current one attached rather than
    // destroying them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(teamAdapter);
    viewPager.addOnPageChangeListener(pageChangeListener);

    tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    // Tabs are built from the adapter here; customizeTabs later swaps each tab's view for the
    // custom item layout.
    tabLayout.setupWithViewPager(viewPager);
    // Page 0's data is requested directly here rather than through the page listener; standings
    // also show the progress dialog.
    standingsRequest = requestStandings();
    lastFiveRequest = requestLastFiveGames();
  }

  public final void customizeTabs() {
    // Applies the custom view to every current tab each time it runs; it is called after each
    // successful response.
    for (int position = 0; position < tabLayout.getTabCount(); position++) {
      TabLayout.Tab tab = tabLayout.getTabAt(position);
      tab.setCustomView(R.layout.sib_layout_tab_item);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each handle is null until its first request, hence the checks; all five are cancelled.
    if (teamScheduleRequest != null) {
      teamScheduleRequest.cancel();
    }
    if (lastFiveRequest != null) {
      lastFiveRequest.cancel();
    }
    if (playerStatsRequest != null) {
      playerStatsRequest.cancel();
    }
    if (teamStatsRequest != null) {
      teamStatsRequest.cancel();
    }
    if (standingsRequest != null) {
      standingsRequest.cancel();
    }
  }

  public final Request<TeamSchedule> requestTeamSchedule() {
    // This local has the same name as the field; the caller or the retry click stores the result
    // in the field.
    Request<TeamSchedule> teamScheduleRequest = SibManager.getInstance().getNetworkInterface()
        .getTeamSchedule(teamId, teamCode, new ResponseCallback<TeamSchedule>() {
          @Override
          public void onSuccess(Response<TeamSchedule> response) {
            TeamSchedule teamSchedule = response.getData();
            teamAdapter.setTeamSchedule(teamSchedule);
            customizeTabs();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Qualified with TeamActivity.this so the assignment reaches the field rather
                    // than the enclosing method's same-named local.
                    TeamActivity.this.teamScheduleRequest = requestTeamSchedule();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
    return teamScheduleRequest;
  }

  public final Request<TeamPlayerStats> requestPlayerStats() {
    Request<TeamPlayerStats> playerStatsRequest = SibManager.getInstance().getNetworkInterface()
        .getTeamPlayerStats(teamId, teamCode, new ResponseCallback<TeamPlayerStats>() {
          @Override
          public void onSuccess(Response<TeamPlayerStats> response) {
            TeamPlayerStats response1 = response.getData();
            teamAdapter.setTeamRoster(response1);
            customizeTabs();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Same qualification as the schedule retry, because the local
                    // playerStatsRequest shares the field's name.
                    TeamActivity.this.playerStatsRequest = requestPlayerStats();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
    return playerStatsRequest;
  }

  public final Request<TeamStats> requestTeamStats() {
    Request<TeamStats> teamStatsRequest = SibManager.getInstance().getNetworkInterface()
        .getTeamStats(teamId, teamCode, new ResponseCallback<TeamStats>() {
          @Override
          public void onSuccess(Response<TeamStats> response) {
            TeamStats response1 = response.getData();
            // The adapter gets the team code along with the seasons list, so teamCode may be null
            // here when only an id was passed.
            teamAdapter.setTeamStats(teamCode, response1.getSeasons());
            customizeTabs();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Qualified to reach the field rather than the same-named local in the
                    // enclosing method.
                    TeamActivity.this.teamStatsRequest = requestTeamStats();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
    return teamStatsRequest;
  }

  public final Request<TeamStanding> requestStandings() {
    // Standings are the only request here that shows the progress dialog; it is dismissed on both
    // success and error.
    showProgressDialog();
    Request<TeamStanding> teamStandingRequest = SibManager.getInstance().getNetworkInterface()
        .getTeamStandings(teamId, teamCode, new ResponseCallback<TeamStanding>() {
          @Override
          public void onSuccess(Response<TeamStanding> response) {
            TeamStanding standing = response.getData();
            // teamInfoFragment was resolved by id in onCreate and must be in the layout.
            teamInfoFragment.setTeamInfo(standing);
            dismissProgressDialog();
            customizeTabs();
          }

          @Override
          public void onError(SibError error) {
            dismissProgressDialog();
            showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The local here is named teamStandingRequest, so this unqualified assignment
                    // already reaches the field.
                    standingsRequest = requestStandings();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
    return teamStandingRequest;
  }

  public final Request<TeamSchedule> requestLastFiveGames() {
    Request<TeamSchedule> lastFiveRequest = SibManager.getInstance().getNetworkInterface()
        .getTeamSchedule(teamId, teamCode, new ResponseCallback<TeamSchedule>() {
          @Override
          public void onSuccess(Response<TeamSchedule> response) {
            TeamSchedule response1 = response.getData();
            // Despite its name, this list holds games, flattened from every month group in the
            // order the response lists them.
            List<Game> months = new ArrayList<>();
            List<Game> teamGames = new ArrayList<>();
            List<ScheduleMonth> schMonths = response1.getMonthGroups();
            for (int i = 0; i < schMonths.size(); i++) {
              months.addAll(schMonths.get(i).getGames());
            }
            // walk back from the latest game, collecting up to five completed ones
            int reversePointer = months.size() - 1;
            int foundCompletedGames = 0;
            while (reversePointer >= 0) {
              Game game = months.get(reversePointer);
              // Only games whose boxscore status is "3" are collected; other games are stepped
              // past.
              if (game.getBoxscore().getStatus().equals("3")) {
                // Inserting at index 0 keeps the result in the same order as the flattened list.
                // Example: completed games at indexes 2, 4, 5, 7, 8 and 9 are picked as 9, 8, 7, 5
                // and 4, then the loop stops, giving them in the order 4, 5, 7, 8, 9.
                teamGames.add(0, game);
                foundCompletedGames++;
                if (foundCompletedGames == 5) {
                  break;
                }
              }
              reversePointer--;
            }

            // Fewer than five completed games passes all of them; none passes an empty list.
            teamAdapter.setTeamLastFive(teamCode, teamGames);
            customizeTabs();
          }

          @Override
          public void onError(SibError error) {
            showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(),
                new DialogInterface.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Qualified to reach the field, since the enclosing method's local is also
                    // named lastFiveRequest.
                    TeamActivity.this.lastFiveRequest = requestLastFiveGames();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  }
                });
          }
        });
    return lastFiveRequest;
  }
}
