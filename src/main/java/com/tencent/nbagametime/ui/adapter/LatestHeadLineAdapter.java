/*
 * Feeds a RecyclerView with headline items, optionally preceded by one banner header row, and
 * turns item clicks into EventBus posts, page launches and an analytics report. Whether
 * bannerHeader is set is the only thing that decides the header: getHeaderCount drives
 * getItemViewType, getItemCount and onBindViewHolder, so each adapter position maps to items index
 * position minus the header count. The image size is computed once from the screen width in the
 * constructor and pushed into each headline holder on bind.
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
import com.tencent.nbagametime.ui.adapter.viewholder.EventVideoItemClick;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestHeadLineVH;
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusTeamHeaderVH;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

public class LatestHeadLineAdapter extends BaseAdapter<LatestBean.Item> {
    private final int screenWidth;
    private final int itemHeight;
    /** The banner shown as the list's one header row (set by the legacy ui/tab headline tab); null: no header. */
    private View bannerHeader;

    public LatestHeadLineAdapter(Context context) {
        super(context);
        // Both sizes are fixed at construction, e.g. a 1080 px wide screen gives a height of about
        // 607.5, truncated to 607.
        screenWidth = ScreenUtil.getScreenWidth(context);
        // 16:9 image height
        itemHeight = (int) ((float) screenWidth / 1.777777777777778f);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is the banner header at position 0; every other row is a headline.
        return position < getHeaderCount() ? -1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with a banner give 11 rows, without one 10 rows.
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == -1) {
            // The header holder wraps the very View passed to setBannerHeader rather than
            // inflating a layout; type -1 only occurs while that view is non-null, because it
            // needs a header count of 1.
            return new MyFocusTeamHeaderVH(bannerHeader);
        }
        return new LatestHeadLineVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder vh, int position) {
        // The header holder gets no binding here; only headline rows are sized and bound, with the
        // header offset removed, e.g. position 3 with a banner binds items index 2.
        if (vh instanceof LatestHeadLineVH) {
            ((LatestHeadLineVH) vh).setImageSize(screenWidth, itemHeight);
            vh.bindPosition(items, position - getHeaderCount());
        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The colour is transparent and the stroke width is 15dp, the same for every position.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 15));
        return paint;
    }

    @Override
    public void onItemClick(View v, int position, LatestBean.Item item) {
        super.onItemClick(v, position, item);
        // Defaults to the news action, and only atype "2" switches the reported action to video;
        // any atype other than "0", "1" or "2" opens nothing but still reports the news action.
        String actionStr = MTAConstantPool.HEADLINE_NEWS_CLICK;
        if (item.atype.equals("2")) {
            // Video rows post the row's holder view and the video id instead of opening a page.
            View holder = v.findViewById(R.id.holder);
            EventBus.getDefault().post(new EventVideoItemClick(holder, item.vid));
            actionStr = MTAConstantPool.HEADLINE_VIDEO_CLICK;
        } else if (item.atype.equals("0")) {
            // Before a detail or image page opens, the plain string "STOPMEDIA" is posted on the
            // default EventBus.
            EventBus.getDefault().post("STOPMEDIA");
            LatestDetailActivity.start(context, item.column, item.newsId);
        } else if (item.atype.equals("1")) {
            EventBus.getDefault().post("STOPMEDIA");
            MultiImgPreviewActivity.start(context, item.column, item.newsId);
        }
        // Reported once per click, after whichever branch ran.
        MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_LATEST,
                MTAConstantPool.KEY_LATEST_CLICK, actionStr);
    }

    /** Shows the banner view as the header row, in place of any earlier one. */
    public void setBannerHeader(View bannerHeader) {
        this.bannerHeader = bannerHeader;
    }

    /** As setBannerHeader, and redraws the list so the header row appears or changes at once. */
    public void updateBannerHeader(View bannerHeader) {
        setBannerHeader(bannerHeader);
        // The notify call is needed because the header count, and with it every row position,
        // shifts when the banner appears or goes away.
        notifyDataSetChanged();
    }

    /** Rows before the first headline: 1 while a banner header is set, else 0. */
    public int getHeaderCount() {
        return bannerHeader == null ? 0 : 1;
    }
}
