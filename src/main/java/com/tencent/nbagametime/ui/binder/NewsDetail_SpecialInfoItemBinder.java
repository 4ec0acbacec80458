/*
 * Binds a NewsDetailItem.NewsContent into a text-and-thumbnail news row for a RecyclerView adapter
 * built on BaseItemViewBinder. onCreateViewHolder inflates item_fragment_info_text_news into a
 * ButterKnife-bound ViewHolder, and onBindViewHolder casts both arguments and calls bindItem.
 * bindItem fills date, title, thumbnail and like count, then picks which badges show from the
 * content's special and video flags. Like state and count are merged from UserHandleNewsManager
 * and written back into the content object, which the like toggle later receives together with the
 * row's like views.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.manager.UserHandleNewsManager;
import com.midavel.base.utils.ArithUtil;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.PageItemClickEvent;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;
import com.tencent.nbagametime.ui.helper.ViewHelper;

public class NewsDetail_SpecialInfoItemBinder
        extends BaseItemViewBinder {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Throws ClassCastException if this binder receives anything but NewsContent and its own
        // ViewHolder.
        bindItem((ViewHolder) holder, (NewsDetailItem.NewsContent) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.data)
        TextView mData;
        @BindView(R.id.image_news)
        NBAImageView mImageView;
        @BindView(R.id.title_info_image)
        TextView mTitle;
        @BindView(R.id.lay_fav)
        LinearLayout mLayFav;
        @BindView(R.id.image_info_special)
        ImageView mInfoSpecial;
        @BindView(R.id.play_icon)
        ImageView mPlayIcon;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.tv_anim_num)
        TextView tvAnimNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fragment_info_text_news, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(final ViewHolder holder, final NewsDetailItem.NewsContent content) {
        final Context context = holder.itemView.getContext();
        holder.mData.setText(TimeUtil.formatTime(content.getPublishTime(), 0L));
        long totalUp = content.getLike_num();
        // The server like count is passed with the news id to getMaxFavoriteCount and replaced by
        // its result, which is also stored back into content so the like toggle starts from the
        // shown number.
        totalUp = UserHandleNewsManager.INSTANCE.getMaxFavoriteCount(totalUp, content.getNewsId());
        content.setLike_num(totalUp);
        holder.tvFav.setText(ArithUtil.formatNumber(totalUp));
        holder.mTitle.setText(content.getTitle());
        // A true Prefs entry under the news id grays the title; no entry reads as false and keeps
        // it dark blue.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(content.getNewsId(), false)) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        holder.mImageView.setOptions(15);
        holder.mImageView.loadImage(content.getThumbnail2x());

        // Special items show the special badge in place of the like row; the two are never visible
        // together.
        if (content.isSpecial()) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.mLayFav.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.mLayFav.setVisibility(View.VISIBLE);
        }

        // Non-video rows hide both play icon and duration; video rows show the duration only when
        // its text is non-empty.
        if (content.isVideo()) {
            holder.mPlayIcon.setVisibility(View.VISIBLE);
            if (content.getPlayDuration().isEmpty()) {
                holder.mDuration.setVisibility(View.GONE);
            } else {
                holder.mDuration.setVisibility(View.VISIBLE);
                holder.mDuration.setText(content.getPlayDuration());
            }
        } else {
            holder.mPlayIcon.setVisibility(View.GONE);
            holder.mDuration.setVisibility(View.GONE);
        }

        boolean isLiked = UserHandleNewsManager.INSTANCE.isLiked(content.getNewsId());
        // Either the server flag or the like that UserHandleNewsManager records for this news id
        // marks the item liked, and the flag is copied into content; it is never set back to false
        // here.
        if (content.getLiked() || isLiked) {
            content.setLiked(true);
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(
                    context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // getPosition(holder) is evaluated when tapped, not when bound; the event goes nowhere if
        // no listener is set.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                OnItemEventListener eventListener = getOnItemEventListener();
                if (eventListener != null) {
                    eventListener.onItemEvent(new PageItemClickEvent(getPosition(holder), content, ItemClickArea.ListItemArea));
                }
            }
        });

        // The like row passes the content together with this row's tvAnimNum, icon and count views
        // to ViewHelper.toggleFav.
        holder.mLayFav.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ViewHelper.INSTANCE.toggleFav(content, holder.tvAnimNum, holder.ivFav, holder.tvFav, context);
            }
        });
    }
}
