/*
 * Supplies the league-leaders spinner form with its slide animation duration and two hide
 * translations, all read as resources. Each value goes through getFormContainer(), so the
 * container must be set before these are called.
 */
package com.midavel.sib.viewmodels;

import androidx.annotation.Dimension;

import com.midavel.sib.R;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

public final class LeagueLeadersFormViewModel extends SpinnerFormViewModel {

    @Override
    public long getFormListAnimationDuration() {
        return getFormContainer().getContext().getResources().getInteger(R.integer.standard_form_slide_anim_duration);
    }

    @Override
    @Dimension
    public float getFormListTranslationHide() {
        // getDimension returns pixels already scaled for the device density.
        return getFormContainer().getContext().getResources().getDimension(R.dimen.league_leader_form_list_translation_hide);
    }

    @Override
    @Dimension
    public float getFormTranslationHide() {
        return getFormContainer().getContext().getResources().getDimension(R.dimen.league_leader_form_trans_hide);
    }
}
