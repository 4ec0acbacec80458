/*
 * Lays out a team schedule as one flat list in which each month gives a header row followed by its
 * game rows. The constructor flattens all games into one list, records every header's adapter
 * position in monthOffsets, and finds the first game after the start of today. A position listed
 * in monthOffsets is a header; any other position is a game whose flat index is the position minus
 * the number of headers before it.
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
import com.midavel.sib.viewmodels.TeamScheduleAdapterViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TeamScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TeamSchedule schedule;
    private OnGameSelectedListener gameSelectedListener;
    /**
     * Header positions plus one trailing entry equal to the row count: months of 3 and 2 games
     * give 0, 4, 7.
     */
    private List<Integer> monthOffsets = new ArrayList<>();
    private List<Game> games = new ArrayList<>();
    /**
     * An adapter position, not an index into games; stays -1 when no game is after today's
     * midnight.
     */
    private int nextGameIndex = -1;

    public TeamScheduleAdapter(TeamSchedule schedule, OnGameSelectedListener gameSelectedListener) {
        this.schedule = schedule;
        this.gameSelectedListener = gameSelectedListener;
        monthOffsets.add(0);
        int offset = 0;
        int totalGames = 0;

        // Midnight local time today, so games played earlier today still count as the next game.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long nextGame = cal.getTimeInMillis();

        for (ScheduleMonth monthGroup : schedule.getMonthGroups()) {
            totalGames += monthGroup.getGames().size() + 1;

            // The search is skipped for later months once a game is found, keeping the first match
            // in schedule order.
            if (nextGameIndex < 0) {
                for (int i = 0; i < monthGroup.getGames().size(); ++i) {
                    // A non-numeric time string makes parseLong throw a NumberFormatException out
                    // of the constructor.
                    long gameTime = Long.parseLong(monthGroup.getGames().get(i).getGameProfile().getUtcMillis());
                    if (gameTime > nextGame) {
                        // offset is this month's header position, so with a 3-game first month the
                        // second month's first game is at 4 + 0 + 1 = 5.
                        nextGameIndex = offset + i + 1;
                        break;
                    }
                }
            }

            offset = totalGames;
            games.addAll(monthGroup.getGames());
            monthOffsets.add(offset);
        }
    }

    /**
     * Counts the headers at or before a game position: for offsets 0, 4, 7 and position 5 it
     * returns 2, giving game index 3.
     */
    private int findMonthIndex(int adapterPosition) {
        for (int i = 0; i < monthOffsets.size(); ++i) {
            if (monthOffsets.get(i) > adapterPosition) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The trailing offset equals the item count, so it never matches a shown row.
        if (monthOffsets.indexOf(position) > -1) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return schedule.getTotalGames() + schedule.getMonthGroups().size();
    }

    public int getNextGameIndex() {
        return nextGameIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.sib_adapter_team_schedule_month, parent, false);
            return new MonthHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.sib_adapter_team_schedule, parent, false);
            return new GameHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        if (holder instanceof GameHolder) {
            int gameIndex = position - findMonthIndex(position);
            Game game = games.get(gameIndex);
            GameHolder.bindGame(((GameHolder)holder), game);
        }
    }

    private class MonthHolder extends RecyclerView.ViewHolder {
        public MonthHolder(View itemView) {
            super(itemView);
        }
    }

    private class GameHolder extends RecyclerView.ViewHolder {
        private TeamScheduleAdapterViewModel viewModel;

        public GameHolder(View itemView) {
            super(itemView);
            viewModel = new TeamScheduleAdapterViewModel(itemView);
        }

        private static void bindGame(GameHolder holder, Game game) {
            holder.bindGame(game);
        }

        private void bindGame(Game game) {
            viewModel.setData(game, gameSelectedListener);
        }
    }
}
