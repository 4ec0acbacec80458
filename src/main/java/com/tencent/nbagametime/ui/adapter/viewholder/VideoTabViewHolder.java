/*
 * Binds one video item, picked by position from the adapter's list, into a row that shows its
 * duration, thumbnail, title and publish time. A tap on the thumbnail goes back to the owning
 * adapter. The thumbnail's view tag remembers the last URL loaded, so rebinding the same item does
 * not start another image request.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.DateUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoTabViewHolder extends BaseRvViewHolder<List<LatestBean.Item>> {
    private ImageView imageView;
    private TextView titleView;
    private TextView timeView;
    private TextView durationView;
    private BaseAdapter mAdapter;

    public VideoTabViewHolder(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_main_video);
        mAdapter = adapter;
        imageView = findView(R.id.video_image);
        titleView = findView(R.id.video_title);
        timeView = findView(R.id.video_time);
        durationView = findView(R.id.video_duration);
    }

    /**
     * Changes the layout params object in place and then sets it back, so the image view picks up
     * the new width and height.
     */
    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    @Override
    public void bind(List<LatestBean.Item> items, final int position) {
        LatestBean.Item item = items.get(position);
        durationView.setText(item.duration);
        // The tag holds the URL of the last load. On the first bind it is null, so a load always
        // runs. After that, a load runs only when the URL differs, which stops a recycled row from
        // flashing the placeholder for an image it already shows.
        Object cacheUrl = imageView.getTag();
        if (null == cacheUrl || !cacheUrl.equals(item.imgurl)) {
            Ion.with(imageView).placeholder(R.drawable.single_default_img).
                    error(R.drawable.single_default_img).centerCrop().load(item.imgurl);
            imageView.setTag(item.imgurl);
        }

        titleView.setText(item.title);
        timeView.setText(DateUtil.reformatDate(item.pub_time, "yyyy-MM-dd HH:mm"));

        // Subscribes again on every bind, with the position and item of this bind. throttleFirst
        // lets the first tap through and drops any taps in the next 800 ms, so a quick double tap
        // opens the item once.
        RxView.clicks(imageView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(
                v -> onImageClick(position, item, v));
    }

    /**
     * Taps on the image reach the adapter's onItemClick with the position captured at bind
     * time.
     */
    private void onImageClick(int position, LatestBean.Item item, Void v) {
        mAdapter.onItemClick(imageView, position, item);
    }
}
