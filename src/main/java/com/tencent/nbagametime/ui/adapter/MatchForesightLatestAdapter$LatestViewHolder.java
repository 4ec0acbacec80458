/*
 * Holds the four text views of one recent-match row, found once when the row is inflated so each
 * later bind only sets text and colours on them.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.FontUtil;

class LatestViewHolder extends RecyclerView.ViewHolder {

        TextView leftNameView;
        TextView rightNameView;

        TextView scoreView;
        TextView infoView;

        public LatestViewHolder(View itemView) {
            super(itemView);

            leftNameView = (TextView) itemView.findViewById(R.id.left_team_name);
            rightNameView = (TextView) itemView.findViewById(R.id.right_team_name);

            scoreView = (TextView) itemView.findViewById(R.id.score);
            infoView = (TextView) itemView.findViewById(R.id.info);

            // The condensed light typeface is applied once per holder here, not on every bind, and
            // recycled rows keep it.
            scoreView.setTypeface(FontUtil.loadTypefaceByType(scoreView.getContext(),
                    FontUtil.FontType.CONDENSED_LIGHT));
        }
    }
