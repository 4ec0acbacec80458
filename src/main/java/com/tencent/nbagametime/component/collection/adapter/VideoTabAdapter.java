/*
 * Recycler adapter that keeps BaseRvAdapter's list handling and only replaces the divider paint
 * with an invisible one.
 */
package com.tencent.nbagametime.component.collection.adapter;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

import me.drakeet.multitype.TypePool;

public class VideoTabAdapter extends BaseRvAdapter {

    public VideoTabAdapter(@NonNull List<?> dataList) {
        super(dataList);
    }

    /**
     * Same as the list-only constructor, but also passes a TypePool to the base class.
     */
    public VideoTabAdapter(@NonNull List<?> dataList, TypePool typePool) {
        super(dataList,typePool);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new anti-aliased Paint is built on each call; it is transparent, so nothing visible is
        // drawn and only its stroke width, from DensityUtil.dp2px with 15, matters.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 15));
        paint.setColor(Color.TRANSPARENT);
        return paint;
    }
}
