/*
 * A compound cell that inflates a team-leader layout into itself and exposes setters for a
 * player's photo, stat label, stat value, name, and position and number text. All three
 * constructors call inflateViews, so the five child references are set before any setter runs. The
 * photo is loaded through Glide, using a URL template supplied by the shared SibManager instance.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;

public class TeamLeaderSummaryCellView extends LinearLayout {

    public ImageView playerImage;
    public TextView statType;
    public TextView statValue;
    public TextView playerName;
    public TextView playerPositionAndNumber;

    public TeamLeaderSummaryCellView(Context context) {
        super(context);
        inflateViews();
    }

    public TeamLeaderSummaryCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public TeamLeaderSummaryCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        inflateViews();
    }

    /**
     * The layout is attached directly to this LinearLayout, so the returned view is this cell
     * itself and the lookups search its new children.
     */
    public final void inflateViews(){
        View view = inflate(getContext (), R.layout.sib_layout_single_team_leaders_cell, this);
        this.playerImage = view.findViewById(R.id.playerImage);
        this.statType = view.findViewById(R.id.statType);
        this.statValue = view.findViewById(R.id.statValue);
        this.playerName = view.findViewById(R.id.playerName);
        this.playerPositionAndNumber = view.findViewById(R.id.playerPositionAndNumber);
    }

    /**
     * The template from SibManager is filled with playerId through String.format, so it needs one
     * placeholder for the id. The default player drawable shows while loading and on failure, and
     * dontAnimate skips the transition. The context passed in sets the lifetime of the Glide
     * request.
     */
    public void loadPlayerActionImage(Context context, String playerId){
        Glide.with(context)
                .load(String.format(SibManager.getInstance().getPlayerFullLogoUrl(), playerId))
                .dontAnimate()
                .placeholder(R.drawable.ic_player_default)
                .error(R.drawable.ic_player_default)
                .fitCenter()
                .into(playerImage);
    }

    /**
     * Each setter writes straight into its cached TextView and needs inflateViews to have run,
     * which every constructor guarantees.
     */
    public void setStatType(String statType){
        this.statType.setText(statType);
    }

    public void setStatValue(String statValue){
        this.statValue.setText(statValue);
    }

    public void setTvPlayerName(String name){
        this.playerName.setText(name);
    }

    public void setTvPositionAndNumber(String positionAndNumber){
        this.playerPositionAndNumber.setText(positionAndNumber);
    }
}
