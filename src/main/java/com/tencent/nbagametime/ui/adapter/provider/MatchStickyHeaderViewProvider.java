/*
 * Renders the date header that opens each section of the match schedule and turns its clicks into
 * EventBus events. bindHeader sets the section layout params and builds the header text from the
 * date, the match count and the description. It then attaches listeners: the two arrows post
 * MatchSchedulePreOrNextClickEvent, and the text posts EventMatchCalendarClick and sends a click
 * report. The provider keeps no fields of its own.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchScheduleHeader;
import com.tencent.nbagametime.model.event.EventMatchCalendarClick;
import com.tencent.nbagametime.model.event.MatchSchedulePreOrNextClickEvent;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MatchStickyHeaderViewProvider extends ItemViewBinder<MatchScheduleHeader, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_match_date_sticky_header, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, MatchScheduleHeader matchScheduleHeader) {
        bindHeader((ViewHolder) viewHolder, matchScheduleHeader);
    }

    protected void bindHeader(ViewHolder holder, final MatchScheduleHeader header) {
        Context context = holder.itemView.getContext();
        // Same section setup as the match rows: the header is laid out as a linear section
        // starting at header.sectionFirstPosition, so the sectioned layout manager groups it with
        // that section's rows.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(header.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);

        // header.date must be in yyyy-MM-dd form. It is printed again as month/day plus the
        // weekday name, and a fixed prefix is added when it equals header.today as a string.
        String date = TimeUtil.formatDate(TimeUtil.parseDate(header.date, "yyyy-MM-dd"), "MM/dd E");
        if (TextUtils.equals(header.date, header.today)) {
            date = "\u4eca\u5929 " + date;
        }
        // The template arguments come in this order: formatted date, match count, description.
        String text = String.format(context.getString(R.string.match_schedule_sticky_header_args), date, header.matchCount, header.desc);
        holder.mTvMatchHeaderInfo.setText(text);

        holder.mIvMatchFuture.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // a missing tag means the arrow is clickable
                Object tag = v.getTag();
                // Only a null tag or Boolean true lets the click through; a tag of Boolean false
                // turns the arrow off without changing its look here.
                boolean canClick = tag == null || (Boolean) tag;
                if (canClick) {
                    // false marks the future arrow and true the history arrow. Both take the
                    // position from getPosition at click time.
                    EventBus.getDefault().post(new MatchSchedulePreOrNextClickEvent(false, getPosition(holder)));
                }
            }
        });
        holder.mIvMatchHistory.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                Object tag = v.getTag();
                boolean canClick = tag == null || (Boolean) tag;
                if (canClick) {
                    EventBus.getDefault().post(new MatchSchedulePreOrNextClickEvent(true, getPosition(holder)));
                }
            }
        });
        holder.mTvMatchHeaderInfo.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Carries the header's raw yyyy-MM-dd date, not the formatted text shown on
                // screen.
                EventBus.getDefault().post(new EventMatchCalendarClick(getPosition(holder), header.date));
                MTAPropty.getInstance().reportEvent(MTAConstantPool.clickEvent, MTAConstantPool.subGame, MTAConstantPool.dateClick);
            }
        });
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public ImageView mIvMatchHistory;
        @BindView
        public TextView mTvMatchHeaderInfo;
        @BindView
        public ImageView mIvMatchFuture;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
