/*
 * Supplies the player list form's slide animation duration and hide offsets from app resources,
 * and picks the wider offsets when the screen is at least 500 dp wide. Each getter reads resources
 * through the form container's context, so the container must be set before any getter runs.
 * Display metrics are taken once, from the system resources, when the object is built.
 */
package com.midavel.sib.viewmodels;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Dimension;

import com.midavel.sib.R;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

public final class PlayerListFormViewModel extends SpinnerFormViewModel {

    public DisplayMetrics dm;

    public PlayerListFormViewModel() {
        dm = Resources.getSystem().getDisplayMetrics();
    }


    @Override
    public long getFormListAnimationDuration() {
        return getFormContainer().getContext().getResources().getInteger(R.integer.standard_form_slide_anim_duration);
    }

    @Dimension
    @Override
    public float getFormListTranslationHide() {
        // Width in dp is pixels divided by density, truncated to an int: 1080 px at density 2.0
        // gives 540, so the w500 dimension is used.
        return (int) (dm.widthPixels / dm.density) >= 500 ?
                getFormContainer().getContext().getResources().getDimension(R.dimen.player_list_form_list_translation_hide_w500) :
                getFormContainer().getContext().getResources().getDimension(R.dimen.player_list_form_list_translation_hide);
    }

    @Dimension
    @Override
    public float getFormTranslationHide() {
        return (int) (dm.widthPixels / dm.density) >= 500 ?
                getFormContainer().getContext().getResources().getDimension(R.dimen.player_list_form_trans_hide_w500) :
                getFormContainer().getContext().getResources().getDimension(R.dimen.player_list_form_trans_hide);
    }

}
