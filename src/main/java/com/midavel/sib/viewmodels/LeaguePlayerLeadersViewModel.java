/*
 * Shows a player-leaders table in two modes, averages and totals, chosen by gauge. A fixed-column
 * adapter and a scrollable adapter always get the same list. Switching mode swaps the list,
 * re-filters the forms, scrolls to the selected stat column and recolors the header. onBind must
 * run before the toggle handlers or scrollToField, because those use the adapters and headerLayout
 * it creates. The lists, the form model and the mode survive recreation through the saved-state
 * Bundle.
 */
package com.midavel.sib.viewmodels;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.LeaguePlayerLeaderFixAdapter;
import com.midavel.sib.adapters.LeaguePlayerLeadersAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.League;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.models.Season;
import com.midavel.sib.views.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaguePlayerLeadersViewModel extends LeagueLeadersViewModel implements NbaToggleViewModel.ToggleListener {
    private static final String KEY_PLAYER_STATS_AVG = "key_player_stats_avg";
    private static final String KEY_PLAYER_STATS_TOT = "key_player_stats_tot";
    private static final String KEY_FORM_SERVICEMODEL = "key_form_service_model";
    private static final String KEY_TOGGLE = "key_toggle";
    /**
     * Column values built from the header by setFieldPositionMap; getScrollOffset adds the values
     * of the columns to the left of the selected one.
     */
    public int[] fieldPositions;
    public LeaguePlayerLeadersAdapter scrollableAdapter;
    public LeaguePlayerLeaderFixAdapter fixAdapter;
    public ArrayList<PlayerStatsServiceModel> avgPlayerLeaders;
    public ArrayList<PlayerStatsServiceModel> totalPlayerLeaders;
    public LinearLayout headerLayout;
    public TrackerObservable tracker;
    /**
     * Index of the header child to highlight; the default of 1 is the "points" column in both
     * maps.
     */
    public int selectedColumn = 1;

    /**
     * Column indexes found by scrollToField for each mode; getScrollOffset reads the one for the
     * current mode.
     */
    public int avgFieldIndex;
    public int totalFieldIndex;


    /**
     * The two maps differ because the column order differs by mode. For example, fgpct is column 8
     * for averages but 7 for totals. Efficiency appears only in the averages map.
     */
    public Map<String, Integer> avgFieldPositions = new HashMap<>();
    public Map<String, Integer> totalFieldPositions = new HashMap<>();

    public FormServiceModel formServiceModel;
    /**
     * True shows averages and false shows totals; the toggle's right side means totals.
     */
    public boolean gauge = true;
    public String selectedStatField = "points";

    public HorizontalScrollView horizontalScroll;

    public LeaguePlayerLeadersViewModel() {
        super();
    }

    /**
     * Builds a new model with fresh FormField objects and lists. Only the field named "statType"
     * drops the values equal to value; every other field keeps all its values. League and season
     * are carried over unchanged.
     */
    public final FormServiceModel excludeStatValue(FormServiceModel serviceModel, String value) {
        League league = serviceModel.getLeague();
        Season season = serviceModel.getSeason();
        List<FormField> fields = new ArrayList<>();
        for (FormField field : serviceModel.getFields()) {
            FormField f = new FormField();
            List<FieldValue> fieldValues = new ArrayList<>();
            if (field.getName().equals("statType")) {
                for (FieldValue item : field.getFieldValues()) {

                    if (!item.getValue().equals(value)) {
                        fieldValues.add(item);
                    }
                }
            } else {
                fieldValues.addAll(field.getFieldValues());
            }
            f.setName(field.getName());
            f.setFieldValues(fieldValues);
            fields.add(f);
        }
        return new FormServiceModel(league, season, fields);
    }


    /**
     * Called on every bind; put overwrites existing keys, so repeated binds don't grow the maps.
     */
    public final void initFieldMaps() {

        avgFieldPositions.put("points", 1);
        avgFieldPositions.put("rebounds", 2);
        avgFieldPositions.put("assists", 3);
        avgFieldPositions.put("mins", 6);
        avgFieldPositions.put("efficiency", 7);
        avgFieldPositions.put("fgpct", 8);
        avgFieldPositions.put("tppct", 9);
        avgFieldPositions.put("ftpct", 10);
        avgFieldPositions.put("steals", 13);
        avgFieldPositions.put("blocks", 14);
        avgFieldPositions.put("turnovers", 15);
        avgFieldPositions.put("fouls", 16);

        totalFieldPositions.put("points", 1);
        totalFieldPositions.put("rebounds", 2);
        totalFieldPositions.put("assists", 3);
        totalFieldPositions.put("mins", 6);
        totalFieldPositions.put("fgpct", 7);
        totalFieldPositions.put("tppct", 9);
        totalFieldPositions.put("ftpct", 11);
        totalFieldPositions.put("steals", 15);
        totalFieldPositions.put("blocks", 16);
        totalFieldPositions.put("turnovers", 17);
        totalFieldPositions.put("fouls", 18);
    }

    /**
     * Does nothing before bind or after unbind.
     */
    public final void updateHeaderLabels() {

        if (headerLayout == null) {
            return;
        }

        String[] labels;
        if (gauge) {
            labels = headerLayout.getResources().getStringArray(R.array.league_player_leader_avg);
        } else {
            labels = headerLayout.getResources().getStringArray(R.array.league_player_leader_total);
        }

        // Header children beyond the label array are hidden. Each remaining FontTextView is shown,
        // relabeled, and colored with the highlight color if it is selectedColumn.
        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            if (i>=labels.length){
                headerLayout.getChildAt(i).setVisibility(View.GONE);
            }
            else if (headerLayout.getChildAt(i) instanceof FontTextView) {
                FontTextView tv = (FontTextView) headerLayout.getChildAt(i);
                int color = headerLayout.getResources().getColor(R.color.nba_white);
                int selColor = headerLayout.getResources().getColor(R.color.league_player_leaders_btn_background);

                if (i==selectedColumn) {
                    tv.setTextColor(selColor);
                } else {
                    tv.setTextColor(color);
                }

                tv.setVisibility(View.VISIBLE);
                tv.setText(labels[i]);
            }

        }
    }

    /**
     * True means the field is dropped from the form. Names are lowercased first, so "Team" matches
     * "team".
     */
    public boolean filterFields(FormField item) {
        String name = item.getName().toLowerCase();
        String teamID = null;
        if(SibManager.getInstance().isStaticData())
            teamID = "teamid";
        // When static data is off, teamID is null. No lowercased name equals null, so teamid
        // fields are kept.
        List<String> filterItemList = Arrays.asList("total", teamID, "team", "position", "individual", "division", "split", "country");
        return filterItemList.contains(name);
    }

    public boolean getGauge() {
        return gauge;
    }

    @Override
    @IdRes
    public int getRecyclerScrollableId() {
        return R.id.rv_player_leaders_scrollable;
    }

    @Override
    @IdRes
    public int getReyclerFixId() {
        return R.id.rv_player_leaders_fix;
    }

    /**
     * Order matters. The parent bind comes first so the recyclers exist. The adapters are created
     * next, and any averages list that arrived before binding is replayed into them. Then the
     * column positions are measured from the header. Last, the toggle is set to !gauge, because
     * the right side means totals.
     */
    @Override
    public void onBind(@NonNull View view) {
        super.onBind(view);

        initFieldMaps();

        this.headerLayout = view.findViewById(R.id.layoutPlayerLeaderHeader);
        this.scrollableAdapter = new LeaguePlayerLeadersAdapter();

        getRecyclerScrollable().setAdapter(scrollableAdapter);
        this.fixAdapter = new LeaguePlayerLeaderFixAdapter();
        getRecyclerFix().setAdapter(fixAdapter);
        //set value, if method call before Bind
        if (avgPlayerLeaders != null) setPlayerLeaders(avgPlayerLeaders);

        this.horizontalScroll = view.findViewById(R.id.horizontal_view);
        this.fieldPositions = setFieldPositionMap(headerLayout);

        getSpinnerFormContainer().setToggleListener(this);
        getSpinnerFormContainer().setToggle(!gauge);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no saved state, the fields keep their defaults: averages mode and no data.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            this.avgPlayerLeaders = savedInstanceState.getParcelableArrayList(KEY_PLAYER_STATS_AVG);
            this.totalPlayerLeaders = savedInstanceState.getParcelableArrayList(KEY_PLAYER_STATS_TOT);
            this.formServiceModel = savedInstanceState.getParcelable(KEY_FORM_SERVICEMODEL);
            this.gauge = savedInstanceState.getBoolean(KEY_TOGGLE);

            getSpinnerFormContainer().setToggle(!gauge);
        }
    }

    public void onPause() {
        saveFormSelection();
    }

    /**
     * Re-runs the handler for the current mode, which reloads the adapters and forms and scrolls
     * to the selected column.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gauge) {
            onToggleLeft();
        } else {
            onToggleRight();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelableArrayList(KEY_PLAYER_STATS_AVG, avgPlayerLeaders);
        outState.putParcelableArrayList(KEY_PLAYER_STATS_TOT, totalPlayerLeaders);
        outState.putParcelable(KEY_FORM_SERVICEMODEL, formServiceModel);
        outState.putBoolean(KEY_TOGGLE, gauge);
        super.onSaveInstanceState(outState);
    }

    /**
     * Tracking fires only on an actual switch from totals. The reload below always runs, which is
     * why onResume can reuse this handler.
     */
    @Override
    public void onToggleLeft() {
        if (!gauge) {
            gauge = true;
            if (tracker != null) {
                tracker.performStateTracking("avg");
            }
        }
        scrollableAdapter.setPlayerLeaders(avgPlayerLeaders);
        fixAdapter.setPlayerLeaders(avgPlayerLeaders);
        if (formServiceModel != null)
            setForms(headerLayout.getContext(), formServiceModel);

        scrollToField(selectedStatField);
        // Runs after setForms, so the saved selection is applied to the forms just rebuilt.
        restoreFormSelection();
    }

    @Override
    public void onToggleRight() {
        // Mirrors onToggleLeft. setForms below will drop efficiency because gauge is now false.
        if (gauge) {
            gauge = false;
            if (tracker != null) {
                tracker.performStateTracking("tot");
            }
        }
        scrollableAdapter.setPlayerLeaders(totalPlayerLeaders);
        fixAdapter.setPlayerLeaders(totalPlayerLeaders);
        if (formServiceModel != null)
            setForms(headerLayout.getContext(), formServiceModel);
        scrollToField(selectedStatField);
        restoreFormSelection();
    }

    @Override
    public void onUnBind() {
        // After this, updateHeaderLabels does nothing and the toggle handlers must not run until
        // the next bind.
        super.onUnBind();
        headerLayout = null;
    }

    // Sums the widths of the columns before the selected one
    public final int getScrollOffset(String field){
        // The offset depends on the index stored by scrollToField for the current mode, not on the
        // field argument, so scrollToField must set it first. For example, averages "rebounds"
        // gives index 2 and an offset of fieldPositions[1] + fieldPositions[0]; index 0 gives 0.
        int fieldIndex = 0;
        if (gauge){
            fieldIndex = avgFieldIndex;
        } else {
            fieldIndex = totalFieldIndex;
        }
        int offset = 0;
        while (fieldIndex>0) {
            fieldIndex=fieldIndex-1;
            offset = offset + fieldPositions[fieldIndex];
        }
        return offset;
    }


    /**
     * A null field changes nothing.
     */
    public void scrollToField(String field) {
        if (field == null)
            return;

        // A field missing from a map gives index 0. For example, "efficiency" in totals mode
        // scrolls to offset 0 and highlights column 0.
        avgFieldIndex = avgFieldPositions.containsKey(field) ? avgFieldPositions.get(field) : 0;
        totalFieldIndex = totalFieldPositions.containsKey(field) ? totalFieldPositions.get(field) : 0;

        selectedColumn = gauge ? avgFieldIndex : totalFieldIndex;

        if (horizontalScroll!=null) {

            // The animation starts from the current scroll position and moves to the target over
            // 1000 ms, animating the view's scrollX property.
            int sourceOffset = horizontalScroll.getScrollX();

            int targetOffset = getScrollOffset(field);


            ObjectAnimator xTranslate = ObjectAnimator.ofInt(horizontalScroll, "scrollX", sourceOffset, targetOffset);
            xTranslate.setDuration(1000);
            xTranslate.start();
        }
        // Refreshes both adapters and the header on every call, even when no scroll view is bound.
        scrollableAdapter.setIsAvg(gauge);
        fixAdapter.notifyDataSetChanged();
        updateHeaderLabels();
    }

    @Override
    public void setForms(Context context, @NonNull FormServiceModel serviceModel) {
        // Stores the unfiltered model so each mode switch can filter it again.
        formServiceModel = serviceModel;

        List<FormField> field = new ArrayList<>();
        for (int index = 0; index < formServiceModel.getFields().size(); index++) {
            FormField item = formServiceModel.getFields().get(index);
            if (!filterFields(item)) {
                field.add(item);
            }
        }
        FormServiceModel newServiceModel = new FormServiceModel(serviceModel.getLeague(), serviceModel.getSeason(), field);
        // In totals mode, efficiency is removed from the statType choices.
        if (!gauge) {
            newServiceModel = excludeStatValue(newServiceModel, "efficiency");
        }
        super.setForms(context, newServiceModel);
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        // Before onBind there is no fixAdapter, and the listener is not kept for later.
        if (fixAdapter != null)
            fixAdapter.setOnPlayerSelectedListener(listener);
    }

    public void setPlayerLeaders(ArrayList<PlayerStatsServiceModel> playerLeaders) {
        // Stored as the averages list and shown in both adapters once they exist. Data set before
        // bind is replayed by onBind.
        avgPlayerLeaders = playerLeaders;
        if (scrollableAdapter != null) {
            scrollableAdapter.setPlayerLeaders(playerLeaders);
        }
        if (fixAdapter != null) {
            fixAdapter.setPlayerLeaders(playerLeaders);
        }
    }

    public void setPlayerLeadersInTotal(ArrayList<PlayerStatsServiceModel> playerLeaders) {
        totalPlayerLeaders = playerLeaders;
        // If the TOTAL toggle has already been selected, this will update the VM immediately to the data just added/refreshed
        if (!gauge && scrollableAdapter != null && fixAdapter != null) {
            scrollableAdapter.setPlayerLeaders(totalPlayerLeaders);
            fixAdapter.setPlayerLeaders(totalPlayerLeaders);
        }
    }


    // Sets the stat field this VM auto-scrolls to in the recycler.
    public void setSelectedStatField(String statField) {
        // Stored for later calls to scrollToField; enableAvgMode gets false only for "efficiency".
        // A null statField throws here.
        selectedStatField = statField;
        enableAvgMode(!statField.equals("efficiency"));
    }

    public void setTracker(TrackerObservable tracker) {
        this.tracker = tracker;
    }


}
