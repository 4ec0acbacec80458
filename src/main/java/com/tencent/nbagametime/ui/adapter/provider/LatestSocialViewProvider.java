/*
 * Shows a social post (LatestSMBean) as a list row. bindSocialItem fills the avatar, name, publish
 * time, source, and content with faces parsed. It shows the image grid only when there are images
 * and the VIP badge only when flagged. It then subscribes to throttled click streams. Tapping the
 * avatar or the name opens the author's section page, and tapping the row opens the post and
 * reports an analytics event. All three open WebActivity with the "from_latest" source.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LatestSMBean;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.widget.NineGridlayoutMatchLive;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.FacesUtil;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

import rx.functions.Action1;

public class LatestSocialViewProvider extends ItemViewBinder<LatestSMBean, LatestSocialViewProvider.ViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull LatestSMBean item) {
        bindSocialItem(viewHolder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_fragment_latest_social, viewGroup, false);
        return new ViewHolder(view);
    }

    protected void bindSocialItem(ViewHolder holder, final LatestSMBean item) {
        //头像
        holder.mHeadImg.setOptions(12);
        holder.mHeadImg.loadImage(item.Fprofile_image_url);

        //用户名
        holder.mUserNameText.setText(item.Fscreen_name);

        //时间
        String publishTimeStr = TimeUtil.formatTime(Long.parseLong(item.Fpub_time) * 1000, 0);
        // Fpub_time is a string of seconds, scaled by 1000 to milliseconds for TimeUtil. A null or
        // non-numeric value makes Long.parseLong throw before anything below is bound.
        holder.mDateText.setText(publishTimeStr);

        // from must be non-null; its text is shown with a trailing colon, a null text as nothing.
        holder.mSrcLabelText.setText(item.from.text == null ? null : item.from.text + ":");
        //来源
        holder.mSrcValueText.setText(item.from.value);

        //内容
        holder.mContentText.setText(FacesUtil.parseFaces(holder.itemView.getContext(), item.Fabstract, holder.mContentText));

        //配图
        if (ListUtil.isEmpty(item.Fimages)) {
            // Hidden when ListUtil.isEmpty reports no images, otherwise shown with the list. Both
            // branches set visibility because rows are recycled.
            holder.mImageLayout.setVisibility(View.GONE);
        } else {
            holder.mImageLayout.setVisibility(View.VISIBLE);
            holder.mImageLayout.setImagesData(item.Fimages);
        }

        //Vip标志
        if (item.isVip.equals("1")) {
            // Only the exact string "1" shows the badge. Both branches set visibility so a
            // recycled row does not keep a previous post's badge.
            holder.mVipFlagImg.setVisibility(View.VISIBLE);
        } else {
            holder.mVipFlagImg.setVisibility(View.GONE);
        }

        //点击节流，800毫秒内只响应一次
        RxView.clicks(holder.mHeadImg).
                lift(new AndroidThrottleFirst(800, TimeUnit.MILLISECONDS)).
                subscribe((Action1<Void>) v -> openSection(holder, item, v));
        // A tap on the user name opens the same section page as a tap on the avatar.
        RxView.clicks(holder.mUserNameText).
                lift(new AndroidThrottleFirst(800, TimeUnit.MILLISECONDS)).
                subscribe((Action1<Void>) v -> openSectionFromName(holder, item, v));

        // A tap on the row opens the post itself. Taps on the avatar and the name go to their own
        // listeners instead.
        RxView.clicks(holder.itemView).
                lift(new AndroidThrottleFirst(800, TimeUnit.MILLISECONDS)).
                subscribe((Action1<Void>) v -> openPostUrl(holder, item, v));
    }

    /**
     * Opens Fsection_url titled with the social-media string, with "最新" as the label for the page
     * being left. The Void argument is the click emission.
     */
    private static void openSection(ViewHolder holder, LatestSMBean item, Void v) {
        String nextPageTitle = holder.itemView.getContext().getString(R.string.title_social_media);
        String currentPageTitle = "最新";
        String source = "from_latest";
        WebActivity.start(holder.itemView.getContext(), item.Fsection_url, nextPageTitle, currentPageTitle, source, false, true, false);
    }

    private static void openSectionFromName(ViewHolder holder, LatestSMBean item, Void v) {
        String nextPageTitle = holder.itemView.getContext().getString(R.string.title_social_media);
        String currentPageTitle = "最新";
        String source = "from_latest";
        WebActivity.start(holder.itemView.getContext(), item.Fsection_url, nextPageTitle, currentPageTitle, source, false, true, false);
    }

    /**
     * Unlike the section handlers, this passes no label for the current page. After opening Furl
     * it reports the click through MTAPropty.
     */
    private static void openPostUrl(ViewHolder holder, LatestSMBean item, Void v) {
        String nextPageTitle = holder.itemView.getContext().getString(R.string.title_social_media);
        String source = "from_latest";
        WebActivity.start(holder.itemView.getContext(), item.Furl, nextPageTitle, null, source, false, true, false);
        MTAPropty.obtain().reportProperties("clickEvent", "subLatest", "communityWeiboClick");

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head_iv)
        NBAImageView mHeadImg;//用户头像
        @BindView(R.id.user_vip_iv)
        ImageView mVipFlagImg;//vip标志
        @BindView(R.id.user_name_tv)
        TextView mUserNameText;//用户名
        @BindView(R.id.publish_time_tv)
        TextView mDateText;//发布时间
        @BindView(R.id.src_from_label_tv)
        TextView mSrcLabelText;//来源标签
        @BindView(R.id.src_from_tv)
        TextView mSrcValueText;//来源
        @BindView(R.id.content_tv)
        TextView mContentText;//内容
        @BindView(R.id.nine_grid_match_live_item_gallery)
        NineGridlayoutMatchLive mImageLayout;//九宫格


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once when the holder is created, so every row of this type gets the selector
            // background.
            view.setBackgroundResource(R.drawable.item_bg_selector);
        }
    }
}
