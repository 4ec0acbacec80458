/*
 * Adapter for the rewards list that takes its data handling from BaseRvAdapter and overrides only
 * the divider styling. Each row's divider uses the divider colour, a 1dp stroke and a 26dp left
 * inset.
 */
package com.tencent.nbagametime.component.rewards;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;

import java.util.List;

import me.drakeet.multitype.TypePool;

/**
 * 我的奖励adapter
 */

public class MyRewardsAdapter extends BaseRvAdapter {

    public MyRewardsAdapter(List<?> data) {
        super(data);
    }

    public MyRewardsAdapter(List<?> data, TypePool typePool) {
        super(data, typePool);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Position and parent are not consulted, so a fresh Paint with identical settings is
        // returned for every row.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDivider));
        paint.setStrokeWidth(DensityUtil.dp2px(Utils.getContext(), 1));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return DensityUtil.dp2px(Utils.getContext(), 26);
    }
}
