/*
 * Holds the photo, name and rank views of one leaders row, found once in the constructor. setData
 * fills them from a player stats model and makes the name and the photo report that player's id
 * and code to the player listener.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayerLeadersFixAdapterViewModel {

    public OnPlayerSelectedListener playerListener;
    public ImageView playerImage;
    public FontTextView nameView;
    public FontTextView rankView;

    public PlayerLeadersFixAdapterViewModel(View rootView, OnPlayerSelectedListener playerListener) {
        playerImage = rootView.findViewById(R.id.ivPlayerImage);
        nameView = rootView.findViewById(R.id.tvName);
        rankView = rootView.findViewById(R.id.tvRank);
        this.playerListener = playerListener;
    }

    public void setData(final PlayerStatsServiceModel playerStatsServiceModel) {

            // The photo is loaded as a circle-cropped bitmap from the manager's URL template
            // filled with the player id, with the default player drawable while loading and on
            // error.
            Glide.with(playerImage.getContext())
                    .asBitmap()
                    .load(String.format(SibManager.getInstance().getPlayerImageUrl(), playerStatsServiceModel.getPlayerProfile().getPlayerId()))
                    .placeholder(R.drawable.ic_player_default)
                    .error(R.drawable.ic_player_default)
                    .circleCrop()
                    .into(playerImage);
            rankView.setText(playerStatsServiceModel.getRank());
            // First and last name are placed into the name_format_next_line string.
            nameView.setText(String.format(nameView.getContext().getString(R.string.name_format_next_line),playerStatsServiceModel.getPlayerProfile().getFirstName(),playerStatsServiceModel.getPlayerProfile().getLastName()));
            // Each setData replaces both click listeners, so a click reports the model from the
            // latest call.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With no listener the click is still tracked but not reported.
                    if(playerListener!=null) {
                        playerListener.onPlayerSelected(playerStatsServiceModel.getPlayerProfile().getPlayerId(), playerStatsServiceModel.getPlayerProfile().getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            playerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if(playerListener!=null) {
                        playerListener.onPlayerSelected(playerStatsServiceModel.getPlayerProfile().getPlayerId(), playerStatsServiceModel.getPlayerProfile().getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
    }
}
