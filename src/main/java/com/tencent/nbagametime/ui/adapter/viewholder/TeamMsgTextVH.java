/*
 * Shows one team news item as a text row with a thumbnail, title, HTML description, publish time
 * and video badge. bind takes the item at position from the full list, colours the title from a
 * per-news flag in Prefs, reformats the time, and sends throttled row clicks to the adapter's
 * onItemClick with the row view.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.TeamMsgBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TeamMsgTextVH extends BaseRvViewHolder<List<TeamMsgBean.Item>> {
    private ImageView thumbView;
    private TextView titleView;
    private ImageView videoLogoView;
    private TextView descView;
    private TextView dateView;
    private BaseAdapter adapter;

    public TeamMsgTextVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_info_text_news);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.item_bg_selector);
        thumbView = findView(R.id.iv_item_img);
        videoLogoView = findView(R.id.iv_video_logo);
        titleView = findView(R.id.tv_item_info_title);
        descView = findView(R.id.ftv);
        dateView = findView(R.id.tv_item_info_date);
    }

    public void onIndexChanged(int index) {
    }

    @Override
    public void bind(List<TeamMsgBean.Item> items, int position) {
        TeamMsgBean.Item item = items.get(position);
        // A true flag stored under newsId selects headline_item_info_desc_color for the title;
        // otherwise headline_item_desc_color is used.
        int descColor = Prefs.getInstance(getContext()).getBoolean(item.newsId, false) ?
                ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color) :
                ContextCompat.getColor(getContext(), R.color.headline_item_desc_color);

        String time;
        try {
            // Shows MM-dd HH:mm when the time parses with yyyy-MM-dd HH:mm; any parse failure
            // leaves the raw pub_time.
            DateTime dateTime = DateTime.parse(item.pub_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
            time = dateTime.toString("MM-dd HH:mm");
        } catch (Exception e) {
            time = item.pub_time;
        }
        dateView.setText(time);

        titleView.setTextColor(descColor);
        titleView.setText(item.title);
        // desc is parsed as HTML, so its tags become styled text instead of appearing literally.
        descView.setText(Html.fromHtml(item.desc)); // 需要html 解析
        // DensityUtil.toPx converts 14 first, and the result is applied with COMPLEX_UNIT_PX so
        // the TextView does not scale it a second time.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.toPx(getContext(), 14));
        descView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color));
        // This row uses imgurl2, not imgurl, and loads it through the cropping variant.
        ViewUtil.loadImageCrop(thumbView, item.imgurl2, R.drawable.latest_pic_infor_loading150_120px);

        // Only an atype equal to "2" shows the video badge. Both branches set the visibility, so a
        // recycled row never keeps the previous badge. atype must not be null.
        if (item.atype.equals("2")) {
            videoLogoView.setVisibility(View.VISIBLE);
        } else {
            videoLogoView.setVisibility(View.GONE);
        }

        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    final void onItemClicked(int position, TeamMsgBean.Item item, Void aVoid) {
        adapter.onItemClick(itemView, position, item);
    }
}
