/*
 * Binds section header rows for a sectioned player list: each TeamLableBean sets the header's
 * layout params for the GridSLM layout manager and its title text. The visible flag is fixed per
 * provider at construction. When it is false, every header this provider binds still gets its
 * section first position but takes no height and is GONE.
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

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerLableViewProvider extends ItemViewBinder {

    private boolean visible;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindHeader((ViewHolder) holder, (TeamLableBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);

    }


    public PlayerLableViewProvider(boolean visible) {
        this.visible = visible;
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_header, parent, false);
        return new ViewHolder(view);
    }

    protected void bindHeader(ViewHolder holder, TeamLableBean bean) {
        // The params are switched to the LinearSLM id and given the bean's section first position,
        // then applied to the row with setLayoutParams.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(
                holder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);

        // With visible false, both height 0 and GONE are applied, and the text is still set below.
        if (!visible) {
            layoutParams.height = 0;
            holder.itemView.setVisibility(View.GONE);
        }

        layoutParams.setFirstPosition(bean.sectionFirstPosition);

        holder.itemView.setLayoutParams(layoutParams);
        holder.mTextView.setText(bean.name);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTextView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
