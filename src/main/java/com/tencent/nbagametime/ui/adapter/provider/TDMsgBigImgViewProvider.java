/*
 * Renders a message item as one large image with a title in a multi-type RecyclerView list.
 * onCreateViewHolder inflates the big-image layout through createBigImgHolder. onBindViewHolder
 * casts the holder and passes it to bindBigImg, which reads the item's imgurl and title fields
 * directly.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TDMsgItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class TDMsgBigImgViewProvider extends ItemViewBinder<TDMsgItemBean, RecyclerView.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull TDMsgItemBean item) {
        // The cast relies on onCreateViewHolder below, which returns this class's ViewHolder.
        bindBigImg((ViewHolder) holder, item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createBigImgHolder(inflater, parent);
    }

    protected ViewHolder createBigImgHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_fragment_info_big_img, parent, false));
    }

    protected void bindBigImg(ViewHolder holder, TDMsgItemBean item) {
        // setOptions is called on every bind before loadImage, so each load starts with the same
        // options whatever item the recycled holder showed before.
        holder.mCenterBigImage.setOptions(1);
        holder.mCenterBigImage.loadImage(item.imgurl);
        holder.mHeadTitleText.setText(item.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        NBAImageView mCenterBigImage;
        @BindView
        TextView mHeadTitleText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
