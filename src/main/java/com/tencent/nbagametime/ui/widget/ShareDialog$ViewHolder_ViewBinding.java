/*
 * Binds the icon and name views of a ShareDialog.ViewHolder by id from its item view, failing if
 * either view is missing or has another type. unbind clears both fields and the held holder; a
 * second unbind throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class ShareDialog$ViewHolder_ViewBinding implements Unbinder {
    private ShareDialog.ViewHolder target;

    public ShareDialog$ViewHolder_ViewBinding(ShareDialog.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
    }
}
