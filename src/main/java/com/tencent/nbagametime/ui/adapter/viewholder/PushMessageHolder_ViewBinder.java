/*
 * Gives Butter Knife a binder for PushMessageHolder; bind creates a PushMessageHolder_ViewBinding,
 * which does the view lookups and is returned as the Unbinder.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushMessageHolder_ViewBinder implements ViewBinder<PushMessageHolder> {
    @Override
    public Unbinder bind(Finder finder, PushMessageHolder target, Object source) {
        return new PushMessageHolder_ViewBinding<>(target, finder, source);
    }
}
