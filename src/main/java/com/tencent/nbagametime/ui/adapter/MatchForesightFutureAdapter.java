/*
 * Lists a team's upcoming matches, one row per match with the two team names and a line holding
 * the start date and competition name. The selected team's name is drawn in the blue primary color
 * on whichever side it appears, other names in the primary color. Start times are parsed with a
 * fixed input pattern and reprinted as a year-month-day label. The setters swap the list or the
 * selection without refreshing the view.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MatchForesightFutureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MatchDetailForesightBean.Future.FutureTeamMatch.FutureMatch> matches;
    private DateTimeFormatter inputFormat;
    private DateTimeFormatter outputFormat;
    private Context context;
    private String selectedTeamName;

    public MatchForesightFutureAdapter(Context context, List<MatchDetailForesightBean.Future.FutureTeamMatch.FutureMatch> matches) {
        this.context = context;
        this.matches = matches;
        // Formatters are built once and reused for every bind; Joda formatters are immutable, so
        // sharing them across rows is fine.
        inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        outputFormat = DateTimeFormat.forPattern("yyyy年MM月dd日");
    }

    public void setMatches(List<MatchDetailForesightBean.Future.FutureTeamMatch.FutureMatch> matches) {
        this.matches = matches;
    }
    public void setSelectedTeamName(String teamName) {
        this.selectedTeamName = teamName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foresight_future, parent, false);
        return new FutureViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FutureViewHolder futureViewHolder = (FutureViewHolder) holder;
        MatchDetailForesightBean.Future.FutureTeamMatch.FutureMatch match = matches.get(position);
        // Both branches set a color because recycled holders keep the previous row's color. A null
        // selectedTeamName never equals a name, so no side is highlighted then.
        if (match.getLeftName().equals(selectedTeamName)) {
            futureViewHolder.leftName.setTextColor(context.getResources().getColor(R.color.blue_primary));
        } else {
            futureViewHolder.leftName.setTextColor(context.getResources().getColor(R.color.primary_color));
        }
        if (match.getRightName().equals(selectedTeamName)) {
            futureViewHolder.rightName.setTextColor(context.getResources().getColor(R.color.blue_primary));
        } else {
            futureViewHolder.rightName.setTextColor(context.getResources().getColor(R.color.primary_color));
        }
        futureViewHolder.leftName.setText(match.getLeftName());
        futureViewHolder.rightName.setText(match.getRightName());
        String startTime = match.getStartTime();
        try {
            // If the start time does not match the input pattern, parsing throws, the exception is
            // swallowed, and the raw string is shown instead.
            DateTime dateTime = inputFormat.parseDateTime(startTime);
            startTime = outputFormat.print(dateTime);
        } catch (Exception ignored) {
        }
        // Two spaces separate the date from the competition name.
        futureViewHolder.info.setText(startTime + "  " + match.getCompetitionName());
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }


    static class FutureViewHolder extends RecyclerView.ViewHolder {

        TextView leftName, rightName, info;

        public FutureViewHolder(View view) {
            super(view);
            leftName = (TextView) view.findViewById(R.id.hf_future_left);
            rightName = (TextView) view.findViewById(R.id.hf_future_right);
            info = (TextView) view.findViewById(R.id.hf_future_info);
        }
    }

}
