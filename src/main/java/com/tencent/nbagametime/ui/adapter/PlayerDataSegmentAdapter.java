/*
 * Builds a BaseRvAdapter whose divider paint depends on the item above it: DataSegmentLabel rows
 * get a thin line, and all other rows get a thick one, both in the app's divider colour.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataSegmentLabel;

import java.util.List;

public class PlayerDataSegmentAdapter extends BaseRvAdapter {


    public PlayerDataSegmentAdapter(List<?> datas) {
        super(datas);
    }


    @Override
    public Paint dividerPaint(int pos, RecyclerView parent) {
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ColorUtil.getColor(parent.getContext(), R.color.colorDivider));
        // If the item at pos is a DataSegmentLabel, the stroke is 1 dp. Any other item gets 15 dp.
        // For example, on a density-3 screen that is 3 px or 45 px. pos must be a valid index into
        // the item list.
        if (getItems().get(pos) instanceof DataSegmentLabel) {
            dividerPaint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 1));
        } else {
            dividerPaint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(), 15));
        }
        return dividerPaint;
    }


}
