/*
 * Binds one league-leader stat to the top-ranked row. The constructor looks up six views once, and
 * setData fills them. setData loads the team logo into subImage and the player image into
 * mainImage with Glide, sends taps on them to the optional team or player listener, and sets the
 * four text views. Each image view is null-checked, so a layout may omit it; the text views are
 * used unchecked.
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

public final class LeagueLeaderFirstRankViewModel {

    public ImageView subImage;
    public ImageView mainImage;
    public FontTextView name;
    public FontTextView rank;
    public FontTextView subInfo;
    public FontTextView statValue;

    /**
     * Each lookup may return null if the layout lacks that id; only the two image views tolerate
     * that later.
     */
    public LeagueLeaderFirstRankViewModel(View itemView) {
        subImage = itemView.findViewById(R.id.ivSubImage);
        mainImage = itemView.findViewById(R.id.ivMainImage);
        name = itemView.findViewById(R.id.tvName);
        rank = itemView.findViewById(R.id.tvRank);
        subInfo = itemView.findViewById(R.id.tvSubInfo);
        statValue = itemView.findViewById(R.id.tvStatValue);
    }

    /**
     * Call again on a recycled row: both click listeners are replaced, so taps always refer to the
     * latest stat.
     */
    public void setData(final LeagueLeaderStatValue stat, @Nullable final OnTeamSelectedListener teamSelectedListener, @Nullable final  OnPlayerSelectedListener playerSelectedListener) {
        // Layouts without ivSubImage skip the team logo and its click handler.
        if(subImage!=null) {
            // The same default team icon serves as placeholder and error image, so a failed logo
            // load still shows a team icon.
            Glide.with(subImage.getContext())
                    .load(Utilities.getTeamLogoURLPath(stat.getSubImageUrl()))
                    .placeholder(R.drawable.ic_team_default)
                    .error(R.drawable.ic_team_default)
                    .into(subImage);
            subImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Either listener may be null; the tap is still passed to the click tracker.
                    if (teamSelectedListener != null)
                        teamSelectedListener.onTeamSelected(stat.getTeamId() , stat.getTeamCode());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if(mainImage!=null) {
            // The player URL comes from formatting the manager's full-logo template with the
            // stat's image id.
            Glide.with(mainImage.getContext())
                    .load(String.format(SibManager.getInstance().getPlayerFullLogoUrl(), stat.getImageUrl()))
                    .placeholder(R.drawable.ic_player_default)
                    .into(mainImage);

            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (playerSelectedListener != null)
                        playerSelectedListener.onPlayerSelected(stat.getPlayerId(), stat.getPlayerCode());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // These four views are not null-checked, so the layout must contain all of them.
        name.setText(stat.getName());
        rank.setText(stat.getRank());
        subInfo.setText(stat.getSubInfo());
        statValue.setText(stat.getStatValue());
    }
}
