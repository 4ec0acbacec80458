/*
 * Shows team news items in three row layouts chosen by each item's atype field, and opens a
 * preview or detail page on tap. The constructor computes the screen width, item padding and a
 * multi-image width once. onBindViewHolder hands the sizes to each holder before binding it to the
 * full list and position. A tap on the favourite icon posts a favourite event. Any other tap posts
 * the position, records the news id as read, starts a page and reports a click event.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestFocusInfoMultiImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestFocusInfoTextVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoBigImgVH;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class TeamInfoAdapter extends BaseAdapter<LatestBean.Item> {

  public TeamInfoAdapter(Context context) {
    super(context);
    screenWidth = ScreenUtil.getScreenWidth(context);
    itemPadding = context.getResources()
            .getDimensionPixelSize(R.dimen.padding_item_latest_info);
    imageMargin = context.getResources().getDimensionPixelSize(R.dimen
            .latest_info_multi_img_margin);
    // All terms are ints, so the division by 3 truncates before the float division. Example: width
    // 1080, padding 30 and margin 10 give (1080 − 60 − 20) / 3 = 333, then 333 / 1.20625 ≈ 276.06,
    // stored as 276.
    imageWidth = (int) ((screenWidth - 2 * itemPadding - 2 * imageMargin) / 3 / 1.20625f);
  }

  private int screenWidth;
  private int itemPadding;
  private int imageMargin;
  private int imageWidth;

  @Override
  public int getItemViewType(int position) {
    int viewType = -1;
    try {
      // A null item, a null atype or a non-numeric atype throws and leaves -1, so such rows use
      // the big-image layout.
      viewType = Integer.parseInt(items.get(position).atype);
    } catch (Exception e) {
      // keeps -1 when atype is missing or not a number
    }
    return viewType;
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
    // -1 maps to the big-image holder, 1 to the multi-image holder, and any other parsed number to
    // the text holder.
    return viewType == Integer.parseInt("-1")
            ? new LatestInfoBigImgVH(this, parent)
            : viewType == Integer.parseInt("1")
            ? new LatestFocusInfoMultiImgVH(this, parent)
            : new LatestFocusInfoTextVH(this, parent);
  }

  @Override
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    // Sizes are applied on every bind, before bind runs, because holders are recycled across
    // positions.
    if (holder instanceof LatestInfoBigImgVH) {
      ((LatestInfoBigImgVH) holder).setImageWidth(screenWidth);
    } else if (holder instanceof LatestFocusInfoMultiImgVH) {
      ((LatestFocusInfoMultiImgVH) holder).updateLayout(imageWidth, itemPadding);
    } else if (holder instanceof LatestFocusInfoTextVH) {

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


  @Override
  public void onItemClick(View view, int position, LatestBean.Item item) {
    super.onItemClick(view, position, item);
    // atype is kept before the item is changed and is used for routing below. A null atype opens
    // the detail page.
    String column = item.column;
    String newsId = item.newsId;
    String atype = item.atype;
    // The item is changed in place, so the copied counts and the "news" column stay on the entry
    // in the list after the click.
    item.commentId = item.targetId;
    item.upNum = item.thumb;
    item.commentNum = item.commentsNum;
    item.column = "news";

    // A favourite-icon tap does not mark the item read, open a page or report the click event.
    if (view.getId() == R.id.img_fav) {
      FloatingTextUtil.show(context, view);
      EventBus.getDefault().post(new EventFavClick(item.newsId));
    } else {
      EventBus.getDefault().post(new EventItemClickPos(position));
      // Stores true under the news id in Prefs.
      Prefs.getInstance(context).putBoolean(newsId, true);

      if ("1".equals(atype)) {
        // For both pages, a tap on the comment view passes 1 and any other tap passes 0.
        if (view.getId() == R.id.tv_comment) {
          MultiImgPreviewActivity.startWithItem(context, item, 1);
        } else {
          MultiImgPreviewActivity.startWithItem(context, item, 0);
        }
      } else {
        if (view.getId() == R.id.tv_comment) {
          LatestDetailActivity.startWithItem(context, item, 1);
        } else {
          LatestDetailActivity.startWithItem(context, item, 0);
        }
      }
      MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.TEAM_PAGE,
          MTAConstantPool.TEAM_NEWS_ITEM);
    }
  }
}
