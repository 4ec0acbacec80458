/*
 * Binds the single TableFixHeaders field of DataRankViewProvider.ViewHolder to R.id.table_data and
 * nulls it on unbind. Unbinding an already cleared binding throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class DataRankViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private DataRankViewProvider.ViewHolder target;

  public DataRankViewProvider$ViewHolder_ViewBinding(DataRankViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or the view is not a TableFixHeaders.
    target.table = Utils.findRequiredViewAsType(source, R.id.table_data, "field 'table'", TableFixHeaders.class);
  }

  @Override
  public void unbind() {
    DataRankViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
  }
}
