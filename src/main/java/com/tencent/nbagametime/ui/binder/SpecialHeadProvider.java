/*
 * Renders a header row from a SpecialHeadBean: a full-width image with a fixed aspect ratio, a
 * title, and an optional content line. onCreateViewHolder inflates item_special_head.
 * onBindViewHolder resizes the image, loads the bean's url and fills in the texts.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.bean.SpecialHeadBean;

import me.drakeet.multitype.ItemViewBinder;

public class SpecialHeadProvider extends ItemViewBinder<SpecialHeadBean, SpecialHeadProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_special_head, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SpecialHeadBean bean) {
        Context context = holder.itemView.getContext();

        // The image is sized on each bind from the screen width. The height is the width divided
        // by 1.9393939393939394 and truncated by the int cast, so a 1080 px wide screen gives
        // 556.875, then 556 px.
        ViewGroup.LayoutParams params = holder.ivSpecialHead.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = (int) (params.width / 1.9393939393939394);
        holder.ivSpecialHead.setLayoutParams(params);
        holder.ivSpecialHead.setOptions(1);
        holder.ivSpecialHead.loadImage(bean.getUrl());
        holder.mTitle.setText(bean.getTitle());
        // Both branches set visibility, so a recycled holder that showed content for one bean
        // hides it for a bean without any.
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mContent.setText(bean.getContent());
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
