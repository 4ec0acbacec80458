/*
 * Fills the header row of a detail list from an LHeadContent's item: the styled title, publish
 * time, formatted fav count, and a fav icon and color chosen by item.hasFav. bindContent casts the
 * content to LHeadContent, then bindHead sets the card margins, fills the views and subscribes to
 * throttled taps on the fav layout. A tap goes to onFavClick, which needs the item to be not yet
 * favored and requireLogin to return true. It then marks the item favored in memory, shows
 * floating text over the icon and posts an EventFavClick on the default EventBus.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.widget.JustifyTextView;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LHeadItemViewProvider extends ItemViewProvider {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHeadHolder(inflater, parent);
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemContent content, @NonNull TypeItem parent, int position) {
        bindHead((HeadHolder) holder, (LHeadContent) content, parent, position);
    }

    @NonNull
    public HeadHolder createHeadHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_detail_header, parent, false);
        return new HeadHolder(view);
    }

    protected void bindHead(@NonNull final HeadHolder holder, @NonNull final LHeadContent content, @NonNull TypeItem parent, int position) {
        // The cast requires the row to sit directly in a RecyclerView. The margins (10dp bottom,
        // 15dp top, 10dp on each side) are reapplied on every bind.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = DensityUtil.dp2px(holder.itemView.getContext(), 10);
        params.topMargin = DensityUtil.dp2px(holder.itemView.getContext(), 15);
        params.leftMargin = DensityUtil.dp2px(holder.itemView.getContext(), 10);
        params.rightMargin = DensityUtil.dp2px(holder.itemView.getContext(), 10);
        holder.itemView.setLayoutParams(params);

        // setTextAppearance(int) exists only from API 23 (M). Older devices need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.title.setTextAppearance(R.style.CustomLatestDetailTitleText);
        } else {
            holder.title.setTextAppearance(holder.title.getContext(), R.style.CustomLatestDetailTitleText);
        }

        holder.title.setText(content.item.title);
        holder.date.setText(content.item.pub_time);
        holder.favCount.setText(ArithUtil.formatCount(content.item.upNum));
        // Both branches set the icon and text color, because a recycled holder may still show the
        // other state.
        if (content.item.hasFav) {
            holder.favIcon.setImageResource(R.drawable.latest_fav_hasfocus_btn);
            holder.favCount.setTextColor(ContextCompat.getColor(holder.favCount.getContext(), R.color.headline_item_fav_text));
        } else {
            holder.favIcon.setImageResource(R.drawable.latest_fav_nofocus_btn);
            holder.favCount.setTextColor(ContextCompat.getColor(holder.favCount.getContext(), R.color.headline_item_text_click));
        }

        // Throttle taps on the fav button
        RxView.clicks(holder.favLayout)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(new Action1<Void>() {
                    // Receives each tap the throttle passes, and forwards it together with the
                    // holder and content captured at this bind.
                    @Override
                    public void call(Void aVoid) {
                        onFavClick(holder, content, aVoid);
                    }
                });
    }

    /**
     * hasFav is checked first, so requireLogin is not called for an item already favored. Once the
     * item is favored, further taps do nothing here.
     */
    private void onFavClick(@NonNull HeadHolder holder, @NonNull LHeadContent content, Void aVoid) {
        if (!content.item.hasFav && LoginManager.getInstance(holder.favLayout.getContext()).requireLogin(holder.favLayout.getContext())) {
            markFavored(content.item, holder);
            FloatingTextUtil.show(holder.favLayout.getContext(), holder.favIcon);
            EventBus.getDefault().post(new EventFavClick(null));
        }
    }

    /**
     * Mutates the shared item itself, so later rebinds of this row show the favored state and the
     * new count. For example, upNum 99 becomes 100 before it is formatted.
     */
    private void markFavored(LatestBean.Item item, HeadHolder holder) {
        item.hasFav = true;
        item.upNum += 1;
        holder.favCount.setText(ArithUtil.formatCount(item.upNum));
        holder.favIcon.setImageResource(R.drawable.latest_fav_hasfocus_btn);
        holder.favCount.setTextColor(ContextCompat.getColor(holder.favLayout.getContext(), R.color.headline_item_fav_text));
    }

    /**
     * Looks up the five header views once per holder; bindHead and markFavored reach them through
     * these fields.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        private JustifyTextView title;
        private TextView date;
        private LinearLayout favLayout;
        private ImageView favIcon;
        private TextView favCount;

        HeadHolder(View itemView) {
            super(itemView);
            title = (JustifyTextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            favLayout = (LinearLayout) itemView.findViewById(R.id.layout_fav);
            favIcon = (ImageView) itemView.findViewById(R.id.img_fav);
            favCount = (TextView) itemView.findViewById(R.id.tv_fav);
        }
    }
}
