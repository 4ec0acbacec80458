/*
 * Backs a RecyclerView of per-player stat rows, optionally followed by a divider and a league-wide
 * footer. The constructor builds an average row and a total row for every player up front, keyed
 * by adapter position, plus a matching pair of summary rows when both league figures are given. At
 * bind time the shared showAverage flag picks which prepared row each holder passes to
 * StatAdapterViewModel. Subclasses supply the three layouts, and getItemCount and getItemViewType
 * agree that the divider and footer sit just past the last player.
 */
package com.midavel.sib.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.models.PlayerTeams;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.viewmodels.StatAdapterViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one stat row per player; when a league-wide average and total are given, a divider and then a footer
 * follow the player rows.
 */
public abstract class StatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions 0 to players.size() - 1 are player rows, and the row maps below use the same
     * indexes as keys.
     */
    private List<PlayerTeams> players;
    /**
     * Starts true, so rows show averages until setStatAverage(false) is called.
     */
    private boolean showAverage = true;
    /**
     * Built once in the constructor, so later changes to the players list are not reflected in
     * these rows.
     */
    private HashMap<Integer, Object[]> averageRows = new HashMap<>();
    private HashMap<Integer, Object[]> totalRows = new HashMap<>();
    /**
     * Holds the keys "statAverage" and "statTotal" only when both league figures were passed in.
     * Whether it is empty decides if the divider and footer exist.
     */
    private HashMap<String, Object[]> summaryRows = new HashMap<>();
    /**
     * These values link getItemViewType to onCreateViewHolder: items first, then the divider at
     * players.size(), then the footer at players.size() + 1.
     */
    private static final int ITEM_TYPE = 0;
    private static final int DIVIDER_TYPE = 1;
    private static final int FOOTER_TYPE = 2;

    /**
     * With no league figures, summaryRows stays empty and the list holds player rows only.
     */
    public StatAdapter(List<PlayerTeams> players) {
        this(players, null, null);
    }

    public StatAdapter(List<PlayerTeams> players, StatAverage statAverage,
                       StatTotal statTotal) {
        this.players = players;
        // Both row forms are prepared for every player so that toggling showAverage only switches
        // map lookups and does not rebuild the rows.
        for (int position = 0; position < this.players.size(); position += 1) {
            PlayerTeams playerTeams = this.players.get(position);
            StatAverage playerAverage = playerTeams.getStatAverage();
            averageRows.put(position, buildAverageRow(getTeamAbbr(playerTeams.getProfile()), playerTeams.getStatAverage()));
            // The total row takes games and games started from the player's StatAverage, because
            // buildTotalRow reads them from arguments rather than from StatTotal.
            totalRows.put(position, buildTotalRow(getTeamAbbr(playerTeams.getProfile()), playerTeams.getStatTotal(), playerAverage.getGames(), playerAverage.getGamesStarted()));
        }
        // Both values are required. With only one of them, no summary rows are built and no footer
        // is shown.
        if (statAverage != null && statTotal != null) {
            summaryRows.put("statAverage", buildAverageRow("-", statAverage));
            summaryRows.put("statTotal", buildTotalRow("-", statTotal, statAverage.getGames(), statAverage.getGamesStarted()));
        }
    }

    /**
     * Returns "-" when the display abbreviation is null, empty or the literal text "null"; for
     * example, "null" gives "-". Any other value is passed through unchanged.
     */
    private String getTeamAbbr(final TeamProfile teamProfile) {
        return TextUtils.isEmpty(teamProfile.getDisplayAbbr()) || "null".equals(teamProfile.getDisplayAbbr()) ? "-" : teamProfile.getDisplayAbbr();
    }

    /**
     * Produces 16 entries: the team label first, then the per-game figures in a fixed order that
     * the view model reads by index.
     */
    private Object[] buildAverageRow(final String team, final StatAverage statAverage) {
        return new Object[]{
                team,
                statAverage.getPointsPg(),
                statAverage.getRebsPg(),
                statAverage.getAssistPg(),
                statAverage.getGames(),
                statAverage.getGamesStarted(),
                statAverage.getMinsPg(),
                statAverage.getFgpct(),
                statAverage.getTppct(),
                statAverage.getFtpct(),
                statAverage.getOffRebsPg(),
                statAverage.getDefRebsPg(),
                statAverage.getStealsPg(),
                statAverage.getBlocksPg(),
                statAverage.getTurnoversPg(),
                statAverage.getFoulsPg()
        };
    }

    /**
     * Produces 19 entries: the team label, points, rebounds, assists, the given games and games
     * started, minutes, then made/attempted pairs and the remaining counts.
     */
    private Object[] buildTotalRow(final String team, final StatTotal statTotal, final int games, final int gamesStarted) {
        return new Object[] {
                team,
                statTotal.getPoints(),
                statTotal.getRebs(),
                statTotal.getAssists(),
                games,
                gamesStarted,
                statTotal.getMins(),
                statTotal.getFgm(),
                statTotal.getFga(),
                statTotal.getTpm(),
                statTotal.getTpa(),
                statTotal.getFtm(),
                statTotal.getFta(),
                statTotal.getOffRebs(),
                statTotal.getDefRebs(),
                statTotal.getSteals(),
                statTotal.getBlocks(),
                statTotal.getTurnovers(),
                statTotal.getFouls()
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each type inflates the layout the subclass returns for it, and each holder type is
        // chosen so onBindViewHolder can tell the rows apart.
        if (viewType == ITEM_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayout(), parent, false);
            return new ItemHolder(view);
        } else if (viewType == DIVIDER_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getDividerLayout(), parent, false);
            return new DividerHolder(view);
        } else if (viewType == FOOTER_TYPE){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getFooterLayout(), parent, false);
            return new FooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides what is bound. A divider holder gets nothing, and a footer
        // reads the summary row matching the current showAverage.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(showAverage ? averageRows.get(position) : totalRows.get(position));
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(showAverage ? summaryRows.get("statAverage") : summaryRows.get("statTotal"));
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the divider at players.size() and the footer just after it. For
        // example, 3 players with an average and a total gives 5 items: divider at 3, footer at 4.
        return players.size() + (summaryRows.isEmpty() ? 0 : 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than these two counts as a player row, so an adapter without summary
        // rows never reaches them, since getItemCount stops at players.size().
        if (position == players.size()) {
            return DIVIDER_TYPE;
        } else if (position == players.size() + 1) {
            return FOOTER_TYPE;
        }
        return ITEM_TYPE;
    }

    public abstract int getItemLayout();

    public abstract int getDividerLayout();

    public abstract int getFooterLayout();

    /**
     * Only flips the flag and does not notify the adapter, so rows already on screen keep their
     * old form until they are bound again.
     */
    public void setStatAverage(boolean statAverage) {
        showAverage = statAverage;
    }

    /**
     * Reads the enclosing adapter's showAverage at bind time, so the same holder can show either
     * row form.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private StatAdapterViewModel viewModel;

        public ItemHolder(View itemView) {
            super(itemView);
            viewModel = new StatAdapterViewModel(itemView);
        }

        private void bind(Object[] rowData) {
            viewModel.setData(itemView, rowData, showAverage);
        }

    }

    public class DividerHolder extends RecyclerView.ViewHolder {
        public DividerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds a summary row the same way as ItemHolder, through its own StatAdapterViewModel.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private StatAdapterViewModel viewModel;

        public FooterHolder(View itemView) {
            super(itemView);
            viewModel = new StatAdapterViewModel(itemView);
        }

        private void bind(Object[] footers) {
            viewModel.setData(itemView, footers, showAverage);
        }

    }

}
