/*
 * Adapter over a mixed item list that decides which rows keep a divider and supplies its paint. A
 * row keeps its divider only when the next item is an OperationBannerData.
 */
package com.tencent.nbagametime.component.detail.video;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.base.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.bean.operation.OperationBannerData;

import java.util.List;

public class VDAdapter extends BaseRvAdapter {

    public VDAdapter(List<?> listItem) {
        super(listItem);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 30dp thickness is converted to pixels with the parent's density, and the transparent
        // color leaves the gap blank.
        paint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 30));
        paint.setColor(Color.TRANSPARENT);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        if(position < 0){
            return true;
        }
        int itemCount = getItems().size();
        // only show the divider right before an operation banner
        if(position + 1 < itemCount){
            // Example with items [video, banner, video]: position 0 keeps its divider, while
            // positions 1 and 2 (the last row) hide theirs.
            return !(getItems().get(position + 1) instanceof OperationBannerData);
        }
        return true;
    }

}
