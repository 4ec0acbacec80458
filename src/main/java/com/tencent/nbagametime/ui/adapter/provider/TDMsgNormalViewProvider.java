/*
 * Renders one LItem as a RecyclerView row through multitype's ItemViewBinder. It shows either a
 * big-image block or a normal block chosen from item.atype, then fills in the title, like and
 * comment counts, date and images, and attaches click handlers. The handlers do not act on the
 * item themselves: each posts an EventLItemClick on the default EventBus carrying the holder
 * position, the item and four boolean flags, and subscribers decide what to do. Counts go through
 * the shared AppCount before display, and the clamped values are written back onto the item. The
 * like buttons also play a bounce animation and raise the shown count by one locally.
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
import android.widget.RelativeLayout;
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
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TDMsgNormalViewProvider extends ItemViewBinder<LItem, RecyclerView.ViewHolder> {
    private static final String TAG = "TDMsgNormalViewProvider";
    /**
     * "2" and videoType "3" select the video branch in bindItem; specialType "11" selects the
     * column branch.
     */
    private String videoType = "3";
    private String specialType = "11";

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem item) {
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root params resolve.
        View view = inflater.inflate(R.layout.item_fragment_team_msg_normal, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so each atype branch sets visibilities explicitly rather than relying
     * on defaults; otherwise a row could keep the state of the item it showed before.
     */
    protected void bindItem(final ViewHolder holder, final LItem item) {
        final Context context = holder.itemView.getContext();

        // The literal-first equals and TextUtils.equals both tolerate a null atype, which matches
        // no branch and falls through to the final else.
        if (("-1").equals(item.atype) || ("1").equals(item.atype)) {
            holder.mRlBigImage.setVisibility(View.VISIBLE);
            holder.mRlNormal.setVisibility(View.GONE);
            //视频
        } else if (TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, videoType)) {
            // Video rows, with atype "2" or "3", show the play icon and duration over the normal
            // block and keep the like and comment controls.
            holder.mRlBigImage.setVisibility(View.GONE);
            holder.mRlNormal.setVisibility(View.VISIBLE);
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.mPlayIcon.setVisibility(View.VISIBLE);
            holder.favLayout.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.mDuration.setText(item.duration);
            holder.mDuration.setVisibility(View.VISIBLE);
            //专栏
        } else if (TextUtils.equals(item.atype, specialType)) {
            // Column rows, with atype "11", show mInfoSpecial and hide the like, comment, play and
            // duration views; the row click handler below reads mInfoSpecial's visibility to tell
            // these rows apart.
            holder.mRlBigImage.setVisibility(View.GONE);
            holder.mRlNormal.setVisibility(View.VISIBLE);
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.favLayout.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.GONE);
            holder.mPlayIcon.setVisibility(View.GONE);
            holder.mDuration.setVisibility(View.GONE);
        } else {
            // Any other atype, null included, gets the plain normal block with like and comment
            // shown.
            holder.mRlBigImage.setVisibility(View.GONE);
            holder.mRlNormal.setVisibility(View.VISIBLE);
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.favLayout.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.mPlayIcon.setVisibility(View.GONE);
            holder.mDuration.setVisibility(View.GONE);
        }

        holder.mTitleText.setText(item.title);

        // A stored true flag under item.newsId selects the gray title color; a missing key reads
        // as false and gives dark blue.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.mTitleText.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitleText.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // The value returned by AppCount replaces item.thumb, so later rebinds and clicks work
        // from the clamped count; both like labels show the same value.
        item.thumb = AppCount.getShared().clampToFloor(item.thumb, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
        holder.tvImgFav.setText(ArithUtil.formatCount(item.thumb));

        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum, item.newsId);
        holder.tvComment.setText(ArithUtil.formatCount(item.commentsNum));
        holder.tvImgComment.setText(ArithUtil.formatCount(item.commentsNum));

        // publishTime is a count of seconds in text form, scaled to milliseconds, for example
        // "120" becomes 120000. Long.parseLong throws on null or non-numeric text. The one
        // formatted string feeds both date views.
        String date = TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0);
        holder.mDate.setText(date);
        holder.mDateBig.setText(date);

        //普通列表
        //设置列表图片属性
        holder.mItemImg.setOptions(10);
        // Both images load on every bind whatever the atype: imgurl2 for the normal thumbnail,
        // imgurl for the big image.
        holder.mItemImg.loadImage(item.imgurl2);

        //大图轮播列表
        //设置轮播列表图片属性
        holder.mCenterBigImage.setOptions(11);
        holder.mCenterBigImage.loadImage(item.imgurl);

        String title = item.title;
        holder.mTextTitleBig.setText(title);
        // Same Prefs flag as above; here it switches the big-block title, count and both divider
        // views between dark gray and white together.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.mTextTitleBig.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mTextCountBig.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
        } else {
            holder.mTextTitleBig.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mTextCountBig.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
        }
        holder.mTextCountBig.setText(item.img_count);

        //点赞
        boolean flagged = AppCount.getShared().getFlag(item.newsId);
        // The liked look applies when the item says so or AppCount holds a flag for this newsId;
        // both like sets, normal and big, are updated so either block is consistent.
        if (item.hasFav || flagged) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
            holder.ivImgFav.setImageResource(R.drawable.icon_like_on);
            holder.tvImgFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
            holder.ivImgFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvImgFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        holder.mRlNormal.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The column case is chosen from mInfoSpecial's visibility, which only the atype
                // "11" branch sets to VISIBLE; the event then carries setSpecial(true).
                if (holder.mInfoSpecial.getVisibility() == View.GONE) {
                    EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, false, false, false));
                } else if (holder.mInfoSpecial.getVisibility() == View.VISIBLE) {
                    final EventLItemClick eventLItemClick = new EventLItemClick(getPosition(holder), item, false, false, false, false);
                    eventLItemClick.setSpecial(true);
                    EventBus.getDefault().post(eventLItemClick);
                }
            }
        });

        holder.tvComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The comment tap differs from the row tap only in the first boolean flag being
                // true.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, false));
            }
        });

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The event is posted first. The icon switches to liked, and the count rises, only
                // when the bounce animation ends.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, true, false, false));

                // Clears any running animation on the icon before starting a new bounce.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNumSmall);
                // Animates from 1.0f to 1.5f. onUpdate copies each animated value into both X and
                // Y scale, so the icon grows evenly.
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animator) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        // Works from the label text, not from item.thumb: "12" becomes 13.
                        // parseLong accepts only plain digits, so the label must hold such text
                        // when the animation ends.
                        holder.tvFav.setText(ArithUtil.formatCount(Long.parseLong(holder.tvFav.getText().toString()) + 1));
                        // Fades the small pop-up number, which pulseAlpha showed at the start,
                        // back to transparent over 300 ms.
                        holder.tvAnimNumSmall.animate().alpha(0f).setDuration(300).start();
                    }
                }.start();
            }
        });

        holder.mRlBigImageInfo.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // Taps on the big-image block set the fourth flag, which every big-block event
                // carries.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, false, false, true));
            }
        });

        holder.tvImgComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, true));
            }
        });

        holder.favImgLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // Unlike the normal like button, this event sets the first flag as well as the
                // like and big-block flags.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, true, false, true));

                holder.ivImgFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivImgFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivImgFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animator) {
                        holder.ivImgFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvImgFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        // Same label-based increment as the normal like button, applied to the big
                        // block's count label.
                        holder.tvImgFav.setText(ArithUtil.formatCount(Long.parseLong(holder.tvImgFav.getText().toString()) + 1));
                        // Fades out tvAnimNum, the big block's pop-up number, which pulseAlpha
                        // showed when the tap began.
                        holder.tvAnimNum.animate().alpha(0f).setDuration(300).start();
                    }
                }.start();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_img)
        NBAImageView mItemImg;
        @BindView(R.id.tv_item_info_title)
        TextView mTitleText;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.img_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_info_special)
        ImageView mInfoSpecial;
        @BindView(R.id.iv_video_play)
        ImageView mPlayIcon;
        @BindView(R.id.tv_video_info_duration)
        TextView mDuration;
        @BindView(R.id.layout_fav_big)
        LinearLayout favImgLayout;
        @BindView(R.id.tv_comment_big)
        TextView tvImgComment;
        @BindView(R.id.tv_fav_big)
        TextView tvImgFav;
        @BindView(R.id.img_fav_big)
        ImageView ivImgFav;
        @BindView(R.id.tv_item_info_date)
        TextView mDate;
        @BindView(R.id.tv_item_info_title_two)
        TextView mDateBig;
        @BindView(R.id.iv_item_info_big_img)
        NBAImageView mCenterBigImage;
        @BindView(R.id.tv_item_info_big_img_count)
        TextView mTextCountBig;
        @BindView(R.id.tv_item_info_big_img_title)
        TextView mTextTitleBig;
        @BindView(R.id.rl_team_msg_normal)
        RelativeLayout mRlNormal;
        @BindView(R.id.rl_team_msg_big_img)
        RelativeLayout mRlBigImage;
        @BindView(R.id.rl_item_info_big_img)
        RelativeLayout mRlBigImageInfo;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.tv_fav_num_small)
        TextView tvAnimNumSmall;
        @BindView(R.id.tv_item_info_big_img_line_one)
        View mView1;
        @BindView(R.id.tv_item_info_big_img_line_two)
        View mView2;

        ViewHolder(View view) {
            super(view);
            // Runs after super so that itemView is set, and fills every annotated field before
            // bindItem uses them.
            ButterKnife.bind(this, view);
        }
    }
}
