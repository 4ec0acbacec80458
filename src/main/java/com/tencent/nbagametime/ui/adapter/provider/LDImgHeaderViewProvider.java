/*
 * Shows an item header as a recycler row with its title and a formatted date; onCreateViewHolder
 * and onBindViewHolder delegate to createViewHolder and bindHeader.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;

import me.drakeet.multitype.ItemViewBinder;

public class LDImgHeaderViewProvider extends ItemViewBinder<LItem.Header, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_img_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem.Header item) {
        bindHeader((ViewHolder) holder, item);
    }

    protected void bindHeader(ViewHolder holder, LItem.Header item) {
        holder.itemView.getContext();
        holder.tvTitle.setText(item.title);
        // item.date is treated as seconds in text form and multiplied by 1000 before formatting,
        // so "10" is passed as 10000; the second argument is always 0 here.
        try {
            holder.tvDate.setText(TimeUtil.formatTime(Long.parseLong(item.date) * 1000, 
                0L));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.tvDate.setText(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_latest_detail_header_title)TextView tvTitle;
        @BindView(R.id.tv_latest_detail_header_date)TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
