/*
 * Binds the header banner holder's image view and its enclosing FrameLayout, and clears both in
 * unbind. A missing view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class DaPianListHeaderItemBinder$ViewHolder_ViewBinding implements Unbinder {
    private DaPianListHeaderItemBinder.ViewHolder target;

    public DaPianListHeaderItemBinder$ViewHolder_ViewBinding(DaPianListHeaderItemBinder.ViewHolder target, View source) {
        this.target = target;

        target.mIvLatestNewsImg = Utils.findRequiredViewAsType(source, R.id.mIvLatestNewsImg, "field 'mIvLatestNewsImg'", NBAImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DaPianListHeaderItemBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled first, so any repeat call hits the check above.
        this.target = null;

        target.mIvLatestNewsImg = null;
        target.mFrameLayout = null;
    }
}
