/*
 * Binds one text news item from a shared list into a row showing title, description, date,
 * thumbnail, like count and comment count. The constructor inflates the row layout and caches its
 * child views. bind() reads the item at the given position, fills the views and subscribes
 * throttled click handlers that report back to the adapter passed at construction. Tapping the
 * like area updates the item and the views in place through markFavorite() before the adapter is
 * told.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 头条文本类新闻
 */

public class LatestFocusInfoTextVH extends BaseRvViewHolder<List<LatestBean.Item>> {

    private TextView titleView;
    private TextView descView;
    private TextView dateView;

    private ImageView imgView;
    private ImageView videoLogo;
    private BaseAdapter adapter;

    private LinearLayout favLayout;
    private ImageView favImage;
    private TextView favCountView;
    private TextView commentView;

    /**
     * The adapter supplies the context for inflation and is kept so that click handlers can
     * forward events to its onItemClick.
     */
    public LatestFocusInfoTextVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_info_text_news);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.item_bg_selector);
        imgView = findView(R.id.iv_item_img);
        videoLogo = findView(R.id.iv_video_logo);
        titleView = findView(R.id.tv_item_info_title);
        descView = findView(R.id.ftv);
        dateView = findView(R.id.tv_item_info_date);
        favLayout = findView(R.id.layout_fav);
        favImage = findView(R.id.img_fav);
        favCountView = findView(R.id.tv_fav);
        commentView = findView(R.id.tv_comment);
    }

    public void setPosition(int position) {
    }

    @Override
    public void bind(List<LatestBean.Item> list, final int position) {

        //data bind
        final LatestBean.Item t = list.get(position);
        // The title colour depends on a boolean stored in Prefs under the item's newsId, which is
        // false when no value is stored.
        int colorId = Prefs.getInstance(getContext()).getBoolean(t.newsId, false) ? ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color)
                : ContextCompat.getColor(getContext(), R.color.headline_item_desc_color);
        dateView.setText(t.pub_time_new);
        titleView.setTextColor(colorId);
        titleView.setText(t.title);

        descView.setText(t.desc);
        ViewUtil.loadImage(imgView, t.imgurl2, R.drawable.latest_pic_infor_loading150_120px);

        // A type of "2" shows the video badge; calling equals on the literal also handles a null
        // atype by hiding the badge.
        if ("2".equals(t.atype))
            videoLogo.setVisibility(View.VISIBLE);
        else videoLogo.setVisibility(View.GONE);

        favCountView.setText(ArithUtil.formatNumber(t.thumb));
        if (t.hasFav) {
            favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        } else {
            favImage.setImageResource(R.drawable.latest_fav_nofocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_text_click));
        }
        // The empty-string concatenation passes text, because TextView.setText(int) would read the
        // number as a resource id.
        commentView.setText("" + t.commentsNum);

        //RxBind
        RxView.clicks(itemView).lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> adapter.onItemClick(itemView, position, t));
        RxView.clicks(favLayout).lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> {
                    // Taps on an item that is already liked are ignored, so its count rises at
                    // most once.
                    if (t.hasFav) return;
                    // The item and views are updated before the adapter callback, so the row
                    // already shows the new state.
                    markFavorite(t);
                    adapter.onItemClick(favImage, position, t);
                });
        RxView.clicks(commentView).lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> adapter.onItemClick(commentView, position, t));
    }

    /**
     * The item is changed in place, so a later rebind shows the liked icon and the new count: a
     * thumb of 41 becomes 42.
     */
    private void markFavorite(LatestBean.Item item) {
        item.hasFav = true;
        item.thumb += 1L;
        favCountView.setText(ArithUtil.formatNumber(item.thumb));
        favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
    }
}
