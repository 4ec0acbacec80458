/*
 * Lays out an article's content blocks (images, text, videos and a closing item), choosing a
 * holder for each by its type string. Image and video rows are sized from the screen width minus
 * 20dp. Tapping an image opens SingleImgPreviewActivity with its URL and source width, and tapping
 * any other item posts an EventVideoItemClick with its vid on EventBus. Positions 0 and 1 get
 * their own text styles and divider heights, so the order of items matters.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.activity.SingleImgPreviewActivity;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestDetailLastItemVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestDetailTextVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestDetailVImgVH;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LatestDetailAdapter extends
    BaseAdapter<LatestDetailData.Content> {

  private int imageWidth;
  private int imageHeight;

  public LatestDetailAdapter(Context context) {
    super(context);
    // Example: on a 1080px screen where 20dp is 60px, imageWidth is 1020 and imageHeight 680, a
    // 3:2 box passed as the third size argument.
    imageWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 20);
    imageHeight = imageWidth * 2 / 3;
  }

  @Override
  public int getItemViewType(int position) {
    // Maps "img" to 0, "text" to 1, "video" to 2 and "last" to 3; any other string falls back to 1
    // and is shown as text. type must be non-null, since equals is called on it.
    return items.get(position).type.equals("img") ? 0
        : items.get(position).type.equals("text") ? 1
            : items.get(position).type.equals("video") ? 2
                : items.get(position).type.equals("last") ? 3 : 1;
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseRvViewHolder result = null;
    // Types 0 and 2 share one holder; a video row differs only by the overlay and the size set in
    // onBindViewHolder.
    switch (viewType) {
      case 0:
      case 2:
        result = new LatestDetailVImgVH(this, parent);
        break;
      case 1:
        result = new LatestDetailTextVH(this, parent);
        break;
      case 3:
        result = new LatestDetailLastItemVH(this, parent);
        break;
    }
    return result;
  }

  @Override
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    LatestDetailData.Content content = items.get(position);
    if (holder instanceof LatestDetailTextVH) {
      int style = R.style.LatestDetailTitle;
      int topPadding = 6;
      // Position 0 uses the content style with top padding 5, position 1 the subtitle style with
      // 0, and every later text block the title style with 6.
      if (position == 0) {
        style = R.style.LatestDetailContent;
        topPadding = 5;
      } else if (position == 1) {
        style = R.style.LatestDetailSubtitle;
        topPadding = 0;
      }
      ((LatestDetailTextVH) holder).setStyledText(content.info, style, topPadding);
    } else if (holder instanceof LatestDetailVImgVH) {
      boolean isVideo = getItemViewType(position) == 2;
      ((LatestDetailVImgVH) holder).setOverlayVisible(isVideo);

      // The source size arrives as strings; a non-numeric value throws NumberFormatException here,
      // because nothing in this method catches it.
      int width = Integer.parseInt(content.img.imgurl0.width);
      int height = Integer.parseInt(content.img.imgurl0.height);
      // Scales the source height to imageWidth: a 2000x1000 image at imageWidth 1020 gives
      // 1020/2000*1000 = 510.
      int newHeight = (int) (((float) imageWidth / width) * height);
      // Videos take a fixed 16:9 box. Images 100px wide or less keep their own size rather than
      // being stretched, and larger images use the scaled height with imageHeight as the third
      // argument.
      if (isVideo) {
        // Example: 1020 / (16/9) = 573.75, truncated to 573.
        int videoHeight = (int) (imageWidth / (16f / 9));
        ((LatestDetailVImgVH) holder)
            .setImageSize(imageWidth, videoHeight, imageHeight);
      } else if (width <= 100) {
        ((LatestDetailVImgVH) holder)
            .setImageSize(width, height, height);
      } else {
        ((LatestDetailVImgVH) holder)
            .setImageSize(imageWidth, newHeight, imageHeight);
      }

      ((LatestDetailVImgVH) holder).bindContent(content, position, isVideo);
    }
  }

  @Override
  public void onItemClick(View v, int position, LatestDetailData.Content content) {
    super.onItemClick(v, position, content);

    // Only type 0 opens a preview; text, video and last items all post the vid event.
    if (getItemViewType(position) == 0) {
      ArrayList<String> urls = new ArrayList<>();
      try {
        urls.add(content.img.imgurl0.imgurl);
        // The scale-up starts from a box at the tapped view's centre, half its width and half its
        // height in size.
        ActivityOptionsCompat transition = ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() / 2, v.getHeight() / 2, v.getWidth() / 2, v.getHeight() / 2);
        // Passes the source pixel width, which the preview uses as its scale limit. If that string
        // is not a number, parseInt throws before the start call, the exception is caught, and no
        // preview opens.
        SingleImgPreviewActivity.startWithWidth(context, urls, 0, transition, Integer.parseInt(content.img.imgurl0.width));
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    } else {
      EventBus.getDefault().post(new EventVideoItemClick(v, content.vid));
    }
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
    result.setColor(0);
    // Positions 0 and 1 get 5dp and 10dp gaps, later image and video rows 15dp and every other row
    // 10dp, all drawn with the transparent paint.
    if (position == 0) {
      result.setStrokeWidth(DensityUtil.dpToPx(context, 5));
    } else if (position == 1) {
      result.setStrokeWidth(DensityUtil.dpToPx(context, 10));
    } else if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
      result.setStrokeWidth(DensityUtil.dpToPx(context, 15));
    } else {
      result.setStrokeWidth(DensityUtil.dpToPx(context, 10));
    }
    return result;
  }

}
