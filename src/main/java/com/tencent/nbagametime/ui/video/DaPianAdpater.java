/*
 * Feeds DaPianFlow one row per DaPianTypeRes, showing the selected or unselected icon and colour,
 * a dot until that entry's md5Str preference is set, and a letter-spaced title. The number of rows
 * comes from getViewTypeCount, the list size. getCount returns 1 and getItemViewType returns 0, so
 * DaPianFlow builds a single scrap stack and asks for every row as type 0. A click posts
 * EventDPPopClick and sets the preference, so the dot is hidden the next time the row is bound.
 */
package com.tencent.nbagametime.ui.video;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DaPianTypeRes;
import com.tencent.nbagametime.model.event.EventDPPopClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DaPianAdpater implements IDaPianAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    List<DaPianTypeRes> daPianTypes;

    public DaPianAdpater(List<DaPianTypeRes> daPianTypes) {
        this.daPianTypes = daPianTypes;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dapian, parent, false);

        }
        if (daPianTypes.get(position).isSeleted) {
            ((ImageView) convertView.findViewById(R.id.icon_left)).setImageResource(R.drawable.video1);
            ((TextView) convertView.findViewById(R.id.title)).setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
        } else {
            ((ImageView) convertView.findViewById(R.id.icon_left)).setImageResource(R.drawable.video2);
            ((TextView) convertView.findViewById(R.id.title)).setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.back_text_color_pressed));

        }
        // The preference key is the entry's md5Str. It becomes true once the row is clicked, and
        // false means the dot shows.
        if (Prefs.with(Utils.getContext()).getBoolean(daPianTypes.get(position).md5Str, false)) {
            convertView.findViewById(R.id.img_dot).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.img_dot).setVisibility(View.VISIBLE);
        }

        ((TextView) convertView.findViewById(R.id.title)).setText(formatTitle(daPianTypes.get(position).title));
        // A new listener is set on every bind and captures this position, so a reused view posts
        // its current entry.
        convertView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventDPPopClick(position, daPianTypes.get(position)));
                Prefs.with(Utils.getContext()).putBoolean(daPianTypes.get(position).md5Str, true);

            }
        });
        return convertView;
    }

    /**
     * For example, "ABC" becomes "A B C " with a trailing space, and null or empty input becomes
     * "".
     */
    private String formatTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            stringBuilder.append(title.charAt(i)).append(" ");
        }
        return stringBuilder.toString();
    }



    @Override
    public int getViewTypeCount() {
        // Returns 0 for a null or empty list. DaPianFlow uses this value as the number of rows.
        return ListUtil.isEmpty(daPianTypes) ? 0 : daPianTypes.size();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }


    @Override
    public int getCount() {
        // DaPianFlow sizes its Recycler from this value, which gives exactly one scrap stack.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Always 0, which matches the single scrap stack built from getCount.
        return 0;
    }
}
