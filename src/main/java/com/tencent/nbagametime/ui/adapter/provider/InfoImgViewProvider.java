/*
 * Binds image news items (InfoImgBean) to cards in a multi-type RecyclerView list.
 * onCreateViewHolder inflates the card, and the ViewHolder's constructor wires its views through
 * ButterKnife. onBindViewHolder then sizes the picture, fills text and counts, picks colors from
 * stored per-item flags and attaches three click listeners. Clicks are not handled here: each one
 * posts an EventImgClick on the default EventBus carrying the holder's current position, the bean
 * and flags telling which control was tapped. The like count written back into the bean during
 * bind is what the like animation later displays.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.InfoImgBean;
import com.tencent.nbagametime.model.event.EventImgClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class InfoImgViewProvider extends ItemViewBinder<InfoImgBean, InfoImgViewProvider.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_latest_image, group, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final InfoImgBean bean) {
        Context context = holder.itemView.getContext();

        // The image frame is sized to full screen width, with height equal to width /
        // 2.4671052631578947, truncated by the int cast. A 1080-pixel screen gives 1080 / 2.467...
        // = 437.76, so the height is 437.
        ViewGroup.LayoutParams params = holder.mLayoutLatestNewsImage.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = (int) (params.width / (2.4671052631578947d));
        holder.mLayoutLatestNewsImage.setLayoutParams(params);

        // The image view copies the frame's size, and both are reset on every bind rather than
        // left as the layout declared them.
        ViewGroup.LayoutParams params2 = holder.mIvLatestNewsImg.getLayoutParams();
        params2.width = params.width;
        params2.height = params.height;
        holder.mIvLatestNewsImg.setLayoutParams(params2);

        // The four lowest bits combine to 15, and the options are set before the load is started.
        holder.mIvLatestNewsImg.setOptions(1 << 0 | 1 << 1 | 1 << 2 | 1 << 3);
        holder.mIvLatestNewsImg.loadImage(bean.getUrl());

        // A non-numeric publishTime makes Long.valueOf throw NumberFormatException during bind.
        if (!TextUtils.isEmpty(bean.publishTime)) {
            // publishTime is a numeric string scaled by 1000 before formatting, so "1600" becomes
            // 1600000. An empty or null value clears the text.
            holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.valueOf(bean.publishTime) * 1000, 0));
        } else {
            holder.mTvLatestNewsDescTime.setText("");
        }

        // The count returned by AppCount is assigned back to bean.commentNum before formatting, so
        // the bean keeps the value shown on screen.
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(bean.commentNum= AppCount.getShared().clampToOtherFloor(bean.commentNum, bean.getNewId())));

        // upNum gets the same write-back. The like animation's onEnd later formats bean.upNum, so
        // what it shows depends on this assignment.
        holder.tvFav.setText(ArithUtil.formatCount(bean.upNum= AppCount.getShared().clampToFloor(bean.upNum, bean.getNewId())));

        holder.tvTitle.setText(bean.getTitle());

        // The flag is read from Prefs under the item's id and defaults to false when absent. Both
        // branches set all four colors because holders are recycled; dropping one would leave the
        // previous item's colors on the card.
        if(Prefs.getInstance(holder.itemView.getContext()).getBoolean(bean.getNewId(),false)){
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
        }else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
        }

        holder.tvImgCount.setText(bean.getImgCount());

        // The card shows as liked if either the bean or AppCount's flag for this id says so.
        // bean.hasFav is then set to true, so the bean stays liked even if the flag later reads
        // false.
        final boolean upState = AppCount.getShared().getFlag(bean.getNewId());
        if (bean.hasFav || upState) {
            bean.hasFav = true;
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
                EventBus.getDefault().post(new EventImgClick(InfoImgViewProvider.this.getPosition(holder), bean, false, false, false,true));
            }
        });

        // A like tap posts the event with both leading flags true and then animates locally. The
        // icon and count switch to the liked state only in onEnd, not at the moment of the tap.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventImgClick(InfoImgViewProvider.this.getPosition(holder), bean, true, true, false,true));
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        // Each frame's animated value, read as a float, is applied to both X and
                        // Y, so the icon scales uniformly.
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        // Shows bean.upNum as it stands when the animation ends, which may differ
                        // from the count shown at bind. It then fades the pulsed counter out over
                        // 300 ms.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(bean.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                }.start();
            }
        });

        // The reply-count tap sends the first flag true and the second false, which tells it apart
        // from a like tap.
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventImgClick(InfoImgViewProvider.this.getPosition(holder), bean, true, false, false, true));
            }
        });
        // The overlay background comes from ThemeUtils and is reapplied on every bind.
        applyTheme(holder);
    }

    private void applyTheme(final ViewHolder holder) {
        ThemeUtils.setOverlayBackground(holder.overlay);
    }
    /**
     * Fields are filled by ButterKnife.bind in the constructor, once per holder, so all of them
     * are set before the first onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;
        @BindView(R.id.tv_latest_img_count)
        TextView tvImgCount;
        @BindView(R.id.tv_latest_img_title)
        TextView tvTitle;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.v_line1)
        View mView1;
        @BindView(R.id.v_line2)
        View mView2;
        @BindView(R.id.overlay)
        FrameLayout overlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
