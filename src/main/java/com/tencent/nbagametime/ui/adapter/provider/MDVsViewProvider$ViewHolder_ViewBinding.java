/*
 * Connects an MDVsViewProvider.ViewHolder to its views: the constructor looks up the table, header
 * and two score TextViews by id under source and stores them in the holder's fields, and unbind
 * clears those fields and the stored target.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.MDVsTable;

public class MDVsViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private MDVsViewProvider.ViewHolder target;

  public MDVsViewProvider$ViewHolder_ViewBinding(MDVsViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has another type.
    target.table = Utils.findRequiredViewAsType(source, R.id.table_md_vs_grid, "field 'table'", MDVsTable.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_table_header, "field 'tvHeader'", TextView.class);
    target.tvRow1 = Utils.findRequiredViewAsType(source, R.id.tv_table_item_row1, "field 'tvRow1'", TextView.class);
    target.tvRow2 = Utils.findRequiredViewAsType(source, R.id.tv_table_item_row2, "field 'tvRow2'", TextView.class);
  }

  @Override
  public void unbind() {
    MDVsViewProvider.ViewHolder target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.tvHeader = null;
    target.tvRow1 = null;
    target.tvRow2 = null;
  }
}
