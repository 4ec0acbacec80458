/*
 * Shows a match date as a sticky list header and reports taps on it. bind parses matchDate as
 * yyyy-MM-dd and hands the result to DateUtil.formatTime in seconds. If anything in that path
 * throws, it shows the raw string instead. A tap posts a MyTeamDateClickEvent carrying the raw
 * matchDate on the default EventBus.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.model.beans.MyTeamDateClickEvent;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public class MyFocusTeamStickyHeaderVH extends BaseRvViewHolder<MyFocusMatchRes.MatchInfo> {

    private LinearLayout stickyHeaderLayout;
    private TextView dateText;
    private ImageView timeIcon;
    public MyFocusTeamStickyHeaderVH(BaseAdapter adapter, ViewGroup root) {
        super(adapter.getInflater(), root, R.layout.item_my_team_sticky_date);
        stickyHeaderLayout = (LinearLayout)findView(R.id.sticky_header_layout);
        dateText = (TextView)findView(R.id.tv_date);
        timeIcon = (ImageView)findView(R.id.iv_time);
    }

    @Override
    public void bind(MyFocusMatchRes.MatchInfo data, int position) {
        Date date;
        try {
            date = DateUtil.parseDate(data.matchDate, "yyyy-MM-dd");
            // getTime is in milliseconds and formatTime is given seconds, so 1,500,000,000,000 ms
            // becomes 1,500,000,000.
            String stringDate = DateUtil.formatTime(date.getTime() / 1000L);
            dateText.setText(stringDate);
        } catch (Exception e) {
            // fall back to the raw date text when it cannot be parsed
            dateText.setText(data.matchDate);
        }
        // Set on every bind so a recycled header reports its current item's date, not an earlier
        // one.
        stickyHeaderLayout.setOnClickListener(v -> onHeaderClick(data, v));
    }

    static void onHeaderClick(MyFocusMatchRes.MatchInfo data, View v) {
        EventBus.getDefault().post(new MyTeamDateClickEvent(data.matchDate));
    }
}
