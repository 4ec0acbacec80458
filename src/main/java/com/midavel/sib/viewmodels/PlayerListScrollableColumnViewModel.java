/*
 * Fills one row of the player list's scrollable columns from a Player: team abbreviation,
 * position, height, weight, experience and country, each written into a text view found by id in
 * the given layout. Tapping the team cell passes the team's id and code to the listener given at
 * construction, when one was given.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PlayerListScrollableColumnViewModel {

    public OnTeamSelectedListener teamSelectedListener;

    public PlayerListScrollableColumnViewModel(OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
    }

    /**
     * Views are looked up on every call, so the layout must contain all six ids. The team and
     * player profiles are read without null checks.
     */
    public void setPlayer(View layout, final Player player) {
        FontTextView team = layout.findViewById(R.id.ftv_team);
        team.setText(player.getTeamProfile().getDisplayAbbr());
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (teamSelectedListener != null) {
                    teamSelectedListener.onTeamSelected(player.getTeamProfile().getId(), player.getTeamProfile().getCode());
                }
                // The click is reported to the auto-track analytics helper whether or not a
                // listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        FontTextView pos = layout.findViewById(R.id.ftv_pos);
        pos.setText(player.getPlayerProfile().getPosition());

        FontTextView ht = layout.findViewById(R.id.ftv_ht);
        ht.setText(player.getPlayerProfile().getHeight());

        FontTextView wt = layout.findViewById(R.id.ftv_wt);
        wt.setText(player.getPlayerProfile().getWeight());

        FontTextView exp = layout.findViewById(R.id.ftv_exp);
        // String.valueOf turns the experience value into text for the view.
        exp.setText(String.valueOf(player.getPlayerProfile().getExperience()));

        FontTextView country = layout.findViewById(R.id.ftv_country);
        country.setText(player.getPlayerProfile().getCountry());

    }
}
