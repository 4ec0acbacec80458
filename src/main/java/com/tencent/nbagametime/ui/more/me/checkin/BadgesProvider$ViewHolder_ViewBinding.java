/*
 * Fills the four view fields of a badge-row holder from its root view and clears them again on
 * unbind. Each required lookup fails, naming the field, when the view is missing or has the wrong
 * type. The holder reference stays non-null from construction until unbind.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class BadgesProvider$ViewHolder_ViewBinding implements Unbinder {
    private BadgesProvider.ViewHolder holder;

    public BadgesProvider$ViewHolder_ViewBinding(BadgesProvider.ViewHolder target, View source) {
        this.holder = target;
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.lineUp = Utils.findRequiredView(source, R.id.v_line_up, "field 'lineUp'");
        target.lineDown = Utils.findRequiredView(source, R.id.v_line_down, "field 'lineDown'");
    }

    @Override
    public void unbind() {
        BadgesProvider.ViewHolder target = this.holder;
        // A second unbind finds the holder already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is dropped first, then each field, so the holder keeps no views
            // after unbinding.
            this.holder = null;
            target.tvLeft = null;
            target.tvRight = null;
            target.lineUp = null;
            target.lineDown = null;
        }
    }
}
