/*
 * Shows a month's notable dates in a RecyclerView. A map keyed by day-of-month strings is copied
 * in, and rebuildItems stamps each entry with the month and its parsed day and orders the entries
 * by day into items. Each bound ItemView renders one entry as a date and its text. updateData
 * repeats the copy and rebuild, then refreshes the list, and it keeps the month given to the
 * constructor.
 */
package com.tencent.nbagametime.ui.match.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MatchCalendarBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchCalendarImportRcyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the adapter's own map, but its values are the caller's objects, so setMouth and
     * setDay in rebuildItems also change the caller's entries.
     */
    private HashMap<String, MatchCalendarBean.ImportandDate> importDates = new HashMap<>();
    private List<MatchCalendarBean.ImportandDate> items = new ArrayList<>();
    private String month = "";

    public MatchCalendarImportRcyclerAdapter(Context context, HashMap<String, MatchCalendarBean.ImportandDate> importDates, String month) {
        this.context = context;
        this.importDates.clear();
        this.importDates.putAll(importDates);
        this.month = month;
        rebuildItems();
    }


    public void updateData(HashMap<String, MatchCalendarBean.ImportandDate> importDates) {
        items.clear();
        this.importDates.clear();
        this.importDates.putAll(importDates);
        rebuildItems();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder wraps a fresh ItemView that inflates and binds its own layout; viewType is
        // not used.
        return new ImportViewHolder(new ItemView(context));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemView) holder.itemView).setData(items.get(position));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    // fills items with the entries sorted by day
    private void rebuildItems() {
        items.clear();
        List<MatchCalendarBean.ImportandDate> data = new ArrayList<>();
        Set<Map.Entry<String, MatchCalendarBean.ImportandDate>> entries = importDates.entrySet();
        int count = entries.size();

        int[] chooseDate = new int[count];
        for (Map.Entry<String, MatchCalendarBean.ImportandDate> entry : entries) {
            MatchCalendarBean.ImportandDate date = entry.getValue();
            date.setMouth(month);
            // Keys must parse as integers. A non-numeric key makes the constructor or updateData
            // throw NumberFormatException.
            date.setDay(Integer.parseInt(entry.getKey()));
            data.add(date);
        }

        for (int i = 0; i < data.size(); i++) {
            chooseDate[i] = data.get(i).getDay();
        }
        // Days are sorted, then each sorted day pulls its matching entries from data. Example:
        // keys "12", "3" and "25" give items in the order 3, 12, 25.
        Arrays.sort(chooseDate);
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getDay() == chooseDate[i]) {
                    items.add(data.get(j));
                }
            }
        }

    }

    private static class ImportViewHolder extends RecyclerView.ViewHolder {

        public ImportViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemView extends RelativeLayout {

        @BindView(R.id.tv_calendar_import_date)
        TextView date;
        @BindView(R.id.tv_calendar_import_content)
        TextView content;

        public ItemView(Context context) {
            super(context);
            bindViews();
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            bindViews();
        }

        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindViews();
        }

        private void bindViews() {
            // attachToRoot is true, so the layout becomes a child of this view; ButterKnife then
            // fills the annotated fields.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_calendar_import_thing, this, true);
            ButterKnife.bind(this, view);
        }

        public void setData(MatchCalendarBean.ImportandDate data) {
            Log.e("setData", "data =" + new Gson().toJson(data));
            // Shows month + "月" + day + "日", e.g. month "4" and day 12 give "4月12日".
            date.setText(data.getMouth() + "月" + data.getDay() + "日");
            content.setText(data.getText());
        }
    }
}
