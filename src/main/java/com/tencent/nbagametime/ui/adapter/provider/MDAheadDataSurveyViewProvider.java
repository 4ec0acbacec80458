/*
 * Renders MDAheadDataSurvey items in a MultiType RecyclerView list; each row shows a left name, a
 * middle label and a right name, with the two names coloured from the item. onCreateViewHolder
 * inflates the row layout into a ViewHolder whose fields ButterKnife binds. onBindViewHolder casts
 * the holder back to that type and fills it in bindSurvey.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadDataSurvey;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadDataSurveyViewProvider extends ItemViewBinder<MDAheadDataSurvey,
    RecyclerView.ViewHolder> {
    @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
        @NonNull MDAheadDataSurvey item) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder; a
        // subclass overriding createViewHolder must keep returning it.
        bindSurvey((ViewHolder) holder, item);
    }

    @NonNull @Override protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull
        LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull
        ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_match_detail_ahead_survey_data, parent, false);
        return new ViewHolder(view);
    }

    protected void bindSurvey(@NonNull ViewHolder holder, MDAheadDataSurvey survey) {
        holder.mSurverLeft.setText(survey.getLeftName());
        holder.mSurverRight.setText(survey.getRightName());
        holder.mSurverMid.setText(survey.getLable());

        // The item's colour values are resolved through ColorUtil with the row's context; only the
        // two side labels are recoloured, so the middle label keeps its colour from the layout.
        final int leftColorInt =
            ColorUtil.getColor(holder.itemView.getContext(), survey.getLeftColor());
        final int rightColorInt =
            ColorUtil.getColor(holder.itemView.getContext(), survey.getRightColor());
        holder.mSurverLeft.setTextColor(leftColorInt);
        holder.mSurverRight.setTextColor(rightColorInt);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_match_detail_ahead_surver_left)
        TextView mSurverLeft;
        @BindView(R.id.tv_match_detail_ahead_surver_mid)
        TextView mSurverMid;
        @BindView(R.id.tv_match_detail_ahead_surver_right)
        TextView mSurverRight;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the fields once per holder, and they are reused
            // each time the holder is rebound to a new item.
            ButterKnife.bind(this, itemView);
        }
    }

}
