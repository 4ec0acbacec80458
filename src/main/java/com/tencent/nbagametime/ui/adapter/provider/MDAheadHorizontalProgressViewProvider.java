/*
 * Draws a row comparing a left and a right value under a label, as two bars sized in dp from the
 * values, with each value and bar in its side's colour. The first bind at a position past every
 * earlier animated one fills both bars with animation while the texts count up, then sets the
 * exact strings. Other binds fill the bars at once. lastMaxValue carries that highest animated
 * position across all rows bound by one instance of this binder.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.SimpleAnimateProgressAdapter;
import com.tencent.nbagametime.model.MDAheadHorizontalProgress;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadHorizontalProgressViewProvider extends
        ItemViewBinder<MDAheadHorizontalProgress, RecyclerView.ViewHolder> {

    /**
     * Starts at -1 so position 0 animates. It only grows, so scrolling back to a row already
     * animated binds it without animation.
     */
    private int lastMaxValue = -1;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDAheadHorizontalProgress item) {
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_detail_ahead_horizontal_progress_layout,
                parent, false);
        return new ViewHolder(root);
    }

    protected void bindItem(ViewHolder holder, MDAheadHorizontalProgress item) {

        int colorLeft = ColorUtil.getColor(holder.itemView.getContext(),
                item.getLeftColor());
        int colorRight = ColorUtil.getColor(holder.itemView.getContext(),
                item.getRightColor());

        holder.tvValueLeft.setTextColor(colorLeft);
        holder.tvValueRight.setTextColor(colorRight);


        holder.mProgressBarLeft.setProgressColor(colorLeft);
        holder.mProgressBarRight.setProgressColor(colorRight);

        holder.mLabel.setText(item.getLable());

        ViewGroup.LayoutParams lpLeft = holder.mProgressBarLeft.getLayoutParams();
        ViewGroup.LayoutParams lpRight;

        // Both values are parsed from strings; a non-numeric string makes Float.valueOf throw
        // NumberFormatException before any width is set.
        float leftData = Float.valueOf(item.getLeftData());
        float rightData = Float.valueOf(item.getRightData());
        int left, right;

        // The longer bar is capped at 90dp, the shorter one is scaled in proportion
        if (leftData > rightData) {
            left = (int) Math.min(90, leftData);
            // Example: left 120 and right 60 give left 90 and right 90.0 / 120 * 60 = 45, while
            // left 50 and right 30 stay 50 and 30. The double division keeps the ratio before the
            // int cast truncates.
            right = (left >= 90) ? (int) (90.0 / leftData * rightData) : (int) rightData;
        } else {

            // Equal values take this branch too: 100 and 100 give right 90 and left 90.0 / 100 *
            // 100 = 90.
            right = (int) Math.min(90, rightData);
            left = (right >= 90) ? (int) (90.0 / rightData * leftData) : (int) leftData;
        }

        // The widths are dp counts and are converted to pixels; setLayoutParams makes the changed
        // width take effect.
        lpLeft.width = DensityUtil.dpToPx(holder.itemView.getContext(), left);
        holder.mProgressBarLeft.setLayoutParams(lpLeft);
        // The max is the value itself, truncated, so a full bar stands for the whole value and
        // only the bar's length carries the comparison.
        holder.mProgressBarLeft.setMax((int) leftData);

        lpRight = holder.mProgressBarRight.getLayoutParams();
        lpRight.width = DensityUtil.dpToPx(holder.itemView.getContext(), right);
        holder.mProgressBarRight.setLayoutParams(lpRight);
        holder.mProgressBarRight.setMax((int) rightData);

        // Animate only rows bound at a position beyond the last animated one
        if (getPosition(holder) > this.lastMaxValue) {
            holder.mProgressBarLeft.setFullProgressWithAnim();
            holder.mProgressBarRight.setFullProgressWithAnim();
            // While animating, the text shows integer progress. onProgressComplete then replaces it
            // with the raw string, so a value like 12.7 still ends exact.
            holder.mProgressBarLeft.setProgressUpdateListener(progress -> {
                setLeftValue(holder, progress);
            });
            // The completion callbacks capture this bind's item, so the final text is that item's
            // raw string.
            holder.mProgressBarLeft.setAnimateProgressListener(new SimpleAnimateProgressAdapter() {
                @Override
                public void onProgressComplete(int oldValue, int newValue) {
                    holder.tvValueLeft.setText(item.getLeftData());
                }
            });
            holder.mProgressBarRight.setProgressUpdateListener(progress -> {
                setRightValue(holder, progress);
            });
            holder.mProgressBarRight.setAnimateProgressListener(
                    new SimpleAnimateProgressAdapter() {
                        @Override
                        public void onProgressComplete(int oldValue, int newValue) {
                            holder.tvValueRight.setText(item.getRightData());
                        }
                    });
            // Recorded only after an animated bind, so the next row must sit at a higher position
            // to animate.
            this.lastMaxValue = getPosition(holder);
        } else {
            // Without animation, the bars fill at once and the texts get the raw strings directly;
            // no listeners are set in this branch.
            holder.mProgressBarLeft.setFullProgressWithOutAnim();
            holder.mProgressBarRight.setFullProgressWithOutAnim();
            holder.tvValueLeft.setText(item.getLeftData());
            holder.tvValueRight.setText(item.getRightData());
        }

    }


    private static void setLeftValue(ViewHolder holder, int progress) {
        holder.tvValueLeft.setText(String.valueOf(progress));
    }

    private static void setRightValue(ViewHolder holder, int progress) {
        holder.tvValueRight.setText(String.valueOf(progress));
    }

    /**
     * Holds the label and each side's value text and bar, filled by ButterKnife.bind from the ids
     * on each field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_detail_item_ahead_label)
        TextView mLabel;
        @BindView(R.id.tv_match_detail_item_ahead_value_left)
        TextView tvValueLeft;
        @BindView(R.id.tv_match_detail_item_ahead_progress_left)
        AnimateProgressBar mProgressBarLeft;

        @BindView(R.id.tv_match_detail_item_ahead_value_right)
        TextView tvValueRight;
        @BindView(R.id.tv_match_detail_item_ahead_progress_right)
        AnimateProgressBar mProgressBarRight;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
