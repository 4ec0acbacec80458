/*
 * Builds a horizontal row of team logos from a MatchInfo's focusTeams list, and rebuilds the row's
 * children from scratch on every bind. Each logo is inflated from a child layout and loaded
 * through ViewUtil with a placeholder. Its click listener opens the team screen using the team id
 * read from the list captured at bind time.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.ui.activity.TeamActivity_New;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.widget.CustomHorizontalScrollView;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFocusTeamNoneStickyHeaderVH extends BaseRvViewHolder<MyFocusMatchRes.MatchInfo> {

    private CustomHorizontalScrollView scrollView;
    private final LinearLayout focusContainer;
    private LayoutInflater inflater;

    public MyFocusTeamNoneStickyHeaderVH(BaseAdapter adapter, ViewGroup root) {
        super(adapter.getInflater(), root, R.layout.item_my_team_logo);
        inflater = adapter.getInflater();
        scrollView = (CustomHorizontalScrollView)findView(R.id.hs_view);
        focusContainer = (LinearLayout)findView(R.id.hs_focus_container);
    }

    @Override
    public void bind(final MyFocusMatchRes.MatchInfo data, int position) {
        final List<FocusTeam> focusTeams = data.focusTeams;

        // Recycled holders still hold the previous item's logos, so without clearing, each bind
        // would append another full set.
        focusContainer.removeAllViews();
        for (int i = 0; i < focusTeams.size(); i++) {
            // attachToRoot is false so the view is added exactly once, by addView below, while
            // still taking layout params from the container.
            ImageView teamLogo = (ImageView)inflater.inflate(R.layout.child_focus_team_logo, focusContainer, false);
            if (i < focusTeams.size()) {
                // Lambdas capture only effectively final locals, so the loop index is copied and
                // each listener keeps its own position.
                final int j = i;
                ViewUtil.loadImage(teamLogo, focusTeams.get(i).getTeamLogo(), R.drawable.match_team_logo_loading_50px);
                teamLogo.setOnClickListener(v -> openTeamDetail(focusTeams, j, v));
            } else {
                teamLogo.setImageResource(R.drawable.match_add_team_btn01);
                teamLogo.setOnClickListener(v -> onAddTeamClick(focusTeams, v));
            }
            focusContainer.addView(teamLogo);
        }
    }


    /**
     * Looks up the team id only when tapped, from the same list instance bind captured, so pos
     * must still be a valid index into it.
     */
    void openTeamDetail(List<FocusTeam> focusTeams, int pos, View v) {
        TeamActivity_New.start(getContext(), focusTeams.get(pos).getTeamId());
    }

    private void onAddTeamClick(List<FocusTeam> focusTeams, View v) {
        LoginManager mLoginManager = LoginManager.getInstance(getContext());
        if (mLoginManager.requireLogin(getContext())) {
            EditFocusTeamActivity.start(getContext(), (ArrayList<FocusTeam>) focusTeams);
        }
    }
}
