/*
 * Shows one video from a list in a row: thumbnail, title, formatted date and duration. Share,
 * favourite and comment views are hidden on every bind. Clicks on the thumbnail, the share text or
 * the whole row are forwarded to the adapter's onViewClick with the bound position and item, each
 * through AndroidThrottleFirst with an 800 ms window.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.DateUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoTeamVH extends BaseRvViewHolder<List<VideoTeamBean.DataBean>> {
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
    private BaseAdapter adapter;

    public VideoTeamVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_fragment_videotab);
        // Fills the @BindView fields from itemView; it must run before any field is used.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    /**
     * Overrides the thumbnail's layout size; setting the params again asks the view to lay itself
     * out anew.
     */
    public void setThumbnailSize(int width, int height){
        ViewGroup.LayoutParams lp = mThumbnailImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mThumbnailImage.setLayoutParams(lp);
    }

    @Override
    public void bind(List<VideoTeamBean.DataBean> data, int position) {
        // The holder gets the whole list and picks its entry, so position must be a valid index
        // into data.
        VideoTeamBean.DataBean item = data.get(position);
        mDurationText.setText(item.getDuration());
        // The tag records the URL last loaded into this image view, so rebinding the same URL
        // skips the reload; e.g. tag "u1" with item URL "u1" skips, while "u2" loads and becomes
        // the new tag.
        Object tag = mThumbnailImage.getTag();
        if (tag == null || !tag.equals(item.getImgurl())) {
            Ion.with(mThumbnailImage)
                    .placeholder(R.drawable.latest_pic_head_loading_720px)
                    .error(R.drawable.latest_pic_head_loading_720px)
                    .centerInside()
                    .load(item.getImgurl());
            mThumbnailImage.setTag(item.getImgurl());
        }
        mDescText.setText(item.getTitle());
        // The publish time is rewritten into the "yyyy-MM-dd HH:mm" pattern for display.
        mDateText.setText(DateUtil.reformatDate(item.getPub_time(), "yyyy-MM-dd HH:mm"));

        // Hiding happens on every bind, so a recycled row never shows these views.
        mShareText.setVisibility(View.GONE);
        mLayoutFav.setVisibility(View.GONE);
        mTextComment.setVisibility(View.GONE);

        bindClickListeners(position, item);
    }


    /**
     * Each bind registers new click listeners whose lambdas capture this bind's position and item,
     * so a click reports the entry currently shown.
     */
    private void bindClickListeners(int position, VideoTeamBean.DataBean item) {
        RxView.clicks(mThumbnailImage)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(__ -> onThumbnailClick(position, item, __));
        RxView.clicks(mShareText)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(__ -> onShareClick(position, item, __));
        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS))
                .subscribe(__ -> onItemClick(position, item, __));
    }

    /**
     * The Void click event is unused; the view passed tells the adapter which target was tapped.
     */
    final void onThumbnailClick(int position, VideoTeamBean.DataBean item, Void aVoid) {
        adapter.onViewClick(mThumbnailImage, position, item);
    }

    final void onShareClick(int position, VideoTeamBean.DataBean item, Void aVoid) {
        adapter.onViewClick(mShareText, position, item);
    }

    final void onItemClick(int position, VideoTeamBean.DataBean item, Void aVoid) {
        adapter.onViewClick(itemView, position, item);
    }
}
