/*
 * Base class for game preview panels. It keeps the preview data and restores it as a Parcelable
 * across state saves. It starts page-state tracking once the data is present and the panel is
 * visible, whichever of the two happens last, and the inherited isTracked flag keeps tracking from
 * running again. It also loads both team logos and routes logo taps to the inherited team listener
 * with that team's id and code.
 */
package com.midavel.sib.components;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class GamePreviewComponent extends SIBComponentFragment {

	public GamePreviewServiceModel previewData;

	public final String PREVIEW_DATA = "preview_data";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The data restored here was written by onSaveInstanceState, so a recreated panel has its
		// preview data before any new call to setPreviewData.
		if (savedInstanceState != null) {
			previewData = savedInstanceState.getParcelable(PREVIEW_DATA);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(PREVIEW_DATA, previewData);
		super.onSaveInstanceState(outState);
	}

	@CallSuper
	public void setPreviewData(GamePreviewServiceModel gamePreviewServiceModel) {
		this.previewData = gamePreviewServiceModel;
		// Covers data that arrives after the panel became visible; setUserVisibleHint covers the
		// opposite order.
		if (isVisible && getContext() != null && !isTracked) {
			performStateTracking();
		}
	}

	@Override
	public void performStateTracking(String... args) {
		super.performStateTracking(args);
	}

	@Override
	@CallSuper
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Also requires previewData, so tracking waits until setPreviewData has supplied it.
		if (isVisible && getContext() != null && previewData != null && !isTracked) {
			performStateTracking();
		}
	}

	public void loadTeamLogo(ImageView awayLogo, ImageView homeLogo) {
		if (previewData == null) {
			return;
		}

		// The logo URL is the configured base followed by the team abbreviation and "_logo.png";
		// for the abbreviation "BOS" the path ends in "BOS_logo.png". The default team image shows
		// while the logo loads.
		Glide.with(getContext())
				.load(Uri.parse(SibManager.getInstance().getTeamLogoUrl() + previewData.getHomeTeam().getProfile().getAbbr() + "_logo.png"))
				.placeholder(R.drawable.ic_team_default)
				.into(homeLogo);

		homeLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The handler reads previewData at tap time, so it reports the team from the most
				// recent data rather than the data present when the listener was attached.
				if (mOnTeamSelectedListener != null) {
					mOnTeamSelectedListener.onTeamSelected(previewData.getHomeTeam().getProfile().getId(),
							previewData.getHomeTeam().getProfile().getCode());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		Glide.with(getContext())
				.load(Uri.parse(SibManager.getInstance().getTeamLogoUrl() + previewData.getAwayTeam().getProfile().getAbbr() + "_logo.png"))
				.placeholder(R.drawable.ic_team_default)
				.into(awayLogo);

		awayLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (mOnTeamSelectedListener != null) {
					mOnTeamSelectedListener.onTeamSelected(previewData.getAwayTeam().getProfile().getId(),
							previewData.getAwayTeam().getProfile().getCode());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}
}
