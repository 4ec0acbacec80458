/*
 * Binds the five views of a BannerDaPianListItemBinder card holder: the image, the flag text, the
 * title and the left and right Space views. The title id comes from com.lihang.R rather than the
 * app's R, so that library's id is looked up. unbind clears all five fields and throws
 * IllegalStateException when called a second time.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class BannerDaPianListItemBinder$ViewHolder_ViewBinding implements Unbinder {
    private BannerDaPianListItemBinder.ViewHolder target;

    public BannerDaPianListItemBinder$ViewHolder_ViewBinding(BannerDaPianListItemBinder.ViewHolder target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", NBAImageView.class);
        target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'title'", TextView.class);
        target.mSpaceLeft = Utils.findRequiredViewAsType(source, R.id.mSpaceLeft, "field 'mSpaceLeft'", Space.class);
        target.mSpaceRight = Utils.findRequiredViewAsType(source, R.id.mSpaceRight, "field 'mSpaceRight'", Space.class);
    }

    @Override
    public void unbind() {
        BannerDaPianListItemBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled first, so the check above catches a repeat call.
        this.target = null;

        target.imgLogo = null;
        target.tv_flag = null;
        target.title = null;
        target.mSpaceLeft = null;
        target.mSpaceRight = null;
    }
}
