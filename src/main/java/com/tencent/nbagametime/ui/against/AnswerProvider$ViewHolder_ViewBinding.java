/*
 * Attaches the three score TextViews of AnswerProvider.ViewHolder by id when constructed, and sets
 * them back to null on unbind.
 */
package com.tencent.nbagametime.ui.against;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class AnswerProvider$ViewHolder_ViewBinding implements Unbinder {
    private AnswerProvider.ViewHolder target;

    public AnswerProvider$ViewHolder_ViewBinding(AnswerProvider.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws if a required view is missing or has a different type.
        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
        target.mTvLeftgoal = Utils.findRequiredViewAsType(source, R.id.tv_leftgoal, "field 'mTvLeftgoal'", TextView.class);
        target.mTvRightgoal = Utils.findRequiredViewAsType(source, R.id.tv_rightgoal, "field 'mTvRightgoal'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerProvider.ViewHolder target = this.target;
        // Unbinding a second time throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLine = null;
        target.mTvLeftgoal = null;
        target.mTvRightgoal = null;
    }
}
