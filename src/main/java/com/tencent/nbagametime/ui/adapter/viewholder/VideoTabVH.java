/*
 * Fills one row of a video list from a LatestBean.Item and turns taps on its parts into callbacks.
 * bind writes the text, the thumbnail, the collect state and the like state, then wires click
 * streams. Most taps reach the owning adapter's onViewClick along with the tapped view, but the
 * collect tap is posted on the default EventBus instead. The collect state waits in the collection
 * layout's tag between bind and click, and a like changes the item itself before the adapter is
 * told.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventCollect;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频tab item
 */

public class VideoTabVH extends BaseRvViewHolder<LatestBean.Item> {

    @BindView(R.id.iv_item_thumbnail)
    protected ImageView mThumbnailImage;
    @BindView(R.id.tv_item_desc)
    protected TextView mDescText;
    @BindView(R.id.tv_item_date)
    protected TextView mDateText;
    @BindView(R.id.tv_item_duration)
    protected TextView mDurationText;
    @BindView(R.id.tv_share)
    protected TextView mShareText;
    @BindView(R.id.layout_fav)
    protected LinearLayout mLayoutFav;
    @BindView(R.id.img_fav)
    protected ImageView mImageFav;
    @BindView(R.id.tv_fav)
    protected TextView mTextFav;
    @BindView(R.id.tv_comment)
    protected TextView mTextComment;
    @BindView(R.id.collection_layout)
    public LinearLayout mCollectionLayout;
    @BindView(R.id.cb_collection)
    public CheckBox mCollector;
    /**
     * Receives every routed tap except the collect tap, through onViewClick.
     */
    private BaseAdapter adapter;


    public VideoTabVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_videotab);
        // The view fields are only looked up here, so this must run before bind or
        // setThumbnailSize use any of them.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    /**
     * Edits the thumbnail's current layout params in place; passing them back through
     * setLayoutParams is what makes the view take the new size.
     */
    public void setThumbnailSize(int width, int height) {
        ViewGroup.LayoutParams lp = mThumbnailImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mThumbnailImage.setLayoutParams(lp);
    }

    @Override
    public void bind(LatestBean.Item item, int pos) {
        mDurationText.setText(item.duration);
        // The tag holds the last loaded URL, so rebinding the same item skips a new Ion load. A
        // null tag on a fresh holder, or a different URL, starts one, and the loading drawable
        // shows meanwhile and on error.
        Object tag = mThumbnailImage.getTag();
        if(tag == null || !tag.equals(item.imgurl)){
            Ion.with(mThumbnailImage)
                    .placeholder(R.drawable.latest_pic_head_loading_720px)
                    .error(R.drawable.latest_pic_head_loading_720px).centerInside()
                    .load(item.imgurl);
            mThumbnailImage.setTag(item.imgurl);
        }
        mDescText.setText(item.title);
        mDateText.setText(item.pub_time_new);

        // 收藏
        mCollectionLayout.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts as collected; null or any other value shows the
        // uncollected state. The Boolean stored in the tag is what onCollectClick reads later.
        if (TextUtils.equals(item.isCollect, "1")) {
            mCollectionLayout.setBackgroundResource(R.drawable.bg_collection_btn_checked);
            mCollector.setText(R.string.label_cancel_collection);
            mCollector.setChecked(true);
            mCollectionLayout.setTag(true);
        } else {
            mCollectionLayout.setBackgroundResource(R.drawable.bg_collection_btn_uncheck);
            mCollector.setText(R.string.label_collect);
            mCollector.setChecked(false);
            mCollectionLayout.setTag(false);
        }
        // RxView sets the click listener on subscribe, so taps are handled by the lambda from the
        // latest bind, with that bind's pos and item.
        RxView.clicks(mCollectionLayout)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onCollectClick(pos, item, aVoid));


        mTextFav.setText(ArithUtil.formatCount(item.upNum));
        if (item.hasFav) {
            mImageFav.setImageResource(R.drawable.latest_fav_hasfocus_btn);
            mTextFav.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        } else {
            mImageFav.setImageResource(R.drawable.latest_fav_nofocus_btn);
            mTextFav.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_text_click));
        }
        mTextComment.setText(ArithUtil.formatCount(item.commentNum));

        bindClickEvents(item, pos);
    }

    /**
     * Relies on bind having set the tag to a Boolean. The flag sent is the state shown at bind
     * time, for example true when the row is already collected, and nothing on screen changes
     * here.
     */
    void onCollectClick(int position, LatestBean.Item item, Void aVoid) {
        boolean checked = (boolean) mCollectionLayout.getTag();
        EventBus.getDefault().post(new EventCollect(position, "3", item.newsId, item.column, checked));
    }

    /**
     * Each view gets its own click stream, lifted through AndroidThrottleFirst with an 800 ms
     * window, and the row root itemView is one of them.
     */
    private void bindClickEvents(LatestBean.Item item, int position) {
        RxView.clicks(mThumbnailImage).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(x -> onThumbnailClick(position, item, x));

        RxView.clicks(mShareText).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(x -> onShareClick(position, item, x));

        RxView.clicks(itemView).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(x -> onItemClick(position, item, x));

        RxView.clicks(mTextComment).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(x -> onCommentClick(position, item, x));

        RxView.clicks(mLayoutFav).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(x -> onFavClick(item, position, x));

    }

    void onThumbnailClick(int position, LatestBean.Item item, Void x) {
        adapter.onViewClick(mThumbnailImage, position, item);
    }

    void onShareClick(int position, LatestBean.Item item, Void x) {
        adapter.onViewClick(mShareText, position, item);
    }

    void onItemClick(int position, LatestBean.Item item, Void x) {
        adapter.onViewClick(itemView, position, item);
    }

    private void onCommentClick(int position, LatestBean.Item item, Void x) {
        adapter.onViewClick(mTextComment, position, item);
    }

    /**
     * An item already marked hasFav ignores the tap, so a row is liked at most once. applyFav runs
     * first so the adapter sees hasFav true and the raised count. The view passed on is mImageFav,
     * not the tapped mLayoutFav.
     */
    private void onFavClick(LatestBean.Item item, int position, Void x) {
        if (item.hasFav) {
            return;
        }
        applyFav(item);
        adapter.onViewClick(mImageFav, position, item);
    }

    /**
     * Updates the item as well as the views, so a later bind of the same item shows the liked
     * icon, colour and count. For example, upNum 99 becomes 100 before it is formatted.
     */
    private void applyFav(LatestBean.Item item) {
        item.hasFav = true;
        item.upNum++;
        mTextFav.setText(ArithUtil.formatCount(item.upNum));
        mTextFav.setTextColor(ContextCompat.getColor(getContext(), R.color.headline_item_fav_text));
        mImageFav.setImageResource(R.drawable.latest_fav_hasfocus_btn);
    }


}
