/*
 * Shows a list of one day's games taken from a MiniScoreBoard, with a date toolbar whose arrows
 * step through the day groups. Data arrives through loadPollingUpdates, which stores the board and
 * shows the games for the current dayGroup. loadPollingLiveUpdates refreshes only while dayGroup
 * is TODAY. showGames, onGameLoaded and onNoData each install a new ScoreBoardListAdapter instead
 * of changing the old one, and show or hide the no-games message. onSaveInstanceState saves the
 * scroll position, the games, the toolbar title and dayGroup, and onCreateView restores them.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.scoreboard.ScoreBoardListAdapter;
import com.midavel.sib.enums.ScoreboardDayGroup;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.ScoreBoardListContract;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.GameDate;
import com.midavel.sib.models.MiniScoreBoard;
import com.midavel.sib.network.SibError;
import com.midavel.sib.utility.ProgressHandler;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.NbaDateToolBar;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScoreBoardListFragment extends SIBComponentFragment implements ScoreBoardListContract.View, NbaDateToolBar.NbaToolbarCallbacks {

    public static final String TAG = ScoreBoardListFragment.class.getCanonicalName();
    /**
     * The other state keys are plain string literals repeated in onSaveInstanceState and
     * onCreateView, so each pair must match exactly.
     */
    public static final String ARG_SCROLL_OFFSET = "RECYCLER'S VIEW OFFSET";

    public RecyclerView recyclerView;
    public OnGameSelectedListener gameSelectedListener;
    public ScoreBoardListAdapter adapter;
    public MiniScoreBoard miniScoreBoard;
    public NbaDateToolBar dateToolBar;
    /**
     * Starts at TODAY. It changes only through the arrow callbacks or the restore in onCreateView,
     * and it decides which GameDate showGames and the polling methods use.
     */
    public ScoreboardDayGroup dayGroup = ScoreboardDayGroup.TODAY;
    public FontTextView noGamesText;


    public ScoreBoardListFragment() {
        new ArrayList<>();
    }

    @Override
    public final void setOnGameSelectedListener(OnGameSelectedListener listener) {
        gameSelectedListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the default listener, and setOnGameSelectedListener can replace it.
        // Each adapter receives the listener when it is built, so a new listener reaches only
        // adapters created after the change.
        if (context instanceof OnGameSelectedListener) {
            gameSelectedListener = (OnGameSelectedListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_score_board_list_fragment, container, false);

        // assign recycler view
        recyclerView = view.findViewById(R.id.score_board_list);

        // find date tool bar
        dateToolBar = (NbaDateToolBar) view.findViewById(R.id.score_board_date_picker);

        // The calendar picker is turned off, so the date changes only through the left and right
        // arrows.
        dateToolBar.setCalendarActive(false);

        // set layout manager for recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        //No games message
        noGamesText = view.findViewById(R.id.no_games_txt_message);

        dateToolBar.setSupportFragmentManager(getChildFragmentManager());

        // attach and set date toolbar observer
        dateToolBar.addNbaToolbarCallbacks(this);

        // The progress dialog is shown on every view creation. On a fresh instance it stays until
        // showGames dismisses it. When state is restored it is dismissed further down.
        ProgressHandler.showProgress(getChildFragmentManager());

        // if this is a new instance
        if (savedInstanceState == null) {
            // The list stays empty until the first polling update reaches showGames.
            adapter = new ScoreBoardListAdapter(new ArrayList<>(), gameSelectedListener);
            recyclerView.setAdapter(adapter);
        } else {
            // if states were saved
            // set adapter from saved game data
            adapter = new ScoreBoardListAdapter(savedInstanceState.getParcelableArrayList("ARG GAME'S DATA"), gameSelectedListener);

            // If no day group was saved, dayGroup stays at TODAY.
            ScoreboardDayGroup savedDayGroup = (ScoreboardDayGroup) savedInstanceState.getSerializable("DAY GROUP");
            if (savedDayGroup != null) {
                dayGroup = savedDayGroup;
            }

            // set toolbar text & data
            dateToolBar.setTitle(savedInstanceState.getString("DATE PICKER TITLE"), adapter.getItemCount());

            ProgressHandler.dismissProgressDialog();
            recyclerView.setAdapter(adapter);

            // scroll to saved location
            int position = savedInstanceState.getInt("RECYCLER'S VIEW POSITION");
            int offSet = savedInstanceState.getInt(ARG_SCROLL_OFFSET);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Restores the first visible item and its saved top offset in pixels. For example,
            // position 3 with offset -40 puts item 3 forty pixels above the top edge.
            layoutManager.scrollToPositionWithOffset(position, offSet);
        }


        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onGameLoaded(GameDate gameDate) {

        // The toolbar title takes the game count along with the time, and setDate keeps the
        // toolbar's own date in step.
        dateToolBar.setTitle(gameDate.getUtcMilliseconds(), gameDate.getGames().size());
        dateToolBar.setDate(gameDate.getUtcMilliseconds());

        // replace with new dataset
        adapter = new ScoreBoardListAdapter(gameDate.getGames(), gameSelectedListener);
        //Hide the no games message
        noGamesText.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onNoData(GameDate gameDate) {
        // The title is given a count of 0, and the list is replaced by an empty adapter.
        dateToolBar.setTitle(gameDate.getUtcMilliseconds(),0);
        adapter = new ScoreBoardListAdapter(new ArrayList<>(), gameSelectedListener);
        //Show the no games message
        noGamesText.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGameError(SibError error) {
        //We are now showing the no games message
        noGamesText.setVisibility(View.VISIBLE);
        // The current adapter is left in place. Only the message and the error dialog change.
        ProgressHandler.popErrorDialog(getContext(),R.string.score_board_error_title, R.string.score_board_error_message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // recyclerView is null when no view was ever created. In that case nothing besides the
        // superclass state is saved.
        if(recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With an empty list this returns RecyclerView.NO_POSITION (-1). findViewByPosition
            // then gives null, so the offset saved is 0.
            int position = layoutManager.findFirstVisibleItemPosition();
            View itemView = layoutManager.findViewByPosition(position);
            // getTop returns an int, so the cast back to int below loses nothing.
            float offSet = itemView == null ? 0 : itemView.getTop();
            outState.putInt("RECYCLER'S VIEW POSITION", position);
            outState.putInt(ARG_SCROLL_OFFSET, (int) offSet);

            // add game data to state
            outState.putParcelableArrayList("ARG GAME'S DATA", adapter.getAdapterData());
            // The toolbar's date string is saved and later passed back to setTitle as the title
            // when state is restored.
            outState.putString("DATE PICKER TITLE", dateToolBar.getDateTime());
            outState.putSerializable("DAY GROUP", dayGroup);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // State tracking runs on every start, not only the first one.
        performStateTracking();
    }

    @Override
    public void performStateTracking(String... data) {
        // The section keys are added to the context data map returned by SIBTracking before it is
        // sent to Mobile Core.
        HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:games");
        contextData.put("nba.subsection", "international:app:games:home");

        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:games", contextData);
        }
        // With a single data item, every observer receives the params string "Scoreboard" with no
        // separator.
        notifyObservers(TrackerObservable.TrackingType.state,"Scoreboard");
    }

    /**
     * pass in previous or next date
     */
    @Override
    public void onToggleLeft(String date) {
        // set right arrow to active
        dateToolBar.setRightArrowActive(true);

        // change date type
        int index = dayGroup.getDayGroupValue() - 1 < 0 ? 0 : dayGroup.getDayGroupValue() - 1;
        // The index is the current group's value minus one, floored at 0. For example, a value of
        // 2 looks up 1, and a value of 0 stays at 0.
        ScoreboardDayGroup dayGroups = ScoreboardDayGroup.findByCode(index);

        // get and show data
        GameDate data = getGamesFromDayGroup(dayGroups);
        // A GameDate with games fills the list, and an empty one shows the no-games message. If
        // the GameDate is null the screen is left as it was, but dayGroup still moves below.
        if (data != null && !data.getGames().isEmpty()) {
            onGameLoaded(data);
        } else if (data != null){
            onNoData(data);
        }
        // check next date
        int nextIndex = index - 1;
        ScoreboardDayGroup scoreboardDayGroup = ScoreboardDayGroup.findByCode(nextIndex);
        // The left arrow stays enabled only if the group one further step back exists and has a
        // GameDate with a non-null UTC time. If findByCode returns null, the arrow is disabled.
        if (scoreboardDayGroup != null && getGamesFromDayGroup(scoreboardDayGroup) != null &&
                getGamesFromDayGroup(scoreboardDayGroup).getUtcMilliseconds() != null) {
            dateToolBar.setLeftArrowActive(true);
        } else {
            // check if no date exist
            dateToolBar.setLeftArrowActive(false);
        }

        // set old date to new date
        dayGroup = dayGroups;

    }

    /**
     * pass in previous or next date
     */
    @Override
    public void onToggleRight(String date) {
        // set left arrow to active
        dateToolBar.setLeftArrowActive(true);

        // change date type
        int index = dayGroup.getDayGroupValue() + 1 <= 8 ? dayGroup.getDayGroupValue() + 1 : 8;
        // The index is the current value plus one, capped at 8. For example, 7 moves to 8, and 8
        // stays at 8.
        ScoreboardDayGroup dayGroups = ScoreboardDayGroup.findByCode(index);

        // get and show data
        GameDate data = getGamesFromDayGroup(dayGroups);
        if (data != null && !data.getGames().isEmpty()) {
            onGameLoaded(data);
        } else if (data != null){
            onNoData(data);
        }

        // check next date
        int nextIndex = index + 1;
        ScoreboardDayGroup scoreboardDayGroup = ScoreboardDayGroup.findByCode(nextIndex);
        // The right arrow is enabled only if the group one further step forward exists and has a
        // GameDate with a non-null UTC time.
        if (scoreboardDayGroup != null && getGamesFromDayGroup(scoreboardDayGroup) != null &&
                getGamesFromDayGroup(scoreboardDayGroup).getUtcMilliseconds() != null) {
            dateToolBar.setRightArrowActive(true);
        } else {
            // check if no date exist
            dateToolBar.setRightArrowActive(false);
        }

        // set old date to new date
        dayGroup = dayGroups;
    }


    /**
     * Nothing happens here, since the calendar is turned off in onCreateView.
     */
    @Override
    public void onNewDateSelected(String date) {

    }

    @Override
    public ScoreboardDayGroup getDayGroup() {
        return dayGroup;
    }

    /**
     * get new games based on day group
     *
     * @param dayGroups - day group
     * @return game date
     */
    public GameDate getGamesFromDayGroup(ScoreboardDayGroup dayGroups) {
        // miniScoreBoard must already be set by loadPollingUpdates. Any call before that,
        // including one from an arrow toggle, dereferences a null field.
        switch (dayGroups) {
            case PREVIOUS:
                return miniScoreBoard.getPrevious();
            case TODAY:
                return miniScoreBoard.getToday();
            case NEXT:
                return miniScoreBoard.getNext1();
            case NEXT2:
                return miniScoreBoard.getNext2();
            case NEXT3:
                return miniScoreBoard.getNext3();
            case NEXT4:
                return miniScoreBoard.getNext4();
            case NEXT5:
                return miniScoreBoard.getNext5();
            case NEXT6:
                return miniScoreBoard.getNext6();
            case NEXT7:
                return miniScoreBoard.getNext7();
            default:
                return miniScoreBoard.getToday();
        }
    }

    /**
     * check new date information
     */
    public final void updateArrows() {
        // Unlike the toggle callbacks, this checks only that the neighbouring GameDate is
        // non-null. It does not also require a UTC time.
        ScoreboardDayGroup nextGroup = ScoreboardDayGroup.findByCode(dayGroup.getDayGroupValue() + 1);
        if (nextGroup != null && getGamesFromDayGroup(nextGroup) != null) {
            dateToolBar.setRightArrowActive(true);
        } else {
            dateToolBar.setRightArrowActive(false);
        }
        ScoreboardDayGroup previousGroup = ScoreboardDayGroup.findByCode(dayGroup.getDayGroupValue() - 1);
        if (previousGroup != null && getGamesFromDayGroup(previousGroup) != null) {
            dateToolBar.setLeftArrowActive(true);
        } else {
            dateToolBar.setLeftArrowActive(false);
        }
    }


    public final void loadPollingLiveUpdates(GameDate miniScoreBoard) {
        // Live updates replace the list only while the user is on today's games, so browsing
        // another day is not overwritten.
        if (dayGroup == ScoreboardDayGroup.TODAY) {
            showGames(miniScoreBoard);
        }
    }

    public final void showGames(GameDate games) {
        // Before the view exists there is nothing to update, and the data is simply not shown.
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The first visible position and its view are read before the adapter is replaced, so the
        // scroll can be put back after the refresh.
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // get first positioned view
        View firstPosView = layoutManager.findViewByPosition(firstPos);


        dateToolBar.setTitle(games.getUtcMilliseconds(), games.getGames().size());
        dateToolBar.setDate(games.getUtcMilliseconds());

        // Setting a new adapter resets the scroll position, which is why the saved position is
        // restored below.
        adapter = new ScoreBoardListAdapter(games.getGames(), gameSelectedListener);
        noGamesText.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

        updateArrows();

        // Dismisses the progress dialog that onCreateView showed.
        ProgressHandler.dismissProgressDialog();
        // scroll to position
        if(firstPosView != null) {
            layoutManager.scrollToPositionWithOffset(firstPos, firstPosView.getTop());
        }

        // For an empty day, onNoData installs another empty adapter, shows the message again after
        // the GONE set above, and resets the title count to 0.
        if (games.getGames().size() < 1) {
            onNoData(games);
        }
    }

    public final void loadPollingUpdates(MiniScoreBoard miniScoreBoard) {
        this.miniScoreBoard = miniScoreBoard;
        // Storing the board first lets the arrows and updateArrows find the neighbouring days
        // through getGamesFromDayGroup.
        showGames(getGamesFromDayGroup(this.dayGroup));
    }

}
