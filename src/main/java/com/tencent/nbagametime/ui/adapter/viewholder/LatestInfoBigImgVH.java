/*
 * Shows an item as a large image with a title. setImageWidth sizes the image to the given width at
 * a 16:9 ratio, and bindPosition loads the item's image, with a default drawable as fallback, and
 * sets the title. Clicks, throttled to one per 800 ms, go to adapter.onItemClick with the item
 * view, the position and the item.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LatestInfoBigImgVH extends BaseRvViewHolder<List<LatestBean.Item>> {

    private BaseAdapter adapter;
    private ImageView imageView;
    private TextView titleText;

    public LatestInfoBigImgVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_latest_info_big_img);
        this.adapter = adapter;
        imageView = findView(R.id.iv_big_img);
        titleText = findView(R.id.tv_big_img_title);
    }

    public void setImageWidth(int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Padding is cleared so the image can span the full width it is given.
        itemView.setPadding(0, 0, 0, 0);
        params.width = width;
        // 16:9 aspect ratio
        params.height = (int) (params.width / 1.7777778F);
        imageView.setLayoutParams(params);
    }

    @Override
    public void bindPosition(List<LatestBean.Item> items, int position) {
        final LatestBean.Item item = items.get(position);
        // The background is set on every bind, so a recycled view always ends up with the ripple.
        itemView.setBackgroundResource(R.drawable.item_ripple_repeat);
        ViewUtil.loadImage(imageView, item.imgurl, R.drawable.img_default_bg);
        titleText.setText(item.title);

        // Subscribed on every bind, so the click reports this bind's position and item.
        RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> onItemClick(position, item, v));
    }

    final void onItemClick(int position, LatestBean.Item item, Void v) {
        adapter.onItemClick(itemView, position, item);
    }

}
