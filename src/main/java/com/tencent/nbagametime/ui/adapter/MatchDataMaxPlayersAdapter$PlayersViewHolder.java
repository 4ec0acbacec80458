/*
 * Holds the views of one comparison row in the max-players list, pairing a left and a right
 * player, each with name, stat value, position, jersey and avatar, plus the row's title. The views
 * are looked up once here. MatchDataMaxPlayersAdapter fills them on each bind and attaches the
 * avatar click handlers.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.utils.FontUtil;

class MatchDataMaxPlayersAdapter$PlayersViewHolder
        extends RecyclerView.ViewHolder {
    TextView leftNameView;
    TextView rightNameView;
    TextView leftValueView;
    TextView rightValueView;
    TextView leftPositionView;
    TextView rightPositionView;
    TextView leftJerseyView;
    TextView rightJerseyView;
    TextView titleView;
    ImageView leftIconView;
    ImageView rightIconView;

    public MatchDataMaxPlayersAdapter$PlayersViewHolder(View itemView) {
        super(itemView);
        leftNameView = ((TextView) itemView.findViewById(2131689909));
        rightNameView = ((TextView) itemView.findViewById(2131689910));
        leftValueView = ((TextView) itemView.findViewById(2131689906));
        rightValueView = ((TextView) itemView.findViewById(2131689907));
        leftPositionView = ((TextView) itemView.findViewById(2131689911));
        rightPositionView = ((TextView) itemView.findViewById(2131689914));
        leftJerseyView = ((TextView) itemView.findViewById(2131689912));
        rightJerseyView = ((TextView) itemView.findViewById(2131689913));
        titleView = ((TextView) itemView.findViewById(2131689908));
        leftIconView = ((ImageView) itemView.findViewById(2131689904));
        rightIconView = ((ImageView) itemView.findViewById(2131689905));
        // Only the two value views get the condensed light typeface; names, positions, jerseys and
        // the title keep the layout's font. The typeface is set once at construction rather than
        // on bind, so it stays in place when the holder is reused.
        leftValueView.setTypeface(FontUtil.loadTypefaceByType(leftValueView.getContext(), FontUtil.FontType.CONDENSED_LIGHT));

        rightValueView.setTypeface(FontUtil.loadTypefaceByType(rightValueView.getContext(), FontUtil.FontType.CONDENSED_LIGHT));

    }
}
