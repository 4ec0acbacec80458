package com.tencent.nbagametime.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.database.MessageType;
import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Bound with the whole message list, not one message. Every field is read from the element at the
 * given position.
 */
public class PushMessageHolder extends BaseRvViewHolder<List<PushMessageTable>> {
    private BaseAdapter adapter;

    @BindView(R.id.message_img)
    protected ImageView mMessage_isVidiot_img;

    @BindView(R.id.message_title_tv)
    protected TextView mMessage_title_tv;

    @BindView(R.id.message_time_tv)
    protected TextView mMessage_time_tv;

    @BindView(R.id.pushmessage_item_layout)
    protected RelativeLayout mPushmessage_item_ly;

    @BindView(R.id.message_red_point)
    protected ImageView mMessage_red_point;

    public PushMessageHolder(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.activity_push_message_item);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    @Override
    public void bind(List<PushMessageTable> messages, int position) {
        super.bind(messages, position);
        mMessage_isVidiot_img.setBackgroundResource(R.drawable.more_msg_icon);
        // Three news types are matched on type, but NEWS_ATYPE is matched on atype. Both branches
        // set visibility because a recycled row keeps its old state. INVISIBLE still keeps the
        // icon's space in the layout.
        if (TextUtils.equals(messages.get(position).type, MessageType.NEWS_BESTVEDIO.getMessageType())
                || TextUtils.equals(messages.get(position).type, MessageType.NEWS_HIGHLIGHTS.getMessageType())
                || TextUtils.equals(messages.get(position).type, MessageType.NEWS_FEATURE.getMessageType())
                || TextUtils.equals(messages.get(position).atype, MessageType.NEWS_ATYPE.getMessageType())) {
            mMessage_isVidiot_img.setVisibility(View.VISIBLE);
        } else {
            mMessage_isVidiot_img.setVisibility(View.INVISIBLE);
        }

        // Any value other than 1 counts as unread and shows the red point.
        if (messages.get(position).isReaded == 1) { // 1 表示已经读过 、0标识没有读过
            mMessage_red_point.setVisibility(View.GONE);
        } else {
            mMessage_red_point.setVisibility(View.VISIBLE);
        }

        mMessage_title_tv.setText(messages.get(position).content);
        mMessage_time_tv.setText(formatPushTime(messages.get(position).createTime));
        // This runs on every bind, not on a tap. It hands the adapter the item layout, the
        // position and the message.
        adapter.onItemClick(mPushmessage_item_ly, position, messages.get(position));
    }

    //根据时间戳(秒)格式化: 今天 时:分、昨天、更远 年-月-日
    private String formatPushTime(String time) {
        // The stored value is in seconds and Date expects milliseconds, so "1500000000" becomes
        // 1500000000000. A null or non-numeric string throws NumberFormatException, and nothing
        // here catches it.
        Long timestamp = Long.parseLong(time) * 1000;
        Date date = new Date(timestamp);
        Date now = new Date();

        DateTime dt = new DateTime(date);
        String timeStr = "";
        // Counts calendar days between local dates in the default time zone. "昨天" therefore means
        // the previous date, not 24 hours ago. A future time gives a negative count and falls
        // through to the full date.
        int days = Days.daysBetween(new LocalDate(date), new LocalDate(now)).getDays();
        if (days == 0) {
            // Only the minutes are zero-padded: 9:05 shows as "今天 9:05". The hour, month and day
            // are never padded.
            if (dt.getMinuteOfHour() < 10) {
                timeStr += "今天 " + dt.getHourOfDay() + ":" + "0" + dt.getMinuteOfHour();
            } else {
                timeStr += "今天 " + dt.getHourOfDay() + ":" + dt.getMinuteOfHour();
            }
        } else if (days == 1) {
            timeStr = "昨天";
        } else {
            timeStr = dt.getYear() + "-" + dt.getMonthOfYear() + "-" + dt.getDayOfMonth();
        }
        return timeStr;
    }
}
