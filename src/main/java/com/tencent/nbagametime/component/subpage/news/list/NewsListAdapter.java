/*
 * Adapts a list of items for a RecyclerView through the shared base adapter, and supplies the
 * paint that the base class uses for dividers between rows.
 */
package com.tencent.nbagametime.component.subpage.news.list;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class NewsListAdapter extends BaseRvAdapter {

    public NewsListAdapter(List<?> list) {
        super(list);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The paint is transparent with a 15 dp stroke, converted to pixels for the parent's
        // context. A divider drawn with it takes up stroke width but shows no visible line.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dipToPx(parent.getContext(), 15));
        paint.setColor(Color.TRANSPARENT);
        return paint;
    }
}
