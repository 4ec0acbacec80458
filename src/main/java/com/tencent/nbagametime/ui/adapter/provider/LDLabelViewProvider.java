/*
 * Shows a section label row whose text comes from a string resource, optionally followed by a
 * number; the create and bind callbacks delegate to createViewHolder and bindLabel.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;

import me.drakeet.multitype.ItemViewBinder;

public class LDLabelViewProvider extends ItemViewBinder<LItem.SectionLabel, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_rn_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem.SectionLabel item) {
        bindLabel((ViewHolder) holder, item);
    }

    protected void bindLabel(ViewHolder holder, LItem.SectionLabel item) {
        Context context = holder.itemView.getContext();
        // item.name is used as a string resource id, resolved through the row's context.
        String labelName = context.getString(item.name);
        // A num of -1 means no count is shown. Any other value is appended right after the name,
        // so a name resolving to "Replies " with num 3 becomes "Replies 3".
        if (item.num != -1) {
            labelName += item.num;
        }
        holder.label.setText(labelName);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_latest_detail_rn_label)TextView label;
        @BindView(R.id.top_inner_shadow)View topShadow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
