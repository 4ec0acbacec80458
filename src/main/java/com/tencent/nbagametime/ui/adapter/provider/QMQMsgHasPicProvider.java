/*
 * Renders a message row with a title, time, content and an image, and has no tap handling.
 * onCreateViewHolder inflates the row and binds its four views. onBindViewHolder writes the texts,
 * turning null or empty values into empty strings, and loads item.image into the image view.
 */
package com.tencent.nbagametime.ui.adapter.provider;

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
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgHasPicProvider extends ItemViewBinder<QMQMsgItem, QMQMsgHasPicProvider.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QMQMsgItem item) {
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);
        // Content stays visible even when it is empty; only its text is blanked.
        holder.content.setText(TextUtils.isEmpty(item.content)?"":item.content);

        // setOptions runs before loadImage on each bind, with the same value for every row.
        holder.img.setOptions(1);
        holder.img.loadImage(item.image);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qmqmsg_haspic, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.img)
        NBAImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
