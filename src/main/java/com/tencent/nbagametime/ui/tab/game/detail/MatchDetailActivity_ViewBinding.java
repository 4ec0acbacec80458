/*
 * Looks up seven required views in the match detail layout and assigns each to its
 * MatchDetailActivity field with the expected type. unbind clears all seven again. Each
 * description string names its field in the error raised when that view is missing or has the
 * wrong type.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class MatchDetailActivity_ViewBinding<T extends MatchDetailActivity> implements
        Unbinder {
    /**
     * Non-null while the views are bound. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    protected T target;
    public MatchDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mBtSkipTencentSport = finder.findRequiredViewAsType(source, R.id
                .bt_skip_tencentSport, "field 'mBtSkipTencentSport'", LinearLayout.class);
        target.mSkipContent = finder.findRequiredViewAsType(source, R.id
                .tv_skip_content, "field 'mSkipContent'",TextView.class);
        target.mRlSkip = finder.findRequiredViewAsType(source, R.id
                .rl_skip, "field 'mRlSkip'",RelativeLayout.class);
        target.mRlChange = finder.findRequiredViewAsType(source, R.id
                .collapsing_layout_match_detail, "field 'mRlChange'",CollapsingToolbarLayout.class);
        target.mAllLayout = finder.findRequiredViewAsType(source, R.id
                .match_detail_all_layout, "field 'mAllLayout'",CoordinatorLayout.class);
        target.mBtnFace = finder.findRequiredViewAsType(source, R.id
                .toolbox_btn_face, "field 'mBtnFace'",CheckBox.class);
        target.keyboardContainer = finder.findRequiredViewAsType(source, R.id
                .rl_keyboard_container, "field 'keyboardContainer'",ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtSkipTencentSport = null;
        target.mSkipContent = null;
        target.mRlSkip = null;
        target.mRlChange = null;
        target.mAllLayout = null;
        target.mBtnFace = null;
        target.keyboardContainer = null;
        // Clearing target last makes the binding single-use: every later call to unbind throws.
        this.target = null;
    }
}
