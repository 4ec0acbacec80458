/*
 * Renders a header row with a wide image, a title and optional content text. onBindViewHolder
 * sizes the image to the screen width with a fixed width-to-height ratio and loads the item's URL
 * into it. It then sets the title and shows content only when it is non-empty.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.bean.SpecialHeadBean;

import me.drakeet.multitype.ItemViewBinder;

public class SpecialHeadProvider extends ItemViewBinder<SpecialHeadBean, SpecialHeadProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_special_head, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SpecialHeadBean item) {
        Context context = holder.itemView.getContext();
        // The image's layout params are changed in place and then set back, so the view takes the
        // new size.
        ViewGroup.LayoutParams params = holder.ivSpecialHead.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        // full screen width, height from a fixed aspect ratio
        params.height =(int)(params.width / 1.9393939393939394);
        holder.ivSpecialHead.setLayoutParams(params);
        holder.ivSpecialHead.setOptions(1);
        holder.ivSpecialHead.loadImage(item.getUrl());
        holder.mTitle.setText(item.getTitle());
        // Empty or null content hides the view with GONE, so it takes no space. Otherwise the view
        // is shown and filled.
        if (!TextUtils.isEmpty(item.getContent())) {
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mContent.setText(item.getContent());
        } else {
            holder.mContent.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_special_head)
        NBAImageView ivSpecialHead;

        @BindView(R.id.tv_special_head_title)
        TextView mTitle;
        @BindView(R.id.tv_special_head_content)
        TextView mContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
