/*
 * Shows one team news item with a title, a publish time and three thumbnails side by side. The
 * adapter can call applyPaddingAndHeight to set the row padding and the height of the thumbnail
 * strip. bind takes the item at position from the full list, colours the title from a per-news
 * flag in Prefs, reformats the time, loads each thumbnail through Ion only when its URL has
 * changed, and sends throttled row clicks to the adapter's onItemClick.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.TeamMsgBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.Prefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TeamMsgMultiImgVH extends BaseRvViewHolder<List<TeamMsgBean.Item>> {
    private LinearLayout imageContainer;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private TextView titleView;
    private TextView dateView;
    private BaseAdapter adapter;

    public TeamMsgMultiImgVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_info_multi_img);
        this.adapter = adapter;
        // The background is set once here because bind never changes it.
        itemView.setBackgroundResource(R.drawable.item_bg_selector); // 设置item背景选择器
        imageContainer = findView(R.id.ll_item_info_img);
        image1View = findView(R.id.iv_img1);
        image2View = findView(R.id.iv_img2);
        image3View = findView(R.id.iv_img3);
        titleView = findView(R.id.tv_item_info_title);
        dateView = findView(R.id.tv_item_info_date);
    }

    /**
     * The same padding goes on all four sides of the row. Only the height of the image strip
     * changes; its width stays as laid out.
     */
    public void applyPaddingAndHeight(int height, int padding) {
        itemView.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams lp = imageContainer.getLayoutParams();
        lp.height = height;
        imageContainer.setLayoutParams(lp);
    }

    @Override
    public void bind(List<TeamMsgBean.Item> items, int position) {
        TeamMsgBean.Item item = items.get(position);

        // A true flag stored under the item's newsId selects headline_item_info_desc_color. A
        // missing or false flag selects headline_item_desc_color.
        int descColor = Prefs.getInstance(getContext()).getBoolean(item.newsId, false) ?
                ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color) :
                ContextCompat.getColor(getContext(), R.color.headline_item_desc_color);
        titleView.setTextColor(descColor);
        titleView.setText(item.title);

        String time;
        try {
            // Drops the year from the publish time. Any text that does not match yyyy-MM-dd HH:mm
            // lands in the catch and is shown unchanged.
            DateTime dateTime = DateTime.parse(item.pub_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
            time = dateTime.toString("MM-dd HH:mm");
        } catch (Exception e) {
            time = item.pub_time;
        }
        dateView.setText(time);

        // The tag holds the URL last requested for this view, so a recycled row bound again to the
        // same URL keeps its image instead of reloading it. images_3 needs at least three entries,
        // or get throws.
        Object temp = image1View.getTag();
        if (temp == null || !temp.equals(item.images_3.get(0))) {
            Ion.with(image1View)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside()
                    .load(item.images_3.get(0));
            // The tag is updated right after the request, so the next bind compares against this
            // URL whether or not the load has finished.
            image1View.setTag(item.images_3.get(0));
        }

        if (image2View.getTag() == null || !image2View.getTag().equals(item.images_3.get(1))) {
            Ion.with(image2View)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside()
                    .load(item.images_3.get(1));
            image2View.setTag(item.images_3.get(1));
        }

        if (image3View.getTag() == null || !image3View.getTag().equals(item.images_3.get(2))) {
            Ion.with(image3View)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside()
                    .load(item.images_3.get(2));
            image3View.setTag(item.images_3.get(2));
        }

        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    final void onItemClicked(int position, TeamMsgBean.Item item, Void aVoid) {
        adapter.onItemClick(itemView, position, item);
    }
}
