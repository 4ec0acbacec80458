/*
 * Provides the team header, first-rank and other-rank layouts to TopFiveAdapter and forwards the
 * values and team listener unchanged.
 */
package com.midavel.sib.adapters;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueLeaderStatValue;

import java.util.List;

public final class LeagueTopFiveTeamAdapter extends TopFiveAdapter {

    public LeagueTopFiveTeamAdapter(List<LeagueLeaderStatValue> values, OnTeamSelectedListener listener) {
        // The team list has no player listener, so null is passed in its place.
        super(values, listener, null);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.sib_adapter_league_top_five_team_header;
    }

    @Override
    public int getNormalRankLayout() {
        return R.layout.sib_adapter_league_top_five_team_normal_rank;
    }

    @Override
    public int getFirstRankLayout() {
        return R.layout.sib_adapter_league_top_five_team_first_rank;
    }
}
