/*
 * Lists past meetings between two teams under a title row. Position 0 shows the history text; each
 * later position shows one meeting from the vs list, read at position - 1, with both team names, a
 * colored score and a line of start time and match description. The winner's name and score are
 * drawn in the dark primary color and the loser's in the lighter gray. setHistory replaces the
 * data without refreshing the list.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;
import com.tencent.nbagametime.utils.FontUtil;

public class MatchForesightHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MatchDetailForesightBean.History history;
    int primaryColor;
    int secondaryColor;

    public MatchForesightHistoryAdapter(MatchDetailForesightBean.History history) {
        this.history = history;
        // Dark color for the winning side, light gray for the losing side.
        primaryColor = Color.parseColor("#111111");
        secondaryColor = Color.parseColor("#999999");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View item;
        switch (viewType) {
            case 0:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foresight_title, parent, false);
                holder = new HistoryHeaderViewHolder(item);
                break;
            case 1:
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foresight_history, parent, false);
                holder = new HistoryViewHolder(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HistoryHeaderViewHolder titleViewHolder = (HistoryHeaderViewHolder) holder;
                titleViewHolder.title.setText(history.getText());
                break;
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                MatchDetailForesightBean.History.HistoryMatch match = history.getVs().get(position - 1);
                match.getLeftCourt();
                int leftGoal = match.getLeftGoal();
                String leftName = match.getLeftName();
                int rightGoal = match.getRightGoal();
                String rightName = match.getRightName();
                // Only a right-side win dims the left name; a draw falls into the else branch, so
                // the left name stays dark and the right one is dimmed.
                if (leftGoal < rightGoal) {
                    historyViewHolder.leftName.setTextColor(secondaryColor);
                    historyViewHolder.rightName.setTextColor(primaryColor);
                } else {
                    historyViewHolder.leftName.setTextColor(primaryColor);
                    historyViewHolder.rightName.setTextColor(secondaryColor);
                }
                historyViewHolder.leftName.setText(leftName);
                historyViewHolder.rightName.setText(rightName);
                historyViewHolder.score.setText(buildScoreSpan(leftGoal, rightGoal));
                historyViewHolder.matchInfo.setText(match.getStartTime() + "  " + match.getMatchDesc());
                break;
        }
    }


    /**
     * Builds "left - right" and colors it by winner. With 98 and 102 the text is "98 - 102"
     * (length 8); the right wins, so the split is at 2 + 3 = 5: "98 - " is gray and "102" dark. On
     * a draw no span is set, so the TextView's own color applies.
     */
    private SpannableString buildScoreSpan(int leftGoal, int rightGoal) {

        SpannableString spannableString = new SpannableString(leftGoal + " - " + rightGoal);
        if (leftGoal > rightGoal) {
            int i =  String.valueOf(leftGoal).length();
            // Left wins: its digits are dark, and the separator together with the right score is
            // gray.
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), 0, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int n = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(secondaryColor), i, n, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (leftGoal < rightGoal) {
            // 3 is the length of the " - " separator, which is grayed together with the losing
            // left score.
            int i =  String.valueOf(leftGoal).length() + 3;
            spannableString.setSpan(new ForegroundColorSpan(secondaryColor), 0, i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int n = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), i, n, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the title.
        return history.getVs().size() + 1;
    }

    public void setHistory(MatchDetailForesightBean.History history) {
        this.history = history;
    }

    static class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HistoryHeaderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.hf_title);
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView leftName, rightName, score, matchInfo;

        public HistoryViewHolder(View view) {
            super(view);
            leftName = (TextView) view.findViewById(R.id.hf_history_left);
            rightName = (TextView) view.findViewById(R.id.hf_history_right);
            score = (TextView) view.findViewById(R.id.hf_history_score);
            matchInfo = (TextView) view.findViewById(R.id.hf_history_mime);
            // The score uses the condensed light typeface, set once per holder rather than on each
            // bind.
            score.setTypeface(FontUtil.loadTypefaceByType(score.getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        }
    }
}
