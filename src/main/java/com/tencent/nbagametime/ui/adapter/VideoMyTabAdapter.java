/*
 * An adapter over any list in which every divider is a new anti-aliased paint that is transparent
 * and 15dp wide, so rows are spaced apart and no line is drawn.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class VideoMyTabAdapter extends BaseRvAdapter {
    public VideoMyTabAdapter(List<?> list) {
        super(list);
    }

    @Override public Paint dividerPaint(int i, RecyclerView parent) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(DensityUtil.dpToPx(parent.getContext(), 15));
        p.setColor(Color.TRANSPARENT);
        return p;
    }
}
