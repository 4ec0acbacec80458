/*
 * Shows the games of a matchup series as a vertical list and keeps that list across fragment
 * re-creation. The games arrive through setPreviewData, which may run before or after
 * onCreateView, so seriesGames holds them until the adapter exists. onSaveInstanceState writes the
 * list under bundleKey, and onCreateView reads it back when the fragment is re-created.
 * performStateTracking reports the series screen to analytics and to the fragment's observers.
 */
package com.midavel.sib.components;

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
import com.midavel.sib.adapters.SeasonSeriesAdapter;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.models.MatchupGame;
import com.midavel.sib.utility.SIBTracking;

import java.util.ArrayList;
import java.util.HashMap;

public class GamePreviewSeriesFragment extends GamePreviewComponent {

    /**
     * The key comes from the class's canonical name, so every instance saves and restores the list
     * under the same key.
     */
    public final String bundleKey = GamePreviewSeriesFragment.class.getCanonicalName() + ".GAME_DATA";

    public SeasonSeriesAdapter seriesAdapter;
    public ArrayList<MatchupGame> seriesGames;
    public RecyclerView gamesRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sib_game_preview_series_fragment, container, false);
        gamesRecyclerView = rootView.findViewById(R.id.game_preview_series);
        gamesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // With nested scrolling off, the list does not scroll by itself and an enclosing scrolling
        // parent takes the gestures.
        gamesRecyclerView.setNestedScrollingEnabled(false);
        // On a fresh start the adapter begins with any games already set, else empty until
        // setPreviewData; after re-creation it starts from the list stored under bundleKey by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            seriesAdapter = new SeasonSeriesAdapter(seriesGames != null ? seriesGames : new ArrayList<>(), mOnGameSelectedListener);
        } else {
            if (seriesGames == null) {
                // The saved list is read only when the field is still null. A list already set on
                // this instance through setPreviewData takes precedence over the saved copy.
                seriesGames = savedInstanceState.getParcelableArrayList(bundleKey);
            }
            seriesAdapter = new SeasonSeriesAdapter(seriesGames, mOnGameSelectedListener);
        }
        gamesRecyclerView.setAdapter(seriesAdapter);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whatever seriesGames holds now; it is assigned in setPreviewData or restored in
        // onCreateView, so it is null if no preview data has arrived.
        outState.putParcelableArrayList(bundleKey, seriesGames);
    }

    @Override
    public void performStateTracking(String... states) {
        // The shared tracking context map gets this screen's section and subsection keys before it
        // is sent.
        HashMap<String, String> nbaCVPHashMap = SIBTracking.getInstance(getContext()).getContextData();
        nbaCVPHashMap.put("nba.section", "international:app:game preview");
        nbaCVPHashMap.put("nba.subsection", "international:app:game preview:series");
        // The state reaches MobileCore only when the client profile is not CNBA. The observer
        // notification below runs for every profile.
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:game preview:series", nbaCVPHashMap);
        }
        notifyObservers(TrackerObservable.TrackingType.state, "GamePreviewSeriesFragment");
    }

    @Override
    public void setPreviewData(GamePreviewServiceModel previewData) {
        super.setPreviewData(previewData);
        // The cast needs getGames to return an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        seriesGames = (ArrayList<MatchupGame>) this.previewData.getSeries().getGames();

        // Before onCreateView there is no adapter, and the list is only stored for onCreateView to
        // pick up. After that, the adapter gets the new list and notifyDataSetChanged redraws
        // every row.
        if(seriesAdapter != null){
            seriesAdapter.setSeriesGames(seriesGames);
            gamesRecyclerView.setAdapter(seriesAdapter);
            seriesAdapter.notifyDataSetChanged();
        }
    }
}
