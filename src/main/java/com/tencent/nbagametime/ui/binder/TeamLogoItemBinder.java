/*
 * Renders one team as a grid cell in a multi-type RecyclerView list. onCreateViewHolder inflates
 * the cell and the holder binds its views through ButterKnife; onBindViewHolder then sets grid
 * placement, logo, name and followed state, and installs a click handler. Clicking a team not yet
 * followed only posts an EventTeamFocus on the default EventBus, leaving the actual change to its
 * subscribers.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.bean.TeamItem;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventTeamFocus;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 队标图标样式
 */
public class TeamLogoItemBinder extends ItemViewBinder<TeamItem, TeamLogoItemBinder.ViewHolder> {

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


    // 网格布局，每行5列
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TeamItem team) {
        final Context context = holder.itemView.getContext();

        // Converts the item's params into GridSLM params so the section layout manager places this
        // cell in a five-column grid, within the section that starts at the team's section first
        // position.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(GridSLM.ID);
        lp.setNumColumns(5);
        lp.setFirstPosition(team.getSectionFirstPosition());
        holder.itemView.setLayoutParams(lp);

        holder.teamLogo.setOptions(5);
        holder.teamLogo.displayImage(team.getImage_url());

        holder.teamName.setText(team.getName());

        // A followed team shows the tick image and a black name; an unfollowed one hides the image
        // and uses dark grey.
        if (team.isAttention()) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.teamName.setTextColor(team.isAttention() ? ColorUtil.getColor(context, R.color.colorBlack) :
                ColorUtil.getColor(context, R.color.colorDarkerGrey));

        // The throttled listener drops rapid repeat taps; rebinding the holder replaces this
        // listener with one capturing the new team.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Taps on an already followed team do nothing.
                if (team.isAttention()) {
                    return;
                }

                // The position is read at click time, not bind time, so it matches the row's
                // current place in the adapter.
                EventBus.getDefault().post(new EventTeamFocus(team.getFollow_id(), "1",
                        getPosition(holder)));
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View layout = inflater.inflate(R.layout.item_edit_focus_team_big, parent, false);
        return new TeamLogoItemBinder.ViewHolder(layout);
    }
}
