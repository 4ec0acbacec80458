/*
 * Binds the RadioGroup at the top of DataFragment_rank and its two RadioButtons, and sets all
 * three to null on unbind.
 */
package com.tencent.nbagametime.ui.data.ranktab;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class DataFragment_rank_ViewBinding implements Unbinder {
  private DataFragment_rank target;

  public DataFragment_rank_ViewBinding(DataFragment_rank target, View source) {
    this.target = target;

    // The buttons are found by their own ids under source, not as children of the group, so each
    // id only has to exist somewhere in the inflated view.
    target.mRadioGroupTop = Utils.findRequiredViewAsType(source, R.id.rg_data_rank, "field 'mRadioGroupTop'", RadioGroup.class);
    target.mRadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.rb_data_rank_allience, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findRequiredViewAsType(source, R.id.rb_data_rank_division, "field 'mRadioButtonRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DataFragment_rank target = this.target;
    // Throws if unbind already ran, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroupTop = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;
  }
}
