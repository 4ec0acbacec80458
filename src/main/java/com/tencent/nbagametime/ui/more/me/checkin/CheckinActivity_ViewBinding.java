/*
 * Looks up each of the activity's twelve bound views in the given root and assigns it to the
 * matching field, then sets them all to null on unbind. Each required lookup fails, naming the
 * field, if the view is absent or of another type. The root must therefore already contain every
 * bound id when this is constructed.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class CheckinActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    private CheckinActivity target;

    public CheckinActivity_ViewBinding(CheckinActivity target, View source) {
        this.target = target;
        target.btnBack = Utils.findRequiredViewAsType(source, 2131296433, "field 'btnBack'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, 2131298123, "field 'title'", TextView.class);
        target.lineProgress = Utils.findRequiredViewAsType(source, R.id.line_progress, "field 'lineProgress'", ImageView.class);
        target.lineBg = Utils.findRequiredViewAsType(source, R.id.line_bg, "field 'lineBg'", ImageView.class);
        target.layoutDays = Utils.findRequiredViewAsType(source, R.id.layout_days, "field 'layoutDays'", LinearLayout.class);
        target.days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'days'", TextView.class);
        target.layoutCK = Utils.findRequiredViewAsType(source, R.id.layout_ck_bg, "field 'layoutCK'", RelativeLayout.class);
        target.tvCkState = Utils.findRequiredViewAsType(source, R.id.tv_ck_state, "field 'tvCkState'", TextView.class);
        target.imgCkState = Utils.findRequiredViewAsType(source, R.id.img_ck_state, "field 'imgCkState'", ImageView.class);
        target.leftBadge = Utils.findRequiredViewAsType(source, R.id.img_left_badge, "field 'leftBadge'", NBAImageView.class);
        target.rightBadge = Utils.findRequiredViewAsType(source, R.id.img_right_badge, "field 'rightBadge'", NBAImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_badges, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CheckinActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this, the activity no longer holds references to any of the bound views.
            this.target = null;
            target.btnBack = null;
            target.title = null;
            target.lineProgress = null;
            target.lineBg = null;
            target.layoutDays = null;
            target.days = null;
            target.layoutCK = null;
            target.tvCkState = null;
            target.imgCkState = null;
            target.leftBadge = null;
            target.rightBadge = null;
            target.mRecyclerView = null;
        }
    }
}
