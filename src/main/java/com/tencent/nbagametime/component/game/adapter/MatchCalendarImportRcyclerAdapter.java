/*
 * Shows one row per important date of a month, ordered by day. A map keyed by day strings is
 * copied in, and handleData turns it into a list sorted by ascending day, stamping the adapter's
 * month and the parsed day onto each entry. Each row is an ItemView that inflates its own layout
 * and shows a month-day label beside the entry text. refreshView swaps in a new map, rebuilds the
 * list and redraws.
 */
package com.tencent.nbagametime.component.game.adapter;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.midavel.nbasdk.bean.ImportantDate;
import com.tencent.nbagametime.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchCalendarImportRcyclerAdapter extends RecyclerView.Adapter {
    /**
     * Copy of the caller's map, but its values are the caller's ImportantDate objects, so
     * handleData's setters change them for the caller too.
     */
    private HashMap<String,ImportantDate> mImportandDateMap = new HashMap<>();
    /**
     * Rows in adapter-position order, rebuilt from the map by handleData.
     */
    private List<ImportantDate> mImportandDateList = new ArrayList<>();
    private Context context;
    /**
     * Stamped on each entry by handleData; a new value from setMonth only appears after the next
     * refreshView.
     */
    private String month="";
    public MatchCalendarImportRcyclerAdapter(Context context,@NonNull HashMap<String,ImportantDate> mImportandDateMap,String month) {
        this.context = context;
        this.mImportandDateMap.clear();
        this.mImportandDateMap.putAll(mImportandDateMap);
        this.month = month;
        handleData();
    }
    /**
     * Keys must parse as ints, or NumberFormatException leaves the constructor or refreshView.
     * Example: keys "12", "3", "25" give days sorted to [3, 12, 25]; for each sorted day the whole
     * temp list is scanned and matches appended, so rows come out 3, 12, 25 whatever order the
     * HashMap iterates in. An empty map yields no rows.
     */
    private void handleData(){
        mImportandDateList.clear();
        List<ImportantDate> dateTmpList = new ArrayList<ImportantDate>();
        Set<Map.Entry<String,ImportantDate>> entrySet = mImportandDateMap.entrySet();
        // Length matches the map, and the temp list filled below holds one entry per map entry, so
        // every slot gets filled.
        int[] days = new int[entrySet.size()];
        for (Map.Entry<String,ImportantDate> entry: entrySet) {
            ImportantDate importantDate = entry.getValue();
            importantDate.setMouth(month);
            importantDate.setDay(Integer.parseInt(entry.getKey()));
            dateTmpList.add(importantDate);
        }
        for (int i = 0; i < dateTmpList.size(); i++) {
            days[i] = dateTmpList.get(i).getDay();
        }
        Arrays.sort(days);
        for (int i = 0; i < days.length; i++) {
            for (int j= 0; j < dateTmpList.size(); j++){
                if (dateTmpList.get(j).getDay() == days[i]) {
                    mImportandDateList.add(dateTmpList.get(j));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mImportandDateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored; each row is a fresh ItemView built with the adapter's
        // context.
        return new ImportViewHolder(new ItemView(context));
    }
    private static class ImportViewHolder extends RecyclerView.ViewHolder {

        public ImportViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * The cast holds because onCreateViewHolder only ever wraps ItemView instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemView) holder.itemView).setData(mImportandDateList.get(position));
    }
    public void refreshView(@NonNull HashMap<String,ImportantDate> data){
        // The map is replaced outright, not merged, so days absent from data disappear.
        mImportandDateList.clear();
        mImportandDateMap.clear();
        mImportandDateMap.putAll(data);
        handleData();
        // Redraws everything, since re-sorting can move any row.
        notifyDataSetChanged();
    }
    public void setMonth(String month){
        this.month = month;
    }
    public static class ItemView extends RelativeLayout {
        @BindView(R.id.tv_calendar_import_date)
        TextView date;
        @BindView(R.id.tv_calendar_import_content)
        TextView content;
        public ItemView(Context context) {
            super(context);
            init();
        }
        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }
        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init();
        }

        private void init() {
            // With attachToRoot true the layout goes inside this view, and bind then finds the two
            // TextViews in it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_calendar_import_thing, this, true);
            ButterKnife.bind(this, view);
        }

        public void setData(ImportantDate importantDate) {
            // Serializes the entry with Gson on every bind and logs it at error level.
            Log.e("setData","data ="+new Gson().toJson(importantDate));
            // Label is month, the character 月, day, the character 日; month "3" and day 5 give
            // "3月5日".
            date.setText(importantDate.getMouth() +"月"+importantDate.getDay()+"日");
            content.setText(importantDate.getText());
        }

    }
}
