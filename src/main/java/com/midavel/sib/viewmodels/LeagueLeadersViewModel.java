/*
 * Base for league-leader screens built on the nested-scroll form and stats model. The constructor
 * installs a LeagueLeadersFormViewModel and applies the form defaults. The class supplies the form
 * title and turns a spinner index into a capitalized title passed to updateTitle.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;

import com.midavel.sib.R;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.base.NestedScrollFormStatsViewModel;

public abstract class LeagueLeadersViewModel extends NestedScrollFormStatsViewModel {

    public static final String TITLE_LABEL = "title_label";
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int titleLabelIndex = 0;

    public LeagueLeadersViewModel() {
        super(new LeagueLeadersFormViewModel());
        super.initStatsWithFormDefaults(true);
    }

    /**
     * Returns the resource id itself, not a pixel size.
     */
    @Override
    public int getFormListTranslationHide() {
        return R.dimen.league_leader_form_list_translation_hide;
    }

    @Override
    public String getFormTitle() {
        return getSpinnerFormContainer().getContext().getString(R.string.season_stats);
    }

    public int getTitleLabelIndex() {
        return titleLabelIndex;
    }

    /**
     * Index 1 gives the preseason string, 4 gives playoffs, and 2 or any other index gives season.
     * For example, index 3 shows the season title.
     */
    public void setTitle(int spinnerIndex) {
        String title;
        Context context = getSpinnerFormContainer().getContext();
        int preseasonTitleResource = R.string.preseaon;
        context.getString(preseasonTitleResource);

        switch (spinnerIndex) {
            case 1:
                title = getSpinnerFormContainer().getContext().getString(preseasonTitleResource);
                break;
            case 2:
                title = getSpinnerFormContainer().getContext().getString(R.string.season);
                break;
            case 4:
                title = getSpinnerFormContainer().getContext().getString(R.string.playoffs);
                break;
            default:
                title = getSpinnerFormContainer().getContext().getString(R.string.season);
                break;
        }
        updateTitle(Utilities.capitalize(title));
    }

    public void setTitleLabelIndex(int titleLabelIndex) {
        this.titleLabelIndex = titleLabelIndex;
    }
}
