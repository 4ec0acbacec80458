/*
 * Fills the preview header from a GamePreviewServiceModel: broadcasters, start time, team names
 * and win-loss records, series text, arena and team logos. Every view field is looked up in
 * onCreateView, so setPreviewData must come after the view is created and while a context is
 * attached. Its page-state tracking adds the preview section keys to the context data and sends an
 * Adobe trackState call unless the client profile is CNBA. It notifies tracking observers in every
 * case.
 */
package com.midavel.sib.components;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.Broadcaster;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.models.TeamStandingPlus;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.views.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class GamePreviewHeaderFragment extends GamePreviewComponent {

	public FontTextView sponsorsTitle;
	public FontTextView timeIndicator;
	public FontTextView homeTeamName;
	public FontTextView awayTeamName;
	public FontTextView homeStats;
	public FontTextView awayStats;
	public FontTextView seriesText;
	public FontTextView arenaName;
	public FontTextView ifNecessaryText;
	public ImageView homeLogo;
	public ImageView awayLogo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sib_preview_header_fragment, container, false);
		// The views are cached here so that setPreviewData can write to them directly without
		// looking them up again.
		sponsorsTitle = view.findViewById(R.id.tvSponsorsTitle);
		timeIndicator = view.findViewById(R.id.timeIndicator);
		homeTeamName = view.findViewById(R.id.homeTeamNname);
		awayTeamName = view.findViewById(R.id.awayTeamName);
		homeStats = view.findViewById(R.id.homeStats);
		awayStats = view.findViewById(R.id.awayStats);
		seriesText = view.findViewById(R.id.seriesText);
		arenaName = view.findViewById(R.id.arenaName);
		homeLogo = view.findViewById(R.id.homeLogo);
		awayLogo = view.findViewById(R.id.awayLogo);
		ifNecessaryText = view.findViewById(R.id.ifNecessary);
		return view;
	}

	@Override
	public void performStateTracking(String... args) {
		HashMap<String, String> dataMap = SIBTracking.getInstance(getContext()).getContextData();
		// The section and subsection keys are added to the base context data before anything is
		// sent.
		dataMap.put("nba.section", "international:app:game preview");
		dataMap.put("nba.subsection", "international:app:game preview:header");
		// CNBA clients get no Adobe state call, but the observers below are still notified.
		if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
			MobileCore.trackState("International:app:game preview:header", dataMap);
		}

		notifyObservers(TrackerObservable.TrackingType.state, "GamePreviewHeaderFragment");
	}

	@Override
	public void setPreviewData(GamePreviewServiceModel gamePreviewServiceModel) {
		// The base call stores the data and may start tracking, and everything below reads the
		// stored previewData.
		super.setPreviewData(gamePreviewServiceModel);
		ArrayList<Broadcaster> broadcasters = (ArrayList<Broadcaster>) previewData.getBroadcasters();
		// Names are joined with a padded bar, so broadcasters "A" and "B" give "A   |   B". When
		// there are none, the sponsor line keeps whatever text it already had.
		if (broadcasters != null && broadcasters.size() > 0) {
			StringBuilder broadcastersName = new StringBuilder();
			for (int i = 0; i < broadcasters.size(); i++) {
				if (i > 0) {
					broadcastersName.append("   |   ");
				}
				broadcastersName.append(broadcasters.get(i).getName());
			}
			sponsorsTitle.setText(getContext().getString(R.string.game_header_tv_sponsors, broadcastersName.toString()));
		}

		// The start time is taken as epoch milliseconds and formatted below in the user's locale.
		Date date = new Date(Long.valueOf(previewData.getProfile().getUtcMillis()));

		Locale locale;

		// API 24 and later expose a locale list whose first entry is the primary locale, while
		// older versions only have the single locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = getContext().getResources().getConfiguration().getLocales().get(0);
		} else {
			locale = getContext().getResources().getConfiguration().locale;
		}

		String shortTimeFormat = DateUtility.getShortTimeFormat(getContext(), date, locale);
		timeIndicator.setText(shortTimeFormat);

		// Reads the argument rather than previewData; after the base call both refer to the same
		// object.
		if (gamePreviewServiceModel.getIfNecessary()) {
			ifNecessaryText.setVisibility(View.VISIBLE);
		} else {
			ifNecessaryText.setVisibility(View.GONE);
		}

		homeTeamName.setText(previewData.getHomeTeam().getProfile().getName());
		awayTeamName.setText(previewData.getAwayTeam().getProfile().getName());
		TeamStandingPlus teamHomeStandingPlus = previewData.getHomeTeam().getStanding();
		// Each record passes wins and then losses as strings, so 30 wins and 12 losses give "30"
		// and "12" to the format resource.
		String homeStatsString = getContext().getString(R.string.game_header_win_lose_stats, String.valueOf(teamHomeStandingPlus.getWins()),
				String.valueOf(teamHomeStandingPlus.getLosses()));
		homeStats.setText(homeStatsString);
		TeamStandingPlus teamHAwayStandingPlus = previewData.getAwayTeam().getStanding();
		String awayStatsString = getContext().getString(R.string.game_header_win_lose_stats, String.valueOf(teamHAwayStandingPlus.getWins()),
				String.valueOf(teamHAwayStandingPlus.getLosses()));
		awayStats.setText(awayStatsString);
		seriesText.setText(previewData.getSeriesText());
		String arenaNameData = previewData.getProfile().getArenaName();
		String arenaLocation = previewData.getProfile().getArenaLocation();
		// The literal text "null" in either arena field is shown as empty, and other values pass
		// through unchanged.
		arenaName.setText(
				getContext().getString(
						R.string.game_header_match_arena_name,
						arenaNameData.equals("null") ? "" : arenaNameData,
						arenaLocation.equals("null") ? "" : arenaLocation)
		);

		// Logos load last, once previewData is set, because loadTeamLogo returns early when it is
		// null.
		loadTeamLogo(awayLogo, homeLogo);
	}
}
