/*
 * Binds one news item into a text row. The row shows a title colored by read state, a shortened
 * publish time, an HTML-rendered description in a FlowTextView, a cropped thumbnail and a type
 * icon. Construction needs the adapter for its inflater and for later click routing, and
 * setItemPadding can set uniform padding. Clicks go back to the adapter with the bound position
 * and item.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.LatestBean.Item;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.widget.flowtextview.FlowTextView;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.Prefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class LatestInfoTextVH extends BaseRvViewHolder<List<LatestBean.Item>> {
    public TextView title, time;
    private FlowTextView desc;
    private ImageView thumbnail, typeIcon;
    private BaseAdapter adapter;

    public LatestInfoTextVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_info_text);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.bg_ripple);

        thumbnail = findView(R.id.thumbnail);
        typeIcon = findView(R.id.type_icon);
        title = findView(R.id.title);
        desc = findView(R.id.desc);
        time = findView(R.id.time);
    }

    public void setItemPadding(int padding) {
        itemView.setPadding(padding, padding, padding, padding);
    }

    //根据详情页是否阅读过来更新标题颜色
    @Override
    public void bindPosition(List<Item> list, int position) {
        Item item = list.get(position);
        int color = Prefs.getInstance(getContext()).getBoolean(item.newsId, false) ? ContextCompat.getColor(getContext(), R.color.title_read) : ContextCompat.getColor(getContext(), R.color.title_unread);

        String newT;
        try {
            newT = DateTime.parse(item.pub_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")).toString("MM-dd HH:mm");
        } catch (Exception e) {
            newT = item.pub_time;
        }
        time.setText(newT);
        title.setTextColor(color);
        title.setText(item.title);
        // The description is parsed as HTML, so tags in desc render as styled text rather than as
        // literal markup.
        desc.setText(Html.fromHtml(item.desc));
        // The size is converted from 14 dp to pixels before being passed, so it follows screen
        // density.
        desc.setTextSize(DensityUtil.dpToPx(getContext(), 14));
        desc.setTextColor(ContextCompat.getColor(getContext(), R.color.title_read));

        // Same URL-as-tag check as the multi-image row: an unchanged imgurl2 on a recycled view
        // skips the Ion reload.
        Object tag = thumbnail.getTag();
        if (null == tag || !tag.equals(item.imgurl2)) {
            Ion.with(thumbnail).placeholder(R.drawable.ic_pic_placeholder).error(R.drawable.ic_pic_placeholder).centerCrop().load(item.imgurl2);
            thumbnail.setTag(item.imgurl2);
        }

        // Only an atype of "2" shows the icon. Any other value hides it with GONE, so it takes no
        // space. atype must be non-null here.
        if (item.atype.equals("2")) {
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            typeIcon.setVisibility(View.GONE);
        }

        RxView.clicks(itemView).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    final void onItemClicked(int datPo, Item item, Void aVoid) {
        adapter.onItemClick(itemView, datPo, item);
    }
}
