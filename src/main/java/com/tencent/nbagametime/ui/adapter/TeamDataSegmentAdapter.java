/*
 * Supplies the divider paint for a RecyclerView list of team statistics segments. Each call builds
 * a new anti-aliased paint for the row at position i, so the look of the divider depends only on
 * that row's item.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataSegmentLabel;

import java.util.List;

/**
 * Des:球队数据统计Segement
 */

public class TeamDataSegmentAdapter extends BaseRvAdapter {

    public TeamDataSegmentAdapter(List<?> list) {
        super(list);
    }

    @Override public Paint dividerPaint(int i, final RecyclerView parent) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A DataSegmentLabel row gets a visible 1dp line in the divider colour. Any other row gets
        // a 15dp transparent stroke, which leaves empty space and draws no line.
        if (getItems().get(i) instanceof DataSegmentLabel) {
            mPaint.setColor(ColorUtil.getColor(parent.getContext(), R.color.colorDivider));
            mPaint.setStrokeWidth(DensityUtil.dpToPx(parent.getContext(), 1));
        } else {
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(DensityUtil.dpToPx(parent.getContext(), 15));
        }
        return mPaint;
    }
}
