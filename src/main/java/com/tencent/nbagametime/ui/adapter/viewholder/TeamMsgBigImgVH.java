/*
 * Shows one team news item as a large image with a title. bind takes the item at the given
 * position from the full list, loads its imgurl and title, and sends throttled row clicks to the
 * adapter's onItemClick with the row view.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.TeamMsgBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TeamMsgBigImgVH extends BaseRvViewHolder<List<TeamMsgBean.Item>> {
    private ImageView imageView;
    private TextView titleView;
    private BaseAdapter adapter;

    public TeamMsgBigImgVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_info_big_img);
        this.adapter = adapter;
        imageView = findView(R.id.iv_item_info_big_img);
        titleView = findView(R.id.tv_item_info_title);
    }

    /**
     * Sizes the image to a 16:9 box of the given width and removes the row padding. For a width of
     * 720 the height is 720 / 1.777… = 405.
     */
    public void setImageWidth(int width) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        itemView.setPadding(0, 0, 0, 0);
        lp.width = width;
        lp.height = (int) (lp.width / (16f / 9));
        imageView.setLayoutParams(lp);
    }

    @Override
    public void bind(List<TeamMsgBean.Item> items, int position) {
        // position indexes the list directly, so it must lie within the bounds of items.
        TeamMsgBean.Item item = items.get(position);
        itemView.setBackgroundResource(R.drawable.item_bg_selector);
        ViewUtil.loadImage(imageView, item.imgurl, R.drawable.latest_pic_head_loading_720px);
        titleView.setText(item.title);
        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    final void onItemClicked(int position, TeamMsgBean.Item item, Void aVoid) {
        adapter.onItemClick(itemView, position, item);
    }
}
