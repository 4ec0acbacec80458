/*
 * Renders one team as a cell in a five-column sectioned grid, with a badge on teams already
 * followed. onCreateViewHolder inflates the team layout. onBindViewHolder casts the holder and
 * hands it to bindTeam, which sets the GridSLM layout params, loads the logo and name, and
 * switches the badge and name colour on isFocused. Clicking a team that is not followed posts an
 * EventTeamFocus carrying the team id, "1" and the holder's position on the default EventBus.
 * Clicking a followed team does nothing.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.model.event.EventTeamFocus;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class EditAllTeamViewProvider extends ItemViewBinder<TeamRes.TeamInfo, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_team_logo)
        FrameLayout mFocusedBgLayout;
        @BindView(R.id.img_team_logo)
        ImageView imageView;
        @BindView(R.id.iv_team_following)
        NBAImageView teamLogo;
        @BindView(R.id.tv_my_focus_team_name)
        TextView teamName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, TeamRes.TeamInfo teamInfo) {
        // The cast holds only for holders created by this binder's onCreateViewHolder, which
        // always returns this ViewHolder type.
        bindTeam((EditAllTeamViewProvider.ViewHolder) holder, teamInfo);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_edit_focus_team_big, group, false);
        return new ViewHolder(view);
    }

    protected void bindTeam(final ViewHolder holder, final TeamRes.TeamInfo teamInfo) {
        final Context context = holder.itemView.getContext();

        // The grid params are rebuilt from the view's current params on every bind.
        // sectionFirstPosition ties the cell to its section, so a wrong value puts the cell under
        // the wrong header.
        final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(GridSLM.ID);
        lp.setNumColumns(5);
        lp.setFirstPosition(teamInfo.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);

        holder.teamLogo.setOptions(5);
        holder.teamLogo.loadImage(teamInfo.logo);

        holder.teamName.setText(teamInfo.teamName);
        // Both branches set the visibility because holders are recycled. Without the else, a
        // reused cell would keep the badge left by a previously followed team.
        if (teamInfo.isFocused) {
            ThemeUtils.setVipFollowingImage(holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.teamName.setTextColor(teamInfo.isFocused ? ColorUtil.getColor(context, R.color.colorBlack) : ColorUtil.getColor(context, R.color.colorDarkerGrey));
        // A new listener is attached on each bind so that it captures the team currently shown in
        // this holder, not one bound earlier.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (teamInfo.isFocused) return;
                // The position is read when the click happens, not when the cell is bound, so it
                // reflects any moves since binding.
                EventBus.getDefault().post(new EventTeamFocus(teamInfo.teamId,"1", getPosition(holder)));
            }
        });
    }


}
