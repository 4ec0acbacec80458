/*
 * Supplies the multitype row binder for LEBean items, which the leaderboard list appends after the
 * ranking rows. onCreateViewHolder inflates ldep_layout through createHolder, and onBindViewHolder
 * hands the row to the bind hook. Both are protected so a subclass can change the layout or fill
 * the row.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LEBean;

import me.drakeet.multitype.ItemViewBinder;

public class LEIProvider extends ItemViewBinder<LEBean, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Goes through createHolder so a subclass can swap the inflated layout while keeping the
        // LDIPHolder type that onBindViewHolder casts to.
        return createHolder(inflater, parent);
    }

    protected LDIPHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.ldep_layout, parent, false);
        return new LDIPHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LEBean item) {
        // The cast holds because this binder's holders come from createHolder, whose declared
        // return type is LDIPHolder.
        LDIPHolder  ldiHolder = (LDIPHolder) holder;
        bind(ldiHolder, item);
    }

    /**
     * This base binder writes no item data, so each LEBean row shows ldep_layout exactly as
     * inflated.
     */
    protected void bind(LDIPHolder holder, LEBean item) {
    }

    static class LDIPHolder extends RecyclerView.ViewHolder {

        public LDIPHolder(View itemView) {
            super(itemView);
        }
    }
}
