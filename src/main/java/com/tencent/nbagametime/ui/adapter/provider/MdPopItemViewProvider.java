/*
 * Shows one match as a list row built with the MultiType library: team badges on both sides plus,
 * depending on match state, a final score, a live score with quarter and clock, or a start time.
 * onCreateViewHolder inflates the row, and the ViewHolder fills its view fields through
 * ButterKnife. onBindViewHolder then calls bindItem, which toggles and fills those views from a
 * MatchRes.MatchInfo. Tapping the row posts an EventMdPopItemClick carrying that match on the
 * default EventBus, and a row whose match is flagged current gets a themed highlight.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMdPopItemClick;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MdPopItemViewProvider extends ItemViewBinder<MatchRes.MatchInfo, MdPopItemViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MatchRes.MatchInfo item) {
        // Both framework hooks delegate to protected methods, so a subclass can change the layout
        // or the binding by overriding createViewHolder or bindItem.
        bindItem(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_md_pop_item, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, final MatchRes.MatchInfo matchInfo) {
        Context context = holder.itemView.getContext();
        holder.mIvLogoLeft.setOptions(3);
        holder.mIvLogoRight.setOptions(3);
        holder.mIvLogoLeft.loadImage(matchInfo.simpleLeftBadge);
        holder.mIvLogoRight.loadImage(matchInfo.simpleRightBadge);
        // Each of the three branches sets the visibility of all five state views, because a
        // recycled row may still show another state's views. A null or unknown matchPeriod falls
        // through to the last branch.
        if(TextUtils.equals(matchInfo.matchPeriod, "2")) {// finished: show the final score
            holder.mTvEndJoinLable.setVisibility(View.VISIBLE);
            holder.mTvEndScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvEndScoreRight.setVisibility(View.VISIBLE);
            holder.mLayoutLiving.setVisibility(View.GONE);
            holder.mTvTimeStart.setVisibility(View.GONE);
            try {
                int leftScore = Integer.parseInt(matchInfo.leftGoal);
                int rightScore = Integer.parseInt(matchInfo.rightGoal);
                // The higher score turns white and the other light grey. A tie takes the else
                // branch, so 100 to 100 shows the right score in white. If either goal is not a
                // number, the colors stay as the row had them, but the raw text is still set
                // below.
                if (leftScore > rightScore) {
                    holder.mTvEndScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
                    holder.mTvEndScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
                } else {
                    holder.mTvEndScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
                    holder.mTvEndScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.mTvEndScoreLeft.setText(matchInfo.leftGoal);
            holder.mTvEndScoreRight.setText(matchInfo.rightGoal);
        } else if(TextUtils.equals(matchInfo.matchPeriod, "1")) {// in progress: show live score and quarter
            holder.mLayoutLiving.setVisibility(View.VISIBLE);
            holder.mTvEndJoinLable.setVisibility(View.GONE);
            holder.mTvEndScoreLeft.setVisibility(View.GONE);
            holder.mTvEndScoreRight.setVisibility(View.GONE);
            holder.mTvTimeStart.setVisibility(View.GONE);
            holder.mTvScoreLeft.setText(matchInfo.leftGoal);
            holder.mTvScoreRight.setText(matchInfo.rightGoal);
            holder.mTvLivingQuarter.setText(matchInfo.quarter);
            holder.mTvLivingTime.setText(matchInfo.quarterTime);
        } else {
            holder.mTvTimeStart.setVisibility(View.VISIBLE);
            holder.mLayoutLiving.setVisibility(View.GONE);
            holder.mTvEndJoinLable.setVisibility(View.GONE);
            holder.mTvEndScoreLeft.setVisibility(View.GONE);
            holder.mTvEndScoreRight.setVisibility(View.GONE);
            // Only the start time is shown, formatted by TimeUtil.formatTime with the HH:mm
            // pattern.
            holder.mTvTimeStart.setText(TimeUtil.formatTime(matchInfo.startTime, "HH:mm"));
        }

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // posts the match it now shows rather than the one it first held.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventMdPopItemClick(matchInfo));
            }
        });

        if (matchInfo.isCurrentOne) {
            applyThemeHighlight(holder.itemView);
        } else {
            // The transparent reset is needed because a recycled row may still carry the highlight
            // from the current match.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }


    }

    private void applyThemeHighlight(View itemView) {
        ThemeUtils.setSelectedBackground(itemView);
    }

    /**
     * Holds the eleven row views. ButterKnife.bind in its constructor fills them through
     * MdPopItemViewProvider$ViewHolder_ViewBinding and throws if the layout lacks any of them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_md_pop_logo_left)
        NBAImageView mIvLogoLeft;
        @BindView(R.id.iv_md_pop_logo_right)
        NBAImageView mIvLogoRight;
        @BindView(R.id.layout_md_pop_living)
        RelativeLayout mLayoutLiving;
        @BindView(R.id.tv_md_pop_living_quarter)
        TextView mTvLivingQuarter;
        @BindView(R.id.tv_md_pop_living_time)
        TextView mTvLivingTime;
        @BindView(R.id.tv_md_pop_score_left)
        TextView mTvScoreLeft;
        @BindView(R.id.tv_md_pop_score_right)
        TextView mTvScoreRight;
        @BindView(R.id.tv_md_pop_time_start)
        TextView mTvTimeStart;
        @BindView(R.id.tv_md_pop_end_score_join_label)
        TextView mTvEndJoinLable;
        @BindView(R.id.tv_md_pop_end_score_left)
        TextView mTvEndScoreLeft;
        @BindView(R.id.tv_md_pop_end_score_right)
        TextView mTvEndScoreRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
