/*
 * Builds a BaseRvAdapter whose dividers use the app's divider colour, with a fixed size of 55 dp
 * for every position, whatever pos is.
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

public class MeCenterAdapter extends BaseRvAdapter {

    public MeCenterAdapter(List<?> datas) {
        super(datas);
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(ColorUtil.getColor(Utils.getApp(), R.color.colorDivider));
        // The stroke is 1.0 raw pixel and not a dp value, so it stays one pixel thick on every
        // density.
        paint.setStrokeWidth(1.0f);
        return paint;
    }

    @Override
    public int getDividerSize(int pos, RecyclerView parent) {
        // The size is 55 dp converted with the application context, not the parent's, and does not
        // depend on pos.
        return DensityUtil.dp2px(Utils.getApp(), 55);
    }
}
