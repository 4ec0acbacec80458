/*
 * Shows a team's profile card. onBind caches every view. setTeamInfo fills the name, coach,
 * record, conference, conference rank, four per-game rankings and the logo from a Team, and
 * onUnBind clears most cached references. setTeamInfo does nothing for a null team and relies on
 * onBind having run, since it writes through the cached views and context.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.models.Team;
import com.midavel.sib.utility.ConfigurationValues;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.StatRankings;

public final class TeamInfoViewModel extends AbsViewModel
{
    public StatRankings ppgRanking;
    public StatRankings apgRanking;
    public StatRankings rpgRanking;
    public StatRankings oppgRanking;
    public FontTextView teamNameText;
    public FontTextView winText;
    public FontTextView loseText;
    public FontTextView conferenceText;
    public FontTextView coachNameText;
    public FontTextView rankText;
    public ImageView logoView;
    /**
     * Set in onBind and used for string resources and for the Glide request.
     */
    public Context context;
    public FontTextView rankingTagText;
    public View rankingPan;


    @Override
    public void onBind(View holder)
    {
        context = holder.getContext();
        ppgRanking = holder.findViewById(R.id.rankingPPG);
        apgRanking = holder.findViewById(R.id.rankingAPG);
        rpgRanking = holder.findViewById(R.id.rankingRPG);
        oppgRanking = holder.findViewById(R.id.rankingOPPG);
        rankingTagText = holder.findViewById(R.id.tvRankingTag);
        teamNameText = holder.findViewById(R.id.tvTeamName);
        winText = holder.findViewById(R.id.tvWin);
        loseText = holder.findViewById(R.id.tvLose);
        conferenceText = holder.findViewById(R.id.tvConference);
        coachNameText = holder.findViewById(R.id.tvCoachName);
        rankText = holder.findViewById(R.id.tvRank);
        logoView = holder.findViewById(R.id.ivTeamLogo);
        rankingPan = holder.findViewById(R.id.teamRankingPan);
    }

    /**
     * Drops the cached text, ranking and logo views. A setTeamInfo call after this, before the
     * next onBind, would hit null fields.
     */
    @Override
    public void onUnBind()
    {
        ppgRanking = null;
        apgRanking = null;
        rpgRanking = null;
        oppgRanking = null;
        rankingTagText = null;
        teamNameText = null;
        winText = null;
        loseText = null;
        conferenceText = null;
        coachNameText = null;
        rankText = null;
        logoView = null;
    }

    public void setTitle(String title)
    {
        rankingTagText.setText(title);
    }

    public void setTeamInfo(Team team)
    {
        if (team != null)
        {
            // The points ranking decides the whole panel: a negative value such as "-1" hides all
            // four rankings, while 0 or more shows them. The string must parse as an integer, or
            // NumberFormatException is thrown.
            if (Integer.valueOf(team.getRank().getPpg()) < 0)
            {
                rankingPan.setVisibility(View.GONE);
            }
            else
            {
                rankingPan.setVisibility(View.VISIBLE);
                ppgRanking.setValue(context.getString(R.string.point_per_game_abbr), team.getRank().getPpg());
                apgRanking.setValue(context.getString(R.string.assist_per_game_abbr), team.getRank().getApg());
                rpgRanking.setValue(context.getString(R.string.reb_per_game_abbr), team.getRank().getRpg());
                oppgRanking.setValue(context.getString(R.string.opp_ppg), team.getRank().getOppg());
            }

            teamNameText.setText(team.getTeamProfile().getTeamName());
            coachNameText.setText(team.getCoach().getHeadCoach());
            // Wins and losses are boxed numbers, reduced to whole values with intValue before
            // display.
            winText.setText(String.valueOf(team.getStandings().getWins().intValue()));
            loseText.setText(String.valueOf(team.getStandings().getLosses().intValue()));
            conferenceText.setText(String.format(context.getString(R.string.conference_type), team.getTeamProfile().getDisplayConference()));
            // The conference rank is converted to a string and passed into the localized ranking
            // format.
            rankText.setText(String.format(context.getString(R.string.ranking_format), String.valueOf(team.getStandings().getConfRank().intValue())));


            // The logo URL comes from the configured template with the team abbreviation as its
            // argument, and Glide loads it into the cached logo view.
            Glide.with(context)
                    .load(String.format(ConfigurationValues.TEAM_LOGO_URL, team.getTeamProfile().getAbbr()))
                    .into(logoView);
        }

    }
}
