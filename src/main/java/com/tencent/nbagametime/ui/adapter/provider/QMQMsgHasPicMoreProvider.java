/*
 * Renders a message row with a title, time, optional content text, an image and an optional detail
 * marker. Taps go either to a web page or to one of three user-center screens. onBindViewHolder
 * picks between the two modes by whether linkDescription is empty, which decides both which views
 * show and where a tap goes.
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
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.more.me.center.badge.MyBadgeActivity;
import com.tencent.nbagametime.ui.more.me.center.integral.MyIntegralActivity;
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsActivity;

import me.drakeet.multitype.ItemViewBinder;

public class QMQMsgHasPicMoreProvider extends ItemViewBinder<QMQMsgItem, QMQMsgHasPicMoreProvider.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QMQMsgItem item) {
        holder.time.setText(TextUtils.isEmpty(item.createdAt)?"":item.createdAt);
        holder.title.setText(TextUtils.isEmpty(item.title)?"":item.title);
        // Content is hidden first so a recycled row never keeps content visible from an earlier
        // item. Only the branch without a linkDescription may show it again.
        holder.content.setVisibility(View. GONE);
        if (TextUtils.isEmpty(item.linkDescription)) {
                // Without a linkDescription, content shows only when it is non-empty and the
                // detail marker is hidden. With one, content stays hidden and the marker shows.
                holder.content.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE:View.VISIBLE);
                holder.content.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
            holder.msg_detail.setVisibility(View.GONE);
        }else{
            holder.msg_detail.setVisibility(View.VISIBLE);
        }


        // The option value is passed straight to NBAImageView before item.image is loaded.
        holder.img.setOptions(11);
        holder.img.loadImage(item.image);
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (TextUtils.isEmpty(item.linkDescription)) {
                    // In link mode the page opens only when enable equals 1; any other value makes
                    // the tap do nothing.
                    if (item.enable == 1) {
                        WebActivity.start(holder.itemView.getContext(), item.link, "消息详情", "返回", "from_qiumiquan", true, false, false);
                    }
                } else {
                    // With a linkDescription, types 1, 2 and 3 open the badge, integral and
                    // rewards screens. Any other type makes the tap do nothing.
                    if(item.type == 1){ //徽章
                        MyBadgeActivity.start(holder.itemView.getContext(),"返回");
                }else  if(item.type == 2){//积分
                        MyIntegralActivity.start(holder.itemView.getContext(), null,"返回");
                    }else  if(item.type == 3){//奖品
                        MyRewardsActivity.launch(holder.itemView.getContext(), "返回");
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_qmqmsg_haspicmore, parent, false);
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
        @BindView(R.id.msg_detail)
        TextView msg_detail;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
