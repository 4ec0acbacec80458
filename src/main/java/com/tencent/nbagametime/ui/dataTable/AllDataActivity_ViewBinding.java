/*
 * Binds and clears AllDataActivity's four view fields by resource id: the constructor looks each
 * view up in the given root and casts it, and unbind sets them back to null.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class AllDataActivity_ViewBinding implements Unbinder {
    private AllDataActivity target;

    public AllDataActivity_ViewBinding(AllDataActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // the wrong type.
        target.mDataTable = Utils.findRequiredViewAsType(source, R.id.table, "field 'mDataTable'", DataTable.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_detail_title, "field 'mTitle'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.btn_promotion_detail_back, "field 'back'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_match_detail_count, "field 'mFlowLayout'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        AllDataActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataTable = null;
        target.mTitle = null;
        target.back = null;
        target.mFlowLayout = null;
    }
}
