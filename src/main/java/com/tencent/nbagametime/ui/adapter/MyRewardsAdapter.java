/*
 * Builds a BaseRvAdapter whose dividers are a 1 dp anti-aliased stroke in the app's divider
 * colour, with a 26 dp size at every position.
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

public class MyRewardsAdapter extends BaseRvAdapter {

    public MyRewardsAdapter(List<?> datas) {
        super(datas);
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtil.getColor(Utils.getApp(), R.color.colorDivider));
        // 1 dp is converted to pixels with the application context. For example, on a density-2
        // screen it is 2 px.
        paint.setStrokeWidth(DensityUtil.dp2px(Utils.getApp(), 1));
        return paint;
    }

    @Override
    public int getDividerSize(int pos, RecyclerView parent) {
        // The same 26 dp is used whatever pos is, so every gap is the same size.
        return DensityUtil.dp2px(Utils.getApp(), 26);
    }

}
