/*
 * Binds a news header row. Bottom padding depends on the column, the title and date are shown, and
 * the collect icon reflects the item's collected flag. A collect click records an analytics event
 * and, when the login check passes, posts an EventCollect with the toggled flag. The row click
 * only reports a property event.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCollect;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDNewsHeaderViewProvider extends ItemViewBinder<LItem.Header, RecyclerView.ViewHolder> {

    
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_video_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final LItem.Header item) {
        bindHeader((ViewHolder) holder, item);
    }

    protected void bindHeader(final ViewHolder holder, final LItem.Header item) {
        final Context context = holder.itemView.getContext();
        // Top, left and right padding are read back and kept, so only the bottom changes.
        int paddingTop = holder.itemView.getPaddingTop();
        int paddingLeft = holder.itemView.getPaddingLeft();
        int paddingRight = holder.itemView.getPaddingRight();
        // Both branches set the bottom padding on every bind, so a recycled holder that once
        // showed a "videos" header (12 dp) does not keep it for another column, which gets 8 dp.
        if (TextUtils.equals(item.column, "videos")) {
            holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, DensityUtil.dp2px(context, 12));
        } else {
            holder.itemView.setPadding(paddingLeft, paddingTop, paddingRight, DensityUtil.dp2px(context, 8));
        }
        holder.tvTitle.setText(item.title);
        try {
            // item.date is treated as seconds in text form and scaled by 1000, so "10" becomes
            // 10000.
            holder.tvDate.setText(TimeUtil.formatTime(Long.parseLong(item.date) * 1000,
                0L));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.tvDate.setText(item.date);
        }
        // An isCollect of "1" means collected; any other value, null included, shows the
        // uncollected style.
        ThemeUtils.setCareButtonBackground(TextUtils.equals(item.isCollect, "1"), 
            holder.ivCollect);
        holder.layoutCollect.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The analytics event is sent before the login check, so it is recorded even when
                // no collect event follows.
                AdobeCount.sharedInstance().trackOtherEvent(item.newsId, item.title);
                if (LoginManager.getInstance(context).requireLogin(context)) {
                    // The posted flag is the target state: "1" becomes "0" and anything else
                    // becomes "1"; the item itself is not changed here.
                    String isCollect = TextUtils.equals(item.isCollect, "1")? "0" : "1";
                    // The position is read when clicked, not when bound, and the icon view is
                    // passed along with the item.
                    EventBus.getDefault().post(new EventCollect(LDNewsHeaderViewProvider.this.getPosition(holder), isCollect, item, holder.ivCollect));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//头条新闻点击
                MTAPropty.obtain().reportProperties("clickEvent",
                        "subLatest",
                        "headlineNewsClick");
            }
        });
    }

    /**
     * Five views are filled by the by-id lookup when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_latest_detail_header_title)TextView tvTitle;
        @BindView(R.id.tv_latest_detail_header_date)TextView tvDate;
        @BindView(R.id.iv_latest_detail_header_collect)ImageView ivCollect;
        @BindView(R.id.layout_latest_detail_header_collect)LinearLayout layoutCollect;
        @BindView(R.id.tv_latest_detail_header_cache)TextView cache;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
