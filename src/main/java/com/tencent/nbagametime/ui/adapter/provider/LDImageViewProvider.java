/*
 * Binds a content item's image into a recycler row. One URL is picked from the item's size
 * variants, and the view is sized either to wrap its content or to full screen width by aspect
 * ratio. The image is then loaded, and a throttled click opens a single-image preview. The create
 * and bind callbacks only delegate to createViewHolder and bindImage.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.ui.match.img.SingleImgPreviewActivity;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class LDImageViewProvider extends ItemViewBinder<LItem.Content, RecyclerView.ViewHolder> {
    /**
     * Left and right padding in pixels for each inflated row; it stays 0 when the no-argument
     * constructor is used.
     */
    private int horizontalPadding;

    public LDImageViewProvider() {
        
    }

    public LDImageViewProvider(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_image, parent, false);
        // Padding is applied once at inflation, so a holder keeps the value horizontalPadding had
        // when it was created; top and bottom are forced to 0.
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem.Content item) {
        bindImage((ViewHolder) holder, item);
    }

    protected void bindImage(final ViewHolder holder, LItem.Content item) {
        final Context context = holder.itemView.getContext();
        // Takes the first non-null variant in the order imgurl0, imgurl640, imgurl641, imgurl1000.
        // When none exists, a 1x1 entry with an empty URL is used so the size math below still has
        // numbers.
        LItem.Content.Image.ImgURL finalImgUrl;
        if (item.img.imgurl0 != null) {
            finalImgUrl = item.img.imgurl0;
        } else if (item.img.imgurl640 != null) {
            finalImgUrl = item.img.imgurl640;
        } else if (item.img.imgurl641 != null) {
            finalImgUrl = item.img.imgurl641;
        } else if (item.img.imgurl1000 != null) {
            finalImgUrl = item.img.imgurl1000;
        } else {
            finalImgUrl = new LItem.Content.Image.ImgURL();
            finalImgUrl.width = 1;
            finalImgUrl.height = 1;
            finalImgUrl.imgurl = "";
        }
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        // Widths under 100, including the 1x1 fallback, keep the view at wrap content and show the
        // placeholder drawable while loading and on error.
        if (finalImgUrl.width < 100) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.img.setOptions(11);
            holder.img.getOptions().setLoadingImage(R.drawable.default_pic_video_live);
            holder.img.getOptions().setErrorImage(R.drawable.default_pic_video_live);
        }else {
            layoutParams.width = ScreenUtil.getScreenWidth(context);
            // Height keeps the image's aspect ratio at full screen width: for a 1080 px screen and
            // a 640x480 image the ratio is 1.333, giving a height of 810.
            layoutParams.height = (int) (layoutParams.width / (finalImgUrl.width * 1.0 / finalImgUrl.height));
            holder.img.setOptions(1);
        }
        holder.img.setLayoutParams(layoutParams);
        holder.img.getOptions().setMaxSize(layoutParams.width, layoutParams.height);
        holder.img.loadImage(finalImgUrl.imgurl);
        // The listener captures this bind's URL, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ArrayList<String> singleList = new ArrayList<>();
                singleList.add(finalImgUrl.imgurl);
                // The preview animation scales up from the centre of the image, starting at half
                // its width and height.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(holder.img,
                    holder.img.getWidth() / 2,
                    holder.img.getHeight() / 2,
                    holder.img.getWidth() / 2,
                    holder.img.getHeight() / 2);
                SingleImgPreviewActivity.start(context,
                    singleList,
                    0,
                    compat);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_detail_img)
        NBAImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
