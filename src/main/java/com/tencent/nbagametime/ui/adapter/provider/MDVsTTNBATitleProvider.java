/*
 * Shows a fixed title row for MDVsTTNBATitleBean items in a MultiType list. It inflates
 * item_ttnba_title, and no item data is ever written into the row, so the layout alone decides
 * what the row shows.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsTTNBATitleBean;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsTTNBATitleProvider extends ItemViewBinder<MDVsTTNBATitleBean, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ttnba_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDVsTTNBATitleBean item) {
        bindTitle((ViewHolder) holder, item);
    }

    /**
     * Intentionally empty; the item is passed through only so that an overriding subclass has it
     * available.
     */
    protected void bindTitle(ViewHolder holder, MDVsTTNBATitleBean item) {
        // NO OP
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Without any @BindView fields, this bind attaches no views to the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
