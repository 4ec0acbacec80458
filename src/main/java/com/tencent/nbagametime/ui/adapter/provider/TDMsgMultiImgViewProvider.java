/*
 * Renders a message item with its title, date, fav count and comment count in a multi-type
 * RecyclerView list. onCreateViewHolder inflates the multi-image layout through
 * createMultiImgHolder. onBindViewHolder casts the holder and hands it to bindMultiImg. Both steps
 * are protected methods, so a subclass can change them.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TDMsgItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class TDMsgMultiImgViewProvider extends ItemViewBinder<TDMsgItemBean, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull TDMsgItemBean item) {
        // The cast depends on onCreateViewHolder, which returns this class's ViewHolder.
        bindMultiImg((ViewHolder) holder, item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createMultiImgHolder(inflater, parent);
    }

    protected ViewHolder createMultiImgHolder(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_fragment_team_msg_multi_img, parent, false);
        return new ViewHolder(view);
    }

    protected void bindMultiImg(ViewHolder holder, TDMsgItemBean item) {
        holder.mTitleText.setText(item.title);
        holder.mDateText.setText(item.pub_time_new);
        // String.valueOf turns each count into text before setText, e.g. a commentsNum of 12 shows
        // "12".
        holder.mTextFav.setText(String.valueOf(item.thumb));
        holder.mTextComment.setText(String.valueOf(item.commentsNum));
    }
    /**
     * Holds the row's child views; ButterKnife.bind in the constructor fills these fields through
     * the matching _ViewBinding class, so they are set once the constructor returns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        LinearLayout mImageLayout;
        @BindView
        NBAImageView mImg1;
        @BindView
        NBAImageView mImg2;
        @BindView
        NBAImageView mImg3;
        @BindView
        TextView mTitleText;
        @BindView
        TextView mDateText;
        @BindView
        LinearLayout mLayoutFav;
        @BindView
        ImageView mImageFav;
        @BindView
        TextView mTextFav;
        @BindView
        TextView mTextComment;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
