/*
 * Binds LItem entries to the item_latest_special row, which shares the news row's image sizing,
 * title read colour, count text and like icon states, and adds a themed pin image. Unlike
 * LNewsViewProvider, bindItem writes nothing back into the item and shows the counts exactly as
 * held. It installs a listener only on the row itself, so favLayout and the reply count do nothing
 * here. A row tap posts an EventLItemClick with isSpecial set to true on the default EventBus.
 */
package com.tencent.nbagametime.ui.adapter.provider;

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

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LSpecialViewProvider extends ItemViewBinder<LItem, LSpecialViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LItem item) {
        bindItem(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * The row is inflated without attaching, leaving attachment to the RecyclerView. The method is
     * protected, so a subclass can swap the layout.
     */
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_latest_special, parent, false);
        return new ViewHolder(root);
    }

    protected void bindItem(final ViewHolder holder, final LItem item) {
        Context context = holder.itemView.getContext();

        //设置新闻图片
        ViewGroup.LayoutParams iv = holder.mIvLatestNewsImg.getLayoutParams();
        iv.width = ScreenUtil.getScreenWidth(context);
        // Height is width × 33/64, truncated. For example, a width of 1080 gives 556.875, which
        // becomes 556.
        iv.height = (int) (iv.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(iv);
        //CropImage
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(item.imgurl1);

        //设置新闻文字标题
        holder.mTvLatestNewsDesc.setText(item.title);

        //判断是否阅读
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // The counts come straight from the item, with no AppCount adjustment before display.
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(item.commentNum));
        // Seconds are converted to milliseconds; for example, "1500" becomes 1500000. parseLong
        // throws NumberFormatException on a null or non-numeric publishTime.
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0));

        // The flag is held as a Boolean, and a null result counts as not liked. hasFav is read but
        // never updated here.
        Boolean clickedUp = AppCount.getShared().getFlag(item.newsId);
        if (item.hasFav || (clickedUp != null && clickedUp)) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // isSpecial is set on the event after construction, and the four constructor flags are all
        // false. The position is taken when the tap happens.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventLItemClick event = new EventLItemClick(getPosition(holder), item, false, false, false, false);
                event.isSpecial = true;
                EventBus.getDefault().post(event);
            }
        });

        // Runs on each bind, so a recycled row always receives the pin image chosen by ThemeUtils.
        ThemeUtils.setSpecialPinImage(holder.imgSpecial);
    }

    /**
     * All nine ids must exist in the inflated row. ButterKnife.bind resolves them through
     * LSpecialViewProvider$ViewHolder_ViewBinding, which fails on a missing or mistyped view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        CropImageView mIvLatestNewsImg;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.pin_special)
        ImageView imgSpecial;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
