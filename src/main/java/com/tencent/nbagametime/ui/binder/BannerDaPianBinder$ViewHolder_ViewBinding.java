/*
 * Binds the rvItems RecyclerView of a BannerDaPianBinder row holder and clears it in unbind. A
 * missing view fails at bind time, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class BannerDaPianBinder$ViewHolder_ViewBinding implements Unbinder {
    private BannerDaPianBinder.ViewHolder target;

    public BannerDaPianBinder$ViewHolder_ViewBinding(BannerDaPianBinder.ViewHolder target, View source) {
        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BannerDaPianBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItems = null;
    }
}
