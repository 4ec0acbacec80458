/*
 * A list-row view that inflates a shared child layout into itself and fills it from either a
 * latest-news item or a match video item. The constructor works out a full-width 16:9 cover size
 * before inflating, so that onFinishInflate can apply it to the cover image. Both bind methods set
 * duration, description and formatted date text, and start a cover load only when the image URL
 * differs from the one stored in the cover's tag.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.ScreenUtil;

public class VideoChildItemView extends RelativeLayout {

  private ImageView coverImage;
  private TextView descView;
  private TextView dateView;
  private TextView durationView;
  private TextView tagView;
  private int screenWidth;
  private int screenHeight;
  private ImageView playIcon;

  public VideoChildItemView(Context context) {
    this(context, null);
  }

  public VideoChildItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoChildItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    screenWidth = ScreenUtil.getScreenWidth(context);
    // cover image keeps a 16:9 ratio at full screen width
    screenHeight = (int) (screenWidth / (16f / 9f));
    setBackgroundColor(Color.WHITE);
    Log.d("VideoChildItemView",
        "LatestHeadLineItemView: " + screenWidth + "~~" + screenHeight);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Attaching to this view puts the inflated children directly under this RelativeLayout, so
    // findViewById on this view can reach them.
    inflater.inflate(R.layout.layout_match_latest_list_child, this, true);
    onFinishInflate();
  }

  /**
   * The view fields are only assigned here, so both bind methods and getImgView need this to have
   * run first; the constructor runs it once the children are inflated, and inflation from a layout
   * runs it again.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    coverImage = (ImageView) findViewById(R.id.match_latest_list_img);
    descView = (TextView) findViewById(R.id.match_latest_list_desc);
    dateView = (TextView) findViewById(R.id.match_latest_list_date);
    durationView = (TextView) findViewById(R.id.match_latest_list_duration);
    tagView = (TextView) findViewById(R.id.match_latest_list_tag);
    playIcon = (ImageView) findViewById(R.id.match_latest_list_image_icon_play);
    // The screen size fields are set before inflation and before this method runs, so the size
    // applied here is never left at zero.
    ViewGroup.LayoutParams params = coverImage.getLayoutParams();
    params.width = screenWidth;
    params.height = screenHeight;

    coverImage.setLayoutParams(params);
  }

  public void bindLatestItem(LatestBean.Item item) {
    durationView.setText(item.duration);
    // The tag holds the last URL sent to Ion; a null tag means no load was started yet, and an
    // equal URL skips a reload when a reused row is bound to the same item.
    Object oldTag = coverImage.getTag();
    if (oldTag == null || !oldTag.equals(item.imgurl)) {
      Ion.with(coverImage)
          .placeholder(R.drawable.img_default_figure)
          .error(R.drawable.img_default_figure)
          .centerCrop()
          .load(item.imgurl);
      coverImage.setTag(item.imgurl);
    }
    descView.setText(item.desc);
    dateView.setText(DateUtil.reformatDate(item.pub_time, "yyyy-MM-dd HH:mm"));
  }

  /**
   * Works like bindLatestItem, but reads the video item through getters and shows its title as the
   * description.
   */
  public void bindVideoItem(MatchDetailVideoBean.VideoItem item) {
    durationView.setText(item.getDuration());
    Object oldTag = coverImage.getTag();
    if (oldTag == null || !oldTag.equals(item.getImgurl())) {
      Ion.with(coverImage)
          .placeholder(R.drawable.img_default_figure)
          .error(R.drawable.img_default_figure)
          .centerCrop()
          .load(item.getImgurl());
      coverImage.setTag(item.getImgurl());
    }
    descView.setText(item.getTitle());
    dateView.setText(DateUtil.reformatDate(item.getPub_time(), "yyyy-MM-dd HH:mm"));
  }

  public View getImgView() {
    return coverImage;
  }
}
