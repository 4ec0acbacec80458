/*
 * Binds one league-leader row below first place. setData shows either a player photo or a team
 * logo in the single image view, depending on the stat, and fills four text views. A tap on the
 * image goes to the optional player or team listener that matches the stat, and is also reported
 * to the click tracker.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueLeaderStatValue;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class LeagueLeadersNormalRankViewModel {

    public FontTextView rank;
    public FontTextView name;
    public ImageView mainImage;
    public FontTextView subInfo;
    public FontTextView statValue;

    /**
     * All five views are used without null checks, so the row layout must define every id.
     */
    public LeagueLeadersNormalRankViewModel(View itemView) {
        rank = itemView.findViewById(R.id.tvRank);
        name = itemView.findViewById(R.id.tvName);
        mainImage = itemView.findViewById(R.id.ivMainImage);
        subInfo = itemView.findViewById(R.id.tvSubInfo);
        statValue = itemView.findViewById(R.id.tvStatValue);
    }

    /**
     * Branches on isPlayer. Players get a circle-cropped bitmap built from the player image
     * template, with the default player icon on load and on error. Teams get the logo path and the
     * default team icon. Both branches replace the click listener, so a reused row never keeps the
     * previous stat's target.
     */
    public final void bindImage(final LeagueLeaderStatValue stat, @Nullable final OnTeamSelectedListener teamSelectedListener, @Nullable final OnPlayerSelectedListener playerSelectedListener) {
        if (stat.isPlayer()) {
            Glide.with(mainImage.getContext())
                    .asBitmap()
                    .load(String.format(SibManager.getInstance().getPlayerImageUrl(), stat.getImageUrl()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_player_default)
                    .error(R.drawable.ic_player_default)
                    .into(mainImage);

            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A null listener leaves the tap unhandled apart from tracking.
                    if (playerSelectedListener != null)
                        playerSelectedListener.onPlayerSelected(stat.getPlayerId(), stat.getPlayerCode());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            Glide.with(mainImage.getContext())
                    .load(Utilities.getTeamLogoURLPath(stat.getImageUrl()))
                    .placeholder(R.drawable.ic_team_default)
                    .error(R.drawable.ic_team_default)
                    .into(mainImage);
            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (teamSelectedListener != null)
                        teamSelectedListener.onTeamSelected(stat.getTeamId(), stat.getTeamCode());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Binds the image first and then the texts; the listeners may be null.
     */
    public void setData(LeagueLeaderStatValue stat, @Nullable OnTeamSelectedListener teamSelectedListener, @Nullable OnPlayerSelectedListener playerSelectedListener) {
        bindImage(stat, teamSelectedListener, playerSelectedListener);
        rank.setText(stat.getRank());
        name.setText(stat.getName());
        subInfo.setText(stat.getSubInfo());
        statValue.setText(stat.getStatValue());
    }
}
