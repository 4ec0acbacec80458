/*
 * Wires three TeamCareerStatsFragment instances (playoff, regular season, preseason) found in the
 * fragment manager to one team's career stats. onBind looks each fragment up by id and gives it a
 * title. setData tags each fragment with its season type, then splits one list of SeasonResult by
 * type code and hands each fragment its part, newest year first. Tracking and observer calls are
 * passed on to all three fragments, so onBind must run before them and after any onUnBind, which
 * clears the fragment fields.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.components.TeamCareerStatsFragment;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.base.AbsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 *     Represents view model for teams career stats.
 * </p>
 */
public class TeamStatsViewModel extends AbsViewModel {

    public FragmentManager fragmentManager;
    public TeamCareerStatsFragment playoffFragment;
    public TeamCareerStatsFragment regularSeasonFragment;
    public TeamCareerStatsFragment preseasonFragment;

    /**
     * Each constant carries the raw season type code that SeasonResult.getSeasonType is matched
     * against, so PLAYOFF matches "4" and PRESEASON matches "1".
     */
    public enum SeasonType {
        PLAYOFF("4"),
        REGULAR_SEASON("2"),
        PRESEASON("1");

        public final String code;

        SeasonType(String value) {
            this.code = value;
        }

        /**
         * This overloads rather than overrides Object.equals, so it is chosen only when the
         * argument's static type is String; PLAYOFF.equals("4") is true.
         */
        public boolean equals(String value) {
            return this.code.equals(value);
        }

        @Override
        public String toString() {
            return code;
        }
    }

    public TeamStatsViewModel(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    /**
     * Builds and returns a new list and leaves the input unchanged; seasons whose type code
     * matches none of the constants never appear in any group, and an empty input gives an empty
     * list.
     */
    public final List<SeasonResult> filterSortSeasonsByType(List<SeasonResult> seasons, SeasonType type) {
        List<SeasonResult> filtered = new ArrayList<SeasonResult>();

        for (SeasonResult season : seasons) {
            if (type.equals(season.getSeasonType())) {
                filtered.add(season);
            }
        }

        Collections.sort(filtered, new Comparator<SeasonResult>() {
            @Override
            public int compare(SeasonResult lhs, SeasonResult rhs) {
                // Comparing rhs to lhs reverses the natural order, so years 2019 and 2021 come out
                // as 2021 then 2019.
                return rhs.getYear().compareTo(lhs.getYear());
            }
        });

        return filtered;
    }

    @Override
    public void onBind(View view) {
        Context context = view.getContext();

        // Each lookup expects a TeamCareerStatsFragment already attached at that id in the bound
        // layout; without one the following setTitle call has no fragment to act on.
        playoffFragment = (TeamCareerStatsFragment) this.fragmentManager.findFragmentById(R.id.teamFragPlayoffStat);
        playoffFragment.setTitle(Utilities.capitalize(context.getString(R.string.playoffs)));

        regularSeasonFragment = (TeamCareerStatsFragment) this.fragmentManager.findFragmentById(R.id.teamFragRegSeasonStats);
        regularSeasonFragment.setTitle(Utilities.capitalize(context.getString(R.string.regular_season)));

        preseasonFragment = (TeamCareerStatsFragment) this.fragmentManager.findFragmentById(R.id.teamFragPreseasonStats);
        preseasonFragment.setTitle(Utilities.capitalize(context.getString(R.string.preseaon)));
    }

    @Override
    public void onUnBind() {
        playoffFragment = null;
        regularSeasonFragment = null;
        preseasonFragment = null;
    }

    public void performStateTracking(String standingsName) {
        playoffFragment.performStateTracking(standingsName);
        regularSeasonFragment.performStateTracking(standingsName);
        preseasonFragment.performStateTracking(standingsName);
    }

    public void registerObserver(TrackerObserver observer) {
        playoffFragment.registerObserver(observer);
        regularSeasonFragment.registerObserver(observer);
        preseasonFragment.registerObserver(observer);
    }

    /**
     * Stat types are set before any results are passed in. Because && short-circuits, a false from
     * the playoff fragment means the other two receive no results; the method returns true only
     * when all three accept theirs.
     */
    public boolean setData(String teamCode, List<SeasonResult> results) {
        playoffFragment.setStatType(SeasonType.PLAYOFF);
        regularSeasonFragment.setStatType(SeasonType.REGULAR_SEASON);
        preseasonFragment.setStatType(SeasonType.PRESEASON);

        return (
                playoffFragment.setSeasonResult(teamCode,
                        filterSortSeasonsByType(results, SeasonType.PLAYOFF)) &&
                regularSeasonFragment.setSeasonResult(teamCode,
                        filterSortSeasonsByType(results, SeasonType.REGULAR_SEASON)) &&
                preseasonFragment.setSeasonResult(teamCode,
                        filterSortSeasonsByType(results, SeasonType.PRESEASON))
        );
    }
}
