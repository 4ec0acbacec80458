/*
 * Binds article entries of a section list (ArtlistBean) to text-news cards in a multi-type
 * RecyclerView list. onBindViewHolder fills the date, like and comment counts, title and image. It
 * then uses the item's atype string to choose which badges and controls are visible. Taps on the
 * card, the like area and the comment count are posted as EventSpecialClick on the default
 * EventBus, carrying the holder's current position, the item and flags derived from atype; the
 * like tap also plays a local animation. The like count written back into the item during bind is
 * what that animation later shows.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.SpecialListBean;
import com.tencent.nbagametime.model.event.EventSpecialClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class InfoSpecialViewProvider extends ItemViewBinder<SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean, InfoSpecialViewProvider.ViewHolder> {

    /**
     * These codes are compared against the item's atype. "2" and "3" both turn on the play icon
     * and duration. specialTypeCode "11" shows the special badge and hides the like and comment
     * controls.
     */
    private final String typeNone = "0";
    private final String typeVideo = "2";
    private final String typeLive = "3";
    private String specialTypeCode ="11";// 专题

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_fragment_info_text_news, group, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean item) {
        Context context = holder.itemView.getContext();

        // publishTime is scaled by 1000 before formatting, so "1600" becomes 1600000. An empty or
        // null value clears the date.
        if (!TextUtils.isEmpty(item.publishTime)) {
            holder.mData.setText(TimeUtil.formatTime(Long.valueOf(item.publishTime) * 1000, 0));
        } else {
            holder.mData.setText("");
        }
        // The AppCount results are assigned back into item.upNum and item.commentsNum before
        // formatting, so the item keeps the displayed values. The like animation's onEnd reads
        // item.upNum later.
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum= AppCount.getShared().clampToFloor(item.upNum, item.getNewsId())));
        holder.mComment.setText(ArithUtil.formatCount(item.commentsNum= AppCount.getShared().clampToOtherFloor(item.commentsNum,item.getNewsId())));
        holder.mTitle.setText(item.getTitle());
        // Title color depends on a Prefs boolean keyed by the news id, which is false when absent.
        // Both branches set the color because a recycled holder would otherwise keep the last
        // item's color.
        if(Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.getNewsId(),false)){
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        }else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // The same option mask, 15, as the image cards, set before the load starts.
        holder.mImageView.setOptions(1 << 0 | 1 << 1 | 1 << 2 | 1 << 3);
        holder.mImageView.loadImage(item.getImgurl2());
        // The two atype checks are independent. "11" turns the badge on and hides like and
        // comment, with no play icon. "2" turns the badge off, shows like and comment, and shows
        // the play icon and duration. A null or any other value matches neither check and falls
        // into both else branches.
        if (TextUtils.equals(item.getAtype(), specialTypeCode)) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.mLayFav.setVisibility(View.GONE);
            holder.mComment.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.mLayFav.setVisibility(View.VISIBLE);
            holder.mComment.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(item.getAtype(), typeVideo) || TextUtils.equals(item.getAtype(), typeLive)) {
            holder.mPlayIcon.setVisibility(View.VISIBLE);
            holder.mDuration.setText(item.getDuration());
            holder.mDuration.setVisibility(View.VISIBLE);
        } else {
            holder.mPlayIcon.setVisibility(View.GONE);
            holder.mDuration.setVisibility(View.GONE);
        }

        // If either source marks the id as liked, the liked icon is shown and item.hasFav is set,
        // which then stays true for later binds.
        final boolean upState = AppCount.getShared().getFlag(item.getNewsId());
        if (item.hasFav||upState) {
            item.hasFav=true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        //整个条目点击事件
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventSpecialClick(InfoSpecialViewProvider.this.getPosition(holder), item, false, false, TextUtils.equals(item.getAtype(), typeVideo) || TextUtils.equals(item.getAtype(), typeLive), TextUtils.equals(item.getAtype(), "1"),TextUtils.equals(item.getAtype(),"11")));
            }
        });
        // Both leading flags true mark a like tap. The icon and count switch to liked only when
        // the bounce animation ends.
        holder.mLayFav.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventSpecialClick(InfoSpecialViewProvider.this.getPosition(holder), item, true, true, TextUtils.equals(item.getAtype(), typeVideo) || TextUtils.equals(item.getAtype(), typeLive), TextUtils.equals(item.getAtype(), "1")));
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        // Formats item.upNum as it is when the animation ends, not as it was
                        // bound, then fades the pulsed counter to transparent over 300 ms.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                }.start();


            }
        });
        // The first flag true and second false distinguish a comment tap from a like tap.
        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventSpecialClick(InfoSpecialViewProvider.this.getPosition(holder), item, true, false, TextUtils.equals(item.getAtype(), typeVideo) || TextUtils.equals(item.getAtype(), typeLive), TextUtils.equals(item.getAtype(), "1")));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_info_date)
        TextView mData;
        @BindView(R.id.tv_comment)
        TextView mComment;
        @BindView(R.id.iv_item_img)
        NBAImageView mImageView;
        @BindView(R.id.tv_item_info_title)
        TextView mTitle;
        @BindView(R.id.layout_fav)
        LinearLayout mLayFav;
        @BindView(R.id.iv_info_special)
        ImageView mInfoSpecial;
        @BindView(R.id.iv_video_play)
        ImageView mPlayIcon;
        @BindView(R.id.tv_item_info_duration)
        TextView mDuration;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
