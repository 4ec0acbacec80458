/*
 * Renders a MDVsHorizontalProgress as two colored bars, one per side, with the numbers beside them
 * and a label in the middle. Bind parses both values, sizes each bar in dp from the two numbers,
 * and sets each bar's max to its own value. The field animatedMax is shared by every row this
 * provider binds. A row animates its bars and counting numbers only the first time its position
 * goes past the highest position already animated; later binds show the final state at once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.SimpleAnimateProgressAdapter;
import com.tencent.nbagametime.model.MDVsHorizontalProgress;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 进度条
 */
public class MDVsHorizontalProgressViewProvider extends ItemViewBinder<MDVsHorizontalProgress, MDVsHorizontalProgressViewProvider.ViewHolder>{

    /**
     * Highest adapter position that has run the fill animation. -1 means none has, so position 0
     * animates on its first bind. The value is never lowered, so scrolling back up shows finished
     * bars.
     */
    private int animatedMax = -1;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemLayout = inflater.inflate(R.layout.item_match_detail_diff_horizontal_progress_layout, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MDVsHorizontalProgress progress) {
        Context context = holder.itemView.getContext();
        int leftColor = ColorUtil.getColor(context, progress.leftColor);
        int rightColor = ColorUtil.getColor(context, progress.rightColor);

        holder.tvLabel.setText(progress.what);

        //设置进度条的变化率，重点。
        int leftProgress;
        int rightProgress;

        int leftMax;
        int rightMax;
        int leftValue;
        int rightValue;

        // Both values must be integer strings; anything else makes parseInt throw.
        leftValue = Integer.parseInt(progress.leftValue);
        rightValue = Integer.parseInt(progress.rightValue);

        // Equal values take the else branch, which treats the right side as the larger.
        if (leftValue > rightValue) {

            leftMax = leftValue;
            rightMax = rightValue;

            //进度条不允许超过满意度100，超过则等于100
            leftProgress = Math.min(100, leftValue);

            // The larger side's width is capped at 100, and when the cap applies the smaller side
            // is scaled by the same ratio. For example, left 120 and right 60 give widths 100 and
            // (100.0/120)*60 = 50. Below the cap both sides keep their raw values, so 40 and 30
            // stay 40 and 30. The division only happens when the divisor is at least 100, so it is
            // never zero.
            if (leftProgress >= 100) {
                rightProgress = (int) ((100.0 / leftValue) * rightValue);
            } else {
                rightProgress = rightValue;
            }
        } else {
            //rightValue >= leftValue;
            rightMax = rightValue;
            leftMax = leftValue;
            //进度条满意度不允许超过100，否则等于100
            rightProgress = Math.min(100, rightValue);

            // Mirror of the left case: right 200 and left 50 give widths 100 and 25.
            if (rightProgress >= 100) {
                leftProgress = (int) ((100.0 / rightValue) * leftValue);
            } else {
                leftProgress = leftValue;
            }
        }

        holder.tvValueLeft.setTextColor(leftColor);
        holder.tvValueRight.setTextColor(rightColor);

        holder.mProgressBarLeft.setProgressColor(leftColor);
        ViewGroup.LayoutParams leftLp = holder.mProgressBarLeft.getLayoutParams();
        // The progress number is used directly as dp, so the widest bar is 100 dp.
        leftLp.width = DensityUtil.dp2px(context, leftProgress);
        holder.mProgressBarLeft.setLayoutParams(leftLp);
        // Max is the raw value, not the capped width, so a full bar counts up to the real number.
        holder.mProgressBarLeft.setMax(leftMax);

        holder.mProgressBarRight.setProgressColor(rightColor);
        ViewGroup.LayoutParams rightLp = holder.mProgressBarRight.getLayoutParams();
        rightLp.width = DensityUtil.dp2px(holder.itemView.getContext(), rightProgress);
        holder.mProgressBarRight.setLayoutParams(rightLp);
        holder.mProgressBarRight.setMax(rightMax);

        // The position is read at bind time, and rows at or below animatedMax skip the animation.
        // For example, after rows 0 to 3 have animated, rebinding row 2 shows its full bars at
        // once.
        if (getPosition(holder) > animatedMax) {
            holder.mProgressBarLeft.setFullProgressWithAnim();
            holder.mProgressBarRight.setFullProgressWithAnim();
            // Listeners are installed on each animated bind. Both kinds write the current count
            // into that side's value text as the bar fills.
            holder.mProgressBarLeft.setAnimateProgressListener(new SimpleAnimateProgressAdapter() {
                @Override
                public void onProgressChanged(int current, int max) {
                    holder.tvValueLeft.setText(String.valueOf(current));
                }
            });

            holder.mProgressBarLeft.setProgressUpdateListener(value -> setLeftValue(holder, value));

            holder.mProgressBarRight.setAnimateProgressListener(new SimpleAnimateProgressAdapter() {
                @Override
                public void onProgressChanged(int current, int max) {
                    holder.tvValueRight.setText(String.valueOf(current));
                }
            });

            holder.mProgressBarRight.setProgressUpdateListener(value -> setRightValue(holder, value));
            // Recording the position here keeps this row, and every earlier one, from animating
            // again.
            animatedMax = getPosition(holder);
        } else {
            holder.mProgressBarLeft.setFullProgressWithOutAnim();
            holder.mProgressBarRight.setFullProgressWithOutAnim();
            // Without the animation, the texts take the original strings straight from the model.
            holder.tvValueLeft.setText(progress.leftValue);
            holder.tvValueRight.setText(progress.rightValue);
        }

        // The visibility value comes from the model on every bind, so a recycled row drops the
        // previous item's setting.
        holder.bottomDivider.setVisibility(progress.bottomDividerVisibility);
    }

    /**
     * Called from the progress-update lambda to show an int progress as the left value text.
     */
    private static void setLeftValue(ViewHolder holder, int progress) {
        holder.tvValueLeft.setText(String.valueOf(progress));
    }

    /**
     * Right-side counterpart used by the right bar's progress-update lambda.
     */
    private static void setRightValue(ViewHolder holder, int progress) {
        holder.tvValueRight.setText(String.valueOf(progress));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_match_detail_item_diff_value_left)
        TextView tvValueLeft;
        @BindView(R.id.tv_match_detail_item_diff_progress_left)
        AnimateProgressBar mProgressBarLeft;
        @BindView(R.id.tv_match_detail_item_diff_label)
        TextView tvLabel;
        @BindView(R.id.tv_match_detail_item_diff_value_right)
        TextView tvValueRight;
        @BindView(R.id.tv_match_detail_item_diff_progress_right)
        AnimateProgressBar mProgressBarRight;
        @BindView(R.id.view_md_vs_bottom_divider)
        View bottomDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
