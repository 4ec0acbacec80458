/*
 * Shows the league's teams as a list of logo-and-name rows and reports taps to an
 * OnTeamSelectedListener. Each logo is loaded with Glide from a URL built from the shared base and
 * the team abbreviation, with a default drawable until it loads. A tap sends either the team code
 * or the team id, depending on SibManager's static-data mode, and every click is passed to the
 * analytics click tracker.
 */
package com.midavel.sib.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TeamLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once when the class is initialised, so later changes to SibManager's logo URL do not
     * reach this adapter.
     */
    private static final String logoUrl = SibManager.getInstance().getTeamLogoUrl();
    private OnTeamSelectedListener listener;
    private List<TeamProfile> teams;

    public TeamLeagueAdapter(final List<TeamProfile> teams, final OnTeamSelectedListener listener) {
        this.listener = listener;
        this.teams = teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new TeamHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.sib_league_teamindex_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TeamProfile team = teams.get(position);
        // The URL is the base followed by the abbreviation and "_logo.png". For an abbreviation
        // "ABC", it ends in "ABC_logo.png". The placeholder shows while the image loads.
        Glide.with(((TeamHolder) holder).getLogoView().getContext()).load(Uri.parse(logoUrl + team.getAbbr() + "_logo.png"))
                .placeholder(R.drawable.ic_team_default).into(((TeamHolder) holder).getLogoView());
        ((TeamHolder) holder).letterView.setText(team.getTeamName());
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public final class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FontTextView letterView;
        ImageView logoView;

        /**
         * The holder listens to clicks on its whole row.
         */
        public TeamHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.tvTeamLetter);
            logoView = itemView.findViewById(R.id.ivTeamLogo);
            itemView.setOnClickListener(this);
        }

        public ImageView getLogoView() {
            return logoView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(final View view) {
            // A null listener or a holder no longer bound to a position skips the callback, but
            // the click is still tracked below.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // In static-data mode the listener gets (null, code). Otherwise it gets (id,
                // null). Exactly one argument is set.
                if (SibManager.getInstance().isStaticData()) {
                    listener.onTeamSelected(null, teams.get(this.getAdapterPosition()).getCode());
                } else {
                    listener.onTeamSelected(teams.get(this.getAdapterPosition()).getId(), null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }

}
