/*
 * Shows a match's team statistics as a list: one header row with the stat title and both team
 * badges, then one row per stat with the two values and a pair of bars sized by their share of the
 * total. Row positions map to stats by subtracting one for the header, so the list length is the
 * stat count plus one. Bar widths depend on the availableWidth field, which stays zero until the
 * first laid-out stats row measures the gap between its divider and right value and stores it for
 * every later bind. Tapping a badge opens that team's page in WebActivity when the team has a URL.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailDataBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.utils.FontUtil;

import rx.functions.Action1;

public class MatchDataStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    MatchDetailDataBean.TeamStats teamStats;
    MatchTeamInfo teamInfo;
    /**
     * Pixel width the bars share, measured once by ItemLayoutListener; zero or less means not yet
     * measured, so binds put off bar sizing until layout.
     */
    int availableWidth;

    public MatchDataStatsAdapter(Context context, MatchDetailDataBean.TeamStats teamStats, MatchTeamInfo teamInfo) {
        this.context = context;
        this.teamStats = teamStats;
        this.teamInfo = teamInfo;
    }

    /**
     * Only swaps the data; the adapter does not refresh itself here, so the caller has to notify
     * it for rows to change.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Same as setTeamInfo: no refresh is triggered, and the row count follows the new stats list
     * only after the caller notifies.
     */
    public void setTeamStats(MatchDetailDataBean.TeamStats teamStats) {
        this.teamStats = teamStats;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, which yields only 0 for the header or 1 for a stat
        // row, so the null default is not returned for those types.
        RecyclerView.ViewHolder holder = null;
        View item;
        switch (viewType) {
            case 0:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_header, parent, false);
                holder = new StatsHeaderViewHolder(item);
                break;
            case 1:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats, parent, false);
                holder = new StatsViewHolder(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                StatsHeaderViewHolder statsHeaderViewHolder = (StatsHeaderViewHolder) holder;
                statsHeaderViewHolder.title.setText(teamStats.getText());
                // Both badges show the score badge drawable while loading and also if the image
                // fails to load.
                Ion.with(statsHeaderViewHolder.leftBadge)
                        .placeholder(R.drawable.icon_goal_score_badge)
                        .error(R.drawable.icon_goal_score_badge)
                        .load(teamInfo.getLeftBadge());
                Ion.with(statsHeaderViewHolder.rightBadge)
                        .placeholder(R.drawable.icon_goal_score_badge)
                        .error(R.drawable.icon_goal_score_badge)
                        .load(teamInfo.getRightBadge());
                // Each badge tap goes to the matching open method, which does nothing when that
                // side has no URL.
                RxView.clicks(statsHeaderViewHolder.leftBadge)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                openLeftTeam(aVoid);
                            }
                        });
                RxView.clicks(statsHeaderViewHolder.rightBadge)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                openRightTeam(aVoid);
                            }
                        });
                break;
            case 1:
                StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                // Position 0 is the header, so stat rows read the list at position - 1; position 1
                // shows the first stat.
                statsViewHolder.label.setText(teamStats.getTeamStats().get(position - 1).getText());
                statsViewHolder.leftValue.setText(teamStats.getTeamStats().get(position - 1).getLeftVal());
                statsViewHolder.rightValue.setText(teamStats.getTeamStats().get(position - 1).getRightVal());

                // Before the first measurement the bars cannot be sized, so the row waits for its
                // own layout; once availableWidth is set, later rows size their bars at once.
                if (availableWidth <= 0)
                    statsViewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ItemLayoutListener(statsViewHolder, teamStats.getTeamStats().get(position - 1)));
                else
                    updateBars(statsViewHolder, teamStats.getTeamStats().get(position - 1));
                break;
        }
    }

    void openLeftTeam(Void aVoid) {
        String leftUrl = teamInfo.getLeftUrl();
        if (!TextUtils.isEmpty(leftUrl)) {
            WebActivity.start(context, leftUrl, teamInfo.getLeftName());
        }
    }
    private void openRightTeam(Void aVoid) {
        if (!TextUtils.isEmpty(teamInfo.getRightUrl())) {
            WebActivity.start(context, teamInfo.getRightUrl(), teamInfo.getRightName());
        }
    }

    /**
     * Sizes the two bars in proportion to the left and right values.
     */
    void updateBars(StatsViewHolder holder, MatchDetailDataBean.TeamStats.Stats item) {
        // Both values must be integer strings; Integer.valueOf throws NumberFormatException
        // otherwise.
        int leftValue = Integer.valueOf(item.getLeftVal());
        int rightValue = Integer.valueOf(item.getRightVal());
        // 4dp converted to pixels and added to each bar, so even a zero value shows a short bar.
        int minWidth = (int) (4 * context.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lParams = holder.leftBar.getLayoutParams();
        ViewGroup.LayoutParams rParams = holder.rightBar.getLayoutParams();
        if (leftValue + rightValue > 0) {
            // Integer division: with availableWidth 300, left 60 and right 40, unit is 3, giving
            // bars of 180 and 120 pixels plus minWidth each. When the total exceeds
            // availableWidth, unit is 0 and both bars get just minWidth.
            int unit = availableWidth / (leftValue + rightValue);
            lParams.width = unit * leftValue + minWidth;
            rParams.width = unit * rightValue + minWidth;
        } else {
            lParams.width = minWidth;
            rParams.width = minWidth;
        }
        holder.leftBar.setLayoutParams(lParams);
        holder.rightBar.setLayoutParams(rParams);
        // The larger side gets its win drawable; on a tie both sides get the win drawables.
        if (leftValue > rightValue) {
            holder.leftBar.setBackgroundResource(R.drawable.shape_stats_left_win);
            holder.rightBar.setBackgroundResource(R.drawable.shape_stats_right);
        } else if (leftValue < rightValue) {
            holder.leftBar.setBackgroundResource(R.drawable.shape_stats_left);
            holder.rightBar.setBackgroundResource(R.drawable.shape_stats_right_win);
        } else {
            holder.leftBar.setBackgroundResource(R.drawable.shape_stats_left_win);
            holder.rightBar.setBackgroundResource(R.drawable.shape_stats_right_win);
        }
    }

    /**
     * Measures the space left for the bars once the row is laid out.
     */
    class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        StatsViewHolder holder;
        MatchDetailDataBean.TeamStats.Stats stats;

        ItemLayoutListener(StatsViewHolder itemView, MatchDetailDataBean.TeamStats.Stats stats) {
            this.holder = itemView;
            this.stats = stats;
        }

        @Override
        public void onGlobalLayout() {
            // Removed first because global layout fires on every layout pass, and each
            // registration should size its row only once.
            holder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // The bars span the gap between the divider's right edge and the right value's left
            // edge; storing it on the adapter lets every later row reuse it without waiting for
            // layout.
            availableWidth = holder.rightValue.getLeft() - holder.divider.getRight();
            updateBars(holder, stats);
        }
    }

    static class StatsHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView leftBadge;
        ImageView rightBadge;

        public StatsHeaderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.stats_title);
            leftBadge = (ImageView) view.findViewById(R.id.stats_badge_left);
            rightBadge = (ImageView) view.findViewById(R.id.stats_badge_right);
        }
    }

    static class StatsViewHolder extends RecyclerView.ViewHolder {

        TextView leftValue, rightValue, label;
        View divider, leftBar, rightBar;

        public StatsViewHolder(View view) {
            super(view);
            leftValue = (TextView) view.findViewById(R.id.stats_value_left);
            rightValue = (TextView) view.findViewById(R.id.stats_value_right);
            label = (TextView) view.findViewById(R.id.stats_label);
            leftBar = view.findViewById(R.id.shape_stats_bar_left);
            rightBar = view.findViewById(R.id.shape_stats_bar_right);
            divider = view.findViewById(R.id.divider);

            // Both values use the condensed light typeface, set once when the holder is created
            // rather than on each bind.
            leftValue.setTypeface(FontUtil.loadTypefaceByType(leftValue.getContext(), FontUtil.FontType.CONDENSED_LIGHT));
            rightValue.setTypeface(FontUtil.loadTypefaceByType(rightValue.getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the header at the top; every other position is a stat row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return teamStats.getTeamStats().size() + 1;
    }
}
