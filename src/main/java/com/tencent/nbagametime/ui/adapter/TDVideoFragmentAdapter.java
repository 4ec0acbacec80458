/*
 * Builds a BaseRvAdapter whose only change is the divider paint: a transparent, anti-aliased 15 dp
 * stroke that leaves an empty gap between items.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class TDVideoFragmentAdapter extends BaseRvAdapter {
    public TDVideoFragmentAdapter(List<?> datas) {
        super(datas);
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dp value is converted with the parent's context, so the gap scales with the screen's
        // density.
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 15));
        dividerPaint.setColor(Color.TRANSPARENT);
        return dividerPaint;
    }
}
