/*
 * Shows followed teams as list rows. onCreateViewHolder inflates item_focus_team_big. Each bind
 * loads the team logo, sets the name, applies a theme-dependent background and sets a click
 * listener that opens the team's detail screen.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MyFocusTeamViewProvider extends ItemViewBinder<FocusTeamRes.FocusTeam, MyFocusTeamViewProvider.ViewHolder> {

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FocusTeamRes.FocusTeam item) {
        bindItem(holder, item);
    }

    @NonNull @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_focus_team_big, parent, false);

        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, final FocusTeamRes.FocusTeam item) {
        // Option 4 is applied before loadImage on every bind, because holders are reused across
        // teams.
        holder.teamLogo.setOptions(4);
        holder.teamLogo.loadImage(item.teamLogo);
        holder.teamName.setText(item.teamName);

        // setOnClickListener replaces the previous listener, so a recycled row opens only the team
        // it was bound to last.
        holder.itemView.setOnClickListener(v -> openTeamDetail(holder, item, v));

        // ThemeUtils chooses between the two drawables. This runs on each bind, so every bound row
        // gets the choice made at bind time.
        ThemeUtils.setThemedBackground(holder.layoutLogo, R.drawable.myteam_cny, R.drawable.myteam);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_team_logo) FrameLayout layoutLogo;
        @BindView(R.id.iv_team_following) NBAImageView teamLogo;
        @BindView(R.id.tv_my_focus_team_name) TextView teamName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens TeamDetailActivity for the item's teamId at position 0, with the escaped label string
     * as the last argument.
     */
    private static void openTeamDetail(ViewHolder holder, FocusTeamRes.FocusTeam item, View v) {
        TeamDetailActivity.startAtPosition(holder.itemView.getContext(), item.teamId, 0,
                "\u8fd4\u56de");
    }
}
