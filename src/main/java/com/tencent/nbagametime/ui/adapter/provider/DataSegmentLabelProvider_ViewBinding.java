/*
 * Finds the label text view and the "more" image view inside a DataSegmentLabelProvider's source
 * view and assigns them to its fields; unbind clears them again. findRequiredViewAsType fails when
 * an id is missing or the view has the wrong type. Unbind works only once: a second call throws
 * IllegalStateException.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class DataSegmentLabelProvider_ViewBinding implements Unbinder {
  private DataSegmentLabelProvider target;

  public DataSegmentLabelProvider_ViewBinding(DataSegmentLabelProvider target, View source) {
    this.target = target;

    target.mTvPlayerDataSegmentLabel = Utils.findRequiredViewAsType(source, R.id.tv_player_data_segment_label, "field 'mTvPlayerDataSegmentLabel'", TextView.class);
    target.mIvPlayerDataSegmentMore = Utils.findRequiredViewAsType(source, R.id.iv_player_data_segment_more, "field 'mIvPlayerDataSegmentMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    DataSegmentLabelProvider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mTvPlayerDataSegmentLabel = null;
    target.mIvPlayerDataSegmentMore = null;
  }
}
