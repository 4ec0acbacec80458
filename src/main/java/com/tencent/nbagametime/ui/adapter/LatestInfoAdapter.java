/*
 * Feeds a RecyclerView with news items drawn in three layouts chosen from each item's atype
 * string: the first row always as a big image, atype "1" as a multi-image row, and other numeric
 * values as text rows. Sizes are measured once in the constructor and applied to the matching
 * holder on each bind, before the item at the same position is bound. A click stores a flag under
 * the item's newsId in Prefs, posts the position, opens a multi-image or detail page and reports
 * an analytics event.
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
import com.tencent.nbagametime.ui.activity.LatestDetailActivity;
import com.tencent.nbagametime.ui.activity.MultiImgPreviewActivity;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoBigImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoMultiImgVH;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestInfoTextVH;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

public class LatestInfoAdapter extends BaseAdapter<LatestBean.Item> {
    private int screenWidth;
    private int edgePadding;
    private int itemSpacing;
    private int itemHeight;

    public LatestInfoAdapter(Context context) {
        super(context);
        // Example for itemHeight: with a 1080 px screen and dimens of 30 and 9 px, (1080 − 60 −
        // 18) / 3 = 334 by integer division, then 334 / 1.20625 ≈ 276.9, truncated to 276.
        screenWidth = ScreenUtil.getScreenWidth(context);
        edgePadding = context.getResources().
                getDimensionPixelSize(R.dimen.dimen_10dp);
        itemSpacing = context.getResources().
                getDimensionPixelSize(R.dimen.dimen_3dp);
        // height of one of three images in a row
        itemHeight = (int) (
                (screenWidth - edgePadding * 2 - itemSpacing * 2) / 3
                / 1.20625f);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is kept when atype is null or not a number, so such rows also get the big-image
        // holder.
        int type = -1;
        // the first item is always shown as a big image
        if (position == 0) {
            type = Integer.parseInt("-1");
        } else {
            try {
                // Positions map straight to items indexes; this adapter adds no header rows.
                type = Integer.parseInt(items.get(position).atype);
            } catch (Exception ignored) {
            }
        }
        return type;
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Any viewType other than -1 and 1, e.g. 0 or 2, falls through to the text holder.
        if (viewType == Integer.parseInt("-1")) {
            return new LatestInfoBigImgVH(this, parent);
        } else if (viewType == Integer.parseInt("1")) {
            return new LatestInfoMultiImgVH(this, parent);
        } else {
            return new LatestInfoTextVH(this, parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder vh, int position) {
        // The sizes go in before bindPosition, so a recycled holder is adjusted to this adapter's
        // measurements each time it is bound.
        if (vh instanceof LatestInfoBigImgVH) {
            ((LatestInfoBigImgVH) vh).setImageWidth(screenWidth);
        } else if (vh instanceof LatestInfoMultiImgVH) {
            ((LatestInfoMultiImgVH) vh).adjustLayout(itemHeight, edgePadding);
        } else if (vh instanceof LatestInfoTextVH) {
            ((LatestInfoTextVH) vh).setItemPadding(edgePadding);
        }
        vh.bindPosition(items, position);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour is light grey and the stroke width 1.5 px, the same for every position.
        paint.setColor(Color.parseColor("#eeeeee"));
        paint.setStrokeWidth(1.5f);
        return paint;
    }

    @Override
    public void onItemClick(View v, int position, LatestBean.Item item) {
        super.onItemClick(v, position, item);
        String column = item.column;
        String newsId = item.newsId;
        String type = item.atype;
        // The click position goes out on the EventBus before navigation starts.
        EventBus.getDefault().post(new EventItemClickPos(position));
        // Stores true under the item's newsId, one key per item, before the page opens.
        Prefs.getInstance(context).putBoolean(newsId, true);
        // Comparing from the literal side means a null atype takes the detail-page branch instead
        // of throwing.
        if ("1".equals(type)) {
            MultiImgPreviewActivity.start(context, column, newsId);
        } else {
            LatestDetailActivity.start(context, column, newsId);
        }
        // The same info-item action is reported whatever the type.
        MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_LATEST,
                MTAConstantPool.KEY_LATEST_CLICK, MTAConstantPool.INFO_ITEM_CLICK);
    }
}
