/*
 * Builds a BaseRvAdapter over any list whose only change is the divider paint: transparent with a
 * 15 dp stroke, so the gap between items shows nothing.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class SpecialAdapter extends BaseRvAdapter {
    public SpecialAdapter(List<?> datas) {
        super(datas);
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 15 dp is turned into pixels with the RecyclerView's context, so the gap grows with
        // screen density.
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 15));
        dividerPaint.setColor(Color.TRANSPARENT);
        return dividerPaint;
    }
}
