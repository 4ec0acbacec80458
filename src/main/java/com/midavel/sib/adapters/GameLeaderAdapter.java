/*
 * Shows one row per stat category comparing the away and home leader, each row driven by a
 * PlayerMatcher whose leaders may be GameLeader or SeasonLeader objects. onBindViewHolder fills in
 * labels, names, numbers, scores and headshots. Colouring and the animated height bars run from
 * onViewAttachedToWindow through the holder's applyMatcher, so the bars replay whenever a row
 * comes back on screen. Tapping either headshot resolves that side's profile and reports its id
 * and code to the OnPlayerSelectedListener. The matcher list is held by reference and read by
 * position when binding, attaching and clicking.
 */
package com.midavel.sib.adapters;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.GameLeader;
import com.midavel.sib.models.PlayerMatcher;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.SeasonLeader;
import com.midavel.sib.utility.ResizeAnimation;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public final class GameLeaderAdapter<T, P> extends RecyclerView.Adapter<GameLeaderAdapter<T, P>.ViewHolder> {

    // *************************** Member variables *****************************

    public OnPlayerSelectedListener playerSelectedListener;
    /**
     * setPlayerMatcher swaps this list without notifying, so whoever replaces it has to trigger a
     * refresh.
     */
    public List<PlayerMatcher<T, P>> matchers;

    // **************************** Constructor *********************************

    public GameLeaderAdapter(@NonNull List<PlayerMatcher<T, P>> playerMatchers, @NonNull final OnPlayerSelectedListener playerListener) {
        this.matchers = playerMatchers;
        this.playerSelectedListener = playerListener;
    }

    // ********************* RecyclerView Adapter Methods ************************

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.sib_fragment_leader_row_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PlayerMatcher<T, P> matcher = matchers.get(position);
        PlayerProfile awayPlayer = null;
        PlayerProfile homePlayer = null;

        // The raw category code is shown only when the item view has no context; otherwise known
        // codes get localized labels.
        if (holder.itemView.getContext() != null) {
            Resources resources = holder.itemView.getContext().getResources();
            // Only PTS, REB and AST are mapped; any other category sets no text in this branch.
            switch (matcher.getCategory()) {
                case "PTS": {
                    holder.getCategory().setText(resources.getText(R.string.pts));
                    break;
                }
                case "REB": {
                    holder.getCategory().setText(resources.getText(R.string.reb));
                    break;
                }
                case "AST": {
                    holder.getCategory().setText(resources.getText(R.string.ast));
                    break;
                }
            }
        } else {
            holder.getCategory().setText(matcher.getCategory());
        }

        // Each side's leader is unwrapped to its profile by runtime type; any other type, or null,
        // leaves that side's profile null.
        if (matcher.getAwayLeader() instanceof GameLeader) {
            awayPlayer = ((GameLeader) matcher.getAwayLeader()).getProfile();
        } else if (matcher.getAwayLeader() instanceof SeasonLeader) {
            awayPlayer = ((SeasonLeader) matcher.getAwayLeader()).getProfile();
        }

        if (matcher.getHomeLeader() instanceof GameLeader) {
            homePlayer = ((GameLeader) matcher.getHomeLeader()).getProfile();
        } else if (matcher.getHomeLeader() instanceof SeasonLeader) {
            homePlayer = ((SeasonLeader) matcher.getHomeLeader()).getProfile();
        }

        // Numbers, headshots, names and scores are filled only when both sides resolved to a
        // profile; otherwise they are cleared.
        if (awayPlayer != null && homePlayer != null) {
            holder.getHomeNumber().setText(describePlayer(holder, homePlayer));
            holder.getAwayNumber().setText(describePlayer(holder, awayPlayer));

            loadHeadshot(holder.getHomeLogo(), homePlayer.getPlayerId());
            loadHeadshot(holder.getAwayLogo(), awayPlayer.getPlayerId());

            holder.getHomeName().setText(homePlayer.getDisplayName());
            holder.getAwayName().setText(awayPlayer.getDisplayName());
            // String.valueOf shows the boxed stat as stored, so an Integer 25 reads "25" and a
            // Double 24.5 reads "24.5".
            holder.getHomeScore().setText(String.valueOf(matcher.getHomeStat()));
            holder.getAwayScore().setText(String.valueOf(matcher.getAwayStat()));
        } else {
            holder.getHomeNumber().setText("");
            holder.getAwayNumber().setText("");
            // Clearing any pending Glide request before setting the default image stops an older
            // load for this recycled view from replacing it later.
            Glide.with(holder.getHomeLogo().getContext()).clear(holder.getHomeLogo());
            Glide.with(holder.getAwayLogo().getContext()).clear(holder.getAwayLogo());
            holder.getHomeLogo().setImageResource(R.drawable.ic_player_default);
            holder.getAwayLogo().setImageResource(R.drawable.ic_player_default);
            holder.getHomeName().setText("");
            holder.getAwayName().setText("");
            holder.getHomeScore().setText("");
            holder.getAwayScore().setText("");
        }

    }

    @Override
    public int getItemCount() {
        return matchers.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder can have no adapter position (NO_POSITION, -1) when attached; the colouring
        // and bar animation are skipped then.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition >= 0) {
            holder.bindMatcher(matchers.get(adapterPosition));
        }
    }

    // ****************************** Helper Methods ***************************************
    public final String describePlayer(final ViewHolder holder, PlayerProfile player) {
        // Builds the position-and-jersey line, treating the literal string "null" from the model
        // as missing. A space always follows the position part, so position "G" with jersey "23"
        // gives "G " followed by game_leader_player_description formatted with "23", and a missing
        // position leaves a leading space. The format string is read through the home number
        // view's context for either side.
        StringBuilder posDesc = new StringBuilder();

        posDesc.append(player.getPosition().equals("null") ? "" : player.getPosition()).append(" ");
        posDesc.append(!player.getJerseyNo().equals("null") ? String.format(holder.getHomeNumber().getContext().getString(R.string.game_leader_player_description), player.getJerseyNo()) : "");
        return posDesc.toString();
    }

    public final void loadHeadshot(ImageView imageView, String playerId) {
        // The headshot address is built from the player id alone. The default player image shows
        // while loading and again if loading fails.
        String headshotUrl = "https://static.media.example/wp-content/uploads/headshots/league/latest/260x190/" + playerId + ".png";
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(Uri.parse(headshotUrl))
                .centerCrop()
                .placeholder(R.drawable.ic_player_default)
                .error(R.drawable.ic_player_default)
                .into(imageView);
    }

    /**
     * Replaces the list without notifyDataSetChanged, so visible rows keep their old binding until
     * the caller refreshes the adapter.
     */
    public void setPlayerMatcher(List<PlayerMatcher<T, P>> playerMatchers) {
        matchers = playerMatchers;
    }

    // ************************** ViewHolder implementation **********************************
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // UI Elements

        public FontTextView category;
        public ImageView awayLogo;
        public ImageView homeLogo;
        public View awayStatsView;
        public View homeStatsView;
        public FontTextView awayNumber;
        public FontTextView awayName;
        public FontTextView homeNumber;
        public FontTextView homeName;
        public FontTextView awayScore;
        public FontTextView homeScore;

        /**
         * Only the two headshots are clickable; the holder itself listens to both and tells them
         * apart in onClick by view id.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            category = itemView.findViewById(R.id.tvLeaderCategory);
            homeLogo = itemView.findViewById(R.id.tvHomePlayerLogo);
            awayLogo = itemView.findViewById(R.id.tvAwayPlayerLogo);
            homeStatsView = itemView.findViewById(R.id.viewHomePlayerStats);
            awayStatsView = itemView.findViewById(R.id.viewAwayPlayerStats);
            homeNumber = itemView.findViewById(R.id.tvHomePlayerNumber);
            awayNumber = itemView.findViewById(R.id.tvAwayPlayerNumber);
            homeName = itemView.findViewById(R.id.tvHomePlayerName);
            awayName = itemView.findViewById(R.id.tvAwayPlayerName);
            homeScore = itemView.findViewById(R.id.tvLeaderHomeScore);
            awayScore = itemView.findViewById(R.id.tvLeaderAwayScore);

            homeLogo.setOnClickListener(this);
            awayLogo.setOnClickListener(this);
        }

        private void bindMatcher(PlayerMatcher matcher) {
            applyMatcher(matcher);
        }

        /**
         * Both sides start with the low colour, the side with the larger stat gets the high
         * colour, and a tie leaves both low. Stats are cast to Integer when both leaders are
         * GameLeader and to Double when both are SeasonLeader, so a matcher's stats must be of
         * that type. Mixed leader types keep the low colour, and nothing is changed when either
         * stat is null.
         */
        public final void applyMatcher(PlayerMatcher matcher) {
            final float playerLogoSize = 90;
            // The bar height cap is in pixels: 90 dp converted with the system display density, so
            // a density of 2.0 gives 180 px.
            int maxHeight = (int) (Resources.getSystem().getDisplayMetrics().density * playerLogoSize);
            int color = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
            int homeColor = color;
            int awayColor = color;

            if (matcher.getHomeStat() != null && matcher.getAwayStat() != null) {
                if (matcher.getAwayLeader() != null && matcher.getHomeLeader() != null) {
                    if (matcher.getAwayLeader() instanceof GameLeader && matcher.getHomeLeader() instanceof GameLeader) {
                        int homeStat = (Integer) matcher.getHomeStat();
                        int awayStat = (Integer) matcher.getAwayStat();

                        // For example, home 25 and away 18 gives the home score and bar the high
                        // colour and the away side the low one.
                        if (homeStat > awayStat) {
                            homeColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_high_color);
                            awayColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
                        } else if (awayStat > homeStat) {
                            awayColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_high_color);
                            homeColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
                        }
                    } else if (matcher.getAwayLeader() instanceof SeasonLeader && matcher.getHomeLeader() instanceof SeasonLeader) {
                        double homeStat = (Double) matcher.getHomeStat();
                        double awayStat = (Double) matcher.getAwayStat();

                        if (homeStat > awayStat) {
                            homeColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_high_color);
                            awayColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
                        } else if (awayStat > homeStat) {
                            awayColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_high_color);
                            homeColor = ContextCompat.getColor(itemView.getContext(), R.color.game_leader_low_color);
                        }
                    }

                }

                // set scores
                TextView homeScore = getHomeScore();
                TextView awayScore = getAwayScore();

                // The score text colours match the bar colours chosen above.
                awayScore.setTextColor(awayColor);
                homeScore.setTextColor(homeColor);

                //Set stats graph
                View view = getHomeStatsView();

                view.setBackgroundColor(homeColor);
                // The target height comes from ResizeAnimation.getPixelGraphSize, using the
                // matcher's graph maximum, the pixel cap and this side's stat. The conditional
                // expression has type double, so the stat is passed as a double whether it was an
                // Integer or a Double.
                Animation homeBar = new ResizeAnimation(
                        view,
                        ResizeAnimation.getPixelGraphSize(
                                matcher.getGrphMaxScore(),
                                maxHeight,
                                ((matcher.getHomeStat() instanceof Integer) ? (int) matcher.getHomeStat() : (double) matcher.getHomeStat())
                        ),
                        true,
                        ResizeAnimation.Direction.HEIGHT
                );
                // Each bar grows over one second, starting again every time the row is attached.
                homeBar.setDuration(1000);
                view.startAnimation(homeBar);

                view = getAwayStatsView();
                view.setBackgroundColor(awayColor);
                Animation awayBar = new ResizeAnimation(
                        view,
                        ResizeAnimation.getPixelGraphSize(
                                matcher.getGrphMaxScore(),
                                maxHeight,
                                ((matcher.getAwayStat() instanceof Integer) ? (int) matcher.getAwayStat() : (double) matcher.getAwayStat())
                        ),
                        true,
                        ResizeAnimation.Direction.HEIGHT
                );
                awayBar.setDuration(1000);
                view.startAnimation(awayBar);
            }

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            final int viewId = v.getId();
            PlayerProfile selectedPlayer;

            // A click that arrives after the row has lost its position is still tracked before
            // returning, so each path reaches the tracking call once.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            final Object awayLeader = matchers.get(position).getAwayLeader();
            final Object homeLeader = matchers.get(position).getHomeLeader();

            // A tap reports a player only when the listener is set and that side's leader is a
            // GameLeader or SeasonLeader; otherwise only tracking happens.
            if (viewId == R.id.tvAwayPlayerLogo) {
                if (playerSelectedListener != null) {
                    if (awayLeader instanceof GameLeader) {
                        selectedPlayer = ((GameLeader) awayLeader).getProfile();
                        notifyPlayerSelected(selectedPlayer);
                    } else if (awayLeader instanceof SeasonLeader) {
                        selectedPlayer = ((SeasonLeader) awayLeader).getProfile();
                        notifyPlayerSelected(selectedPlayer);
                    }
                }
            } else if (viewId == R.id.tvHomePlayerLogo && playerSelectedListener != null) {
                if (homeLeader instanceof GameLeader) {
                    selectedPlayer = ((GameLeader) homeLeader).getProfile();
                    notifyPlayerSelected(selectedPlayer);
                } else if (homeLeader instanceof SeasonLeader) {
                    selectedPlayer = ((SeasonLeader) homeLeader).getProfile();
                    notifyPlayerSelected(selectedPlayer);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Expects a non-null listener; both call sites in onClick check it first.
         */
        public final void notifyPlayerSelected(PlayerProfile player) {
            playerSelectedListener.onPlayerSelected(player.getPlayerId(), player.getCode());
        }

        public FontTextView getCategory() {
            return category;
        }

        public View getAwayStatsView() {
            return awayStatsView;
        }

        public ImageView getAwayLogo() {
            return awayLogo;
        }

        public FontTextView getAwayName() {
            return awayName;
        }

        public FontTextView getAwayNumber() {
            return awayNumber;
        }

        public FontTextView getAwayScore() {
            return awayScore;
        }

        public View getHomeStatsView() {
            return homeStatsView;
        }

        public ImageView getHomeLogo() {
            return homeLogo;
        }

        public FontTextView getHomeName() {
            return homeName;
        }

        public FontTextView getHomeNumber() {
            return homeNumber;
        }

        public FontTextView getHomeScore() {
            return homeScore;
        }
    }
}
