/*
 * Renders each earned badge as one row of a vertical timeline. The connector lines above and below
 * a row are shown or hidden from the badge's position marker. The two text columns swap content by
 * row parity, so the name and the date alternate sides from row to row. The position markers and
 * onlyOne are set by the presenter before the list is shown.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.FullBadgeRes;

import me.drakeet.multitype.ItemViewBinder;

public class BadgesProvider extends ItemViewBinder<FullBadgeRes.Badge, BadgesProvider.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View v = inflater.inflate(R.layout.item_badges, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, FullBadgeRes.Badge data) {
        // Type 1 marks the first row, so it has no line above. It also drops the line below when
        // onlyOne says it is the only row.
        if (data.postionType == 1) {
            holder.lineUp.setVisibility(View.GONE);
            holder.lineDown.setVisibility(data.onlyOne ? View.GONE : View.VISIBLE);
        } else if (data.postionType == 2) {
            holder.lineUp.setVisibility(View.VISIBLE);
            holder.lineDown.setVisibility(View.GONE);
        } else {
            holder.lineUp.setVisibility(View.VISIBLE);
            holder.lineDown.setVisibility(View.VISIBLE);
        }

        // Even rows show the badge name on the left, odd rows on the right
        holder.tvLeft.setText((getPosition(holder) % 2 == 0) ? String.format("获得\"%s\"成就", data.name) : data.created_at);
        // Size and color follow the same parity as the text: the name column is 14sp in
        // colorLightBlack and the date column is 12sp in the other color. For example, at position
        // 3 the left text is the date at 12sp.
        holder.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,(getPosition(holder) % 2 == 0) ? 14 : 12);
        holder.tvLeft.setTextColor((getPosition(holder) % 2 == 0) ? ColorUtil.getColor(holder.itemView.getContext(), R.color.colorLightBlack) :ColorUtil.getColor(holder.itemView.getContext(), R.color.match_detail_ahead_lost));
        holder.tvRight.setText((getPosition(holder) % 2 == 0) ? data.created_at : String.format("获得\"%s\"成就", data.name));
        holder.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,(getPosition(holder) % 2 == 0) ? 12 : 14 );
        holder.tvRight.setTextColor((getPosition(holder) % 2 == 0) ? ColorUtil.getColor(holder.itemView.getContext(), R.color.match_detail_ahead_lost) :ColorUtil.getColor(holder.itemView.getContext(), R.color.colorLightBlack));
    }

    /**
     * Its fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.v_line_up)
        View lineUp;
        @BindView(R.id.v_line_down)
        View lineDown;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
