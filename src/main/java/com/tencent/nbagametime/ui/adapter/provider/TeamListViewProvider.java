/*
 * Binds TeamList.TeamInfo entries as team rows in a sectioned list and hands taps to the
 * OnItemClick given at construction. bindTeam tags the row's layout params with LinearSLM.ID and
 * its section's first position, then loads the logo and name. It finally installs a throttled
 * listener that reports the tapped item.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import me.drakeet.multitype.ItemViewBinder;

public class TeamListViewProvider  extends ItemViewBinder {
    /**
     * Set once in the constructor and dereferenced on every row tap, so a null listener throws
     * NullPointerException only when a row is tapped.
     */
    private OnItemClick listener;
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {

        bindTeam((ViewHolder) holder, (TeamList.TeamInfo) item);
    }



    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        return inflateViewHolder(inflater,parent);
    }

    public TeamListViewProvider(OnItemClick listener) {
        this.listener = listener;
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.item_team_all, parent, false);
        return new ViewHolder(view);
    }

    protected void bindTeam(ViewHolder holder, TeamList.TeamInfo item) {
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);
        layoutParams.setFirstPosition(item.sectionFirstPosition);
        holder.itemView.setLayoutParams(layoutParams);

        holder.mLogo.setOptions(5);
        holder.mLogo.loadImage(item.getLogo());

        holder.mTextView.setText(item.getTeamName());
        // Only the full name stays visible, since this call overwrites the team name set just
        // above.
        holder.mTextView.setText(item.getFullCnName());

        // A fresh listener is built on each bind and captures the current item, so a recycled row
        // reports its new team.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    /**
     * Callback for row taps; it receives the TeamInfo instance that was bound to the tapped row.
     */
    public interface OnItemClick{
        void onItemClick(TeamList.TeamInfo info);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        NBAImageView mLogo;
        @BindView(R.id.tv_team_name)
        TextView mTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
