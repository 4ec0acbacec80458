/*
 * Fills one push message list row: it resets the checkbox and swipe state, shows the article icon
 * only for certain types, shows the unread badge, and sets the content and a time label, then
 * passes the row's layout to the view for extra setup. formatTime turns a seconds timestamp into a
 * today, yesterday or full date label.
 */
package com.tencent.nbagametime.database;

import android.text.TextUtils;
import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.ui.adapter.PushMessageAdapter;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * 处理列表数据
 */

public class ProcessHolderData {
    static ProcessHolderData instance;
    /**
     * One listener is shared by all rows; bindHolder removes it before adding it so a recycled row
     * never holds it twice.
     */
    private static final SimpleSwipeListener swipeListener = new SimpleSwipeListener();

    /**
     * 绑定以及处理adapter数据
     */

    public void bindHolder(List<PushMessageTable> mData, PushMessageAdapter.PushMessageHolder holder, final int position, boolean isEdit, PublishViewI view) {
        holder.checkBox.setVisibility(View.GONE);
        holder.swipeLayout.setSwipeEnabled(false);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipeLayout.removeSwipeListener(swipeListener);
        holder.swipeLayout.addSwipeListener(swipeListener);
        holder.checkBox.setBackgroundResource(R.drawable.selector_checkbox);

        holder.iconImage.setBackgroundResource(R.drawable.article_ico);
        //图标
        if (TextUtils.equals(mData.get(position).type, "103") || TextUtils.equals(mData.get(position).type, "104")
                || TextUtils.equals(mData.get(position).type, "106") || TextUtils.equals(mData.get(position).atype, "2")) {
            // The icon is visible for types 103, 104 and 106, or for any row whose atype is 2.
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.INVISIBLE);
        }
        //角标
        if (mData.get(position).isReaded == 1) {
            // The badge shows only while isReaded is not 1.
            holder.actionIcon.setVisibility(View.GONE);
        } else {
            holder.actionIcon.setVisibility(View.VISIBLE);
        }
        //标题
        holder.titleText.setText(mData.get(position).content);
        //时间
        holder.bodyText.setText(formatTime(mData.get(position).createTime));
        view.updateItem(holder.contentLayout, position);
    }

    public static ProcessHolderData getInstance() {
        if (instance == null) {
            instance = new ProcessHolderData();
        }
        return instance;
    }

    public String formatTime(String createTime) {
        // createTime must be a decimal count of seconds; anything else makes parseLong throw
        // NumberFormatException.
        Long time = Long.parseLong(createTime) * 1000;
        Date newsDate = new Date(time);
        Date currentDate = new Date();
        final LocalDate newsDay = new LocalDate(newsDate);
        final LocalDate today = new LocalDate(currentDate);
        DateTime dateTime = new DateTime(newsDate);
        DateTime.now();
        // Counts calendar days in the default time zone, so a message from late last night gives 1
        // even if it is only minutes old; a future time gives a negative count and falls through
        // to the full date.
        int days = Days.daysBetween(newsDay, today).getDays();
        if (days == 0) {
            if (dateTime.getMinuteOfHour() < 10) {
                return "今天 " + dateTime.getHourOfDay() + ":0" + dateTime.getMinuteOfHour();
            } else {
                return "今天 " + dateTime.getHourOfDay() + ":" + dateTime.getMinuteOfHour();
            }
        } else if (days == 1) {
            return "昨天";
        } else {
            return dateTime.getYear() + "-" + dateTime.getMonthOfYear() + "-" + dateTime.getDayOfMonth();
        }
    }
}
