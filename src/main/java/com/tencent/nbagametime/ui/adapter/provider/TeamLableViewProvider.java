/*
 * Binds TeamLableBean items as section header rows that show a name. bindLable first marks the
 * row's layout params with LinearSLM.ID and the section's first position. It then sets the text
 * and reapplies the row background through ThemeUtils.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TeamLableViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {

        bindLable((ViewHolder) holder, (TeamLableBean) item);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater,parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.item_team_lable, parent, false);
        return new ViewHolder(view);
    }

    protected void bindLable(ViewHolder holder, TeamLableBean item) {
        // GridSLM.LayoutParams.from converts whatever params the row has, and the result is set
        // back on itemView so the section values reach the view. For example, a header whose
        // sectionFirstPosition is 12 is tagged with first position 12.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);
        layoutParams.setFirstPosition(item.sectionFirstPosition);
        holder.itemView.setLayoutParams(layoutParams);

        holder.mTextView.setText(item.name);

        applyTheme(holder);
    }

    private void applyTheme(ViewHolder holder) {
        // Runs on every bind, so each reused row gets its background set again.
        ThemeUtils.setFeedbackSubmitBackground(holder.itemView);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_team_lable_title)
        TextView mTextView;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
