/*
 * Binds a TDInfoPlayerViewProvider.ViewHolder to its row view: the constructor looks up five child
 * views by resource id and stores them in the holder's fields, and unbind clears them again. The
 * holder reference is the only state, so unbind works once per instance and a second call throws.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class TDInfoPlayerViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TDInfoPlayerViewProvider.ViewHolder target;

  @UiThread
  public TDInfoPlayerViewProvider$ViewHolder_ViewBinding(TDInfoPlayerViewProvider.ViewHolder target,
      View view) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the quoted field, if the id
    // is absent or the view has another type, so the layout must hold all five ids.
    target.mImageView = Utils.findRequiredViewAsType(view, R.id.img_team_player, "field 'mImageView'", NBAImageView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(view, R.id.tv_team_player_name, "field 'mPlayerName'", TextView.class);
    target.mEnglishName = Utils.findRequiredViewAsType(view, R.id.tv_team_player_english_name, "field 'mEnglishName'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(view, R.id.tv_team_position, "field 'mPosition'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(view, R.id.tv_team_player_nub, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TDInfoPlayerViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind reach the IllegalStateException
    // above.
    this.target = null;

    target.mImageView = null;
    target.mPlayerName = null;
    target.mEnglishName = null;
    target.mPosition = null;
    target.mNumber = null;
  }
}
