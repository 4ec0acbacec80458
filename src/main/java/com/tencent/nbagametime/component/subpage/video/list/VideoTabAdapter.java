/*
 * RecyclerView adapter that differs from BaseRvAdapter only in what dividerPaint returns: a new
 * anti-aliased, fully transparent paint on each call, with a 22 dp stroke converted through the
 * RecyclerView's context.
 */
package com.tencent.nbagametime.component.subpage.video.list;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class VideoTabAdapter extends BaseRvAdapter {


    public VideoTabAdapter(List<?> items) {
        super(items);
    }

    @Override
    public Paint dividerPaint(int parentAdapterPosition, RecyclerView rv) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dpToPx(rv.getContext(), 22));
        paint.setColor(Color.TRANSPARENT);
        return paint;
    }
}
