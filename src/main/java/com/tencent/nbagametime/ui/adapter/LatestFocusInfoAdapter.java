/*
 * Drives a news feed list that can show one optional header view above the news rows. Every
 * position calculation depends on headerView, since getHeaderCount adds one row and shifts each
 * row's data index down by one. Each row's view type comes from its atype: type 1 builds a
 * multi-image row, any other value builds a text row, and the header row gets -1. Binding hands
 * the row the sizes computed in the constructor before its data. A click either posts a favourite
 * event, or marks the item in Prefs, opens a detail screen and reports a page event.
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
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusTeamHeaderVH;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class LatestFocusInfoAdapter extends BaseAdapter<LatestBean.Item> {

    private int screenWidth, itemPadding, multiImgHeight, multiImgMargin;
    private View headerView;

    public LatestFocusInfoAdapter(Context context) {
        super(context);
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_item_latest_info);
        this.multiImgMargin = context.getResources().getDimensionPixelSize(R.dimen.latest_info_multi_img_margin);
        // All terms are ints, so the division by 3 is integer division before the float divide.
        // For example, width 1080, padding 30 and margin 10 give (1080 - 60 - 20) / 3 = 333, and
        // 333 / 1.20625 ≈ 276.06, which is truncated to 276.
        this.multiImgHeight = (int)((screenWidth - itemPadding * 2 - multiImgMargin * 2) / 3 / 1.20625f);
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = -1;
        // Only position 0 can be below the header count, and only while a header view is set.
        if (position < getHeaderCount()) {
            return viewType;
        } else {
            try {
                // A null or non-numeric atype lands in the catch and gets 0, which builds a text
                // row.
                viewType = Integer.parseInt(dataList.get(position - getHeaderCount()).atype);
            } catch (Exception e) {
                viewType = 0;
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 wraps the stored headerView, type 1 builds a multi-image row, and every other
        // type, including the fallback 0, builds a text row.
        return viewType == -1 ? new MyFocusTeamHeaderVH(headerView) :
                (viewType == Integer.parseInt("1")) ?
                        new LatestFocusInfoMultiImgVH(this, parent) :
                        new LatestFocusInfoTextVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {

        if (viewHolder instanceof MyFocusTeamHeaderVH) {
            // the header keeps its own layout
        } else if (viewHolder instanceof LatestFocusInfoMultiImgVH) {
            ((LatestFocusInfoMultiImgVH) viewHolder).updateLayout(multiImgHeight, itemPadding);
        } else if (viewHolder instanceof LatestFocusInfoTextVH) {
            ((LatestFocusInfoTextVH) viewHolder).setPosition(itemPadding);
        }
        // The index is shifted past the header, so the header holder itself receives -1 together
        // with the full list.
        viewHolder.bindData(dataList, i - getHeaderCount());
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Under the header the divider is a transparent 15dp gap. Every other row gets a thin
        // 1.5px light-grey line.
        if (getItemViewType(position) == -1) {
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(DensityUtil.dp2px(context, 15));
        } else {
            mPaint.setColor(Color.parseColor("#eeeeee"));
            mPaint.setStrokeWidth(1.5f);
        }
        return mPaint;
    }

    @Override
    public void handleItemClick(View view, int position, LatestBean.Item bean) {
        super.handleItemClick(view, position, bean);
        // newsId and atype are read into locals, and column is saved before it is overwritten
        // below. The lines that follow change the bean in place, so the item held in the list
        // keeps these copied fields and the "news" column afterwards.
        final String column = bean.column;
        final String newsId = bean.newsId;
        final String atype = bean.atype;
        bean.commentId = bean.targetId;
        bean.commentNum = bean.commentsNum;
        bean.upNum = bean.thumb;
        bean.column = "news";
        // A tap on the favourite icon only shows the floating text and posts the news id. It does
        // not touch Prefs, navigation or reporting.
        if (view.getId() == R.id.img_fav) {
            FloatingTextUtil.showFloatingText(context, view);
            EventBus.getDefault().post(new EventFavClick(bean.newsId));
        } else {
            EventBus.getDefault().post(new EventItemClickPos(position));
            // Stores true in Prefs under the item's newsId key.
            Prefs.getInstance(context).putBoolean(newsId, true);
            // atype "1" opens the multi-image preview, and any other atype opens the article
            // detail screen. The third argument is 1 when the comment button was tapped and 0
            // otherwise.
            if ("1".equals(atype)) {
                //跳转到多图顶详情界面,点击评论按钮需要滚动到评论列表
                if (view.getId() == R.id.tv_comment) {
                    MultiImgPreviewActivity.startWithItem(context, bean, 1);
                } else {
                    MultiImgPreviewActivity.startWithItem(context, bean, 0);
                }
            } else {
                if (view.getId() == R.id.tv_comment) {
                    LatestDetailActivity.startWithItem(context, bean, 1);
                } else {
                    LatestDetailActivity.startWithItem(context, bean, 0);
                }
            }
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_ID, MTAConstantPool.KEY_PAGE, MTAConstantPool.VALUE_NEWS_ITEM);
        }
    }

    public void setHeaderView(View headerView) {
        // Only the first header view is kept. Later calls are ignored until removeHeaderView
        // clears it.
        if (this.headerView == null) {
            this.headerView = headerView;
        }
    }

    public void removeHeaderView(View headerView) {
        // The argument is not compared, so whatever header is stored gets cleared.
        if (this.headerView != null) {
            this.headerView = null;
        }
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

}
