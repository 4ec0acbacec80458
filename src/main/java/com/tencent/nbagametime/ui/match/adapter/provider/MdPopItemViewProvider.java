/*
 * Renders one match row in a multitype RecyclerView list. The binder inflates the item layout,
 * ButterKnife binds its views into the ViewHolder, and each bind loads both team badges and then
 * shows one of three display groups, chosen by the match period string. Tapping a row posts a
 * click event carrying that match on the default EventBus. The row flagged as the current match
 * gets the theme's selected background.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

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

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMdPopItemClick;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MdPopItemViewProvider extends ItemViewBinder<MatchRes.MatchInfo, MdPopItemViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MatchRes.MatchInfo item) {
        bindMatchInfo(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Protected, so a subclass may override it to inflate another layout. attachToRoot is false
     * because the RecyclerView attaches the item view itself.
     */
    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_md_pop_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every branch sets the visibility of all five group views, because a recycled holder keeps
     * whatever state it showed for its previous match.
     */
    protected void bindMatchInfo(ViewHolder viewHolder, MatchRes.MatchInfo matchInfo) {
        Context context = viewHolder.itemView.getContext();

        viewHolder.mIvLogoLeft.setOptions(3);
        viewHolder.mIvLogoRight.setOptions(3);
        viewHolder.mIvLogoLeft.loadImage(matchInfo.simpleLeftBadge);
        viewHolder.mIvLogoRight.loadImage(matchInfo.simpleRightBadge);

        // Period "2" shows the three end-score views and hides the live layout and start time.
        // Period "1" shows the live layout. Any other value, including null, falls through to the
        // start-time branch.
        if (TextUtils.equals(matchInfo.matchPeriod, "2")) {
            viewHolder.mTvEndJoinLable.setVisibility(View.VISIBLE);
            viewHolder.mTvEndScoreLeft.setVisibility(View.VISIBLE);
            viewHolder.mTvEndScoreRight.setVisibility(View.VISIBLE);
            viewHolder.mLayoutLiving.setVisibility(View.GONE);
            viewHolder.mTvTimeStart.setVisibility(View.GONE);
            // The higher score is drawn white and the other light grey. A tie, such as 98 against
            // 98, takes the else path and whitens the right score. A non-numeric goal skips
            // recolouring and keeps the colours from the previous bind, but the raw text is still
            // set below.
            try {
                if (Integer.parseInt(matchInfo.leftGoal) > Integer.parseInt(matchInfo.rightGoal)) {
                    viewHolder.mTvEndScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
                    viewHolder.mTvEndScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
                } else {
                    viewHolder.mTvEndScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
                    viewHolder.mTvEndScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            viewHolder.mTvEndScoreLeft.setText(matchInfo.leftGoal);
            viewHolder.mTvEndScoreRight.setText(matchInfo.rightGoal);

        } else if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
            viewHolder.mLayoutLiving.setVisibility(View.VISIBLE);
            viewHolder.mTvEndJoinLable.setVisibility(View.GONE);
            viewHolder.mTvEndScoreLeft.setVisibility(View.GONE);
            viewHolder.mTvEndScoreRight.setVisibility(View.GONE);
            viewHolder.mTvTimeStart.setVisibility(View.GONE);
            viewHolder.mTvScoreLeft.setText(matchInfo.leftGoal);
            viewHolder.mTvScoreRight.setText(matchInfo.rightGoal);
            viewHolder.mTvLivingQuarter.setText(matchInfo.quarter);

            viewHolder.mTvLivingTime.setText(matchInfo.quarterTime);

        } else {
            viewHolder.mTvTimeStart.setVisibility(View.VISIBLE);
            viewHolder.mLayoutLiving.setVisibility(View.GONE);
            viewHolder.mTvEndJoinLable.setVisibility(View.GONE);
            viewHolder.mTvEndScoreLeft.setVisibility(View.GONE);
            viewHolder.mTvEndScoreRight.setVisibility(View.GONE);
            // The start time is formatted as 24-hour hours and minutes.
            viewHolder.mTvTimeStart.setText(TimeUtil.formatTime(matchInfo.startTime, "HH:mm"));
        }

        // The listener is replaced on every bind, so the posted event carries this row's match
        // rather than the one the recycled holder showed before.
        viewHolder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventMdPopItemClick(matchInfo));
            }
        });

        // Other rows are reset to a transparent background because a recycled holder may still
        // carry the highlight.
        if (matchInfo.isCurrentOne) {
            highlightView(viewHolder.itemView);
        } else {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    private void highlightView(View itemView) {
        ThemeUtils.setSelectedBackground(itemView);
    }

    /**
     * The generated binding fills these fields during construction, so they are non-null once the
     * constructor returns.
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
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
