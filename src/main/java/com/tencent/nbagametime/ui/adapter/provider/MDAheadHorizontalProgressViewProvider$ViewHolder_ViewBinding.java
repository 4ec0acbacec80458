/*
 * Binds the label, the two value texts and the two AnimateProgressBar views of a comparison row
 * holder by id, and nulls them on unbind. A binding can be unbound only once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;

public class MDAheadHorizontalProgressViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDAheadHorizontalProgressViewProvider.ViewHolder target;

    /**
     * The bars are cast to AnimateProgressBar, so the layout must use that widget at those ids, or
     * the lookup fails with the quoted field name in its message.
     */
    public MDAheadHorizontalProgressViewProvider$ViewHolder_ViewBinding(MDAheadHorizontalProgressViewProvider.ViewHolder target, View source) {
        this.target = target;

        target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_label, "field 'mLabel'", TextView.class);
        target.tvValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_value_left, "field 'tvValueLeft'", TextView.class);
        target.mProgressBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_progress_left, "field 'mProgressBarLeft'", AnimateProgressBar.class);
        target.tvValueRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_value_right, "field 'tvValueRight'", TextView.class);
        target.mProgressBarRight = Utils.findRequiredViewAsType(source, R.id.tv_match_detail_item_ahead_progress_right, "field 'mProgressBarRight'", AnimateProgressBar.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a repeated unbind throw rather than clear an already
        // cleared holder.
        MDAheadHorizontalProgressViewProvider.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLabel = null;
        target.tvValueLeft = null;
        target.mProgressBarLeft = null;
        target.tvValueRight = null;
        target.mProgressBarRight = null;
    }
}
