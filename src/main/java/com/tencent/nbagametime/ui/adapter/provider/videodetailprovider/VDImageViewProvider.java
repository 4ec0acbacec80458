/*
 * Shows one image block of an LItem.Content in the video detail list, sized from the chosen image
 * variant, and opens a full-screen preview of that image when the row is tapped. onBindViewHolder
 * picks a URL variant, derives the view size and image options from its width, and loads the
 * image. It also captures the same variant for the click handler, so the preview shows the URL
 * that was loaded.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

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

public class VDImageViewProvider extends ItemViewBinder<LItem.Content, VDImageViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.v_detail_image, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_detail_img)
        NBAImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LItem.Content content) {
        final Context context = holder.itemView.getContext();
        LItem.Content.Image.ImgURL imgurl;
        // Variants are tried in the order imgurl0, imgurl640, imgurl641, imgurl1000; if all are
        // null, a 1 x 1 placeholder with an empty URL is used.
        if (null != content.img.imgurl0) {
            imgurl = content.img.imgurl0;
        } else if (null != content.img.imgurl640) {
            imgurl = content.img.imgurl640;
        } else if (null != content.img.imgurl641) {
            imgurl = content.img.imgurl641;
        } else if (null != content.img.imgurl1000) {
            imgurl = content.img.imgurl1000;
        } else {
            imgurl = new LItem.Content.Image.ImgURL();
            imgurl.width = 1;
            imgurl.height = 1;
            imgurl.imgurl = "";
        }

        ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
        // Images narrower than 100 are shown at their natural size with default loading and error
        // drawables; the 1 x 1 placeholder lands here.
        if (imgurl.width < 100) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.img.setOptions(11);
            holder.img.getOptions().setLoadingImage(R.drawable.default_pic_video_live);
            holder.img.getOptions().setErrorImage(R.drawable.default_pic_video_live);
        } else {
            lp.width = ScreenUtil.getScreenWidth(context);
            // Full screen width with the source aspect kept: a 640 x 360 image on a 1080 px screen
            // gives 1080 / (640 / 360) = 607.5, truncated to 607.
            lp.height = (int) (lp.width / (imgurl.width * 1.00d / imgurl.height));
            holder.img.setOptions(1);
        }

        holder.img.setLayoutParams(lp);
        // Limits the decoded size to the layout size just set.
        holder.img.getOptions().setMaxSize(lp.width, lp.height);
        holder.img.loadImage(imgurl.imgurl);

        final LItem.Content.Image.ImgURL clickUrl = imgurl;
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(clickUrl.imgurl);
                // The preview gets a one-element path list starting at index 0 and scales up from
                // the image's centre.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(holder.img,
                        holder.img.getWidth() / 2, holder.img.getHeight() / 2, holder.img.getWidth() / 2, holder.img.getHeight() / 2);
                SingleImgPreviewActivity.start(context, paths, 0, optionsCompat);
            }
        });
    }
}
