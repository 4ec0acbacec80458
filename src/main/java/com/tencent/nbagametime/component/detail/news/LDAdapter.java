/*
 * RecyclerView adapter for news detail items that draws transparent 10dp dividers, so they act as
 * blank spacing between items.
 */
package com.tencent.nbagametime.component.detail.news;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;

import java.util.List;

public class LDAdapter extends BaseRvAdapter {
    public LDAdapter(@NonNull List<?> items) {
        super(items);
    }

    @Override
    public Paint dividerPaint(int position, @NonNull RecyclerView parent) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Image content and other items both get a 10dp stroke, converted to pixels for the
        // parent's screen density.
        if (getItems().get(position) instanceof NewsDetailItem.ImageContent) {
            p.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 10));

        } else {
            p.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 10));

        }
        p.setColor(Color.TRANSPARENT);
        return p;
    }

    @Override
    public boolean shouldHideDivider(int position, @NonNull RecyclerView parent) {
        // True only for negative positions, so every real adapter position keeps its divider.
        return position < 0;
    }
}
