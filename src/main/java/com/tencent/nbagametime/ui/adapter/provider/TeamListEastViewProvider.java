/*
 * Binds TeamListBean.DataBean.EastBean entries into rows with a logo and a name, using the
 * item_team_all layout. A row tap always opens the team detail screen. When
 * TeamActivity.EMPTY_VALUE equals "3", the tap also opens the player screen and, one second later,
 * posts a TeamList.TeamInfo copy of the team on the default EventBus.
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
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.model.TeamListBean;
import com.tencent.nbagametime.ui.more.player.PlayerActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TeamListEastViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {

        bindEast((ViewHolder) holder, (TeamListBean.DataBean.EastBean) item);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater,parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_team_all, parent, false);
        return new ViewHolder(view);
    }

    protected void bindEast(ViewHolder holder, TeamListBean.DataBean.EastBean item) {
        holder.mLogo.setOptions(3);
        holder.mLogo.loadImage(item.getLogo());

        // The second setText replaces the first, so the row shows the value from getFullCnName.
        holder.mTextView.setText(item.getTeamName());
        holder.mTextView.setText(item.getFullCnName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamDetailActivity.start(holder.itemView.getContext(), item.getTeamId(), "球队");
                // The comparison is made at tap time, so a change to EMPTY_VALUE between bind and
                // tap still takes effect.
                if(TeamActivity.EMPTY_VALUE.equals("3")){
                    TeamActivity activity = new TeamActivity().self();
                    PlayerActivity.start(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.title_more));
                    // Only the team id, full name and logo are copied into the posted TeamInfo;
                    // its other fields keep their defaults.
                    final TeamList.TeamInfo info = new TeamList.TeamInfo();
                    info.setTeamId(item.getTeamId());
                    info.setFullCnName(item.getFullCnName());
                    info.setLogo(item.getLogo());
                    // post the chosen team after a short delay
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(info);
                        }
                    };
                    Timer timer = new Timer();
                    // Each tap creates a new Timer, whose own background thread runs the task
                    // after 1000 ms. The post therefore happens off the main thread, and EventBus
                    // subscribers in the default posting mode run there too.
                    timer.schedule(task, 1000);
                    activity.finish();
                }
            }
        });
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
