/*
 * RecyclerView adapter whose dividers are transparent 15dp strokes at every position, acting as
 * blank spacing between rows.
 */
package com.tencent.nbagametime.component.detail.special;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

import me.drakeet.multitype.TypePool;

public class SpecialAdapter extends BaseRvAdapter {
    public SpecialAdapter(@NonNull List<?> items) {
        super(items);
    }

    /**
     * Passes a caller-supplied TypePool through to the base adapter along with the items.
     */
    public SpecialAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        super(items, pool);
    }

    @Override
    public Paint dividerPaint(int position, @NonNull RecyclerView parent) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The width is the pixel value of 15dp for the parent's density, the same for every
        // position.
        p.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 15));
        p.setColor(Color.TRANSPARENT);
        return p;
    }

}
