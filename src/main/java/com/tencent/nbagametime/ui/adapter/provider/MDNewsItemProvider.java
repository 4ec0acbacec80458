/*
 * Binds news items in a MultiType list. Each LItem row shows a full-width thumbnail, the publish
 * date, a title colored by read state, and like and comment counts. Clicks on the row, the comment
 * count and the like area are not handled here: each posts an EventLItemClick on the default
 * EventBus with the holder's position and the item. The like area also plays a local like
 * animation. The counts and like state are written back into the LItem during binding, so the
 * object carries what the row shows.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MDNewsItemProvider extends ItemViewBinder<LItem, MDNewsItemProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemLayout = inflater.inflate(R.layout.item_match_detail_news, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, final LItem item) {
        final Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // The image is sized on every bind. Width is the full screen width and height is that
        // width divided by the constant, so a 1080 px wide screen gives a height of 556 px after
        // truncation.
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = (int) (params.width / 1.9393939393939394);
        holder.image.setLayoutParams(params);
        holder.image.setOptions(1);
        holder.image.loadImage(item.imgurl1);
        // publishTime holds seconds as a decimal string and is multiplied by 1000 to get
        // milliseconds. A value that is not a number makes parseLong throw, and the bind fails.
        String date = TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0);
        holder.tvDate.setText(date);
        holder.tvTitle.setText(item.title);

        //已经阅读过的进行标记
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // The adjusted count is assigned back to item.thumb. Later binds and the end of the like
        // animation both start from the adjusted value.
        item.thumb = AppCount.getShared().clampToFloor(item.thumb, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum, item.newsId);
        holder.tvComment.setText(ArithUtil.formatCount(item.commentsNum));

        //是否点过赞
        boolean isLocalFav = AppCount.getShared().getFlag(item.newsId);
        // A like known either from the item or from AppCount's flag for this id shows the liked
        // state. It is copied into item.hasFav so it stays on the object.
        if (item.hasFav || isLocalFav) {
            item.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // Listeners are replaced on every bind, so a recycled holder never reports the item it
        // showed before.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // getPosition is read when the click happens, not at bind time. The posted
                // position therefore follows the row if items have shifted since binding.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, false, false, false));
            }
        });

        holder.tvComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Same event as a row click, with the first flag set to mark the comment count as
                // the source.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, false));
            }
        });

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Setting the second flag marks the event as a like tap. The animation below
                // starts right after the event is posted.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, true, false, false));
                // Any running animation on the heart icon is cleared first, so the bounce starts
                // from a still view.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);

                // The bounce drives the icon's scale between 1.0 and 1.5 through onBounceUpdate.
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onBounceUpdate(ValueAnimator animation) {
                        // X and Y get the same animated value, so the icon grows without
                        // distortion.
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onBounceEnd(Animator animation) {
                        // At the end of the bounce, the icon, color and count switch to the liked
                        // look. The count is read from item.thumb again here, not taken from what
                        // bind showed.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
                        // tvAnimNum fades to fully transparent over 300 ms, ending the pulse
                        // started when the tap was handled.
                        holder.tvAnimNum.animate().alpha(0.0f).setDuration(300).start();
                    }
                }.start();
            }
        });
    }

    /**
     * Holds the row's views. ButterKnife fills the annotated fields from the layout when the
     * holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_md_new_item_thumbnail)
        NBAImageView image;
        @BindView(R.id.tv_md_new_item_date)
        TextView tvDate;
        @BindView(R.id.tv_md_new_item_desc)
        TextView tvTitle;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen in the constructor, because onBindViewHolder reads these
            // fields on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
