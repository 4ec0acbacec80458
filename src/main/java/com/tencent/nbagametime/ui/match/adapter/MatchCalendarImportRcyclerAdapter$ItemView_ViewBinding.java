/*
 * Binds an ItemView's date and content TextViews to its fields by resource id when constructed,
 * and clears both fields on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type. unbind may run only once: a second call finds target null and throws.
 */
package com.tencent.nbagametime.ui.match.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MatchCalendarImportRcyclerAdapter$ItemView_ViewBinding implements Unbinder {
    private MatchCalendarImportRcyclerAdapter.ItemView target;

    public MatchCalendarImportRcyclerAdapter$ItemView_ViewBinding(MatchCalendarImportRcyclerAdapter.ItemView target,
                                                                  View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.tv_calendar_import_date, "field 'date'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_calendar_import_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchCalendarImportRcyclerAdapter.ItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.content = null;
    }
}
