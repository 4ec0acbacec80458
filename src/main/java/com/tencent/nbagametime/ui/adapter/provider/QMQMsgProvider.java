/*
 * Renders a text-only message row showing a title, content and creation time, with no tap
 * handling. onCreateViewHolder inflates the layout and lets ButterKnife fill the holder's three
 * fields. onBindViewHolder then copies the item's strings into them.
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

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgProvider extends ItemViewBinder<QMQMsgItem, QMQMsgProvider.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QMQMsgItem item) {
        // Each empty or null field becomes an empty string, so a recycled row never keeps text
        // from its previous item.
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);
        holder.content.setText(TextUtils.isEmpty(item.content)?"":item.content);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qmqmsg, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the three text views, which ButterKnife.bind fills in the constructor before any bind
     * call reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
