/*
 * Fills one row of a player's recent games and makes the row report its game id, with status
 * POST_GAME, to the game listener when tapped. The row's first child is the container whose
 * children receive the values in order.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayerLastFiveAdapterViewModel {

    public OnGameSelectedListener gameListener;

    public PlayerLastFiveAdapterViewModel(OnGameSelectedListener gameListener) {
        this.gameListener = gameListener;
    }

    public void setData(View itemView, final Object[] data, final String gameId) {
        // itemView must be a ViewGroup whose first child is also a ViewGroup, or the casts throw
        // ClassCastException.
        ViewGroup dataContainer = (ViewGroup)((ViewGroup)itemView).getChildAt(0);
        dataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener the tap is still tracked but reported nowhere.
                if(gameListener!=null){
                    gameListener.onGameSelected(gameId, BoxscoreStatus.POST_GAME);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setData(dataContainer,data);

    }

    /**
     * Child i gets String.valueOf(data[i]), so null shows as "null". The container needs at least
     * data.length TextView children, and extra children are left unchanged.
     */
    public void setData(ViewGroup dataContainer, Object[] data) {
        for (int i = 0; i < data.length; i++) {
            TextView textView = (TextView) dataContainer.getChildAt(i);
            textView.setText(String.valueOf(data[i]));
        }
    }

}
