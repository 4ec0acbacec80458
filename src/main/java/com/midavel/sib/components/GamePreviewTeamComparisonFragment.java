/*
 * Compares the away and home teams in five stat categories: points, rebounds, assists, blocks and
 * steals. onCreateView finds the views. setPreviewData then checks the stat averages and, if they
 * are usable, builds one TeamStatRow per category with createStatRows. Each row works out its two
 * values and a bar scale when it is constructed. StatsAdapter fills the text labels when a row is
 * bound and colors and animates the bars when the row view is attached. comparisonRecyclerView is
 * assigned only in onCreateView, so valid preview data must arrive after the view exists.
 */
package com.midavel.sib.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.GamePreviewGameTeam;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.utility.ResizeAnimation;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Preview Team comparison fragment extending {@link GamePreviewComponent}
 */

public class GamePreviewTeamComparisonFragment extends GamePreviewComponent {

    public ImageView awayTeamLogo, homeTeamLogo;
    public RecyclerView comparisonRecyclerView;
    /**
     * rootView is kept so that setPreviewData can hide the whole comparison; teamLogoContainer is
     * what hideTeamLogo hides.
     */
    public View rootView,teamLogoContainer;

    /**
     * Stat categories compared between the two teams
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatsCategory {
        /**
         * With SOURCE retention the annotation is dropped at compile time and only serves to group
         * these string constants. onBindViewHolder matches the same literal codes.
         */
        String POINTS = "PTS";
        String ASSIST = "AST";
        String BLOCK = "BLK";
        String STEAL = "STL";
        String REBOUND = "REB";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_team_comparison, container, false);
        awayTeamLogo = view.findViewById(R.id.comparison_away_team_logo);
        homeTeamLogo = view.findViewById(R.id.comparison_home_team_logo);
        teamLogoContainer = view.findViewById(R.id.teamLogoContainer);
        comparisonRecyclerView =  view.findViewById(R.id.team_comparison_rv);
        rootView = view;
        return view;
    }

    /**
     * teamLogoContainer is assigned in onCreateView, so this must be called after the view is
     * created.
     */
    public void hideTeamLogo(){
       teamLogoContainer.setVisibility(View.GONE);
    }

    @Override
    public void performStateTracking(String... states) {
        final HashMap<String, String> cvpDataMap = SIBTracking.getInstance(getContext()).getContextData();
        cvpDataMap.put("nba.section", "international:app:game preview");
        cvpDataMap.put("nba.subsection", "international:app:game preview:team comparison");
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:game preview:team comparison", cvpDataMap);
        }
        notifyObservers(TrackerObservable.TrackingType.state, "GamePreviewTeamComparisonFragment");
    }

    /**
     * Builds one comparison row for each stat category
     * @param previewData
     */
    public final List<TeamStatRow> createStatRows(GamePreviewServiceModel previewData) {
        List<TeamStatRow> rows = new ArrayList<>();
        // The order of the rows added here is the order on screen: points, rebounds, assists,
        // blocks, steals. It does not follow the declaration order of StatsCategory.
        rows.add(new TeamStatRow(StatsCategory.POINTS, previewData.getAwayTeam(), previewData.getHomeTeam()));
        rows.add(new TeamStatRow(StatsCategory.REBOUND, previewData.getAwayTeam(), previewData.getHomeTeam()));
        rows.add(new TeamStatRow(StatsCategory.ASSIST, previewData.getAwayTeam(), previewData.getHomeTeam()));
        rows.add(new TeamStatRow(StatsCategory.BLOCK, previewData.getAwayTeam(), previewData.getHomeTeam()));
        rows.add(new TeamStatRow(StatsCategory.STEAL, previewData.getAwayTeam(), previewData.getHomeTeam()));
      return rows;
    }

    @Override
    public void setPreviewData(GamePreviewServiceModel previewData) {
        super.setPreviewData(previewData);
        // The away team needs a stat average with points per game above zero, and a present home
        // team needs a stat average.
        // Otherwise the whole comparison is hidden. rootView is null before onCreateView, and then
        // nothing is hidden.
        if(this.previewData.getAwayTeam().getStatAverage() != null && this.previewData.getAwayTeam().getStatAverage().getPointsPg() > 0
                && (this.previewData.getHomeTeam() == null || this.previewData.getHomeTeam().getStatAverage() != null)) {
            List<TeamStatRow> rows = createStatRows(this.previewData);
            StatsAdapter statsAdapter = new StatsAdapter(rows);
            // A new layout manager and adapter are installed on each call with usable data,
            // replacing any rows shown before.
            comparisonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            comparisonRecyclerView.setAdapter(statsAdapter);
            loadTeamLogo(awayTeamLogo, homeTeamLogo);
        }else {
            if(rootView != null){
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Class to define the model fields for each stat row
     */
    public static final class TeamStatRow {

        public final String category;
        public final GamePreviewGameTeam homeTeam;
        public final GamePreviewGameTeam awayTeam;
        /**
         * awayValue, homeValue and scaleMax stay at 0 when either team is null, because
         * computeValues returns early.
         */
        public double awayValue;
        public double homeValue;
        public double scaleMax;

        public TeamStatRow(String category, GamePreviewGameTeam awayTeam, GamePreviewGameTeam homeTeam) {
            this.category = category;
            this.awayTeam = awayTeam;
            this.homeTeam = homeTeam;

            computeValues(awayTeam, homeTeam);
        }


        /**
         * Points use the larger of the two values as the scale, so the leader's bar spans the full
         * scale. For example, home 112.4 and away 108.0 give scaleMax 112.4. The other categories
         * use fixed caps: assists 60, blocks and steals 50, rebounds 70. Both teams must have a
         * non-null stat average, which setPreviewData checks before any rows are built. A category
         * not matched below leaves all three values at 0.
         */
        public final void computeValues(GamePreviewGameTeam awayTeam, GamePreviewGameTeam homeTeam) {

            if (homeTeam == null || awayTeam == null) {
                return;
            }

            // A switch on a String throws NullPointerException when category is null.
            switch (category) {
                case StatsCategory.POINTS:
                    homeValue = homeTeam.getStatAverage().getPointsPg();
                    awayValue = awayTeam.getStatAverage().getPointsPg();
                    scaleMax = Math.max(homeValue, awayValue);
                    break;
                case StatsCategory.ASSIST:
                    homeValue = homeTeam.getStatAverage().getAssistPg();
                    awayValue = awayTeam.getStatAverage().getAssistPg();
                    scaleMax = 60;
                    break;
                case StatsCategory.BLOCK:
                    homeValue = homeTeam.getStatAverage().getBlocksPg();
                    awayValue = awayTeam.getStatAverage().getBlocksPg();
                    scaleMax = 50;
                    break;
                case StatsCategory.STEAL:
                    homeValue = homeTeam.getStatAverage().getStealsPg();
                    awayValue = awayTeam.getStatAverage().getStealsPg();
                    scaleMax = 50;
                    break;
                case StatsCategory.REBOUND:
                    homeValue = homeTeam.getStatAverage().getRebsPg();
                    awayValue = awayTeam.getStatAverage().getRebsPg();
                    scaleMax = 70;
                    break;

            }
        }

        /**
         * Stat Category in question
         * @return Constant from {@link  StatsCategory}
         */
        public String getCategory() {
            return category;
        }

        public GamePreviewGameTeam getHomeTeam() {
            return homeTeam;
        }

        public GamePreviewGameTeam getAwayTeam() {
            return awayTeam;
        }

        public double getAwayValue() {
            return awayValue;
        }

        public double getHomeValue() {
            return homeValue;
        }

        public double getScaleMax() {
            return scaleMax;
        }
    }



    public final class StatsAdapter extends RecyclerView.Adapter<StatViewHolder> {

        public List<TeamStatRow> rows;

        public StatsAdapter(List<TeamStatRow> rows) {
            this.rows  = rows;
        }

        @Override
        public StatViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View item = inflater.inflate(R.layout.sib_team_comparison_row_item, viewGroup, false);

            return new StatViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull StatViewHolder holder, int position) {
            // While the fragment has a context, the center label shows the localized string for
            // the category; otherwise it shows the raw code, such as "PTS".
            final TeamStatRow row = rows.get(position);
            if(getContext() != null) {
                switch (row.getCategory()) {
                    case "PTS":
                        holder.getCenterLabel().setText(getResources().getText(R.string.pts));
                        break;
                    case "AST":
                        holder.getCenterLabel().setText(getResources().getText(R.string.ast));
                        break;
                    case "REB":
                        holder.getCenterLabel().setText(getResources().getText(R.string.reb));
                        break;
                    case "STL":
                        holder.getCenterLabel().setText(getResources().getText(R.string.stl));
                        break;
                    case "BLK":
                        holder.getCenterLabel().setText(getResources().getText(R.string.blk));
                        break;
                }
            }else{
                holder.getCenterLabel().setText(row.getCategory());
            }
            // Values are printed with String.valueOf(double), so 108 appears as "108.0". When a
            // team is missing, both side labels keep the text they already had.
            if (row.getAwayTeam() != null && row.getHomeTeam() != null) {
                holder.getAwayLabel().setText(String.valueOf(row.getAwayValue()));
                holder.getHomeLabel().setText(String.valueOf(row.getHomeValue()));
            }
        }

        /**
         * The bars are colored and animated each time a row view is attached, so the animation
         * plays again when a row scrolls back into view. getAdapterPosition returns -1
         * (NO_POSITION) for a holder that has no position, and such a holder is skipped.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull StatViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int position = holder.getAdapterPosition();
            if (position >= 0) {
                StatViewHolder.bindRow(holder, rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * A class for viewholder
     */
    public final class StatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View homeBar;
        public View awayBar;
        public FontTextView centerLabel;
        public FontTextView awayLabel;
        public FontTextView homeLabel;

        public StatViewHolder(View itemView) {
            super(itemView);
            awayLabel =  itemView.findViewById(R.id.awayStatsLabel);
            centerLabel = itemView.findViewById(R.id.tvStatsLabel);
            homeLabel =  itemView.findViewById(R.id.homeStatsLabel);
            awayBar = itemView.findViewById(R.id.awayStatsGraphBar);
            homeBar = itemView.findViewById(R.id.homeStatsGraphBar);
        }

        /**
         * A static entry point that the adapter uses to bind a row through its holder; it calls
         * bindStats.
         */
        public static void bindRow(StatViewHolder holder, TeamStatRow row) {
            holder.bindStats(row);
        }

        public FontTextView getAwayLabel() {
            return awayLabel;
        }

        public FontTextView getHomeLabel() {
            return homeLabel;
        }

        public FontTextView getCenterLabel() {
            return centerLabel;
        }

        // Colors the leading team and animates both bars relative to the category's scale
        public final void bindStats(final TeamStatRow row) {
            // The bar size is 90 dp in portrait and 180 dp otherwise, multiplied by the screen
            // density. The compound assignment truncates to an int: 90 × 2.625 = 236.25 becomes
            // 236 px.
            Configuration config = getResources().getConfiguration();
            int height = config.orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 180;
            height *=getResources().getDisplayMetrics().density;

            // "To" is the home side and "from" is the away side. Both start with the low color, so
            // a tie leaves both teams in the low color. Otherwise the higher value gets the high
            // color.
            int teamToColorId = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
            int teamFromColorId = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);

            if(row.getHomeValue() > row.getAwayValue()){
                teamToColorId = ContextCompat.getColor(itemView.getContext(),R.color.game_leader_high_color);
                teamFromColorId = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
            }else if(row.getAwayValue() > row.getHomeValue()){
                teamToColorId = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
                teamFromColorId = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_high_color);
            }

            awayLabel.setTextColor(teamFromColorId);
            homeLabel.setTextColor(teamToColorId);

            homeBar.setBackgroundColor(teamToColorId);
            // ResizeAnimation resizes the bar's width toward the size that getPixelGraphSize
            // derives from the scale, the pixel height and the team's value. Each bar animates
            // over 1000 ms.
            Animation homeAnimation =
                    new ResizeAnimation(
                            homeBar,
                            ResizeAnimation.getPixelGraphSize(row.getScaleMax(), height, row.getHomeValue()),
                            true,
                            ResizeAnimation.Direction.WIDTH);
            homeAnimation.setDuration(1000);
            homeBar.startAnimation(homeAnimation);

            awayBar.setBackgroundColor(teamFromColorId);
            Animation awayAnimation =
                    new ResizeAnimation(
                            awayBar,
                            ResizeAnimation.getPixelGraphSize(row.getScaleMax(), height, row.getAwayValue()),
                            true,
                            ResizeAnimation.Direction.WIDTH);
            awayAnimation.setDuration(1000);
            awayBar.startAnimation(awayAnimation);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The click is forwarded to SensorsDataAutoTrackHelper, which records it for
            // analytics.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


}
