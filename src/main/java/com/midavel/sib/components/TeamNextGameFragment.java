/*
 * Shows a team's next scheduled game, keeping the root view hidden until setNextGame finds a game
 * that starts after the current time. showGame fills the date and opponent views and the game
 * detail views from the string array built by formatGameFields. It also attaches click handlers
 * that pass the game id and status to the game listener. State tracking uses the inherited
 * isVisible and isTracked flags: setUserVisibleHint reports on each visible hint once the team
 * code is known, and setNextGame reports if the fragment is already visible.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.ScheduleMonth;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.utility.ConfigurationValues;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class TeamNextGameFragment extends SIBComponentFragment {
    public View dateAndOppView;
    public View gameDetailView;
    public View noGameMessageView;
    public FontTextView titleView;
    public View emptyDateAndOppView;
    public OnGameSelectedListener gameSelectedListener;
    public String teamCode;

    public static final String TRACKER_TAG = "TeamNextGame";


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_next_game, container, false);
        // The root stays GONE until setNextGame finds a future game; when no game qualifies, the
        // whole component stays hidden.
        view.setVisibility(View.GONE);

        titleView = (FontTextView) view.findViewById(R.id.tvHeader);
        dateAndOppView = view.findViewById(R.id.dateAndOpp);
        gameDetailView = view.findViewById(R.id.gameDetail);
        noGameMessageView = view.findViewById(R.id.no_next_game_txt_message);
        emptyDateAndOppView = view.findViewById(R.id.emptyDateAndOpp);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.next_game_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is used as the listener only if it implements the interface;
        // setNextGame later overwrites this field with the listener it is given.
        if (context instanceof OnGameSelectedListener) {
            gameSelectedListener = (OnGameSelectedListener) context;
        }
    }

    @Override
    public void performStateTracking(String... stateValues) {
        HashMap<String, String> trackValues = SIBTracking.getInstance(getContext()).getContextData();
        trackValues.put("nba.section", "international:app:team individual");
        trackValues.put("nba.subsection", "international:app:team individual:next game");
        // Reads the teamCode field, which setNextGame sets from the schedule profile before it
        // tracks.
        trackValues.put("nba.teamcode", teamCode);
        SibManager sibInstance = SibManager.getInstance();
        if(sibInstance.getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:team individual:next game", trackValues);
        }
        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, teamCode);
    }


    public void setNextGame(TeamSchedule teamSchedule, OnGameSelectedListener onGameSelectedListener) {

        // The team code is set before any check so that a later visibility hint can report even if
        // no future game is found.
        this.teamCode = teamSchedule.getProfile().getCode();
        this.gameSelectedListener = onGameSelectedListener;

        // Each game's start is parsed with Long.parseLong from its UTC millisecond string, which
        // throws NumberFormatException for text that is not a number.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Boolean gameFound = false;
        // shows the first game of the schedule that starts after now
        for (ScheduleMonth schedule : teamSchedule.getMonthGroups()) {
            // Months are scanned in the order given and games by index, and the first game later
            // than now wins. For example, if the first month holds a game one hour from now, it is
            // shown and the remaining months are still looped over but skipped.
            if (!gameFound) {
                for (int index = 0; index < schedule.getGames().size(); index++) {
                    Game game = (Game) schedule.getGames().get(index);
                    if (Long.parseLong(game.getGameProfile().getUtcMillis()) > currentTime) {
                        // getView is null before onCreateView, in which case the root's visibility
                        // is left as it is.
                        if (getView() != null)
                            getView().setVisibility(View.VISIBLE);
                        showGame(game, gameSelectedListener);
                        gameFound = true;
                        break;
                    }
                }
            }
        }
        // Reports only if a visible hint already arrived and no earlier hint led to a report; this
        // path leaves isTracked unchanged.
        if(!isTracked && getContext() != null && isVisible) {
            if(teamCode != null){
                performStateTracking(teamCode);
            }
        }
    }

    /**
     * Switches the component into its game state: the empty placeholder and no-game message are
     * hidden and the date and detail views are shown.
     */
    public final void showGame(final Game game, final OnGameSelectedListener listener) {
        gameSelectedListener = listener;

        emptyDateAndOppView.setVisibility(View.GONE);
        gameDetailView.setVisibility(View.VISIBLE);
        noGameMessageView.setVisibility(View.GONE);
        dateAndOppView.setVisibility(View.VISIBLE);


        String[] values = formatGameFields(game);

        ViewGroup dateAndOpp = (ViewGroup) dateAndOppView;
        dateAndOpp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The boxscore status is converted with BoxscoreStatus.getGameStatus; with a
                    // null listener only the analytics click is recorded.
                    listener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // the first two values go to the date and opponent views
        for (int index = 0; index < 2; index++) {
            View view = dateAndOpp.getChildAt(index);
            TextView textView = (TextView) view;
            // The null check comes after the cast, which accepts null, so a missing child is
            // simply skipped.
            if (view != null)
                textView.setText(values[index]);
        }
        // A view keeps one click listener, so this one replaces the handler set above; both report
        // the same game id and status.
        dateAndOpp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewGroup gameDetail = (ViewGroup) gameDetailView;
        gameDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // the remaining values fill the game detail children; image children get the team logo
        for (int index = 2; index < values.length; index++) {

            // Values 2 to 4 go to detail children 0 to 2, so values[2], the team abbreviation,
            // goes to child 0. A child that is neither a TextView nor an ImageView, or a null
            // child, is left alone.
            View view = gameDetail.getChildAt(index - 2);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(values[index]);
            } else if (view instanceof ImageView) {
                final ImageView imageView = (ImageView) view;
                // Glide loads the logo asynchronously from TEAM_LOGO_URL formatted with the value,
                // so an ImageView child shows the logo of the abbreviation in that position.
                Glide.with(imageView.getContext())
                        .load(String.format(ConfigurationValues.TEAM_LOGO_URL, values[index]))
                        .into(imageView);
            }
        }
        // As with the date view, this replaces the detail view's earlier click handler with an
        // identical one.
        gameDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void setOnGameSelectedListener(OnGameSelectedListener onGameSelectedListener) {
        gameSelectedListener = onGameSelectedListener;
    }

    public final String[] formatGameFields(Game game) {
        TeamProfile teamProfile;

        // Boolean.valueOf is true only for "true" in any letter case; any other string, including
        // null, is treated as an away game, making the home team the opponent.
        if (Boolean.valueOf(game.getIsHome()))
            teamProfile = game.getAwayTeam().getProfile();
        else
            teamProfile = game.getHomeTeam().getProfile();


        Date dateTime = new Date(Long.valueOf(game.getGameProfile().getUtcMillis()));
        Locale locale;
        // From API 24 the first locale of the configuration's list is used, and older versions use
        // the deprecated single locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = this.dateAndOppView.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = this.dateAndOppView.getContext().getResources().getConfiguration().locale;
        }
        // game_status holds the game's start time formatted by DateUtility for the chosen locale.
        String game_status = DateUtility.getGameTimeFormat(this.dateAndOppView.getContext(), dateTime, locale);
        String gameDate = Utilities.getLocalizedDate(dateTime);

        // The order of these entries must match the child order in the layout: date, "vs" with
        // display abbreviation, abbreviation for the logo, start time, arena name.
        String[] values = {gameDate
                , getString(R.string.vs) + " " + teamProfile.getDisplayAbbr()
                , teamProfile.getAbbr()
                , game_status
                , game.getGameProfile().getArenaName()};
        return values;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports every time the fragment becomes visible with a known team code, whether or not a
        // game was found; a hidden hint clears isTracked.
        if(isVisibleToUser && teamCode != null) {
            performStateTracking(teamCode);
            isTracked = true;
        } else {
            isTracked = false;
        }
        // Stored so setNextGame can report if the data arrives after the fragment has become
        // visible.
        this.isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
