/*
 * Shows team message items in three row layouts and opens a multi-image preview or a detail page
 * on tap. Unlike TeamInfoAdapter, it has no favourite branch, passes the news id and title instead
 * of the item, and leaves the item unchanged. The text holder also receives the item padding on
 * every bind.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.TeamMsgBean;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.TeamMsgBigImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.TeamMsgMultiImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.TeamMsgTextVH;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are typed by atype as in TeamInfoAdapter, and the sizes are worked out as there.
 */
public class TeamMsgAdapter extends BaseAdapter<TeamMsgBean.Item> {

  private int screenWidth;
  private int itemPadding;
  private int imageWidth;

  /**
   * The constructor is protected, so only this package or a subclass can create the adapter.
   */
  protected TeamMsgAdapter(Context context) {
    super(context);
    screenWidth = ScreenUtil.getScreenWidth(context);
    itemPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_item_latest_info);
    int imageMargin = context.getResources().getDimensionPixelSize(R.dimen
        .latest_info_multi_img_margin);
    // Example: width 1080, padding 30 and margin 10 give an image width of 276, since (1080 − 60 −
    // 20) / 3 truncates to 333 before the float division by 1.20625.
    imageWidth = (int) ((screenWidth - 2 * itemPadding - 2 * imageMargin) / 3 / 1.20625f);
  }

  @Override
  public void onItemClick(View view, int position, TeamMsgBean.Item item) {
    super.onItemClick(view, position, item);
    String imgCount = item.img_count;
    String column = item.column;
    String newsId = item.newsId;
    // A null atype opens the detail page below.
    String atype = item.atype;

    // Every tap posts the position and stores true under the news id in Prefs before the page is
    // started; the click event is reported after the page is started.
    EventBus.getDefault().post(new EventItemClickPos(position));
    Prefs.getInstance(context).putBoolean(newsId, true);
    // Only atype "1" opens the multi-image preview, and the column passed is always "news",
    // whatever item.column holds.
    if ("1".equals(atype)) {
      MultiImgPreviewActivity.start(context, "news", newsId, item.title);
    } else {
      LatestDetailActivity.start(context, "news", newsId, item.title);
    }
    MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.TEAM_PAGE,
        MTAConstantPool.TEAM_NEWS_ITEM);
  }

  @Override
  public int getItemViewType(int position) {
    int viewType = -1;
    try {
      // A null item, a null atype or a non-numeric value lands in the catch and keeps -1.
      viewType = Integer.parseInt(items.get(position).atype);
    } catch (Exception e) {
      // keeps -1 when atype is missing or not a number
    }
    return viewType;
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // -1 gives the big-image holder, 1 the multi-image holder, and any other number the text
    // holder.
    return viewType == Integer.parseInt("-1") ? new TeamMsgBigImgVH(this, parent)
        : viewType == Integer.parseInt("1") ? new TeamMsgMultiImgVH(this,
            parent) : new TeamMsgTextVH(this, parent);
  }

  @Override
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    // Each holder type gets its sizes before bind on every call, since holders are recycled.
    if (holder instanceof TeamMsgBigImgVH) {
      ((TeamMsgBigImgVH) holder).setImageWidth(screenWidth);
    } else if (holder instanceof TeamMsgMultiImgVH) {
      ((TeamMsgMultiImgVH) holder).applyPaddingAndHeight(imageWidth, itemPadding);
    } else if (holder instanceof TeamMsgTextVH) {
      ((TeamMsgTextVH) holder).onIndexChanged(itemPadding);
    }

    holder.bind(items, position);
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.parseColor("#eeeeee"));
    paint.setStrokeWidth(1.5f);
    return paint;
  }
}
