/*
 * Renders push-notification messages as list rows for a multitype adapter and forwards row taps to
 * an optional listener. onCreateViewHolder inflates the row layout and binds its views.
 * onBindViewHolder fills content and time, shows an unread dot unless a read flag for that message
 * is stored in preferences, and shows a video marker for certain type or atype codes. A tap goes
 * through notifyItemClick to the listener passed at construction.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MsgItem;

import me.drakeet.multitype.ItemViewBinder;

import rx.functions.Action1;

public class PushMsgProvider extends ItemViewBinder<MsgItem, PushMsgProvider.ViewHolder> {

    /**
     * May be null; notifyItemClick then ignores taps.
     */
    private final OnItemClickListener listener;

    public PushMsgProvider(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_push_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgItem item) {
        // Each bind subscribes to clicks on the row, with the current item captured in the lambda.
        RxView.clicks(holder.itemView)
                .subscribe((Action1<Void>) aVoid -> notifyItemClick(item, aVoid));
        holder.mTvContent.setText(item.content);
        holder.mTvTime.setText(item.time);
        // The read-flag key is the prefix plus the item id, so id 42 gives "pref_msg_readed42". A
        // missing key counts as unread and shows the dot.
        if (Prefs.getInstance(Utils.getContext()).getBoolean("pref_msg_readed" + item.id, false)) {
            holder.mImgDot.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgDot.setVisibility(View.VISIBLE);
        }
        // A match in either field is enough to show the video marker. Otherwise the marker is made
        // INVISIBLE, so it still keeps its space.
        if (TextUtils.equals(item.type, "103") || TextUtils.equals(item.type, "104") || TextUtils.equals(item.type, "106")
                || TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3")) {
            holder.mImgVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mImgVideo.setVisibility(View.INVISIBLE);
        }
    }

    private void notifyItemClick(MsgItem item, Void aVoid) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MsgItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video)
        ImageView mImgVideo;
        @BindView(R.id.img_dot)
        ImageView mImgDot;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
