/*
 * Adapter for the category list in the DaPianFlow popup. Each row shows the title with its
 * characters spaced out and uses a different icon and text color for selected and unselected tabs.
 * A dot stays visible until the row's unique key is saved as clicked in Prefs. A tap posts an
 * EventDPPopClick on the default EventBus and then records the click, so the dot disappears the
 * next time getView runs for that row, not at once. DaPianFlow registers its observer through the
 * DataSetObservable held here.
 */
package com.tencent.nbagametime.component.subpage.video.dapian;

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
import com.tencent.nbagametime.events.EventDPPopClick;
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//视频-大片-精选-左弹窗-分类的Adapter
public class DaPianAdpater implements IDaPianAdapter {
    /**
     * Holds the observers that DaPianFlow registers; a change notification sent through this
     * observable would reach them.
     */
    private final DataSetObservable observable = new DataSetObservable();


    /**
     * Held by reference, not copied, so later changes the caller makes to this list are read on
     * the next getView or getCount.
     */
    List<DaPianSelectTabViewModel> items;

    public DaPianAdpater(List<DaPianSelectTabViewModel> items) {
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // A single view type gives DaPianFlow's Recycler a single scrap stack, and every row
        // reports type 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dapian,parent, false);
        }

        final DaPianSelectTabViewModel tab = items.get(position);
        if (tab.isSelected()){
            ((ImageView)view.findViewById(R.id.icon_left)).setImageResource(R.drawable.video1);
            ((TextView)view.findViewById(R.id.txt_one)).setTextColor(ColorUtil.getColor(Utils.getContext(),R.color.colorWhite));
        }else {
            ((ImageView)view.findViewById(R.id.icon_left)).setImageResource(R.drawable.video2);
            ((TextView)view.findViewById(R.id.txt_one)).setTextColor(ColorUtil.getColor(Utils.getContext(),R.color.back_text_color_pressed));
        }

        String key = tab.getUniqueKey();

        // A true value under the tab's unique key means the row was tapped before, so its dot is
        // hidden; each branch sets visibility because a reused view may carry the other state.
        boolean isClick = Prefs.with(Utils.getContext()).getBoolean(key, false);
        if (isClick){
            view.findViewById(R.id.img_dot).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.img_dot).setVisibility(View.VISIBLE);
        }

        // Example: a title "ABC" is shown as "A B C " with a trailing space.
        String title =  spacedText(tab.getTitle());
        ((TextView)view.findViewById(R.id.txt_one)).setText(title);

        // The listener is replaced on every bind, so a reused view always reports its current
        // position and tab.
        view.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View view) {
                EventBus.getDefault().post(new EventDPPopClick(position,tab));
                // The flag is saved after the event is posted, and no rebind happens here, so the
                // dot stays on screen until this row is bound again.
                Prefs.with(Utils.getContext()).putBoolean(key, true);
            }
        });
        return view;
    }

    /**
     * Appends a space after every character, the last one included; a null or empty title gives an
     * empty string.
     */
    private String spacedText(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            sb.append(title.charAt(i)).append(" ");
        }
        return sb.toString();
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
