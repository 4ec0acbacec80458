/*
 * Renders a LItem.SectionLabel as one row of a multitype RecyclerView list. It inflates the label
 * layout, then builds the title from a string resource and an optional count. The nested
 * ViewHolder binds its two views through ButterKnife.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;

import me.drakeet.multitype.ItemViewBinder;

public class VDLabelViewProvider extends ItemViewBinder<LItem.SectionLabel,VDLabelViewProvider.ViewHolder> {
    @NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LItem.SectionLabel labels) {
		bindLabel(holder, labels);
	}

	protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.v_detail_rn_label, parent, false);
		return new ViewHolder(view);
	}

	protected void bindLabel(@NonNull ViewHolder holder, @NonNull LItem.SectionLabel label) {
		// label.name is used as a string resource id, not as literal text, so it must be a valid
		// resource id or getString throws.
		String title = holder.itemView.getContext().getString(label.name);
		// -1 means the label has no count to append
		if(label.num != -1) {
			// The count is appended with plain string concatenation, with no separator. For
			// example, a resource text of "Related " and num 12 gives "Related 12".
			title += label.num;
        }
        holder.label.setText(title);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_latest_detail_rn_label) TextView label;
		/**
		 * topShadow is bound but never touched in this class; it only has to exist in the layout.
		 */
		@BindView(R.id.top_inner_shadow) View topShadow;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
