/*
 * Wires a MyFocusTeamViewProvider.ViewHolder to its team row by finding the logo frame, logo image
 * and name text by id, each one required and type-checked. unbind clears those fields. The holder
 * reference is nulled first, so a second unbind throws instead of clearing twice.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MyFocusTeamViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MyFocusTeamViewProvider.ViewHolder holder;

    public MyFocusTeamViewProvider$ViewHolder_ViewBinding(MyFocusTeamViewProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.layoutLogo = Utils.findRequiredViewAsType(view, R.id.layout_team_logo, "field 'layoutLogo'", FrameLayout.class);
        holder.teamLogo = Utils.findRequiredViewAsType(view, R.id.iv_team_following, "field 'teamLogo'", NBAImageView.class);
        holder.teamName = Utils.findRequiredViewAsType(view, R.id.tv_my_focus_team_name, "field 'teamName'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFocusTeamViewProvider.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.layoutLogo = null;
            holder.teamLogo = null;
            holder.teamName = null;
        } else {
            // Thrown on any unbind after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
