/*
 * Connects TDFragment_store's layout views to its two fields and releases them again. The
 * constructor fails if either required view id is missing from the source view. unbind nulls the
 * fields, which is why the fragment's progress callback checks for null.
 */
package com.tencent.nbagametime.ui.more.teamdetail.storetab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NestedWebView;

public class TDFragment_store_ViewBinding implements Unbinder {
    private TDFragment_store target;

    public TDFragment_store_ViewBinding(TDFragment_store target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_web, "field 'mWebView'", NestedWebView.class);
    }

    @Override
    public void unbind() {
        TDFragment_store target = this.target;
        // A second unbind is refused, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mWebView = null;
    }
}
