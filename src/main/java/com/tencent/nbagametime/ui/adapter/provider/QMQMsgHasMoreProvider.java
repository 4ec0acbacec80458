/*
 * Renders a message row with a title and creation time that opens the message's link in a web page
 * when tapped. onCreateViewHolder inflates the layout and binds the two text views.
 * onBindViewHolder fills them and installs a throttled click listener on each bind.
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

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.ui.activity.WebActivity;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgHasMoreProvider extends ItemViewBinder<QMQMsgItem, QMQMsgHasMoreProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QMQMsgItem item) {
        // Empty or null text is shown as an empty string instead of passing null to setText.
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);
        // A new listener set on each bind replaces the one from the row's previous item, so a
        // recycled row opens the link of its current item.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                WebActivity.start(holder.itemView.getContext(),item.link,"消息详情","返回","from_qiumiquan",true,false,false);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qmqmsg_hasmore, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
