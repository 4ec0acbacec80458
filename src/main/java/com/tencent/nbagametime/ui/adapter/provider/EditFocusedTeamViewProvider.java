/*
 * Renders each followed team as a cell that always shows the following badge and black name text.
 * onBindViewHolder casts the holder to this class's ViewHolder and calls bindFocusedTeam. That
 * method zeroes the cell's bottom margin, loads the logo and name, and sets the badge. Every click
 * on a cell posts an EventTeamFocus with the team id, "2" and the holder's position on the default
 * EventBus. There is no check of focus state, unlike the all-teams cell, which posts "1".
 */
package com.tencent.nbagametime.ui.adapter.provider;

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
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.event.EventTeamFocus;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class EditFocusedTeamViewProvider extends ItemViewBinder<FocusTeamRes.FocusTeam, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_team_logo)
        FrameLayout mFrameLayout;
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
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, FocusTeamRes.FocusTeam focusTeam) {
        bindFocusedTeam((EditFocusedTeamViewProvider.ViewHolder) holder, focusTeam);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_edit_focus_team_big, group, false);
        return new ViewHolder(view);
    }

    protected void bindFocusedTeam(final ViewHolder holder, final FocusTeamRes.FocusTeam focusTeam) {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        // The same params object is set back so that the view lays itself out again and the zero
        // margin takes effect.
        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());

        holder.teamLogo.setOptions(5);
        holder.teamLogo.loadImage(focusTeam.teamLogo);
        holder.teamName.setText(focusTeam.teamName);
        holder.teamName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),R.color.colorBlack));
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener(){
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventTeamFocus(focusTeam.teamId, "2", getPosition(holder)));
            }
        });
        // The badge is set and made visible on every bind. Every item this binder shows is a
        // followed team, and recycled cells from the all-teams list may arrive with the badge
        // hidden.
        ThemeUtils.setVipFollowingImage(holder.imageView);
        holder.imageView.setVisibility(View.VISIBLE);
    }

}
