/*
 * Binds one playoff match row in a multitype RecyclerView list: a holder is inflated from the
 * playoff schedule layout, and bindMatch fills it from a PlayOffsRow. bindMatch writes the start
 * time and scores, shows the host label on one side, then picks score colors, status text and the
 * quarter line by the period code. Each row also gets an alternating background by adapter
 * position and a click that opens MatchDetailActivity. Because holders are reused, each branch
 * resets the visibility and colors it relies on.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.PlayOffsRow;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class PlayOffsMatchTabDataViewProvider extends ItemViewBinder {

    String defaultText = "";

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // The adapter must register this binder only for PlayOffsRow items, or these casts throw
        // ClassCastException.
        bindMatch((ViewHolder) holder, (PlayOffsRow) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_schedule_playoffs_v54, parent, false);
        return new ViewHolder(view);
    }

    protected void bindMatch(ViewHolder holder, final PlayOffsRow row) {

        holder.fullTime.setText(row.getStartTime());

        holder.leftScore.setText(row.getLeftGoal());
        holder.rightScore.setText(row.getRightGoal());

        // Only this exact literal selects the left label. Any other value puts the label on the
        // right, and a null description throws NullPointerException. Both labels are set every
        // time, so a recycled row never shows two.
        if (row.getLeftDesc().equals("主")) {
            holder.rightHostLabel.setVisibility(View.GONE);
            holder.leftHostLabel.setVisibility(View.VISIBLE);
            holder.leftHostLabel.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), TeamIdConfig.getTeamColor(row.getLeftId()))); // 主客标签颜色跟队伍颜色一致
        } else {
            holder.leftHostLabel.setVisibility(View.GONE);
            holder.rightHostLabel.setVisibility(View.VISIBLE);
            holder.rightHostLabel.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), TeamIdConfig.getTeamColor(row.getRightId()))); // 主客标签颜色跟队伍颜色一致
        }

        //比分默认颜色
        holder.leftScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorLightGrey));
        holder.rightScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorLightGrey));

        // A null period matches neither "1" nor "2" through TextUtils.equals, so it takes the
        // not-started branch.
        String mmatchPeriod = row.getPeriod();
        // 进行中
        if (TextUtils.equals(mmatchPeriod, "1")) {
            holder.leftScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
            holder.rightScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));

            // 设置状态
            holder.statusTv.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorNBARed));
            holder.statusTv.setText(row.getQuarter());
            // A finished row may have hidden quarterTime in this holder before, so it is shown
            // again.
            holder.quarterTime.setVisibility(View.VISIBLE);
            holder.quarterTime.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorNBARed));
            holder.quarterTime.setText(row.getQuarterTime());
        } // 已结束
        else if (TextUtils.equals(mmatchPeriod, "2")) {
            // 设置状态
            holder.statusTv.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
            holder.statusTv.setText(R.string.match_schedule_has_end);
            holder.quarterTime.setVisibility(View.GONE);
            //设置比赛胜利方颜色
            try {
                // With "102" vs "99" the left score turns dark blue and the right darker grey.
                // Equal scores such as "100" vs "100" take the else branch and highlight the
                // right.
                if (Integer.parseInt(row.getLeftGoal()) >
                        Integer.parseInt(row.getRightGoal())) {
                    holder.leftScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
                    holder.rightScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));

                } else {
                    holder.leftScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
                    holder.rightScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
                }
            } catch (Exception e) {
                // A score that does not parse, such as an empty or null one, ends here with both
                // scores dark blue.
                e.printStackTrace();
                holder.leftScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));
                holder.rightScore.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));

                holder.leftScore.setText(row.getLeftGoal());
                holder.rightScore.setText(row.getRightGoal());
            }

        }
        // 未开始
        else {
            holder.statusTv.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorLightGrey));
            holder.leftScore.setText("- -");
            holder.rightScore.setText("- -");
            holder.statusTv.setText("未开始");
            holder.quarterTime.setVisibility(View.VISIBLE);
            holder.quarterTime.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkBlue));

            try {
                // For "<day> <clock>" this shows the clock part. A start time without a space, or
                // a null one, throws, and the catch then shows the full start time.
                holder.quarterTime.setText(row.getStartTime().split(" ")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                holder.quarterTime.setText(row.getStartTime());
            }
        }
        //设置隔行背景颜色
        final int pos = holder.getAdapterPosition();
        // Position 0 gets pale grey and position 1 white. NO_POSITION (-1) gives -1 % 2 == -1 and
        // so white.
        holder.itemView.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), pos % 2 == 0 ? R.color.nba_pale_grey : R.color.colorWhite));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row captured at bind time is used; rebinding a recycled holder replaces this
                // listener.
                MatchDetailActivity.start(v.getContext(), row.getMid(), row.getPeriod(), "", "", "", "");


            }
        });

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_score_left)
        TextView leftScore;
        @BindView(R.id.tv_score_right)
        TextView rightScore;
        @BindView(R.id.tv_label_host_left)
        TextView leftHostLabel;
        @BindView(R.id.tv_label_host_right)
        TextView rightHostLabel;
        @BindView(R.id.tv_full_time)
        TextView fullTime;
        @BindView(R.id.tv_status)
        TextView statusTv;
        @BindView(R.id.tv_quarter_time)
        TextView quarterTime;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up PlayOffsMatchTabDataViewProvider$ViewHolder_ViewBinding,
            // which fills the annotated fields by the same ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
