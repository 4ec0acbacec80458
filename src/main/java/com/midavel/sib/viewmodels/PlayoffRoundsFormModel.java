/*
 * Supplies the playoff rounds form's slide animation duration and hide offsets from app resources,
 * reusing the league leader dimension for the list offset. Each getter reads through the form
 * container's context, so the container must be set first.
 */
package com.midavel.sib.viewmodels;

import com.midavel.sib.R;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

public class PlayoffRoundsFormModel extends SpinnerFormViewModel  {


    @Override
    public long getFormListAnimationDuration() {
        return getFormContainer().getContext().getResources().getInteger(R.integer.standard_form_slide_anim_duration);
    }

    @Override
    public float getFormListTranslationHide() {
        return getFormContainer().getContext().getResources().getDimension(R.dimen.league_leader_form_list_translation_hide);
    }

    @Override
    public float getFormTranslationHide() {
        return getFormContainer().getContext().getResources().getDimension(R.dimen.playoff_round_form_trans_hide);
    }

}
