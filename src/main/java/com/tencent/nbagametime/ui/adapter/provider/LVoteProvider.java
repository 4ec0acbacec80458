/*
 * Shows a VoteItem as a list row whose tap opens its jumpUrl in WebActivity. bindVoteItem sizes
 * the picture to the screen width and shows the description. It shows a corner label only for
 * "vote" items, shows the show-to-hide date range, and greys the title when the read flag stored
 * under jumpUrl is set. It then installs a throttled click listener. That listener maps h5type to
 * a source tag and a share setting, and goes through LoginManager when the item needs login.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.VoteItem;
import com.tencent.nbagametime.ui.activity.WebActivity;

import me.drakeet.multitype.ItemViewBinder;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 功    能：调查提醒
 */

public class LVoteProvider extends ItemViewBinder<VoteItem, LVoteProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull VoteItem item) {
        bindVoteItem(viewHolder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_latest_vote, viewGroup, false);
        return new ViewHolder(view);
    }

    protected void bindVoteItem(ViewHolder holder, final VoteItem item) {
        final Context context = holder.itemView.getContext();
        // Same sizing as the video row: the screen width, and that width divided by the fixed
        // ratio, truncated, as the height.
        ViewGroup.LayoutParams imgLayoutParams = holder.mIvLatestNewsImg.getLayoutParams();
        imgLayoutParams.width = ScreenUtil.getScreenWidth(context);
        imgLayoutParams.height = (int) (imgLayoutParams.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(imgLayoutParams);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(item.phonepic);
        holder.mTvLatestNewsDesc.setText(item.desc);
        // This is only a fallback. The date range below overwrites it, and the description stays
        // only if building that range throws.
        holder.mTvLatestNewsDescTime.setText(item.desc);

        //是否显示角标
        if (TextUtils.equals(item.h5type, "vote")) {
            // Visibility is set in both branches so a recycled row does not keep a previous item's
            // label; a null h5type hides it.
            holder.leftCorner.setVisibility(View.VISIBLE);
        } else {
            holder.leftCorner.setVisibility(View.GONE);
        }

        //显示起止日期
        try {
            // Both times must match this pattern. The result reads "yyyy年MM月dd日 至 yyyy年MM月dd日".
            // Any exception, including one from a null or malformed time, is caught and only
            // printed, leaving the fallback text.
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime showTime = dtf.parseDateTime(item.showTime);
            DateTime hiddenTime = dtf.parseDateTime(item.hiddenTime);

            String showTimeStr = showTime.toString("yyyy年MM月dd日");
            String hiddenTimeStr = hiddenTime.toString("yyyy年MM月dd日");

            String showStr = showTimeStr + " 至 " + hiddenTimeStr;

            holder.mTvLatestNewsDescTime.setText(showStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 已读item 文字改色
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.jumpUrl, false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }


        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Rows without a target URL do nothing when tapped.
                if (TextUtils.isEmpty(item.jumpUrl)) {
                    return;
                }

                String nbaH5Source = null;

                // Sharing stays on for every type except "ttnba". Unknown or null types fall back
                // to the from_latest_banner source tag.
                boolean canShare = true;
                if (TextUtils.equals(item.h5type, "ttnba")) {
                    nbaH5Source = "from_day_day_nba";
                    canShare = false;
                } else {
                    if (TextUtils.equals(item.h5type, "qmq")) {
                        nbaH5Source = "from_qiumiquan";
                    } else if (TextUtils.equals(item.h5type, "nbastore")) {
                        nbaH5Source = "from_nba_store";
                    } else {
                        nbaH5Source = "from_latest_banner";
                    }
                }
                //需要登录
                if (TextUtils.equals(item.needLogin, "1")) {
                    // When login is needed, the WebActivity intent, marked with click_needjump, is
                    // handed to LoginManager rather than started here. A false result ends the
                    // tap.
                    if (!LoginManager.getInstance().requireLogin(context, WebActivity.createIntent(context, item.jumpUrl, item.title, "返回", nbaH5Source, true, canShare, false).putExtra("click_needjump", true))) {
                        return;
                    }
                } else {
                    // With no login needed, the page opens at once with the same arguments.
                    WebActivity.start(context, item.jumpUrl, item.title, "返回", nbaH5Source, true, canShare, false);
                }
            }
        });


    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        CropImageView mIvLatestNewsImg;//新闻预览图
        @BindView(R.id.left_corner)
        TextView leftCorner;//左上角标
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;//新闻描述
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;//新闻时间

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
