/*
 * Binds one score option to a row of the prediction popup. Row colours come from the option's
 * selected flag. A click never changes the selection here; it only posts the row's adapter
 * position on the default EventBus for another component to act on.
 */
package com.tencent.nbagametime.ui.against;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventClickAnswerItem;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class AnswerProvider  extends ItemViewBinder<AnswerPopup.AnswerPopBean, AnswerProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(AnswerProvider.ViewHolder holder, AnswerPopup.AnswerPopBean bean) {
        bindViewHolder(holder, bean);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_against_answer, parent, false);
        return new ViewHolder(rootView);
    }

    protected void bindViewHolder(final ViewHolder viewHolder, AnswerPopup.AnswerPopBean bean) {

        // Both branches set every colour, so a recycled row never keeps the highlight of the
        // option it showed before.
        if (bean.selected) {
            viewHolder.mTvLine.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
            viewHolder.mTvLeftgoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
            viewHolder.mTvRightgoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
            viewHolder.itemView.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorBlueHighLight));
        } else {
            viewHolder.mTvLine.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
            viewHolder.mTvLeftgoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
            viewHolder.mTvRightgoal.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
            viewHolder.itemView.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorWhite));
        }

        viewHolder.mTvLeftgoal.setText(bean.goalBean.leftGoal);
        viewHolder.mTvRightgoal.setText(bean.goalBean.rightGoal);

        // A new throttled listener is set on each bind, so rapid repeated taps post one event.
        viewHolder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The position is read when the click happens, not at bind time, so it stays right
                // after the list is refilled.
                EventBus.getDefault().post(new EventClickAnswerItem(AnswerProvider.this.getPosition(viewHolder)));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_leftgoal)
        TextView mTvLeftgoal;
        @BindView(R.id.tv_rightgoal)
        TextView mTvRightgoal;
        @BindView(R.id.tv_line)
        TextView mTvLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
