/*
 * Shows a list of untyped match items, each built and bound as a MatchDataVH. A bind that carries
 * a payload only switches the booking button between booked and not booked, and leaves the rest of
 * the row as it is.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.MatchDataVH;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;

public class MatchListAdapter extends BaseAdapter<Object> {

    public MatchListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchDataVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {
        if (viewHolder instanceof MatchDataVH) {
            // The row receives just its own item and its index.
            viewHolder.bindData(dataList.get(i), i);
        }
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i, List<Object> bookStateList) {
        // An empty or absent payload list falls back to a full bind.
        if (ListUtil.isEmpty(bookStateList)) {
            onBindViewHolder(viewHolder, i);
        } else {
            if (viewHolder instanceof MatchDataVH) {
                // The first payload must be a Boolean. Any other type throws a ClassCastException,
                // and a null element throws a NullPointerException when it is unboxed.
                boolean isBooked = (boolean)bookStateList.get(0);
                // Both branches set the icon, text colour and label together. They also store the
                // state as a Boolean tag on actionLayout, which is where the booked state is kept
                // on the view.
                if (isBooked) {
                    ((MatchDataVH) viewHolder).actionIcon.setImageResource(R.drawable.match_icon_yiyuyue);
                    ((MatchDataVH) viewHolder).actionText.setTextColor(ContextCompat.getColor(context, R.color.cl_match_book_bg));
                    ((MatchDataVH) viewHolder).actionLayout.setTag(Boolean.valueOf(true));
                    ((MatchDataVH) viewHolder).actionText.setText(R.string.lable_has_booked);
                } else {
                    ((MatchDataVH) viewHolder).actionIcon.setImageResource(R.drawable.match_icon_yuyue);
                    ((MatchDataVH) viewHolder).actionText.setTextColor(ContextCompat.getColor(context, R.color.cl_match_unbook_bg));
                    ((MatchDataVH) viewHolder).actionLayout.setTag(Boolean.valueOf(false));
                    ((MatchDataVH) viewHolder).actionText.setText(R.string.label_yuyue);
                }
            }
        }

    }

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            // Every row gets the same transparent 15dp gap, so the divider only spaces rows apart.
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(DensityUtil.dp2px(context, 15));
            return mPaint;
        }

}
