/*
 * Generated binding that copies the six views of the activity layout onto the activity's fields
 * and clears them on unbind. Every lookup is required, so a missing id or a view of the wrong
 * class fails in the constructor with a message naming the field. unbind nulls the stored target
 * before clearing, so a second call throws instead of running twice.
 */
package com.tencent.nbagametime.ui.against;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.againstview.AgainstView;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class AgainstActivity_ViewBinding implements Unbinder {
  private AgainstActivity target;

  @UiThread public AgainstActivity_ViewBinding(AgainstActivity target, View source) {
    this.target = target;

    target.mAgainstView =  Utils.findRequiredViewAsType(source, R.id.nbavsview, "field 'mAgainstView'", AgainstView.class);
    target.mMyAgainst =  Utils.findRequiredViewAsType(source, R.id.tv_myagainst, "field 'mMyAgainst'", TextView.class);
    target.mFlowLayout =  Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mFlowLayout'", FlowLayout.class);
    target.mImgEx =  Utils.findRequiredViewAsType(source, R.id.imgExample, "field 'mImgEx'", ImageView.class);
    target.mImgSponsor =  Utils.findRequiredViewAsType(source, R.id.imgSponsor, "field 'mImgSponsor'", NBAImageView.class);
    // mBack must be a TextView, since the activity sets its text from the intent.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'mBack'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AgainstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any repeated unbind.
    this.target = null;

    target.mAgainstView = null;
    target.mMyAgainst = null;
    target.mFlowLayout = null;
    target.mImgEx = null;
    target.mImgSponsor = null;
    target.mBack = null;
  }
}
