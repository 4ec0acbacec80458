/*
 * Backs a RecyclerView column showing one season label per entry, with the same layout of item
 * rows, divider and footer as StatAdapter. The divider and footer appear only when a StatAverage
 * is supplied, and that object is used only to decide their presence. Only item rows receive data,
 * through StatFixViewModel, while the subclass supplies all three layouts.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.models.PlayerTeams;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.viewmodels.StatFixViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class StatFixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source retention means these grouped constants are available only in source code and are not
     * kept in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewTypes {
        int ITEM_TYPE = 0;
        int DIVIDER_TYPE = 1;
        int FOOTER_TYPE = 2;
    }

    private List<PlayerTeams> seasons;
    /**
     * Null means no divider and no footer.
     */
    private StatAverage statAverage;

    /**
     * Without a StatAverage, the list contains only season rows.
     */
    public StatFixAdapter(List<PlayerTeams> seasons) {
        this(seasons, null);
    }

    public StatFixAdapter(List<PlayerTeams> seasons, StatAverage statAverage) {
        this.seasons = seasons;
        this.statAverage = statAverage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ViewTypes.ITEM_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutFix(), parent, false);
            return new StatFixAdapter.ItemHolder(view);
        } else if (viewType == ViewTypes.DIVIDER_TYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getDividerLayoutFix(), parent, false);
            return new StatFixAdapter.DividerHolder(view);
        } else if (viewType == ViewTypes.FOOTER_TYPE){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(getFooterLayoutFix(), parent, false);
            return new StatFixAdapter.FooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item holders are bound, using the season of the PlayerTeams at that position.
        // Divider and footer views show just their inflated layout.
        if (holder instanceof StatFixAdapter.ItemHolder) {
            ((StatFixAdapter.ItemHolder) holder).bind(seasons.get(position).getSeason());
        }
    }

    /**
     * For example, 4 seasons with a StatAverage gives 6 items: the divider at 4 and the footer at
     * 5. Without one, it gives 4.
     */
    @Override
    public int getItemCount() {
        return seasons.size() + (statAverage == null ? 0 : 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions equal to seasons.size() or one more can only be requested when the two extra
        // rows are counted.
        if (position == seasons.size()) {
            return ViewTypes.DIVIDER_TYPE;
        } else if (position == seasons.size() + 1) {
            return ViewTypes.FOOTER_TYPE;
        }
        return ViewTypes.ITEM_TYPE;
    }

    public abstract int getItemLayoutFix();

    public abstract int getDividerLayoutFix();

    public abstract int getFooterLayoutFix();

    public class ItemHolder extends RecyclerView.ViewHolder {
        private StatFixViewModel viewModel;

        public ItemHolder(View itemView) {
            super(itemView);
            viewModel = new StatFixViewModel(itemView);
        }

        /**
         * Passes the season string straight to StatFixViewModel.
         */
        private void bind(String seasonYear) {
            viewModel.setSeasonYear(seasonYear);
        }

    }

    public class DividerHolder extends RecyclerView.ViewHolder {
        public DividerHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
