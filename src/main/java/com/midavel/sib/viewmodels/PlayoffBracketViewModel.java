/*
 * Binds a playoff bracket screen on the nested-scroll form base, creating a PlayoffBracketAdapter
 * on each bind and attaching it to the scrollable recycler. The form title is null, both recycler
 * ids are 0, and the adapter reports zero items. While that count stays 0, the recycler never asks
 * the adapter to create or bind a view holder.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.viewmodels.base.NestedScrollFormStatsViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

public class PlayoffBracketViewModel extends NestedScrollFormStatsViewModel {

    public PlayoffBracketAdapter adapter;

    public PlayoffBracketViewModel(SpinnerFormViewModel formViewModel) {
        super(formViewModel);
    }

    @Override
    public void onBind(View layout) {
        super.onBind(layout);

        // A fresh adapter replaces the previous one on every bind.
        adapter = new PlayoffBracketAdapter();
        getRecyclerScrollable().setAdapter(adapter);
    }

    @Override
    public String getFormTitle() {
        return null;
    }

    @Override
    public int getRecyclerScrollableId() {
        return 0;
    }

    @Override
    public int getReyclerFixId() {
        return 0;
    }

    public static class PlayoffBracketViewHolder extends RecyclerView.ViewHolder {

        protected PlayoffBracketViewHolder() {
            super(null);
        }
    }

    public static class PlayoffBracketAdapter extends RecyclerView.Adapter<PlayoffBracketViewHolder> {

        @NonNull
        @Override
        public PlayoffBracketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull PlayoffBracketViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
}
