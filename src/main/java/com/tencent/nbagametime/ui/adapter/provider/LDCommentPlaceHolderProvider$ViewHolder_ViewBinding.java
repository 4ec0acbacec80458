/*
 * Finds the four views the comment placeholder row needs and stores them in an
 * LDCommentPlaceHolderProvider.ViewHolder. unbind nulls them and the holder reference, so calling
 * unbind twice throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class LDCommentPlaceHolderProvider$ViewHolder_ViewBinding implements Unbinder {
    private LDCommentPlaceHolderProvider.ViewHolder target;

    public LDCommentPlaceHolderProvider$ViewHolder_ViewBinding(LDCommentPlaceHolderProvider.ViewHolder target, View source) {
        this.target = target;
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_ld_comment_emtpy, "field 'tvEmpty'", TextView.class);
        // progressView and errorView are fetched without a type cast because the holder declares
        // them as plain View.
        target.progressView = Utils.findRequiredView(source, R.id.layout_ld_comment_progress, "field 'progressView'");
        target.errorView = Utils.findRequiredView(source, R.id.layout_ld_error, "field 'errorView'");
        target.emptyWifi = Utils.findRequiredViewAsType(source, R.id.empty_wifi, "field 'emptyWifi'", ImageView.class);
    }

    @Override
    public void unbind() {
        LDCommentPlaceHolderProvider.ViewHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvEmpty = null;
        target.progressView = null;
        target.errorView = null;
        target.emptyWifi = null;
    }
}
