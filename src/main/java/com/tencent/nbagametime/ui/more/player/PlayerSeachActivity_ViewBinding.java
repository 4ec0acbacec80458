/*
 * Looks up the player search screen's widgets inside a source view and stores them in the
 * activity's fields, then releases them on unbind. The constructor fills eleven fields in one pass
 * and unbind nulls the same eleven, so a field added to one list must be added to the other.
 * unbind may run once per binding: it clears target first, so a second call reaches the state
 * check and throws.
 */
package com.tencent.nbagametime.ui.more.player;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.SideBar;

public class PlayerSeachActivity_ViewBinding implements Unbinder {
  /**
   * Activity that owns the bound fields; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private PlayerSeachActivity target;

  public PlayerSeachActivity_ViewBinding(PlayerSeachActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes binding fail with
    // an exception whose message carries the quoted field text.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_header_back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_player_seach, "field 'mEditText'", EditText.class);
    // The title bar and the search bar are separate Toolbar instances, found by different ids.
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mLayTitle'", Toolbar.class);
    target.mLaySeach = Utils.findRequiredViewAsType(source, R.id.seach_layout, "field 'mLaySeach'", Toolbar.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_player_seach_cancel, "field 'mIvCancel'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_right_cancel, "field 'mTvCancel'", TextView.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.layout_searchbar, "field 'mSearchBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mBack = null;
    target.mTitle = null;
    target.mEditText = null;
    target.mLayTitle = null;
    target.mLaySeach = null;
    target.mIvCancel = null;
    target.mTvCancel = null;
    target.mSearchBar = null;
  }
}
