/*
 * Lists at most five recent matches, one row per match, each showing the two team names, the score
 * and a line with the date and competition. When a row is bound, whichever side equals teamName
 * gets the darker name colour. buildScoreText colours the winning number dark and the rest grey.
 * The start time is reformatted from a date-time string into a year-month-day form, falling back
 * to the raw text when it does not parse. The matches list is read on every count and bind, so it
 * must not be null.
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

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MatchForesightLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with both team names of each match to choose which name is drawn in primaryColor;
     * when it matches neither side the name colours are not set during that bind.
     */
    private String teamName;
    List<MatchDetailForesightBean.Latest.LatestTeamMatch.LatestMatch> matches;
    /**
     * Dark colour for the highlighted team name and the winning score; secondaryColor is the grey
     * for everything else.
     */
    int primaryColor;
    int secondaryColor;

    public MatchForesightLatestAdapter(List<MatchDetailForesightBean.Latest.LatestTeamMatch.LatestMatch> matches) {

        this.matches = matches;

        primaryColor = Color.parseColor("#111111");
        secondaryColor = Color.parseColor("#999999");

        // Start times are expected as "yyyy-MM-dd HH:mm:ss"; the output keeps only year, month and
        // day, each followed by its Chinese unit character.
        inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        outputFormatter = DateTimeFormat.forPattern("yyyy年MM月dd日");

    }

    private DateTimeFormatter inputFormatter;
    private DateTimeFormatter outputFormatter;


    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Only swaps the list reference; nothing here notifies observers, so the caller has to trigger
     * the refresh.
     */
    public void setMatches(
            List<MatchDetailForesightBean.Latest.LatestTeamMatch.LatestMatch> matches) {
        this.matches = matches;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_teams,
                parent, false);

        return new LatestViewHolder(view);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LatestViewHolder.
        LatestViewHolder viewHolder = (LatestViewHolder) holder;

        MatchDetailForesightBean.Latest.LatestTeamMatch.LatestMatch match = matches.get(position);

        // The left side is checked first, so if both names equal teamName only the left one is
        // highlighted.
        if (match.getLeftName().equals(teamName)) {
            viewHolder.leftNameView.setTextColor(primaryColor);
            viewHolder.rightNameView.setTextColor(secondaryColor);
        } else if (match.getRightName().equals(teamName)) {
            viewHolder.leftNameView.setTextColor(secondaryColor);
            viewHolder.rightNameView.setTextColor(primaryColor);
        }

        viewHolder.leftNameView.setText(match.getLeftName());
        viewHolder.rightNameView.setText(match.getRightName());

        viewHolder.scoreView.setText(
                buildScoreText(match.getLeftGoal(), match.getRightGoal()));

        String formattedTime = match.getStartTime();

        // fall back to the raw start time when it cannot be parsed
        try {
            // A string in another pattern makes parseDateTime throw, which the catch swallows,
            // leaving formattedTime as the raw start time.
            DateTime time = inputFormatter.parseDateTime(formattedTime);
            formattedTime = outputFormatter.print(time);
        } catch (Exception ignored) { }

        // Two spaces separate the date from the competition name.
        viewHolder.infoView.setText(formattedTime + "  "
                + match.getCompetitionName());
    }

    // the winning score is drawn in the primary colour, the rest in the secondary one
    private SpannableString buildScoreText(int leftScore, int rightScore) {
        // Builds "left - right", e.g. 102 and 98 give "102 - 98", nine characters.
        SpannableString result = new SpannableString(leftScore + " - " + rightScore);

        if (leftScore > rightScore) {
            int begin = 0;
            // Left wins: for "102 - 98" the first span covers [0, 3), "102", and the second covers
            // [3, 9), " - 98".
            int end = begin + String.valueOf(leftScore).length();
            result.setSpan(new ForegroundColorSpan(primaryColor), begin, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            end = result.length();
            result.setSpan(new ForegroundColorSpan(secondaryColor), begin + String.valueOf(
                    leftScore).length(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (leftScore < rightScore) {
            int begin = 0;
            // Right wins: the +3 takes in " - ", so for "98 - 102" the grey span is [0, 5), "98 -
            // ", and the dark span is [8 - 3, 8), "102". A draw sets no span, leaving the layout's
            // text colour.
            int end = begin + String.valueOf(leftScore).length() + 3;

            result.setSpan(new ForegroundColorSpan(secondaryColor), begin, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            end = result.length();
            result.setSpan(new ForegroundColorSpan(primaryColor), end - String.valueOf(
                    rightScore).length(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    // show at most five matches
    @Override
    public int getItemCount() {
        // With five or fewer matches every one is shown.
        return matches.size() > 5 ? 5 : matches.size();
    }

}
