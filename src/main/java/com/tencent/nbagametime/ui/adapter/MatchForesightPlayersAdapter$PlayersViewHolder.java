/*
 * Caches the eleven views of one player comparison row: for each side a name, value, position,
 * jersey number and icon, plus one category label shared by both sides. Looking them up once here
 * lets each bind fill them directly. Both value views get the condensed light typeface at
 * construction, so recycled rows keep it without reloading.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.FontUtil;

class PlayersViewHolder extends RecyclerView.ViewHolder {

        TextView leftNameView;
        TextView rightNameView;

        TextView leftValueView;
        TextView rightValueView;

        TextView leftPositionView;
        TextView rightPositionView;

        TextView leftNumberView;
        TextView rightNumberView;
        /**
         * One label for the whole row, naming the category both players are compared on.
         */
        TextView categoryView;

        ImageView leftIconView;
        ImageView rightIconView;

        public PlayersViewHolder(View itemView) {
            super(itemView);

            leftNameView = (TextView) itemView.findViewById(R.id.left_name);
            rightNameView = (TextView) itemView.findViewById(R.id.right_name);

            // These views hold the compared value for each side, set from the left and right
            // values of each entry.
            leftValueView = (TextView) itemView.findViewById(R.id.left_score);
            rightValueView = (TextView) itemView.findViewById(R.id.right_score);

            leftPositionView = (TextView) itemView.findViewById(R.id.left_pos);
            rightPositionView = (TextView) itemView.findViewById(R.id.right_pos);

            leftNumberView = (TextView) itemView.findViewById(R.id.left_num);
            rightNumberView = (TextView) itemView.findViewById(R.id.right_num);

            categoryView = (TextView) itemView.findViewById(R.id.category);

            leftIconView = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIconView = (ImageView) itemView.findViewById(R.id.right_icon);

            // Only the two value views get this typeface; the other text views keep the layout's
            // font.
            leftValueView.setTypeface(FontUtil.loadTypefaceByType(leftValueView.getContext(),
                    FontUtil.FontType.CONDENSED_LIGHT));
            rightValueView.setTypeface(FontUtil.loadTypefaceByType(rightValueView.getContext(),
                    FontUtil.FontType.CONDENSED_LIGHT));
        }

    }
