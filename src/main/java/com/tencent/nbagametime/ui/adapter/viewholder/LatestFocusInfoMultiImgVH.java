/*
 * Binds a news row with a title, three thumbnails, a like count and a comment count. The row is
 * taken from a shared list by position. The title color comes from a Prefs boolean keyed by the
 * item's newsId. Each thumbnail is loaded through Ion only when its URL differs from the one
 * stored in the image's tag. Clicks on the row, the like area and the comment count are throttled
 * to 800 ms and forwarded to adapter.onViewClick with the view that was hit. A like is first
 * applied to the item and the views, and only once per item.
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
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.Prefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Bound with the whole item list plus a position rather than with a single item.
 */
public class LatestFocusInfoMultiImgVH extends BaseRvViewHolder<List<LatestBean.Item>> {
    private LinearLayout imageLayout;
    private ImageView image1, image2, image3;
    private TextView titleView, dateView;
    private LinearLayout favLayout;
    private ImageView favImage;
    private TextView favCountView, commentCountView;
    private BaseAdapter adapter;

    public LatestFocusInfoMultiImgVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_info_multi_img);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.item_bg_selector);
        imageLayout = findView(R.id.ll_item_info_img);
        image1 = findView(R.id.iv_img1);
        image2 = findView(R.id.iv_img2);
        image3 = findView(R.id.iv_img3);
        titleView = findView(R.id.tv_item_info_title);
        dateView = findView(R.id.tv_item_info_date);
        favLayout = findView(R.id.layout_fav);
        favImage = findView(R.id.img_fav);
        favCountView = findView(R.id.tv_fav);
        commentCountView = findView(R.id.tv_comment);
    }

    /**
     * Sets the same padding on all four sides and fixes the image strip's height, both in pixels.
     * For example, (200, 12) gives 12 px padding and a 200 px strip. bind never touches these
     * values, so they persist across rebinds.
     */
    public void updateLayout(int height, int padding) {
        itemView.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.height = height;
        imageLayout.setLayoutParams(params);
    }

    @Override
    public void bind(List<LatestBean.Item> bean, int position) {
        // The position must be a valid index into the list.
        LatestBean.Item item = bean.get(position);
        // The variable holds a resolved color int. A true flag selects
        // headline_item_info_desc_color, while false or a missing key selects
        // headline_item_desc_color.
        int lblTxtColorRes = Prefs.getInstance(getContext()).getBoolean(
                item.newsId, false) ?
                ContextCompat.getColor(getContext(), R.color.headline_item_info_desc_color) :
                ContextCompat.getColor(getContext(), R.color.headline_item_desc_color);
        titleView.setTextColor(lblTxtColorRes);
        titleView.setText(item.title);
        String timeStr = item.pub_time_new;
        dateView.setText(timeStr);

        // Each image's tag holds its loaded URL so an unchanged image is not reloaded
        Object obj = image1.getTag();
        // images_3 must hold at least three entries, since indexes 0 to 2 are read. A fresh holder
        // has a null tag, so its first bind always loads.
        if (obj == null || !obj.equals(item.images_3.get(0))) {
            Ion.with(image1)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside().load(item.images_3.get(0));
            // The tag records the requested URL as soon as the load starts, so a URL whose load
            // failed and shows the error drawable is not requested again on rebind.
            image1.setTag(item.images_3.get(0));
        }
        // The second and third thumbnails follow the same skip-if-unchanged check.
        if (image2.getTag() == null || !image2.getTag().equals(item.images_3.get(1))) {
            Ion.with(image2)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside().load(item.images_3.get(1));
            image2.setTag(item.images_3.get(1));
        }
        if (image3.getTag() == null || !image3.getTag().equals(item.images_3.get(2))) {
            Ion.with(image3)
                    .placeholder(R.drawable.latest_pic_infor_loading150_120px)
                    .error(R.drawable.latest_pic_infor_loading150_120px)
                    .centerInside().load(item.images_3.get(2));
            image3.setTag(item.images_3.get(2));
        }
        favCountView.setText(ArithUtil.formatCount(item.thumb));
        // This icon and color pair matches what applyFav sets, so an instant like and a later
        // rebind look the same.
        if (item.hasFav) {
            favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        } else {
            favImage.setImageResource(R.drawable.latest_fav_nofocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_text_click));
        }
        commentCountView.setText(ArithUtil.formatCount(item.commentsNum));

        // Each of the three subscriptions captures this bind's position and item.
        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe((Action1<Void>) aVoid -> onItemClick(position, item, aVoid));
        RxView.clicks(favLayout)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe((Action1<Void>) aVoid -> onFavClick(item, position, aVoid));
        RxView.clicks(commentCountView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe((Action1<Void>) aVoid -> onCommentClick(position, item, aVoid));
    }

    final void onItemClick(int position, LatestBean.Item p, Void aVoid) {
        adapter.onViewClick(itemView, position, p);
    }

    private void onFavClick(LatestBean.Item item, int position, Void aVoid) {
        // Once hasFav is true, taps are ignored and the adapter is not notified.
        if (item.hasFav) {
            return;
        }
        // applyFav runs first, so the adapter already sees hasFav true and the raised count; for
        // example, thumb 9 becomes 10.
        applyFav(item);
        adapter.onViewClick(favImage, position, item);
    }

    private void onCommentClick(int position, LatestBean.Item item, Void aVoid) {
        // Passing commentCountView lets the adapter tell this click apart from row and like clicks
        // by the view it receives.
        adapter.onViewClick(commentCountView, position, item);
    }

    private void applyFav(LatestBean.Item item) {
        item.hasFav = true;
        item.thumb += 1;
        favCountView.setText(ArithUtil.formatCount(item.thumb));
        favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
    }
}
