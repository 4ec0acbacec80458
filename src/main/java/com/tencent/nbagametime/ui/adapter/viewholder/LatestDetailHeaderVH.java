/*
 * Fills the header of a news detail list with the title, date, like count and a collect toggle.
 * The like and collect states each pick a matching icon or background and text color. Clicks on
 * both controls pass through an 800 ms AndroidThrottleFirst before reaching their handler. A
 * collect click posts an EventCollectDetail carrying the state stored in the layout's tag. A like
 * click marks the bound Content as liked, raises its count and refreshes the views, then shows
 * floating text and posts an EventFavClick.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventCollectDetail;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.widget.JustifyTextView;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LatestDetailHeaderVH extends BaseRvViewHolder<LatestDetailData.Content> {
    private JustifyTextView titleView;
    private TextView dateView;
    private LinearLayout favLayout;
    private ImageView favImage;
    private TextView favCountView;
    /**
     * Public, unlike the other views, so these two can be reached from outside the holder.
     */
    public LinearLayout collectionLayout;
    public CheckBox collectionCheckBox;

    public LatestDetailHeaderVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_news_detail_header);
        titleView = findView(R.id.tv_title);
        dateView = findView(R.id.tv_date);
        favLayout = findView(R.id.layout_fav);
        favImage = findView(R.id.img_fav);
        favCountView = findView(R.id.tv_fav);
        collectionLayout = findView(R.id.collection_layout);
        collectionCheckBox = findView(R.id.cb_collection);
    }

    public void bind(LatestDetailData.Content data) {
        // setTextAppearance(int) exists only from API 23 (M), so older devices need the overload
        // that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleView.setTextAppearance(R.style.CustomLatestDetailTitleText);
        } else {
            titleView.setTextAppearance(getContext(), R.style.CustomLatestDetailTitleText);
        }
        titleView.setText(data.info);
        dateView.setText(data.date);
        favCountView.setText(ArithUtil.formatCount(data.upNum));
        // The same icon and color pair is applied by applyFav, so a rebind after a like looks the
        // same as the instant update.
        if (data.hasFav) {
            favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        } else {
            favImage.setImageResource(R.drawable.latest_fav_nofocus_btn);
            favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_text_click));
        }
        collectionLayout.setVisibility(View.VISIBLE);
        // The layout's tag holds the current collected state for the click handler
        if (TextUtils.equals(data.isCollect, "1")) {
            collectionLayout.setBackgroundResource(R.drawable.bg_detail_collection_btn_checked);
            collectionCheckBox.setText(R.string.label_cancel_collection);
            collectionCheckBox.setChecked(true);
            collectionLayout.setTag(true);
        } else {
            collectionLayout.setBackgroundResource(R.drawable.bg_detail_collection_btn_uncheck);
            collectionCheckBox.setText(R.string.label_collect);
            collectionCheckBox.setChecked(false);
            collectionLayout.setTag(false);
        }
        RxView.clicks(collectionLayout)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(this::onCollectionClick);
        RxView.clicks(favLayout)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe((Action1<Void>) aVoid -> onFavClick(data, aVoid));
    }

    private void onCollectionClick(Void aVoid) {
        // The tag is read at click time and is not flipped here; it keeps the state set by the
        // last bind. The event carries 0, "2" and that state.
        Boolean isCollect = (Boolean) collectionLayout.getTag();
        EventBus.getDefault().post(new EventCollectDetail(0, "2", isCollect));
    }

    private void onFavClick(LatestDetailData.Content data, Void aVoid) {
        // Liking is one-way: once hasFav is true, further taps change nothing and post no event.
        if (data.hasFav) {
            return;
        }
        applyFav(data);
        FloatingTextUtil.show(getContext(), favImage);
        EventBus.getDefault().post(new EventFavClick(null));
    }

    /**
     * The model is updated before the views, so a later bind shows the liked state; for example,
     * upNum 41 becomes 42 and the formatted 42 is displayed.
     */
    private void applyFav(LatestDetailData.Content data) {
        data.hasFav = true;
        data.upNum += 1;
        favCountView.setText(ArithUtil.formatCount(data.upNum));
        favImage.setImageResource(R.drawable.latest_fav_hasfocus_btn);
        favCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
    }
}
