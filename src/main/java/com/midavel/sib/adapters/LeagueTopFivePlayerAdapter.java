/*
 * Provides the three player layouts TopFiveAdapter asks for: the header, the first-rank row and
 * the row for other ranks. It passes the values and both listeners to TopFiveAdapter unchanged.
 */
package com.midavel.sib.adapters;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueLeaderStatValue;

import java.util.List;

public final class LeagueTopFivePlayerAdapter extends TopFiveAdapter {

    public LeagueTopFivePlayerAdapter(List<LeagueLeaderStatValue> values,
                                      OnTeamSelectedListener teamListener,
                                      OnPlayerSelectedListener playerListener) {
        super(values, teamListener, playerListener);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.sib_adapter_league_top_five_player_header;
    }

    @Override
    public int getNormalRankLayout() {
        return R.layout.sib_adapter_league_top_five_player_normal_rank;
    }

    @Override
    public int getFirstRankLayout() {
        // The first rank gets its own layout, separate from the one used for the remaining ranks.
        return R.layout.sib_adapter_league_top_five_player_first_rank;
    }
}
