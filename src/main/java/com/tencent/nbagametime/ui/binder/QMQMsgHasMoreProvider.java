/*
 * Renders a message item as a row with a title and a time, and opens the item's link in
 * WebActivity when the row is tapped. onCreateViewHolder inflates item_qmqmsg_hasmore once per
 * holder, and onBindViewHolder then fills that holder for whichever item the list shows in it.
 */
package com.tencent.nbagametime.ui.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.component.web.WebActivity;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgHasMoreProvider extends ItemViewBinder<QMQMsgItem, QMQMsgHasMoreProvider.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_qmqmsg_hasmore, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, QMQMsgItem item) {

        // TextUtils.isEmpty is also true for null, so a missing value shows as blank text rather
        // than reaching setText.
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);

        // A new listener is set on every bind, so a recycled row opens the link of the item bound
        // to it now, not the link of an earlier item.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                WebActivity.start(holder.itemView.getContext(), item.link, "消息详情", "返回", true, false);
            }
        });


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
