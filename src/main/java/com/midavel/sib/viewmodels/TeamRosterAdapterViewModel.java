/*
 * Fills one scrollable roster row. setData writes each display value into the matching child
 * TextView of the row group and makes the whole row report its player when clicked.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class TeamRosterAdapterViewModel  {

    public View itemView;
    public OnPlayerSelectedListener listener;

    public TeamRosterAdapterViewModel(View itemView, OnPlayerSelectedListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    public void setData(Object[] displayValues,final PlayerProfile profile){
        ViewGroup viewGroup = itemView.findViewById(R.id.layout_team_roster);
        // A new listener replaces the old one on every bind, so a recycled row reports the profile
        // it currently shows. The click is passed to the analytics tracker even when no player
        // listener is set.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null) listener.onPlayerSelected(profile.getPlayerId(), profile.getCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Value i goes to child i, so the row group needs at least displayValues.length children,
        // each a TextView. String.valueOf prints a null entry as null and a number such as 12.5 as
        // 12.5.
        for (int i = 0 ; displayValues.length > i ; i++) {
            TextView textView = (TextView) viewGroup.getChildAt(i);
            textView.setText(String.valueOf(displayValues[i]));
        }
    }
}
