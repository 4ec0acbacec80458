/*
 * Binds an InfoHeadBean to a full-width header row with a background image, a title and a special
 * pin. bindData sizes the image from the screen width, shows the title in a read or unread color
 * taken from Prefs, and shows the pin only for type "11". Tapping the header opens a detail screen
 * chosen by comparing the bean's type string with the constants below.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.InfoHeadBean;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class InfoHeadViewProvider extends ItemViewBinder<InfoHeadBean, RecyclerView.ViewHolder> {
    /**
     * Type codes compared with bean.getType(); "2" and "3" both open the video detail.
     */
    private final String typeDetail = "0";//news
    private final String typeImage = "1";//图集
    private final String typeVideo = "2";
    private final String typeVideoAlt = "3";
    private final String typeSpecial = "11";

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull InfoHeadBean headBean) {
        bindData((ViewHolder) holder, headBean);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_info_head, parent, false);
        return new ViewHolder(root);
    }

    protected void bindData(final ViewHolder holder, final InfoHeadBean bean) {
        final Context context = holder.itemView.getContext();
        // full screen width, height from the fixed header aspect ratio
        ViewGroup.LayoutParams lp = holder.mImageView.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context);
        // Height follows width by a fixed ratio, e.g. a width of 1080 gives 1080 / 1.9393939... =
        // 556.875, truncated to 556.
        lp.height = (int) (lp.width / 1.9393939393939394);
        // The same params object is set on the container and the image, so both take this width
        // and height.
        holder.mRelativeLayout.setLayoutParams(lp);
        holder.mImageView.setLayoutParams(lp);
        holder.mImageView.setOptions(1);
        holder.mImageView.displayImage(bean.getUrl());
        holder.mTitle.setText(bean.getTitle());
        //改变头部已读文字颜色
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(bean.getNewsId(), false)) {
            // A stored true for newsId means the header was read; both branches set a color
            // because rows are reused.
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.player_data_grey));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
        }
        // Visibility is set in both branches so a reused row does not keep the pin.
        if (TextUtils.equals(bean.getType(), typeSpecial)) {
            holder.isSpecial.setVisibility(View.VISIBLE);
        } else {
            holder.isSpecial.setVisibility(View.GONE);
        }

        // The branches are checked in the order video, image, detail, special; any other type,
        // including null, makes the click do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(bean.getType(), typeVideo) || TextUtils.equals(bean.getType(), typeVideoAlt)) {
                    // Video items also pass the bean's vid; the other arguments are fixed for
                    // every launch from this header.
                    LDetailActivity.startWithVideo(holder.itemView.getContext(),
                            "news", bean.getNewsId(), false, bean.getVid(), 0, R.string.footer_tab_latest,
                            0, 0, 1, false,0);
                } else if (TextUtils.equals(bean.getType(), typeImage)) {
                    LImgDetailActivity.start(holder.itemView.getContext(),
                            "news", bean.getNewsId(), false, R.string.footer_tab_latest, 0, 0, 1, false);
                } else if (TextUtils.equals(bean.getType(), typeDetail)) {
                    // Plain news uses the news tab string, while the video and image launches use
                    // the latest tab string.
                    LDetailActivity.startWithFav(holder.itemView.getContext(),
                            "news", bean.getNewsId(), false, R.string.match_detail_tab_news, 0, 0, 1, false);
                } else if (TextUtils.equals(bean.getType(), typeSpecial)) {
                    SpecialActivity.start(holder.itemView.getContext(), R.string.match_detail_tab_news, "news", bean.getNewsId());
                }
            }
        });

        // Applied on every bind, whatever the pin's visibility.
        ThemeUtils.setSpecialPinImage(holder.isSpecial);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are non-null after
     * construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_info_head_bg)
        CropImageView mImageView;
        @BindView(R.id.tv_item_info_head_title)
        TextView mTitle;
        @BindView(R.id.rlt_info_head_view)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.iv_info_special)
        ImageView isSpecial;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
