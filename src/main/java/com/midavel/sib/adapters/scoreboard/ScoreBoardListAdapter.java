/*
 * Binds a list of games to scoreboard rows in a RecyclerView, ordering them once by start time in
 * the constructor. onCreateViewHolder reads the theme's score-leader font style into a shared
 * field. onBindViewHolder fills every text and logo from the game at that position, then calls
 * updateStatusViews last, which picks the visible pre-game, live or final views from the boxscore
 * status. The homeRecord and awayRecord fields are rewritten on every bind and read back by
 * updateStatusViews, so they only hold meaning during one bind. A row tap reports the game's id
 * and mapped status to the selection listener.
 */
package com.midavel.sib.adapters.scoreboard;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Broadcaster;
import com.midavel.sib.models.Game;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ScoreBoardListAdapter extends RecyclerView.Adapter<ScoreBoardListAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in. The constructor sorts it in place, so the
     * caller sees the new order too.
     */
    public ArrayList<Game> games;
    /**
     * Holds the home team's win-loss text for the row being bound. Each onBindViewHolder call
     * overwrites it, and it is read only within that same call, through updateStatusViews.
     */
    public String homeRecord;
    public String awayRecord;

    public OnGameSelectedListener gameSelectedListener;
    /**
     * Font style name resolved from the theme in onCreateViewHolder and applied to whichever score
     * leads while binding.
     */
    public String scoreLeaderStyle;

    public ScoreBoardListAdapter(ArrayList<Game> game_list, OnGameSelectedListener gameSelectedListener) {
        this.games = game_list;
        this.gameSelectedListener = gameSelectedListener;
        // Sorts ascending by UTC start time, and by sequence for games starting at the same
        // moment. For example, two games with equal millis and sequences 2 and 1 end up in the
        // order 1, then 2.
        Collections.sort(game_list, new Comparator<Game>() {
            @Override
            public int compare(final Game object1, final Game object2) {
                Long aLong1 = Long.valueOf(object1.getGameProfile().getUtcMillis());
                Long aLong2 = Long.valueOf(object2.getGameProfile().getUtcMillis());
                int val = aLong1.compareTo(aLong2);
                if (val == 0) {
                    Long aLong3 = Long.valueOf(object1.getGameProfile().getSequence());
                    Long aLong4 = Long.valueOf(object2.getGameProfile().getSequence());
                    return aLong3.compareTo(aLong4);
                } else {
                    return val;
                }

            }
        });
    }

    public ArrayList<Game> getAdapterData() {
        return games;
    }


    /**
     * Shows one of three states from the status code. Code "1" shows the start time and hides the
     * clock, and hides the scores with INVISIBLE so they still take up space. Codes "2" and "3"
     * show the scores plus either the status text or the quarter and clock. Any other code changes
     * no visibility, so the row keeps what the recycled holder last showed.
     */
    public final void updateStatusViews(Context context, ViewHolder holder, String boxscoreStatusId, Game game) {
        if (boxscoreStatusId.equals("1")) {
            holder.getPreGameStatus().setVisibility(View.VISIBLE);
            holder.getPostGameStatus().setVisibility(View.GONE);
            holder.getQuarterIndicator().setVisibility(View.GONE);
            holder.getTimeIndicator().setVisibility(View.GONE);
            holder.getHomeScore().setVisibility(View.INVISIBLE);
            holder.getAwayScore().setVisibility(View.INVISIBLE);
            if (game.getIfNecessary()) {
                holder.getIfNecessaryView().setVisibility(View.VISIBLE);
            } else {
                holder.getIfNecessaryView().setVisibility(View.GONE);
            }
            // onBindViewHolder sets the start-time text before calling this method, so this check
            // sees the formatted time. When that text is non-empty, the stored record fields are
            // written onto the stats views.
            if (!TextUtils.isEmpty(holder.getPreGameStatus().getText())) {
                holder.getPostGameStatus().setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.getAwayStats().setText(awayRecord);
                holder.getHomeStats().setText(homeRecord);
            } else {
                holder.getPostGameStatus().setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else if ((boxscoreStatusId.equals("3")) || boxscoreStatusId.equals("2")) {
            // An empty clock, or one reading "00:00.0" or "12:00", has no running time to show. In
            // that case the status description replaces the quarter and time, drawn red for code
            // "2" and black for code "3".
            if (TextUtils.isEmpty(game.getBoxscore().getPeriodCLock())
                    || (game.getBoxscore().getPeriodCLock().equals("00:00.0")
                    || game.getBoxscore().getPeriodCLock().equals("12:00"))) {
                if (boxscoreStatusId.equals("2")) {
                    holder.getPostGameStatus().setTextColor(ContextCompat.getColor(context, R.color.nba_red));
                } else {
                    holder.getPostGameStatus().setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                holder.getPostGameStatus().setVisibility(View.VISIBLE);
                holder.getQuarterIndicator().setVisibility(View.GONE);
                holder.getTimeIndicator().setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(game.getBoxscore().getPeriodCLock())) {
                holder.getPostGameStatus().setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.getPostGameStatus().setVisibility(View.GONE);
                holder.getQuarterIndicator().setVisibility(View.VISIBLE);
                holder.getTimeIndicator().setVisibility(View.VISIBLE);
            }
            // Both in-game codes restore the scores here, because an earlier pre-game bind on this
            // recycled holder may have hidden them.
            holder.getPreGameStatus().setVisibility(View.GONE);
            holder.getHomeScore().setVisibility(View.VISIBLE);
            holder.getAwayScore().setVisibility(View.VISIBLE);
            holder.getIfNecessaryView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any child view of the row supplies the context used for strings, colors and image
        // loading.
        Context context = holder.getArenaName().getContext();
        Locale locale;
        // Android N and later expose a list of locales, and its first entry is used. Older
        // versions only have the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        Game item = games.get(position);
        Date date = new Date(Long.valueOf(item.getGameProfile().getUtcMillis()));
        int awayScore = games.get(position).getBoxscore().getAwayScore();
        // Only the leading score gets the leader style. A tie gives it to the away score, so
        // 100–100 styles the away side.
        if (games.get(position).getBoxscore().getHomeScore() > awayScore) {
            Utilities.setFontFace(holder.getHomeScore(), scoreLeaderStyle);
        } else {
            Utilities.setFontFace(holder.getAwayScore(), scoreLeaderStyle);
        }
        holder.getPostGameStatus().setText(item.getBoxscore().getStatusDesc());
        // This must be set before updateStatusViews runs, because that method checks this text to
        // decide whether to write the records.
        holder.getPreGameStatus().setText(DateUtility.getShortTimeFormat(context, date, locale));
        holder.getQuarterIndicator().setText(context.getString(R.string.game_header_period_counter,
                item.getBoxscore().getPeriod()));
        // Stored in the shared field as well as shown, because updateStatusViews reads it back for
        // pre-game rows.
        homeRecord = context.getString(R.string.game_header_win_lose_stats,
                item.getHomeTeam().getMatchup().getWins(),
                item.getHomeTeam().getMatchup().getLosses());
        holder.getHomeStats().setText(homeRecord);
        awayRecord = context.getString(R.string.game_header_win_lose_stats,
                item.getAwayTeam().getMatchup().getWins(),
                item.getAwayTeam().getMatchup().getLosses());
        holder.getAwayStats().setText(awayRecord);
        String arenaName = item.getGameProfile().getArenaName();
        String arenaLocation = item.getGameProfile().getArenaLocation();
        // A literal "null" string from the data is shown as empty instead of as the word.
        if (arenaName.equals("null"))
            arenaName = "";
        if (arenaLocation.equals("null"))
            arenaLocation = "";
        holder.getArenaName().setText(context.getString(R.string.game_header_match_arena_name, arenaName, arenaLocation));
        holder.getHomeScore().setText(String.valueOf(item.getBoxscore().getHomeScore()));
        holder.getAwayScore().setText(String.valueOf(item.getBoxscore().getAwayScore()));
        holder.getHomeTeamName().setText(item.getHomeTeam().getProfile().getName());
        holder.getAwayTeamName().setText(item.getAwayTeam().getProfile().getName());
        String time = item.getBoxscore().getPeriodCLock();
        // With no clock text, a default time string from resources is shown instead.
        if (TextUtils.isEmpty(time)) {
            time = context.getString(R.string.game_header_default_time_value);
        }
        holder.getTimeIndicator().setText(time);
        // The logo URL is the configured base, then the team abbreviation, then "_logo.png". The
        // default team drawable is shown while the image loads.
        Glide.with(context)
                .load(Uri.parse(SibManager.getInstance().getTeamLogoUrl()
                        + item.getHomeTeam().getProfile().getAbbr()
                        + "_logo.png"))
                .placeholder(R.drawable.ic_team_default)
                .into(holder.getHomeLogo());
        Glide.with(context)
                .load(Uri.parse(SibManager.getInstance().getTeamLogoUrl()
                        + item.getAwayTeam().getProfile().getAbbr()
                        + "_logo.png"))
                .placeholder(R.drawable.ic_team_default)
                .into(holder.getAwayLogo());

        ArrayList<Broadcaster> broadcasters = item.getBroadcasters();
        // The sponsors title is cleared when no broadcaster exists. Names are joined with
        // "   |   ", so two names give "A   |   B".
        if (broadcasters != null && broadcasters.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < broadcasters.size(); i++) {
                if (i > 0)
                    builder.append("   |   ");
                builder.append(broadcasters.get(i).getName());
            }
            String broadcasterString = builder.toString();
            holder.getSponsorsTitle().setText(context.getString(R.string.game_header_tv_sponsors, broadcasterString));
        } else {
            holder.getSponsorsTitle().setText("");
        }

        // Periods 1 to 4 use the quarter format with the number itself. Higher periods count
        // overtimes from 1, so period 6 gives the overtime format with 2. This replaces the period
        // text set earlier in this method.
        int period = Integer.valueOf(item.getBoxscore().getPeriod());
        String periodStr = String.valueOf(period);
        if (period <= 4) {
            periodStr = String.format(context.getResources().getString(R.string.quarter_abbr), periodStr);
        } else {
            periodStr = String.format(context.getResources().getString(R.string.overtime_abbr), String.valueOf(period - 4));
        }
        holder.getQuarterIndicator().setText(periodStr);

        // Runs last so it sees the preGameStatus text and the record fields set above.
        updateStatusViews(context, holder, item.getBoxscore().getStatus(), item);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypedValue typedValue = new TypedValue();
        // Resolved each time a holder is created. If the attribute carries no string,
        // String.valueOf turns the null into the text "null".
        parent.getContext().getTheme().resolveAttribute(R.attr.game_header_score_leader, typedValue, true);
        scoreLeaderStyle = String.valueOf(typedValue.string);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_scoreboard_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once, at creation, and handles taps on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FontTextView postGameStatus;
        public FontTextView preGameStatus;
        public FontTextView quarterIndicator;
        public FontTextView timeIndicator;
        public FontTextView sponsorsTitle;
        public FontTextView homeTeamName;
        public FontTextView awayTeamName;
        public FontTextView awayScore;
        public FontTextView homeScore;
        public FontTextView homeStats;
        public FontTextView awayStats;
        public FontTextView arenaName;
        public ImageView homeLogo;
        public ImageView awayLogo;
        public FontTextView ifNecessary;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            postGameStatus = itemView.findViewById(R.id.postGameStatus);
            preGameStatus = itemView.findViewById(R.id.preGameStatus);
            quarterIndicator = itemView.findViewById(R.id.Quarterindicator);
            sponsorsTitle = itemView.findViewById(R.id.tvSponsorsTitle);
            timeIndicator = itemView.findViewById(R.id.timeIndicator);
            homeTeamName = itemView.findViewById(R.id.homeTeamNname);
            awayTeamName = itemView.findViewById(R.id.awayTeamName);
            awayScore = itemView.findViewById(R.id.awayScore);
            homeScore = itemView.findViewById(R.id.homeScore);
            homeStats = itemView.findViewById(R.id.homeStats);
            awayStats = itemView.findViewById(R.id.awayStats);
            arenaName = itemView.findViewById(R.id.arenaName);
            homeLogo = itemView.findViewById(R.id.homeLogo);
            awayLogo = itemView.findViewById(R.id.awayLogo);
            ifNecessary = itemView.findViewById(R.id.ifNecessary);
            itemView.setOnClickListener(this);
        }

        public FontTextView getPostGameStatus() {
            return postGameStatus;
        }

        public FontTextView getPreGameStatus() {
            return preGameStatus;
        }

        public FontTextView getTimeIndicator() {
            return timeIndicator;
        }

        public FontTextView getSponsorsTitle() {
            return sponsorsTitle;
        }

        public FontTextView getQuarterIndicator() {
            return quarterIndicator;
        }

        public FontTextView getHomeTeamName() {
            return homeTeamName;
        }

        public FontTextView getAwayTeamName() {
            return awayTeamName;
        }

        public FontTextView getHomeScore() {
            return homeScore;
        }

        public FontTextView getAwayScore() {
            return awayScore;
        }

        public FontTextView getHomeStats() {
            return homeStats;
        }

        public FontTextView getAwayStats() {
            return awayStats;
        }

        public FontTextView getArenaName() {
            return arenaName;
        }

        public ImageView getHomeLogo() {
            return homeLogo;
        }

        public ImageView getAwayLogo() {
            return awayLogo;
        }

        public FontTextView getIfNecessaryView() {
            return ifNecessary;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // NO_POSITION means the holder is not tied to a current item, for example while it is
            // being removed, so no game is looked up. The analytics tracking call below runs
            // either way.
            if (gameSelectedListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Game selectedGame = games.get(getAdapterPosition());
                // The raw status code is mapped through BoxscoreStatus before it is passed to the
                // listener along with the game id.
                gameSelectedListener.onGameSelected(selectedGame.getGameProfile().getGameId(),
                        BoxscoreStatus.getGameStatus(selectedGame.getBoxscore().getStatus()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Callback type for requesting a new date, given as a string.
     */
    public interface OnDateChangedListener {
        void onNewDateRequested(String newDate);
    }
}
