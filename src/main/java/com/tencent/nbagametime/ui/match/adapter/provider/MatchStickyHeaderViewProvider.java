/*
 * Binds a date header row for the sectioned schedule list. It sets section params so the row heads
 * its section, and shows the formatted date, the match count and a description. It also wires
 * three clicks to EventBus events: the two arrows post MatchSchedulePreOrNextClickEvent with true
 * for history and false for future plus the adapter position, and the text posts a calendar click
 * with the header date and reports an analytics event.
 */
package com.tencent.nbagametime.ui.match.adapter.provider;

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

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchScheduleHeader;
import com.tencent.nbagametime.model.event.EventMatchCalendarClick;
import com.tencent.nbagametime.model.event.MatchSchedulePreOrNextClickEvent;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MatchStickyHeaderViewProvider extends ItemViewBinder<MatchScheduleHeader, MatchStickyHeaderViewProvider.ViewHolder> {


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_match_date_sticky_header, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(final ViewHolder holder, final MatchScheduleHeader header) {
        Context context = holder.itemView.getContext();
        // The same section setup as schedule rows, so the layout manager treats this row as the
        // start of its section.
        GridSLM.LayoutParams params = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        params.setSlm(LinearSLM.ID);
        params.setFirstPosition(header.sectionFirstPosition);
        holder.itemView.setLayoutParams(params);

        // Parses the header date with the "yyyy-MM-dd" pattern and reformats it as two-digit
        // month/day followed by the weekday from the "E" pattern.
        String showDate = TimeUtil.format(TimeUtil.parse(header.date, "yyyy-MM-dd"), "MM/dd E");
        // A plain string comparison: the today prefix is added only when both strings are
        // identical.
        if (TextUtils.equals(header.date, header.today)) {
            showDate = "今天 " + showDate;
        }

        // The format arguments go in order: display date, match count, description.
        String headerInfo = String.format(context.getString(R.string.match_schedule_sticky_header_args), showDate, header.matchCount, header.desc);
        holder.mTvMatchHeaderInfo.setText(headerInfo);


        holder.mIvMatchFuture.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                // A Boolean tag of false disables the arrow, while no tag or true lets the click
                // through. A tag that is not a Boolean would make the cast throw.
                Object tag = v.getTag();
                if (tag != null && !(boolean) tag) {
                    return;
                }
                // false marks the forward direction; the history arrow below posts true.
                EventBus.getDefault().post(new MatchSchedulePreOrNextClickEvent(false, getPosition(holder)));
            }
        });

        holder.mIvMatchHistory.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                Object tag = v.getTag();
                if (tag != null && !(boolean) tag) {
                    return;
                }
                EventBus.getDefault().post(new MatchSchedulePreOrNextClickEvent(true, getPosition(holder)));
            }
        });

        holder.mTvMatchHeaderInfo.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                // Posts the row's adapter position with the raw date string, not the formatted
                // one.
                EventBus.getDefault().post(new EventMatchCalendarClick(getPosition(holder),header.date));
                MTAPropty.obtain().reportProperties("clickEvent", "subGame", "dateClick");
            }
        });
    }


    /**
     * Public fields, filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_match_schedule_item_sticky_header_info_current)
        public ImageView mIvMatchFuture;

        @BindView(R.id.iv_match_schedule_item_sticky_header_info_history)
        public ImageView mIvMatchHistory;

        @BindView(R.id.tv_match_schedule_item_match_sticky_header_info)
        public TextView mTvMatchHeaderInfo;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
