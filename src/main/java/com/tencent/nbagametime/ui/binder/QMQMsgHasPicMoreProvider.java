/*
 * Renders a message item with a title, a time, an image, and either its content text or a detail
 * label, chosen by whether linkDescription is set. Only items with no linkDescription and with
 * enable equal to 1 open their link when tapped. Holder creation inflates item_qmqmsg_haspicmore.
 * Each bind sets the visibility of both conditional views, so recycled rows carry nothing over.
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

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.component.web.WebActivity;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgHasPicMoreProvider extends ItemViewBinder<QMQMsgItem, QMQMsgHasPicMoreProvider.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_qmqmsg_haspicmore, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, QMQMsgItem item) {
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);

        // Content starts hidden and is shown again only in the branch below, so with a
        // linkDescription it stays gone. For example, a non-empty linkDescription gives a visible
        // msg_detail and a gone content view.
        holder.content.setVisibility(View.GONE);

        if(TextUtils.isEmpty(item.linkDescription)){
            holder.content.setVisibility(TextUtils.isEmpty(item.content)?View.GONE:View.VISIBLE);
            holder.content.setText(TextUtils.isEmpty(item.content)?"":item.content);
            holder.msg_detail.setVisibility(View.GONE);

        }else{
            holder.msg_detail.setVisibility(View.VISIBLE);
        }
        holder.img.setOptions(11);
        holder.img.loadImage(item.image);

        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Both checks run at tap time against the captured item. An item that has a
                // linkDescription, or whose enable is anything other than 1, ignores the tap.
                if(TextUtils.isEmpty(item.linkDescription)&&item.enable==1){
                    WebActivity.start(holder.itemView.getContext(), item.link, "消息详情", "返回", true, false);
                }
            }
        });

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
        @BindView(R.id.msg_detail)
        TextView msg_detail;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
