/*
 * Butter Knife binder that answers each bind request with a new EditFocusTeamActivity_ViewBinding,
 * which fills the activity's @BindView fields.
 */
package com.tencent.nbagametime.ui.addfocus;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditFocusTeamActivity_ViewBinder implements ViewBinder<EditFocusTeamActivity> {
    @Override
    public Unbinder bind(Finder finder, EditFocusTeamActivity target, Object source) {
        return new EditFocusTeamActivity_ViewBinding<>(target, finder, source);
    }
}
