/*
 * Binds one news item from a list into a row that shows a title colored by read state, a shortened
 * publish time and three images loaded with Ion. The owning adapter supplies the inflater at
 * construction and receives click callbacks through onItemClick. adjustLayout is a separate call
 * that sizes the row's padding and image strip height, while bindPosition fills in the content for
 * one position. Each image view keeps the URL it last loaded as its tag, so a rebind with the same
 * URL skips the reload.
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
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.LatestBean.Item;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.Prefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class LatestInfoMultiImgVH extends BaseRvViewHolder<List<LatestBean.Item>> {

    public TextView title, time;

    private LinearLayout imageContainer;
    private ImageView image1, image2, image3;
    private BaseAdapter adapter;

    public LatestInfoMultiImgVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_info_multi_img);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.bg_ripple);

        imageContainer = findView(R.id.image_container);
        image1 = findView(R.id.image1);
        image2 = findView(R.id.image2);
        image3 = findView(R.id.image3);
        title = findView(R.id.title);
        time = findView(R.id.time);
    }

    /**
     * Applies one value to all four sides of the row padding and fixes the image container height.
     * The params object is read from the container, so the container must already have layout
     * params from inflation.
     */
    public void adjustLayout(int imageContainerHeight, int horizontalPadding) {
        itemView.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);

        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
        params.height = imageContainerHeight;
        imageContainer.setLayoutParams(params);
    }

    //根据详情页是否阅读过来更新标题颜色
    @Override
    public void bindPosition(List<LatestBean.Item> list, int position) {
        Item item = list.get(position);
        // The read flag is stored under the item's newsId key. A missing key defaults to false,
        // which gives the unread color.
        int color = Prefs.getInstance(getContext()).getBoolean(item.newsId, false) ? ContextCompat.getColor(getContext(), R.color.title_read) : ContextCompat.getColor(getContext(), R.color.title_unread);

        title.setTextColor(color);
        title.setText(item.title);
        String newT;
        // Example: "2016-03-05 19:30" becomes "03-05 19:30", dropping the year. Any parse failure,
        // such as a null or differently shaped string, falls back to showing pub_time unchanged.
        try {
            newT = DateTime.parse(item.pub_time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")).toString("MM-dd HH:mm");
        } catch (Exception e) {
            newT = item.pub_time;
        }
        time.setText(newT);

        Object tag = image1.getTag();
        // The tag holds the URL last requested for this recycled view, so the load and the
        // placeholder only happen when the URL differs. images_3 must hold at least three entries
        // at this point.
        if (null == tag || !tag.equals(item.images_3.get(0))) {
            Ion.with(image1).placeholder(R.drawable.ic_pic_placeholder).error(R.drawable.ic_pic_placeholder).centerCrop().load(item.images_3.get(0));
            image1.setTag(item.images_3.get(0));
        }

        if (null == image2.getTag() || !image2.getTag().equals(item.images_3.get(1))) {
            Ion.with(image2).placeholder(R.drawable.ic_pic_placeholder).error(R.drawable.ic_pic_placeholder).centerCrop().load(item.images_3.get(1));
            image2.setTag(item.images_3.get(1));
        }

        if (null == image3.getTag() || !image3.getTag().equals(item.images_3.get(2))) {
            Ion.with(image3).placeholder(R.drawable.ic_pic_placeholder).error(R.drawable.ic_pic_placeholder).centerCrop().load(item.images_3.get(2));
            image3.setTag(item.images_3.get(2));
        }

        // Clicks arriving within 800 ms of the first are dropped, so a double tap opens one
        // detail. The lambda captures this bind's position and item.
        RxView.clicks(itemView).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    final void onItemClicked(int datPo, Item item, Void aVoid) {
        adapter.onItemClick(itemView, datPo, item);
    }
}
