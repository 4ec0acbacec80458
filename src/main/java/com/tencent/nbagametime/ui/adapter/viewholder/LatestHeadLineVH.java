/*
 * Binds one LatestBean.Item, picked by position from the list, to a headline card: a cover image,
 * title, publish time and optional footer. Items whose atype is "2" get a black background, a play
 * icon and a duration label; all others get the ripple background with both of these hidden. The
 * cover view's tag holds the last loaded URL, so the same image is not requested again on rebind.
 * Clicks, throttled to one per 800 ms, go to adapter.onItemClick with the item view, the position
 * and the item.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LatestHeadLineVH extends BaseRvViewHolder<List<LatestBean.Item>> {

    private BaseAdapter adapter;
    private FrameLayout container;
    private CropImageView coverView;
    private TextView titleText;
    private TextView timeText;
    private TextView durationText;
    private TextView footerText;
    private ImageView playIconView;

    public LatestHeadLineVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_latest_headline);
        this.adapter = adapter;
        // The constructor parameter shadows this field, so this.container is the inflated
        // R.id.container view, not the parent passed in.
        this.container = findView(R.id.container);
        coverView = findView(R.id.iv_cover);
        titleText = findView(R.id.tv_title);
        timeText = findView(R.id.tv_time);
        durationText = findView(R.id.tv_duration);
        footerText = findView(R.id.tv_footer);
        playIconView = findView(R.id.iv_play);
    }

    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
        coverParams.width = width;
        coverParams.height = height;
        coverView.setLayoutParams(coverParams);
    }

    @Override
    public void bindPosition(List<LatestBean.Item> items, int position) {
        final LatestBean.Item item = items.get(position);
        // Example: atype "2" gives the black background with the play icon and duration shown;
        // "1", empty or null takes the else branch. Both branches set every affected view, so a
        // recycled holder keeps nothing from its last item.
        if (!TextUtils.isEmpty(item.atype) && item.atype.equals("2")) {
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_black));
            playIconView.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(item.duration);
        } else {
            itemView.setBackgroundResource(R.drawable.item_ripple_repeat);
            playIconView.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
        }
        // Reload only when the URL differs from the tag; a null imgurl leaves a null tag, so the
        // next bind always loads.
        if (coverView.getTag() == null || !(coverView.getTag().equals(item.imgurl))) {
            Ion.with(coverView)
                    .placeholder(R.drawable.img_default_bg)
                    .error(R.drawable.img_default_bg)
                    .load(item.imgurl);
            coverView.setTag(item.imgurl);
        }
        // The footer is hidden when null or empty, so an earlier footer does not linger on a
        // recycled holder.
        if (TextUtils.isEmpty(item.footer)) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(item.footer);
        }
        titleText.setText(item.title);
        timeText.setText(item.pub_time);
        // Subscribed on every bind, so the newest position and item are the ones passed on.
        RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> onItemClick(position, item, v));
    }

    final void onItemClick(int position, LatestBean.Item item, Void v) {
        adapter.onItemClick(itemView, position, item);
    }

}
