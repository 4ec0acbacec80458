/*
 * Binds a DataRankHeader to a sticky section header row with a title, a team-name column, and a
 * horizontally scrollable row of column headings. Like the table rows, it replaces the row's
 * layout params with GridSLM params for the linear section layout and the header's
 * sectionFirstPosition. header.head supplies the headings in order: element 0 goes to the
 * team-name view and the rest go to the scroll container's children by index.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataRankHeader;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

public class DataStickyHeaderProvider extends ItemViewBinder<DataRankHeader, DataStickyHeaderProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_rank_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DataRankHeader header) {
        holder.itemView.getContext();
        // These params are built the same way as in the table row provider, so the header and its
        // rows agree on the section's first position.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(header.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);
        holder.tvTitle.setText(header.title);
        // head must hold at least one entry: an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        holder.tvTeamName.setText(header.head.get(0));
        // 第一个表头是球队名，其余依次填入滚动区域的列
        for (int i = 0, maxChild = Math.min(holder.mScrollContainer.getChildCount(), header.head.size() - 1); i < maxChild; i++) {
            // Every child visited must be a TextView, or the cast throws ClassCastException.
            TextView child = (TextView) holder.mScrollContainer.getChildAt(i);
            child.setText(header.head.get(i + 1));
        }
    }

    /**
     * The bind fills columns by child index in mScrollContainer and never goes through the named
     * column fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data_scroll_view)
        HorizontalScrollView mHorizontalScrollView;
        @BindView(R.id.line_scroll_container)
        LinearLayout mScrollContainer;

        //    tv_name    tv_win tv_lose tv_odds     tv_diff tv_alliance_score tv_division_score tv_host_score  tv_guest_score tv_latest10_score   tv_lianxu_score
        //    球队 胜 负 胜率 胜负差 联盟胜负 赛区胜负    主场
        @BindView(R.id.tv_win)
        TextView tvWin;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.tv_odds)
        TextView tvOdds;
        @BindView(R.id.tv_diff)
        TextView tvDiff;
        @BindView(R.id.tv_alliance_score)
        TextView tvAllianceScore;
        @BindView(R.id.tv_division_score)
        TextView tvDivisionScore;
        @BindView(R.id.tv_host_score)
        TextView tvHostScore;
        @BindView(R.id.tv_guest_score)
        TextView tvGuestScore;
        @BindView(R.id.tv_latest10_score)
        TextView tvLast10Score;
        @BindView(R.id.tv_lianxu_score)
        TextView tvLianXuScore;

        @BindView(R.id.tv_name)
        TextView tvTeamName;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
