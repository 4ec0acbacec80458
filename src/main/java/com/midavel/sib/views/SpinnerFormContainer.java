package com.midavel.sib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.viewmodels.NbaToggleViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

/**
 * Contains the form view container
 */
public final class SpinnerFormContainer extends RelativeLayout {
    /**
     * Holds instance of SpinnerFormViewModel
     */
    public SpinnerFormViewModel formViewModel;

    /**
     * Every constructor inflates the container layout into this view. formViewModel stays null
     * until setFormLayoutViewModel is called, so the delegating methods below must not run before
     * that.
     */
    public SpinnerFormContainer(Context context) {
        super(context);
        init();
    }

    public SpinnerFormContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinnerFormContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        RelativeLayout.inflate(getContext(), R.layout.sib_layout_form_container, this);
    }

    /**
     * Animates the form view
     *
     * @param height   : Height to transform to
     * @param expand   :  Show form or not
     * @param duration :  Duration of the animation
     */
    public void animateContainer(int height, boolean expand, long duration) {

        final ValueAnimator mAnimator;

        // The animation starts from the current layout-params height. It expects a fixed pixel
        // size here, not MATCH_PARENT or WRAP_CONTENT, and the view must already have layout
        // params.
        int currentHeightCount = this.getLayoutParams().height;

        final float scale = getContext().getResources().getDisplayMetrics().density;

        int startValue = currentHeightCount;
        int endValue = height;

        if (expand) {
            // Animates the height in pixels from its current value to the target, for example 0 to
            // 600 over 300 ms, slowing down toward the end.
            mAnimator = ValueAnimator.ofInt(startValue, endValue);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //Update Height
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    // The same params object is changed and set back on every frame so that the
                    // new height triggers a fresh layout pass.
                    ViewGroup.LayoutParams layoutParams = SpinnerFormContainer.this.getLayoutParams();
                    layoutParams.height = value;
                    SpinnerFormContainer.this.setLayoutParams(layoutParams);
                }
            });
            mAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            mAnimator = ValueAnimator.ofInt(startValue, endValue);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //Update Height
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = SpinnerFormContainer.this.getLayoutParams();
                    layoutParams.height = value;
                    SpinnerFormContainer.this.setLayoutParams(layoutParams);
                }
            });
            mAnimator.setInterpolator(new DecelerateInterpolator());
        }
        mAnimator.setDuration(duration);
        mAnimator.start();

    }

    /**
     * Creates the spinner form fields
     *
     * @param context getContext()
     * @param model   set of fields
     */
    public void createFormFields(Context context, FormServiceModel model) {
        formViewModel.createFormFields(context, model);
    }

    /**
     * Set the form view title
     *
     * @param title string value
     */
    public void setTitle(String title) {
        formViewModel.setTitle(title);
    }


    /**
     * Returns the view model for the container
     *
     * @return SpinnerFormViewModel
     */
    public SpinnerFormViewModel getSpinnerFormViewModel() {
        return formViewModel;
    }


    /**
     * Set the form view model
     *
     * @param viewModel SpinnerFormViewModel
     */
    public void setFormLayoutViewModel(SpinnerFormViewModel viewModel) {
        // The view model is bound to this container and then given it as its container. Any
        // earlier model is replaced.
        this.formViewModel = viewModel;
        this.formViewModel.onBind(this);
        this.formViewModel.setSpinnerFormContainer(this);
    }

    /**
     * Sets the toggle
     *
     * @param en boolean value
     */
    public void setToggle(boolean en) {
        formViewModel.setToggle(en);
    }

    /**
     * Enable or disable toggle
     *
     * @param en boolean value
     */
    public void enableAvgMode(boolean en) {
        formViewModel.enableToggle(en);
    }

    /**
     * Set the form's submit listener
     *
     * @param onFormSubmitListener onFormSubmitListener
     */
    public void setOnFormSubmitListener(SpinnerFormViewModel.onFormSubmitListener onFormSubmitListener) {
        formViewModel.setOnFormSubmitListener(onFormSubmitListener);
    }

    /**
     * Set the form's animation listener
     *
     * @param onFormAnimationListener onFormAnimationListener
     */
    public void setOnFormAnimationListener(final SpinnerFormViewModel.OnFormAnimationListener onFormAnimationListener) {
        formViewModel.setOnFormAnimationListener(onFormAnimationListener);
    }

    /**
     * Set the toggle's state listener
     *
     * @param toggleListener ToggleListener
     */
    public void setToggleListener(NbaToggleViewModel.ToggleListener toggleListener) {
        formViewModel.setToggleListener(toggleListener);
    }

    /**
     * Does not move this view itself. The offset is handed to the form view model, which must
     * already be set.
     */
    @Override
    public void setTranslationY(float translationY) {
        formViewModel.setTranslationY(translationY);
    }

}
