/*
 * Feeds a RecyclerView with one stat row per game and, when lastFiveGames is non-null, four
 * summary rows after them: an empty sub-header, the per-game averages, another empty sub-header,
 * then the totals. buildGameRow, buildAverageRow and buildTotalRow turn each row into a 20-slot
 * Object array whose first slot is the opponent abbreviation or "--". StatRowViewHolder passes
 * that array to its PlayerLastFiveAdapterViewModel, which fills the row's views. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all assume the same position layout, so they must change
 * together.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.LastFiveGames;
import com.midavel.sib.models.SeasonGames;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.viewmodels.PlayerLastFiveAdapterViewModel;

import java.util.List;

public final class PlayerLastFiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One row per element, in list order; games.size() is also the position where the summary
     * block starts.
     */
    public List<SeasonGames> games;
    /**
     * When null, getItemCount drops the four summary rows and only game rows are shown.
     */
    public LastFiveGames lastFiveGames;
    /**
     * Each StatRowViewHolder reads this value once, in its constructor, so reassigning it later
     * does not reach holders that already exist.
     */
    public OnGameSelectedListener gameSelectedListener;

    public PlayerLastFiveAdapter(List<SeasonGames> games, LastFiveGames lastFiveGames,
                                 OnGameSelectedListener gameSelectedListener) {
        this.games = games;
        this.lastFiveGames = lastFiveGames;
        this.gameSelectedListener = gameSelectedListener;
    }

    /**
     * Puts the opponent's display abbreviation in slot 0, followed by this game's totals. Because
     * it goes through buildTotalRow, game rows keep the same column order as the totals row.
     */
    public final Object[] buildGameRow(SeasonGames game) {
        TeamProfile oppTeamProfile = game.getProfile().getOppTeamProfile();
        return buildTotalRow(game.getStatTotal(), oppTeamProfile.getDisplayAbbr());
    }

    /**
     * The opponent slot holds "--". The 19 per-game values must follow the same column order as
     * buildTotalRow (points, rebounds, assists, minutes, steals, blocks, field goals, threes, free
     * throws, offensive and defensive rebounds, turnovers, fouls), or the averages row would
     * misalign.
     */
    public final Object[] buildAverageRow(StatAverage avg) {
        return new Object[]{
                "--", avg.getPointsPg(), avg.getRebsPg(), avg.getAssistPg(),
                avg.getMinsPg(), avg.getStealsPg(), avg.getBlocksPg(),
                avg.getFgmPg(), avg.getFgaPg(), avg.getFgpct(),
                avg.getTpmPg(), avg.getTpaPg(), avg.getTppct(),
                avg.getFtmPg(), avg.getFtaPg(), avg.getFtpct(),
                avg.getOffRebsPg(), avg.getDefRebsPg(), avg.getTurnoversPg(), avg.getFoulsPg()
        };
    }

    public final Object[] buildTotalRow(StatTotal total, String opp) {
        return new Object[]{
                opp, total.getPoints(), total.getRebs(), total.getAssists(),
                total.getMins(), total.getSteals(), total.getBlocks(),
                total.getFgm(), total.getFga(), total.getFgpct(),
                total.getTpm(), total.getTpa(), total.getTppct(),
                total.getFtm(), total.getFta(), total.getFtpct(),
                total.getOffRebs(), total.getDefRebs(), total.getTurnovers(), total.getFouls()
        };
    }

    @Override
    public int getItemCount() {
        // For example, 5 games plus lastFiveGames gives 9 rows, with positions 5 to 8 holding the
        // summary block.
        return games.size() + (lastFiveGames == null ? 0 : 4);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 games: positions 0 to 4 return type 0, 5 returns 1, 6 returns 4, 7 returns 2 and
        // 8 returns 3.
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
        // Only game rows pass a game id. Position games.size()+1 gets the averages and
        // games.size()+3 gets the lifetime totals with "--" as the opponent. The sub-header
        // positions (+0 and +2) have nothing to bind.
        if (position < games.size()) {
            StatRowViewHolder.bindGameValues(((StatRowViewHolder) holder), buildGameRow(games.get(position)), games.get(position).getProfile().getGameId());
        } else if (position == games.size() + 1) {
            if (lastFiveGames != null)
                StatRowViewHolder.bindRowValues(((StatRowViewHolder) holder), buildAverageRow(lastFiveGames.getStatAverage()));
        } else if (position == games.size() + 3) {
            if (lastFiveGames != null)
                StatRowViewHolder.bindRowValues(((StatRowViewHolder) holder), buildTotalRow(lastFiveGames.getStatTotal(), "--"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 4 and 3 share the value-row layout, so game, average and total rows can be
        // recycled for one another. Types 1 and 2 share the empty sub-header layout.
        switch (viewType) {
            case 0:
            case 4:
            case 3:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_val, parent, false);
                return new StatRowViewHolder(row);
            case 1:
            case 2:
                View rowEmpty = LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_adapter_last_five_sub_header_empty, parent, false);
                return new EmptyHeaderViewHolder(rowEmpty);
            default:
                return null;
        }
    }

    public class EmptyHeaderViewHolder extends RecyclerView.ViewHolder {
        public EmptyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each holder builds its own view model around the listener that is current at creation time.
     */
    public class StatRowViewHolder extends RecyclerView.ViewHolder {
        public PlayerLastFiveAdapterViewModel viewModel;

        public StatRowViewHolder(View itemView) {
            super(itemView);
            viewModel = new PlayerLastFiveAdapterViewModel(gameSelectedListener);
        }

        public static void bindRowValues(StatRowViewHolder holder, Object[] row) {
            holder.setRowValues(row);
        }

        public static void bindGameValues(StatRowViewHolder holder, Object[] row, String gameId) {
            holder.setGameValues(row, gameId);
        }

        /**
         * Summary rows give the view model the item's first child as their root, while
         * setGameValues gives it the item view itself together with the id. The two entry points
         * do not use the same root.
         */
        public final void setRowValues(Object[] values) {
            ViewGroup group = (ViewGroup) itemView;
            group = (ViewGroup) group.getChildAt(0);

            viewModel.setData(group, values);
        }

        public final void setGameValues(Object[] values, String gameId) {
            viewModel.setData(itemView, values, gameId);
        }


    }
}
