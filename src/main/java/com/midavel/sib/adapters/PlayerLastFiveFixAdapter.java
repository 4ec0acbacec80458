/*
 * Builds the fixed left column that sits beside the last-five stat table. Game rows show a
 * localized date that reports a POST_GAME selection when tapped. When lastFiveGames is non-null, a
 * summary block follows with an "Average" header, an empty cell, a "Total" header and another
 * empty cell. Dates are formatted once in the constructor and cached by position. Item count and
 * view-type mapping match PlayerLastFiveAdapter, so both columns keep the same number of rows.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.LastFiveGames;
import com.midavel.sib.models.SeasonGames;
import com.midavel.sib.utility.Utilities;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class PlayerLastFiveFixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SeasonGames> games;
    public LastFiveGames lastFiveGames;
    /**
     * Keys are positions 0 to games.size()-1 of the list given to the constructor;
     * onBindViewHolder reads them back by position.
     */
    public HashMap<Integer, String> localizedDates = new HashMap<>();
    public OnGameSelectedListener gameSelectedListener;

    public PlayerLastFiveFixAdapter(List<SeasonGames> games, LastFiveGames lastFiveGames,
                                 OnGameSelectedListener gameSelectedListener) {
        this.games = games;
        this.lastFiveGames = lastFiveGames;
        this.gameSelectedListener = gameSelectedListener;

        for (int i = 0; i < games.size(); i++) {
            // getUtcMillis is passed to Date as epoch milliseconds and formatted by
            // Utilities.getLocalizedDate once per game, so binding does no date formatting.
            localizedDates.put(i, Utilities.getLocalizedDate(new Date(games.get(i).getProfile().getUtcMillis())));
        }
    }

    @Override
    public int getItemCount() {
        return games.size() + (lastFiveGames == null ? 0 : 4);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < games.size()) {
            return 0;
        }
        if (position == games.size()) {
            return 1;
        }
        if (position == games.size() + 1) {
            return 4;
        }
        if (position == games.size() + 2) {
            return 2;
        }

        if (position == games.size() + 3) {
            return 3;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type-0 holders are DateViewHolders, and they exist only for positions below
        // games.size(), so both the map lookup and games.get stay in range. Sub-header holders set
        // their text when created and need no binding.
        if (holder instanceof DateViewHolder)
            DateViewHolder.bindDate(((DateViewHolder) holder), localizedDates.get(position), games.get(position).getProfile().getGameId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 and anything unknown fall to default and get an empty filler cell. Types 1
        // and 2 get sub-headers titled from the average and total string resources.
        switch (viewType) {
            case 0:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_fix_val, parent, false);
                return new DateViewHolder(row);
            case 1:
                View average = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_sub_header, parent, false);
                return new SubHeaderViewHolder(average, average.getContext().getResources().getString(R.string.average));
            case 2:
                View total = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_sub_header, parent, false);
                return new SubHeaderViewHolder(total, total.getContext().getResources().getString(R.string.total));
            default:
                View date = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_fix_empty, parent, false);
                return new EmptyViewHolder(date);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SubHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The title is set once here, not when the row is bound. This works because each
         * sub-header type always shows the same text, so recycled holders stay correct.
         */
        public SubHeaderViewHolder(View itemView, String blank) {
            super(itemView);

            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvSubHeader);
            tvTitle.setText(blank);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        public DateViewHolder(View itemView) {
            super(itemView);
        }

        public static void bindDate(DateViewHolder holder, String row, String gameId) {
            holder.setDate(row, gameId);
        }

        /**
         * A new click listener is attached on every bind and replaces the previous one, so a
         * recycled cell reports the id of its current game. A null listener is skipped, but the
         * analytics helper still records the click.
         */
        public final void setDate(String row, final String id) {

            TextView tvDateVal = itemView.findViewById(R.id.tvDateVal);
            tvDateVal.setText(row);
            tvDateVal.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (gameSelectedListener != null) {
                        gameSelectedListener.onGameSelected(id, BoxscoreStatus.POST_GAME);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
