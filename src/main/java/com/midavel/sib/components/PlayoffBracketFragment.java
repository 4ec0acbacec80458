/*
 * Shows a playoff bracket with a round picker. setPlayoffRecords stores the season, groups and
 * round numbers, then calls bindBrackets, which builds the picker's single field through
 * buildRoundField and hands the Western and Eastern rounds to two BracketAdapter instances.
 * Choosing a picker entry calls onSelectedItem. It either points both adapters at that round index
 * or, for index 3 and up, hides the conference lists and fills a single finals card from the group
 * at index 2. The adapters are created in onViewCreated, so setPlayoffRecords must come after it.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.enums.PlayoffBracketGroup;
import com.midavel.sib.interfaces.OnFinalGameSelectedListener;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.PlayoffBracketModel;
import com.midavel.sib.models.PlayoffGroup;
import com.midavel.sib.models.PlayoffRound;
import com.midavel.sib.models.PlayoffSeed;
import com.midavel.sib.models.PlayoffSeries;
import com.midavel.sib.models.PlayoffTeamStanding;
import com.midavel.sib.models.Season;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.viewmodels.PlayoffRoundsFormModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.SpinnerFormContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PlayoffBracketFragment extends SIBComponentFragment implements SpinnerFormViewModel.OnItemSelectedListener {
    public static String TAG = PlayoffBracketFragment.class.getCanonicalName();
    /**
     * Read once when the class is initialized, so it keeps the SibManager logo base URL from that
     * moment. Logos are fetched as this base plus the team abbreviation plus "_logo.png"; for
     * example, abbreviation "XYZ" gives base + "XYZ_logo.png".
     */
    public static final String teamLogoUrl = SibManager.getInstance().getTeamLogoUrl();

    // Views
    public RelativeLayout nonFinalRounds;
    public SpinnerFormContainer roundForm;
    public RecyclerView eastConferenceList;
    public RecyclerView westConferenceList;
    public CardView finalRound;
    public FontTextView westernConferenceTitle;
    public FontTextView easternConferenceTitle;
    public FontTextView finalSeriesText;
    public FontTextView leftTeamRankLabel;
    public FontTextView rightTeamRankLabel;
    public FontTextView leftTeamLabel;
    public FontTextView rightTeamLabel;
    public ImageView leftTeamLogo;
    public ImageView rightTeamLogo;
    // Other
    public Season season;
    /**
     * Groups from the last setPlayoffRecords call. bindBrackets picks conference rounds from them
     * by group name, while onSelectedItem always reads the finals from the entry at index 2.
     */
    public List<PlayoffGroup> groups;
    public PlayoffRoundsFormModel roundsFormModel;
    public BracketAdapter eastBracketAdapter;
    public BracketAdapter westBracketAdapter;
    /**
     * latestRoundNo is the number of picker entries. lowestActiveRoundNo is one-based, so
     * bindBrackets subtracts one to mark the default entry; for example, 2 preselects index 1.
     */
    public int latestRoundNo;
    public int lowestActiveRoundNo;

    /**
     * The form model is built here, before any view exists. Toggling is turned off and this
     * fragment is its selection listener, so picker changes arrive in onSelectedItem.
     */
    public PlayoffBracketFragment() {
        super();
        roundsFormModel = new PlayoffRoundsFormModel();
        roundsFormModel.enableToggle(false);
        roundsFormModel.setOnItemSelectedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sib_playoff_bracket_fragment, container, false);
        nonFinalRounds = rootView.findViewById(R.id.non_final_rounds);
        roundForm = rootView.findViewById(R.id.round_form);
        FontTextView westConferenceLogo = rootView.findViewById(R.id.west_conference_logo);
        FontTextView eastConferenceLogo = rootView.findViewById(R.id.east_conference_logo);

        westernConferenceTitle = rootView.findViewById(R.id.western_conference_title);
        easternConferenceTitle = rootView.findViewById(R.id.eastern_conference_title);
        eastConferenceList = rootView.findViewById(R.id.east_conference_list);
        westConferenceList = rootView.findViewById(R.id.west_conference_list);
        finalRound = rootView.findViewById(R.id.final_round);
        finalSeriesText = rootView.findViewById(R.id.finalSeriesText);
        leftTeamRankLabel = rootView.findViewById(R.id.leftTeamRankLabel);
        rightTeamRankLabel = rootView.findViewById(R.id.rightTeamRankLabel);
        leftTeamLabel = rootView.findViewById(R.id.leftTeamLabel);
        rightTeamLabel = rootView.findViewById(R.id.rightTeamLabel);
        leftTeamLogo = rootView.findViewById(R.id.leftTeamLogo);
        rightTeamLogo = rootView.findViewById(R.id.rightTeamLogo);

        // Both conference lists stack their series cards vertically.
        eastConferenceList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        westConferenceList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        // Setup form
        View submitFormBtn = rootView.findViewById(R.id.btnSubmitForm);
        // A picker choice is applied at once through onSelectedItem, so the form's submit button
        // is hidden.
        submitFormBtn.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onSelectedItem(SelectedFormField selectedFormField) {
        // The value is the index string written by buildRoundField ("0", "1", ...). Text that is
        // not a number would throw NumberFormatException here.
        int roundIndex = Integer.valueOf(selectedFormField.getValue());

        // Indexes 0 to 2 are conference rounds, and both adapters switch to that index. An adapter
        // with fewer rounds than the index shows its single no-game card instead.
        if (roundIndex < 3) {
            eastBracketAdapter.selectRound(roundIndex);
            westBracketAdapter.selectRound(roundIndex);

            // Go back to standard brackets
            finalRound.setVisibility(View.GONE);
            nonFinalRounds.setVisibility(View.VISIBLE);
        } else {
            // Setup final round display
            finalRound.setVisibility(View.VISIBLE);
            nonFinalRounds.setVisibility(View.GONE);

            // Fetch relevant data
            PlayoffRound finalRound = groups.get(2).getRounds().get(0);
            PlayoffSeries finalsSeries = finalRound.getSeries().get(0);

            // The west or high seed fills the left side and the east or low seed the right. Unlike
            // the adapter, no null checks are made here, so both seeds, their team profiles and
            // their standings must be present.
            PlayoffSeed westSeed = finalsSeries.getHighSeedOrWest();
            PlayoffSeed eastSeed = finalsSeries.getLowSeedOrEast();

            TeamProfile westTeam = westSeed.getTeamProfile();
            TeamProfile eastTeam = eastSeed.getTeamProfile();

            // Set data on view
            westernConferenceTitle.setText(String.format(getResources().getString(R.string.conference_title), westTeam.getDisplayConference()));
            easternConferenceTitle.setText(String.format(getResources().getString(R.string.conference_title), eastTeam.getDisplayConference()));
            finalSeriesText.setText(finalsSeries.getSeriesText());
            leftTeamRankLabel.setText(String.valueOf(westSeed.getPlayoffStanding().getConfRank().intValue()));
            rightTeamRankLabel.setText(String.valueOf(eastSeed.getPlayoffStanding().getConfRank().intValue()));
            leftTeamLabel.setText(westTeam.getName());
            rightTeamLabel.setText(eastTeam.getName());

            // Set team logos
            Glide.with(getContext())
                    .load(Uri.parse(teamLogoUrl + westTeam.getAbbr() + "_logo.png"))
                    .placeholder(R.drawable.ic_team_default)
                    .into(leftTeamLogo);

            Glide.with(getContext())
                    .load(Uri.parse(teamLogoUrl + eastTeam.getAbbr() + "_logo.png"))
                    .placeholder(R.drawable.ic_team_default)
                    .into(rightTeamLogo);

            // The listener copies year, round number and series number into its own fields when it
            // is created. onFinalGameSelectedListener, however, is read at click time. Selecting
            // the finals again replaces this listener.
            this.finalRound.setOnClickListener(new View.OnClickListener() {
                public final String year = season.getYear();
                public final String roundNo = groups.get(2).getRounds().get(0).getRoundNo();
                public final String seriesNo = groups.get(2).getRounds().get(0).getSeries().get(0).getSeriesNo();

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onFinalGameSelectedListener != null) {
                        onFinalGameSelectedListener.onFinalGameSelected(year, roundNo, seriesNo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both adapters keep the onFinalGameSelectedListener reference held at this moment.
        // Assigning a different listener later does not reach them.
        eastBracketAdapter = new BracketAdapter(onFinalGameSelectedListener);
        westBracketAdapter = new BracketAdapter(onFinalGameSelectedListener);

        // Set form
        roundsFormModel.onBind(view);
        roundsFormModel.setTitle(getResources().getString(R.string.playoffs));
        roundForm.setFormLayoutViewModel(roundsFormModel);
    }

    /**
     * Requires the season, groups and round numbers from setPlayoffRecords and the adapters from
     * onViewCreated. Rounds are matched by the exact group names "Western" and "Eastern", and a
     * later duplicate name wins. If a name is absent, that side keeps an empty list, so its
     * adapter shows the no-game card.
     */
    public final void bindBrackets() {
        List<PlayoffRound> westRounds = new ArrayList<>();
        List<PlayoffRound> eastRounds = new ArrayList<>();

        for (PlayoffGroup group : groups) {
            if (group.getGroupName().equals("Western")) {
                westRounds = group.getRounds();
            }
            if (group.getGroupName().equals("Eastern")) {
                eastRounds = group.getRounds();
            }
            if (group.getGroupName().equals("Finals")) {
                group.getRounds();
            }
        }


        List<FormField> fields = new ArrayList<>();

        // The picker gets one field with latestRoundNo entries, and the entry at
        // lowestActiveRoundNo - 1 is preselected.
        fields.add(buildRoundField(groups, latestRoundNo, lowestActiveRoundNo - 1));

        FormServiceModel formServiceModel = new FormServiceModel(null, null, fields);
        roundsFormModel.createFormFields(getContext(), formServiceModel);

        // Data is set before the adapters are attached, so the first layout already sees these
        // rounds. Calling this again does not reset each adapter's selected round.
        westBracketAdapter.updateData(season, westRounds);
        eastBracketAdapter.updateData(season, eastRounds);

        eastConferenceList.setAdapter(eastBracketAdapter);
        westConferenceList.setAdapter(westBracketAdapter);

    }

    /**
     * Entry point for new data. The round numbers arrive as text and are parsed with
     * Integer.valueOf, which throws NumberFormatException on text that is not a number.
     */
    public void setPlayoffRecords(PlayoffBracketModel playoffBracketModel) {
        season = playoffBracketModel.getSeason();
        groups = playoffBracketModel.getGroups();
        latestRoundNo = Integer.valueOf(playoffBracketModel.getLatestRoundNo());
        lowestActiveRoundNo = Integer.valueOf(playoffBracketModel.getLowestActiveRoundNo());
        bindBrackets();
    }

    /**
     * Builds the "round_name" picker field with roundCount entries; each entry's value is its
     * index as text and its display is the round's display name. Indexes below 3 come from the
     * Western group when its round count equals roundCount, and otherwise from the Eastern group.
     * Every index from 3 up reuses the first round of the FINAL group. Example: roundCount 4 with
     * 4 Western rounds gives Western rounds 0 to 2, then the finals at index 3.
     */
    @NonNull
    public static FormField buildRoundField(@NonNull List<PlayoffGroup> groups, int roundCount, int selectedRoundIndex) {
        List<String> rounds = new ArrayList<>(roundCount);
        List<String> displayRounds = new ArrayList<>(roundCount);
        FormField field = new FormField();

        field.setName("round_name");
        List<FieldValue> fieldValues = new ArrayList<>(roundCount);

        // Simplest check if we are displaying western or eastern rounds right now
        int westernRoundsCount = groups.get(PlayoffBracketGroup.WESTERN.getGroupValue()).getRounds().size();
        for (int i = 0; i < roundCount; i++) {
            if (i < 3) {
                PlayoffBracketGroup group = (westernRoundsCount == roundCount) ? PlayoffBracketGroup.WESTERN : PlayoffBracketGroup.EASTERN;
                rounds.add(groups.get(group.getGroupValue()).getRounds().get(i).getRoundName());
                displayRounds.add(groups.get(group.getGroupValue()).getRounds().get(i).getDisplayRoundName());
            } else {
                PlayoffBracketGroup group = PlayoffBracketGroup.FINAL;
                rounds.add(groups.get(group.getGroupValue()).getRounds().get(0).getRoundName());
                displayRounds.add(groups.get(group.getGroupValue()).getRounds().get(0).getDisplayRoundName());
            }

            FieldValue f = new FieldValue();
            String round = String.valueOf(i);
            // Only the entry whose index equals selectedRoundIndex is marked as default, so a
            // negative or out-of-range value leaves no entry marked. displayRounds gains exactly
            // one item per pass, so get(i) matches this pass.
            f.setDefault(i == selectedRoundIndex);
            f.setDisplay(displayRounds.get(i));
            f.setValue(round);

            fieldValues.add(f);
        }

        field.setFieldValues(fieldValues);
        return field;
    }

    /**
     * Holds one series card, which has a normal layout and a no-game layout. bind switches between
     * them and stores the identifiers that the click listener reports.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public View normalGameCard;
        public View noGameCard;
        public FontTextView seriesTextLabel;
        public FontTextView leftTeamRankLabel;
        public FontTextView rightTeamRankLabel;
        public FontTextView leftTeamLabel;
        public FontTextView rightTeamLabel;
        public ImageView leftTeamLogo;
        public ImageView rightTeamLogo;
        public String year;
        public String roundNo;
        public String seriesNo;

        public GameViewHolder(View itemView) {
            super(itemView);
            normalGameCard = itemView.findViewById(R.id.normalGameCard);
            noGameCard = itemView.findViewById(R.id.noGameCard);
            seriesTextLabel = itemView.findViewById(R.id.seriesTextLabel);
            leftTeamRankLabel = itemView.findViewById(R.id.leftTeamRankLabel);
            rightTeamRankLabel = itemView.findViewById(R.id.rightTeamRankLabel);
            leftTeamLabel = itemView.findViewById(R.id.leftTeamLabel);
            rightTeamLabel = itemView.findViewById(R.id.rightTeamLabel);
            leftTeamLogo = itemView.findViewById(R.id.leftTeamLogo);
            rightTeamLogo = itemView.findViewById(R.id.rightTeamLogo);
        }

        /**
         * The identifiers are stored in fields rather than captured, so a click reports the values
         * from this recycled holder's most recent bind.
         */
        public void bind(boolean hasGames, String year, String roundNo, String seriesNo) {
            this.year = year;
            this.roundNo = roundNo;
            this.seriesNo = seriesNo;

            if (hasGames) {
                normalGameCard.setVisibility(View.VISIBLE);
                noGameCard.setVisibility(View.GONE);
            } else {
                normalGameCard.setVisibility(View.GONE);
                noGameCard.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each call replaces the item's click listener. Passing null still installs a listener,
         * which then only records the click for analytics, so a recycled card stops reporting an
         * earlier series.
         */
        public void bindClickListener(OnFinalGameSelectedListener finalGameSelectedListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (finalGameSelectedListener != null) {
                        finalGameSelectedListener.onFinalGameSelected(year, roundNo, seriesNo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public final FontTextView getSeriesTextLabel() {
            return seriesTextLabel;
        }

        public final FontTextView getLeftTeamRankLabel() {
            return leftTeamRankLabel;
        }

        public final FontTextView getRightTeamRankLabel() {
            return rightTeamRankLabel;
        }

        public final FontTextView getLeftTeamLabel() {
            return leftTeamLabel;
        }

        public final FontTextView getRightTeamLabel() {
            return rightTeamLabel;
        }

        public final ImageView getLeftTeamLogo() {
            return leftTeamLogo;
        }

        public final ImageView getRightTeamLogo() {
            return rightTeamLogo;
        }
    }

    /**
     * Shows the series of one selected round from a conference's list of rounds. selectedRound
     * indexes that list and starts at 0. When it is past the end, the adapter shows a single
     * no-game item.
     */
    public static class BracketAdapter extends RecyclerView.Adapter<GameViewHolder> {
        // Data
        public Season season;
        public List<PlayoffRound> rounds;
        public int selectedRound = 0;
        /**
         * Written by getItemCount and read by onBindViewHolder, which relies on RecyclerView
         * asking for the count before binding.
         */
        public boolean hasGames = true;
        public OnFinalGameSelectedListener finalGameSelectedListener;

        public BracketAdapter(OnFinalGameSelectedListener finalGameSelectedListener) {
            this.finalGameSelectedListener = finalGameSelectedListener;
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            itemView = inflater.inflate(R.layout.sib_adapter_playoff_bracket_game, parent, false);
            return new GameViewHolder(itemView);
        }

        /**
         * The argument is a list index, not a round number. The whole list is rebound because the
         * item count can change.
         */
        public void selectRound(int roundNo) {
            selectedRound = roundNo;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            if (hasGames) {
                PlayoffRound currentRound = rounds.get(selectedRound);
                PlayoffSeries series = currentRound.getSeries().get(position);
                Context context = holder.getLeftTeamLabel().getContext();

                PlayoffSeed highSeedOrWest = series.getHighSeedOrWest();
                PlayoffSeed lowSeedOrEast = series.getLowSeedOrEast();
                // A missing seed leaves both its standing and its profile null. The card then
                // shows an empty rank and the TBD text for that side.
                PlayoffTeamStanding highSeedStanding = (highSeedOrWest == null) ? null : highSeedOrWest.getPlayoffStanding();
                PlayoffTeamStanding lowSeedStanding = (lowSeedOrEast == null) ? null : lowSeedOrEast.getPlayoffStanding();
                TeamProfile highSeedTeamProfile = (highSeedOrWest == null) ? null : highSeedOrWest.getTeamProfile();
                TeamProfile lowSeedTeamProfile = (lowSeedOrEast == null) ? null : lowSeedOrEast.getTeamProfile();

                holder.getLeftTeamRankLabel().setText(highSeedStanding == null ? "" : String.valueOf(highSeedStanding.getConfRank().intValue()));
                holder.getRightTeamRankLabel().setText(lowSeedStanding == null ? "" : String.valueOf(lowSeedStanding.getConfRank().intValue()));
                holder.getLeftTeamLabel().setText(highSeedTeamProfile == null ? context.getResources().getString(R.string.tbd) : highSeedTeamProfile.getName());
                holder.getRightTeamLabel().setText(lowSeedTeamProfile == null ? context.getResources().getString(R.string.tbd) : lowSeedTeamProfile.getName());

                // Load image
                if (highSeedTeamProfile != null) {
                    Glide.with(holder.getLeftTeamLogo().getContext())
                            .load(Uri.parse(teamLogoUrl + highSeedTeamProfile.getAbbr() + "_logo.png"))
                            .placeholder(R.drawable.ic_team_default)
                            .into(holder.getLeftTeamLogo());
                } else {
                    // The default image is loaded through Glide rather than left alone, so a
                    // recycled holder does not keep an earlier team's logo.
                    Glide.with(holder.getLeftTeamLogo().getContext())
                            .load(Integer.valueOf(R.drawable.ic_team_default))
                            .into(holder.getLeftTeamLogo());

                }

                // Load image
                if (lowSeedTeamProfile != null) {
                    Glide.with(holder.getRightTeamLogo().getContext())
                            .load(Uri.parse(teamLogoUrl + lowSeedTeamProfile.getAbbr() + "_logo.png"))
                            .placeholder(R.drawable.ic_team_default)
                            .into(holder.getRightTeamLogo());
                } else {
                    Glide.with(holder.getRightTeamLogo().getContext())
                            .load(Integer.valueOf(R.drawable.ic_team_default))
                            .into(holder.getRightTeamLogo());
                }

                // The cards pass the season's roster season year, while the finals card uses
                // season.getYear(). Only a series with both teams known gets the real listener;
                // otherwise the series text reads TBD and a click is only tracked.
                holder.bind(hasGames, season.getRosterSeasonYear(), currentRound.getRoundNo(), series.getSeriesNo());
                if (highSeedTeamProfile != null && lowSeedTeamProfile != null) {
                    holder.getSeriesTextLabel().setText(series.getSeriesText());
                    holder.bindClickListener(finalGameSelectedListener);
                } else {
                    holder.getSeriesTextLabel().setText(context.getResources().getString(R.string.tbd));
                    holder.bindClickListener(null);
                }
            } else {
                holder.bind(hasGames, null, null, null);
                holder.bindClickListener(null);
            }
        }

        public void updateData(@NonNull Season season, @NonNull List<PlayoffRound> rounds) {
            this.season = season;
            this.rounds = rounds;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // rounds must be set through updateData before this runs. Example: with 3 rounds,
            // selectedRound 3 gives hasGames false and one item, while selectedRound 1 gives the
            // number of series in the second round.
            if (rounds.size() <= selectedRound) {
                hasGames = false;
                return 1;
            } else {
                hasGames = true;
                return rounds.get(selectedRound).getSeries().size();
            }
        }
    }
}
