/*
 * Binds one player to a fixed-column row: it sets the name, loads a circular photo and makes both
 * the photo and the name report the player's id and code to the player listener. The row view and
 * listener are given once, and setPlayer may be called again for another player.
 */
package com.midavel.sib.viewmodels;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayerListFixedColumnViewModel {

    public View itemView;
    public OnPlayerSelectedListener playerListener;

    public PlayerListFixedColumnViewModel(View itemView, OnPlayerSelectedListener playerListener){
        this.itemView = itemView;
        this.playerListener = playerListener;
    }
    /**
     * The photo and name views are looked up again on each call rather than cached.
     */
    public void setPlayer(final Player player) {
        // One listener instance is shared by the photo and the name.
        PlayerClickListener playerClickListener = new PlayerClickListener(player);
        ImageView playerImage = itemView.findViewById(R.id.ivPlayerImage);
        playerImage.setOnClickListener(playerClickListener);
        FontTextView playerName = itemView.findViewById(R.id.tvPlayerName);
        playerName.setOnClickListener(playerClickListener);
        playerName.setText(player.getPlayerProfile().getDisplayName());
        // Every call writes an info log line with the player's name.
        Log.i("PlayerListFCVM", "loading image for player "+player.getPlayerProfile().getDisplayName());
        // Circle crop plus DiskCacheStrategy.RESOURCE caches the cropped result on disk; HIGH
        // priority puts this request ahead of lower-priority Glide loads.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_player_default)
                .error(R.drawable.ic_player_default)
                .priority(Priority.HIGH);
        Glide.with(itemView.getContext())
                .asBitmap()
                .apply(options)
                .load(String.format(SibManager.getInstance().getPlayerImageUrl(),player.getPlayerProfile().getPlayerId()))
                .into(playerImage);
    }

    /**
     * Being an inner class, the listener reads the outer playerListener when clicked, not when
     * created.
     */
    public class PlayerClickListener implements View.OnClickListener {

        public Player player;

        public PlayerClickListener(Player player) {
            this.player = player;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // With no listener the click is still tracked but not reported.
            if(playerListener!=null){
                playerListener.onPlayerSelected(player.getPlayerProfile().getPlayerId(),player.getPlayerProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
