/*
 * Builds the same flat list of month headers and games as the schedule adapter, without tracking
 * the next game, and binds month names into the headers. The constructor records each header's
 * adapter position in monthOffsets and concatenates all games into one list. A position found in
 * monthOffsets is a header, and its index there is also its month index; any other position maps
 * to a game by subtracting the number of headers before it.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.ScheduleMonth;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.viewmodels.TeamScheduleFixAdapterViewModel;
import com.midavel.sib.views.FontTextView;

import java.util.ArrayList;
import java.util.List;

public final class TeamScheduleFixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TeamSchedule schedule;
    private OnGameSelectedListener gameSelectedListener;
    private List<Integer> monthOffsets = new ArrayList<>();
    private List<Game> games = new ArrayList<>();

    public TeamScheduleFixAdapter(TeamSchedule schedule, OnGameSelectedListener gameSelectedListener) {
        this.schedule = schedule;
        this.gameSelectedListener = gameSelectedListener;
        // The first header is at position 0, and each month then adds its game count plus one for
        // its header, so months of 3 and 2 games give 0, 4, 7.
        monthOffsets.add(0);
        int offset = 0;

        for (ScheduleMonth monthGroup : schedule.getMonthGroups()) {
            offset += monthGroup.getGames().size() + 1;
            games.addAll(monthGroup.getGames());
            monthOffsets.add(offset);
        }
    }

    /**
     * For a game position the >= test acts like > because a game position never equals a header
     * offset; position 5 with offsets 0, 4, 7 returns 2, giving game index 3.
     */
    private int findMonthIndex(int adapterPosition) {
        for (int i = 0; i < monthOffsets.size(); ++i) {
            if (monthOffsets.get(i) >= adapterPosition) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (monthOffsets.indexOf(position) > -1) {
            return 0;//monthName
        }

        return 1;//game
    }

    @Override
    public int getItemCount() {
        return schedule.getTotalGames() + schedule.getMonthGroups().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.sib_adapter_team_schedule_month, parent, false);
            return new FixMonthHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.sib_adapter_team_schedule_fix, parent, false);
            return new FixGameHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixGameHolder) {
            int gameIndex = position - findMonthIndex(position);
            Game game = games.get(gameIndex);
            ((FixGameHolder) holder).bind(game);
        } else if (holder instanceof FixMonthHolder) {
            // The header at offset k belongs to month k, so the offset's index in the list is the
            // month index: position 4 gives month 1.
            int monthIndex = monthOffsets.indexOf(position);
            ScheduleMonth monthGroup = schedule.getMonthGroups().get(monthIndex);
            FixMonthHolder.bindName(((FixMonthHolder) holder), monthGroup.getName());
        }
    }

    private class FixMonthHolder extends RecyclerView.ViewHolder {

        private FontTextView monthText;

        public FixMonthHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tvMonth);
        }

        private static void bindName(FixMonthHolder holder, String name) {
            holder.showMonthName(name);
        }

        private void showMonthName(String monthName) {
            monthText.setText(monthName);
        }
    }

    private class FixGameHolder extends RecyclerView.ViewHolder {

        private TeamScheduleFixAdapterViewModel viewModel;

        public FixGameHolder(View itemView) {
            super(itemView);
            // The view model is made without a view; the row's root layout is looked up and passed
            // in on each bind instead.
            viewModel = new TeamScheduleFixAdapterViewModel();
        }

        public void bind(Game game) {
            ViewGroup rootView = itemView.findViewById(R.id.layout_fix_team_schedule);
            viewModel.setData(rootView, game, gameSelectedListener);
        }
    }
}
