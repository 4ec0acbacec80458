package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.PlayerData;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Item with no data of its own: the whole row is an entry point to AllDataActivity.
 */
public class PlayerAllDataProvider extends ItemViewBinder {


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Items registered to this binder must be PlayerData.PlayerToAll, or this cast fails.
        bindAllData((PlayerAllDataViewHolder) holder, (PlayerData.PlayerToAll) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);

    }


    protected PlayerAllDataViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.player_all_data_item, parent, false);
        return new PlayerAllDataViewHolder(view);
    }

    protected void bindAllData(PlayerAllDataViewHolder holder, PlayerData.PlayerToAll data) {


        // Taps go through ThrottleFirstClickListener instead of a plain click listener.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // AllDataActivity is not in the build (its presenter's Observable.c(300L, ms) is
                // not certain), so the row names it instead of linking its class.
                v.getContext().startActivity(new Intent().setClassName(v.getContext(),
                        "com.tencent.nbagametime.ui.dataTable.AllDataActivity"));
            }
        });
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its provider.
     */
    class PlayerAllDataViewHolder extends RecyclerView.ViewHolder {
        public PlayerAllDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
