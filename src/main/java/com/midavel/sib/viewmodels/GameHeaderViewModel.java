/*
 * Binds a game header layout to game data: onBind looks up the header's views and takes the
 * context from the bound view, and onUnBind clears the view references again. initDataSet fills
 * the whole header from a full snapshot, including the game date and the win-loss records.
 * updateLiveSnapshot and updateBoxscore then refresh only the scores, clock, period and status.
 * updateGameStatus picks which status views are visible and how the score slots look from the
 * boxscore status code. The constructor resolves two theme fonts; updateScoreFonts gives the
 * leading side's score the leader font. initDataSet must run after onBind, because it uses the
 * views and the context without checking them first.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Broadcaster;
import com.midavel.sib.models.GameBoxscore;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameHeaderViewModel extends AbsViewModel {
    /**
     * Static, so it is read once when the class is first loaded. Logo URLs are built by appending
     * a team abbreviation and "_logo.png" to it.
     */
    public static final String teamLogoUrl = SibManager.getInstance().getTeamLogoUrl();

    public FontTextView postGameStatus;
    public FontTextView preGameStatus;
    public FontTextView quarterIndicator;
    public FontTextView timeIndicator;
    public FontTextView awayTeamName;
    public FontTextView homeTeamName;
    public FontTextView sponsorsTitle;
    public FontTextView homeStats;
    public FontTextView awayStats;
    public FontTextView arenaName;
    public FontTextView homeScore;
    public FontTextView awayScore;
    public ImageView homeLogo;
    public ImageView awayLogo;
    /**
     * Theme font names resolved in the constructor. updateScoreFonts applies them to the score
     * views.
     */
    public String leaderFontFace;
    public String scoreFontFace;
    /**
     * Formatted win-loss strings set by initDataSet. For status "1", updateGameStatus shows them
     * in the score views.
     */
    public String homeRecord;
    public String awayRecord;
    public OnTeamSelectedListener teamSelectedListener;
    /**
     * Assigned in onBind. onUnBind leaves it set.
     */
    public Context context;

    /**
     * One TypedValue is reused for both lookups, so each string is copied out before the next
     * resolveAttribute call overwrites it. If an attribute yields no string, String.valueOf stores
     * the text "null" rather than a null reference.
     */
    public GameHeaderViewModel(Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();

        theme.resolveAttribute(R.attr.game_header_score_leader, typedValue, true);
        leaderFontFace = String.valueOf(typedValue.string);
        theme.resolveAttribute(R.attr.game_header_score_font, typedValue, true);
        scoreFontFace = String.valueOf(typedValue.string);
    }

    /**
     * The higher score gets the leader font and the other side gets the regular font; a tie gives
     * both the regular font. For example, home 102 and away 99 puts the leader font on homeScore.
     */
    public final void updateScoreFonts(int homeScore, int awayScore) {

        if (homeScore > awayScore) {
            Utilities.setFontFace(this.homeScore, leaderFontFace);
            Utilities.setFontFace(this.awayScore, scoreFontFace);
        } else if (awayScore > homeScore) {
            Utilities.setFontFace(this.awayScore, leaderFontFace);
            Utilities.setFontFace(this.homeScore, scoreFontFace);
        } else {
            Utilities.setFontFace(this.awayScore, scoreFontFace);
            Utilities.setFontFace(this.homeScore, scoreFontFace);
        }
    }


    public final void updateGameStatus(GameBoxscore boxscore) {
        // Views are null between onUnBind and the next onBind.
        if (postGameStatus == null) {
            return;
        }
        // Status "1" is the pre-game layout. getStatus() is dereferenced directly, so a null
        // status throws.
        if (boxscore.getStatus().equals("1")) {
            // preGameStatus holds the game date once initDataSet has run. While it is still empty,
            // the status description is shown instead, and the score views are left unchanged.
            if (TextUtils.isEmpty(preGameStatus.getText())) {
                postGameStatus.setVisibility(View.VISIBLE);
                preGameStatus.setVisibility(View.GONE);
                quarterIndicator.setVisibility(View.GONE);
                timeIndicator.setVisibility(View.GONE);
                return;
            }
            preGameStatus.setVisibility(View.VISIBLE);
            postGameStatus.setVisibility(View.GONE);
            quarterIndicator.setVisibility(View.GONE);
            timeIndicator.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the stats rows, because the records
            // move into the score slots below.
            homeStats.setVisibility(View.INVISIBLE);
            awayStats.setVisibility(View.INVISIBLE);
            awayScore.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            awayScore.setTextColor(ContextCompat.getColor(context, R.color.nba_gray3));
            awayScore.setText(awayRecord);
            homeScore.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            homeScore.setTextColor(ContextCompat.getColor(context, R.color.nba_gray3));
            homeScore.setText(homeRecord);
        } else if (boxscore.getStatus().equals("3") || boxscore.getStatus().equals("2")) {
            // Status "3" colours the status text black, and status "2" colours it red.
            postGameStatus.setTextColor(ContextCompat.getColor(context, boxscore.getStatus().equals("3") ? R.color.black : R.color.nba_red));
            awayScore.setGravity(Gravity.CENTER);
            awayScore.setTextColor(ContextCompat.getColor(context, R.color.nba_blue_darker));
            homeScore.setGravity(Gravity.CENTER);
            homeScore.setTextColor(ContextCompat.getColor(context, R.color.nba_blue_darker));
            // An empty clock, or one reading "00:00.0", "12:00.0" or "12:00", shows the status
            // description instead of the period and clock. For example, a clock of "05:31.2" falls
            // through to the next branch and shows the period and clock.
            if (TextUtils.isEmpty(boxscore.getPeriodCLock())
                    || boxscore.getPeriodCLock().equals("00:00.0")
                    || boxscore.getPeriodCLock().equals("12:00.0")
                    || boxscore.getPeriodCLock().equals("12:00")
            ) {
                postGameStatus.setVisibility(View.VISIBLE);
                preGameStatus.setVisibility(View.GONE);
                quarterIndicator.setVisibility(View.GONE);
                timeIndicator.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(boxscore.getPeriodCLock())) {
                preGameStatus.setVisibility(View.GONE);
                postGameStatus.setVisibility(View.GONE);
                quarterIndicator.setVisibility(View.VISIBLE);
                timeIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the live fields from a boxscore, checking each view for null so it can be called
     * while unbound. updateGameStatus runs first, so the score and clock text set here is what
     * stays in those views.
     */
    public final void updateBoxscore(GameBoxscore boxscore) {
        updateGameStatus(boxscore);
        if (postGameStatus != null) {
            postGameStatus.setText(boxscore.getStatusDesc());
        }
        if (homeScore != null) {
            homeScore.setText(String.valueOf(boxscore.getHomeScore()));
        }

        if (awayScore != null) {
            awayScore.setText(String.valueOf(boxscore.getAwayScore()));
        }
        if (homeScore != null && awayScore != null) {
            // Fonts are set only when both score views exist, because updateScoreFonts writes to
            // both.
            updateScoreFonts(boxscore.getHomeScore(), boxscore.getAwayScore());
        }

        if (timeIndicator != null) {
            String timeIndicatorValue = boxscore.getPeriodCLock();
            // A missing clock is replaced by the default time string from resources, so the view
            // is never left blank.
            if (TextUtils.isEmpty(timeIndicatorValue)) {
                timeIndicatorValue = context.getString(R.string.game_header_default_time_value);
            }
            timeIndicator.setText(timeIndicatorValue);
        }

        if (quarterIndicator != null) {
            // Integer.valueOf throws NumberFormatException if the period is not numeric. Periods 1
            // to 4 use the quarter format; later periods use the overtime format with the period
            // minus 4, so period 6 is formatted with "2".
            int quarter = Integer.valueOf(boxscore.getPeriod());
            Resources resources = context.getResources();
            String value = quarter <= 4
                    ? String.format(resources.getString(R.string.quarter_abbr), String.valueOf(quarter))
                    : String.format(resources.getString(R.string.overtime_abbr), String.valueOf(quarter - 4));
            quarterIndicator.setText(value);
        }
    }

    /**
     * Fills every header view from a full snapshot. Only quarterIndicator and timeIndicator are
     * null-checked; the other views and the context must already be set by onBind.
     */
    public void initDataSet(GameSnapshotServiceModel initScoreBoardModel) {
        if (quarterIndicator != null) {
            int quart = Integer.valueOf(initScoreBoardModel.getBoxscore().getPeriod());
            Resources resources = context.getResources();
            String value = quart <= 4
                    ? String.format(resources.getString(R.string.quarter_abbr), String.valueOf(quart))
                    : String.format(resources.getString(R.string.overtime_abbr), String.valueOf(quart - 4));
            quarterIndicator.setText(value);
        }

        //set game date
        Locale locale;
        // getLocales() exists only from API 24. Older devices read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // The game start time arrives as a string of UTC epoch milliseconds and is parsed with
        // Long.valueOf, which throws on non-numeric text.
        String date = DateUtility.getMonthDateFormat(context, new Date(Long.valueOf(initScoreBoardModel.getGameProfile().getUtcMillis())), locale);
        // This non-empty date is what later makes updateGameStatus choose the full pre-game layout
        // for status "1".
        preGameStatus.setText(date);
        if (quarterIndicator != null) {
            int quarter = Integer.valueOf(initScoreBoardModel.getBoxscore().getPeriod());
            String value = quarter <= 4
                    ? String.format(context.getResources().getString(R.string.quarter_abbr), String.valueOf(quarter))
                    : String.format(context.getResources().getString(R.string.overtime_abbr), String.valueOf(quarter - 4));
            quarterIndicator.setText(value);
        }
        // The records are kept in fields, and also shown in the stats rows, so updateGameStatus
        // can later put them in the score slots.
        homeRecord = context.getString(R.string.game_header_win_lose_stats, initScoreBoardModel.getHomeTeam().getMatchup().getWins(), initScoreBoardModel.getHomeTeam().getMatchup().getLosses());
        homeStats.setText(homeRecord);
        awayRecord = context.getString(R.string.game_header_win_lose_stats, initScoreBoardModel.getAwayTeam().getMatchup().getWins(), initScoreBoardModel.getAwayTeam().getMatchup().getLosses());
        awayStats.setText(awayRecord);
        String arenaName = initScoreBoardModel.getGameProfile().getArenaName();
        String arenaCity = initScoreBoardModel.getGameProfile().getArenaLocation();
        // The literal text "null" is replaced by an empty string. A real null name or city would
        // throw on equals.
        this.arenaName.setText(context.getString(R.string.game_header_match_arena_name,
                arenaName.equals("null") ? "" : arenaName,
                arenaCity.equals("null") ? "" : arenaCity));
        postGameStatus.setText(initScoreBoardModel.getBoxscore().getStatusDesc());
        homeScore.setText(String.valueOf(initScoreBoardModel.getBoxscore().getHomeScore()));
        awayScore.setText(String.valueOf(initScoreBoardModel.getBoxscore().getAwayScore()));
        homeTeamName.setText(initScoreBoardModel.getHomeTeam().getTeamProfile().getName());
        awayTeamName.setText(initScoreBoardModel.getAwayTeam().getTeamProfile().getName());
        // leaderFontFace is set in the constructor and is never null, so this applies the fonts on
        // every call.
        if (leaderFontFace != null) {
            updateScoreFonts(initScoreBoardModel.getBoxscore().getHomeScore(), initScoreBoardModel.getBoxscore().getAwayScore());
        }
        if (timeIndicator != null) {
            String timeIndicatorValue = initScoreBoardModel.getBoxscore().getPeriodCLock();
            if (TextUtils.isEmpty(timeIndicatorValue)) {
                timeIndicatorValue = context.getString(R.string.game_header_default_time_value);
            }
            timeIndicator.setText(timeIndicatorValue);
        }

        // Glide shows the default team image while the logo loads. For abbreviation "ABC" the URL
        // is teamLogoUrl followed by "ABC_logo.png".
        Glide.with(context).load(Uri.parse(teamLogoUrl + initScoreBoardModel.getHomeTeam().getTeamProfile().getAbbr() + "_logo.png"))
                .placeholder(R.drawable.ic_team_default).into(homeLogo);
        Glide.with(context).load(Uri.parse(teamLogoUrl + initScoreBoardModel.getAwayTeam().getTeamProfile().getAbbr() + "_logo.png"))
                .placeholder(R.drawable.ic_team_default).into(awayLogo);
        List<Broadcaster> sponsers = initScoreBoardModel.getBroadcasters();
        // Broadcaster names are joined with a spaced bar, so names A and B give "A   |   B". A
        // null or empty list leaves sponsorsTitle as it was.
        if (sponsers != null && sponsers.size() > 0) {
            StringBuilder sponsorsTitleVlaue = new StringBuilder();
            for (int x = 0; x < sponsers.size(); x++) {
                if (x > 0) {
                    sponsorsTitleVlaue.append("   |   ");
                }
                sponsorsTitleVlaue.append(sponsers.get(x).getName());
            }
            sponsorsTitle.setText(context.getString(R.string.game_header_tv_sponsors, sponsorsTitleVlaue.toString()));
        }

        // Click handlers are attached only if a listener was set before this call. The handlers
        // keep this snapshot, so they report its team ids even after later live updates.
        if (teamSelectedListener != null) {
            homeLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The field is read again at click time, so setting the listener to null later
                    // stops the callbacks.
                    if (teamSelectedListener != null)
                        teamSelectedListener.onTeamSelected(initScoreBoardModel.getHomeTeam().getTeamProfile().getId(), initScoreBoardModel.getHomeTeam().getTeamProfile().getCode());
                    // Records the click for analytics after the team callback has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            awayLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (teamSelectedListener != null)
                        teamSelectedListener.onTeamSelected(initScoreBoardModel.getAwayTeam().getTeamProfile().getId(), initScoreBoardModel.getAwayTeam().getTeamProfile().getCode());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Runs last so that the date and records it may show are already set.
        updateGameStatus(initScoreBoardModel.getBoxscore());
    }

    @Override
    public void onBind(View view) {
        // Caches every header view; the ids must exist in the bound layout. The context is taken
        // from the view here.
        quarterIndicator = view.findViewById(R.id.Quarterindicator);
        sponsorsTitle = view.findViewById(R.id.tvSponsorsTitle);
        postGameStatus = view.findViewById(R.id.postGameStatus);
        preGameStatus = view.findViewById(R.id.preGameStatus);
        timeIndicator = view.findViewById(R.id.timeIndicator);
        homeTeamName = view.findViewById(R.id.homeTeamNname);
        awayTeamName = view.findViewById(R.id.awayTeamName);
        awayScore = view.findViewById(R.id.awayScore);
        homeScore = view.findViewById(R.id.homeScore);
        homeStats = view.findViewById(R.id.homeStats);
        awayStats = view.findViewById(R.id.awayStats);
        arenaName = view.findViewById(R.id.arenaName);
        homeLogo = view.findViewById(R.id.homeLogo);
        awayLogo = view.findViewById(R.id.awayLogo);
        context = view.getContext();
    }

    @Override
    public void onUnBind() {
        // Clearing postGameStatus makes updateGameStatus return early until the next onBind. The
        // context and the listener are kept.
        postGameStatus = null;
        preGameStatus = null;
        quarterIndicator = null;
        sponsorsTitle = null;
        homeStats = null;
        awayStats = null;
        arenaName = null;
        homeTeamName = null;
        awayTeamName = null;
        timeIndicator = null;
        homeScore = null;
        awayScore = null;
        homeLogo = null;
        awayLogo = null;
    }

    /**
     * Must be called before initDataSet for the logo click handlers to be attached.
     */
    public final void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
    }

    /**
     * Only the boxscore of the live update is used; team, arena and broadcaster data are not
     * refreshed.
     */
    public final void updateLiveSnapshot(GameSnapshotLiveServiceModel liveUpdate) {
        updateBoxscore(liveUpdate.getBoxscore());
    }

}
