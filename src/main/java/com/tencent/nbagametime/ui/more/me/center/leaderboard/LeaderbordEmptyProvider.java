/*
 * Renders the placeholder row for an empty leaderboard, with a header that steps through the
 * months in the item's mDateTimes. Each bind does three things: it shows or hides the switch area,
 * enables the two arrows from the item's current position, and sets the title from that month. An
 * arrow click moves position by one within 0 to size - 1, updates both arrows and posts an
 * EventMontSwitch with the new month and index. The position is stored on the item itself, so it
 * survives rebinding.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LeaderbordBean;
import com.tencent.nbagametime.model.event.EventMontSwitch;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class LeaderbordEmptyProvider extends ItemViewBinder{

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.front_month)
        ImageView frontMonth;
        @BindView(R.id.next_month)
        ImageView nextMonth;
        @BindView(R.id.switch_title)
        TextView mSwitchTitle;
        @BindView(R.id.month_switch_layout)
        View monthSwitchLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHeaderViewHolder(inflater, parent);
    }

    /**
     * The layout must contain all four ids bound in HeaderViewHolder, or binding fails when the
     * holder is created.
     */
    protected HeaderViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View headerView = inflater.inflate(R.layout.leadbord_empty_layout, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a LeaderbordBean.EMPTY; any other type fails the cast.
        bindHeader((HeaderViewHolder) holder, (LeaderbordBean.EMPTY) item);
    }

    protected void bindHeader(HeaderViewHolder holder, LeaderbordBean.EMPTY empty) {

        if (empty.showOrHideMonthSwitch){
            holder.monthSwitchLayout.setVisibility(View.VISIBLE);
        }else {
            holder.monthSwitchLayout.setVisibility(View.GONE);
        }

        // nextMonth steps position toward 0 and frontMonth toward size - 1, so each arrow is
        // disabled at its own end.
        if (empty.position == 0){
            holder.nextMonth.setEnabled(false);
        }else {
            holder.nextMonth.setEnabled(true);
        }
        // Example: with three months and position 0, frontMonth is enabled because 0 < 2, and
        // nextMonth is disabled.
        holder.frontMonth.setEnabled(empty.position < (empty.mDateTimes.size() - 1));

        // Listeners are set again on every bind and capture this bind's holder and item, replacing
        // those from an earlier bind of a recycled holder.
        holder.frontMonth.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The bound check repeats the enable test, so a click can never push position past
                // size - 1.
                if(empty.position < (empty.mDateTimes.size() - 1)) {
                    holder.nextMonth.setEnabled(true);
                    empty.position++;
                    if(empty.position == (empty.mDateTimes.size() - 1)){
                        holder.frontMonth.setEnabled(false);
                    } else {
                        holder.frontMonth.setEnabled(true);
                    }

                    DateTime dateTime = empty.mDateTimes.get(empty.position);
                    EventBus.getDefault().post(new EventMontSwitch(dateTime, empty.position));
                }
            }
        });

        holder.nextMonth.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The mirror of frontMonth: position can never drop below 0, and reaching 0
                // disables this arrow again.
                if(empty.position > 0) {
                    holder.frontMonth.setEnabled(true);
                    empty.position--;
                    if(empty.position == 0){
                        holder.nextMonth.setEnabled(false);
                    } else {
                        holder.nextMonth.setEnabled(true);
                    }
                    DateTime dateTime = empty.mDateTimes.get(empty.position);
                    EventBus.getDefault().post(new EventMontSwitch(dateTime, empty.position));
                }
            }
        });

        // The title comes from the month at position, turned into text by toChineseMonth.
        // mDateTimes must hold more than position entries, or get throws. Arrow clicks do not
        // change this title; it changes only when the row is bound again.
        int month = empty.mDateTimes.get(empty.position).getMonthOfYear();
        String monthWithEN = LeadBoarderUtils.toChineseMonth(month);

        String title = monthWithEN + "英雄榜";
        holder.mSwitchTitle.setText(title);

    }

}
