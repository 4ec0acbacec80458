/*
 * Drives a list of news and picture items that has no header row. Each item's atype selects its
 * row: a value that fails to parse gives -1 and a big-image row, 1 gives a multi-image row, and
 * anything else gives a text row. A payload bind only recolours the title. A click opens a detail
 * screen and passes along collectionPage. That value is refreshed from EventCollectPage events
 * only while the adapter is registered on EventBus, which is between attach and detach to a
 * RecyclerView.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventCollectPage;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoBigImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoMultiImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoTextVH;
import com.tencent.nbagametime.ui.tab.latest.detail.LatestDetailActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.imgs.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MorePicsAdapter extends BaseAdapter<LatestBean.Item> {

    private int screenWidth, itemPadding, multiImgHeight, multiImgMargin;
    /**
     * Holds 0 until the first EventCollectPage arrives. It is then passed to whichever detail
     * screen a row click opens.
     */
    int collectionPage;

    public MorePicsAdapter(Context context) {
        super(context);
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_item_latest_info);
        this.multiImgMargin = context.getResources().getDimensionPixelSize(R.dimen.latest_info_multi_img_margin);
        // Same arithmetic as in the constructor above: the int division by 3 comes first, then the
        // truncated float divide. For example, 1080, 30 and 10 give 333 / 1.20625 → 276.
        this.multiImgHeight = (int)((screenWidth - itemPadding * 2 - multiImgMargin * 2) / 3 / 1.20625f);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        try {
            // A null or non-numeric atype, or a position outside the list, is caught and mapped to
            // -1. That value then builds a big-image row.
            viewType = Integer.parseInt(dataList.get(position).atype);
        } catch (Exception e) {
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 builds a big-image row, 1 builds a multi-image row, and every other value builds a
        // text row.
        return viewType == Integer.parseInt("-1") ? new LatestInfoBigImgVH(this, parent) :
                (viewType == Integer.parseInt("1")) ?
                        new LatestInfoMultiImgVH(this, parent) :
                        new LatestInfoTextVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {

        // Big-image rows get the full screen width, and multi-image rows get the computed height
        // and padding. Text rows need no sizing.
        if (viewHolder instanceof LatestInfoBigImgVH) {
            ((LatestInfoBigImgVH) viewHolder).setImageWidth(screenWidth);
        } else if (viewHolder instanceof LatestInfoMultiImgVH) {
            ((LatestInfoMultiImgVH) viewHolder).adjustLayout(multiImgHeight, itemPadding);
        } else if (viewHolder instanceof LatestInfoTextVH) {
        }
        viewHolder.bindData(dataList, i);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i, List<Object> payLoads) {
        // An empty or absent payload list falls back to a full bind.
        if (ListUtil.isEmpty(payLoads)) {
            onBindViewHolder(viewHolder, i);
        } else {
            // Any non-empty payload, whatever it holds, recolours the title. Big-image rows are
            // left unchanged.
            int visitedColor = ContextCompat.getColor(context, R.color.headline_item_info_desc_color);
            if (viewHolder instanceof LatestInfoMultiImgVH) {
                ((LatestInfoMultiImgVH) viewHolder).title.setTextColor(visitedColor);
            } else if (viewHolder instanceof LatestInfoTextVH) {
                ((LatestInfoTextVH) viewHolder).title.setTextColor(visitedColor);
            }
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#eeeeee"));
        mPaint.setStrokeWidth(1.5f);
        return mPaint;
    }

    @Override
    public void handleItemClick(View view, int position, LatestBean.Item bean) {
        super.handleItemClick(view, position, bean);
        final String newsId = bean.newsId;
        final String atype = bean.atype;
        if (view.getId() == R.id.img_fav) {
            FloatingTextUtil.showFloatingText(context, view);
            EventBus.getDefault().post(new EventFavClick(bean.newsId));
        } else {
            EventBus.getDefault().post(new EventItemClickPos(position));
            // Stores true in Prefs under the item's newsId key.
            Prefs.getInstance(context).putBoolean(newsId, true);
            // atype "1" opens the multi-image preview, and anything else opens the article detail
            // screen. The flag is 1 for the comment button and 0 otherwise. Both screens receive
            // the current collectionPage.
            if ("1".equals(atype)) {
                //跳转到多图顶详情界面,点击评论按钮需要滚动到评论列表
                if (view.getId() == R.id.tv_comment) {
                    MultiImgPreviewActivity.startWithItemAndCollection(context, bean, 1,
                            collectionPage);
                } else {
                    MultiImgPreviewActivity.startWithItemAndCollection(context, bean, 0,
                            collectionPage);
                }
            } else {
                if (view.getId() == R.id.tv_comment) {
                    LatestDetailActivity.startWithCollection(context, bean, 1,
                            collectionPage);
                } else {
                    LatestDetailActivity.startWithCollection(context, bean, 0,
                            collectionPage);
                }
            }
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_ID, MTAConstantPool.KEY_PAGE, MTAConstantPool.VALUE_NEWS_ITEM);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with unregister in onDetachedFromRecyclerView. refreshCollectionPage is this
        // adapter's @Subscribe handler.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Unregistering here stops refreshCollectionPage from receiving events after the list is
        // gone. Registration happens again on the next attach.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe
    public void refreshCollectionPage(EventCollectPage event) {
        // The incoming page simply replaces the stored one. The next row click picks it up.
        this.collectionPage = event.page;
    }

}
