/*
 * Fills PlayerActivity_New's eighteen view fields from its layout and clears them again. Each
 * lookup in the constructor is required and typed, so a missing id or a view of another class
 * throws with the quoted field name in the message. unbind nulls the same fields, then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class PlayerActivity_New_ViewBinding<T extends PlayerActivity_New> implements Unbinder {
  protected T target;

  public PlayerActivity_New_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The tab strip, layout, pager and title are the four views that showError hides and
    // showContent shows again.
    target.mPagerSlidingTab = finder.findRequiredViewAsType(source, R.id.new_player_tab_layout, "field 'mPagerSlidingTab'", PagerSlidingTabStrip.class);
    target.mAllLayout = finder.findRequiredViewAsType(source, R.id.new_player_rl, "field 'mAllLayout'", RelativeLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.new_player_pager_tab, "field 'mViewPager'", ViewPager.class);
    target.mtitle = finder.findRequiredViewAsType(source, R.id.new_player_title, "field 'mtitle'", FrameLayout.class);
    // The back button is bound as a TextView, so the layout's btn_back must be a TextView or this
    // lookup throws.
    target.mBackBt = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBt'", TextView.class);
    // Both images are targets of Ion loads in showPlayer.
    target.mPlayerLogo = finder.findRequiredViewAsType(source, R.id.new_player_logo, "field 'mPlayerLogo'", ImageView.class);
    target.mTeamLogo = finder.findRequiredViewAsType(source, R.id.new_player_team, "field 'mTeamLogo'", ImageView.class);
    // The next ten text fields receive the player's name, number, team, position, body and date
    // values in showPlayer.
    target.mPlayerName = finder.findRequiredViewAsType(source, R.id.new_player_name, "field 'mPlayerName'", TextView.class);
    target.mJerseyNum = finder.findRequiredViewAsType(source, R.id.new_player_jerseyNum, "field 'mJerseyNum'", TextView.class);
    target.mPlayerEngName = finder.findRequiredViewAsType(source, R.id.new_player_english_name, "field 'mPlayerEngName'", TextView.class);
    target.mTeamName = finder.findRequiredViewAsType(source, R.id.new_player_TeamName, "field 'mTeamName'", TextView.class);
    target.mTeamPosition = finder.findRequiredViewAsType(source, R.id.new_player_TeamPosition, "field 'mTeamPosition'", TextView.class);
    target.mHeight = finder.findRequiredViewAsType(source, R.id.new_player_height, "field 'mHeight'", TextView.class);
    target.mWeight = finder.findRequiredViewAsType(source, R.id.new_player_weight, "field 'mWeight'", TextView.class);
    target.mBirthDate = finder.findRequiredViewAsType(source, R.id.new_player_birthDate, "field 'mBirthDate'", TextView.class);
    target.mDraftYear = finder.findRequiredViewAsType(source, R.id.new_player_draftYear, "field 'mDraftYear'", TextView.class);
    // progress_view must be a ProgressView and view_network_error an ImageView, since the
    // activity's fields are declared with these classes.
    target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    target.mNetErrorView = finder.findRequiredViewAsType(source, R.id.view_network_error, "field 'mNetErrorView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be released once the activity is unbound; touching them
    // afterwards gives a NullPointerException.
    target.mPagerSlidingTab = null;
    target.mAllLayout = null;
    target.mViewPager = null;
    target.mtitle = null;
    target.mBackBt = null;
    target.mPlayerLogo = null;
    target.mTeamLogo = null;
    target.mPlayerName = null;
    target.mJerseyNum = null;
    target.mPlayerEngName = null;
    target.mTeamName = null;
    target.mTeamPosition = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mBirthDate = null;
    target.mDraftYear = null;
    target.mProgressView = null;
    target.mNetErrorView = null;

    this.target = null;
  }
}
