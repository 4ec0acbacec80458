/*
 * Builds a BaseRvAdapter whose dividers are drawn in the app's divider colour with a 1 dp
 * anti-aliased stroke and given a 35 dp size at every position.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;

import java.util.List;

public class MsgAdapter extends BaseRvAdapter {

    public MsgAdapter(List<?> datas) {
        super(datas);
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ColorUtil.getColor(Utils.getApp(), R.color.colorDivider));
        // The 1 dp is converted to pixels, so on a density-3 screen the stroke is 3 px wide.
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(Utils.getApp(), 1));
        return dividerPaint;
    }

    @Override
    public int getDividerSize(int pos, RecyclerView parent) {
        // The same 35 dp is returned for every pos, so each gap between rows has the same size.
        return DensityUtil.dp2px(Utils.getApp(), 35);
    }
}
