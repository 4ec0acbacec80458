/*
 * Binds twelve views of the home screen into HomeActivity fields by resource id, from the title
 * bar and bottom navigator to several image tabs, and unbind releases all of them. The constructor
 * runs on the UI thread and takes the activity and the view to search. Each lookup throws if its
 * id is absent from that view or the view has the wrong type, naming the field in the error.
 */
package com.tencent.nbagametime.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.BottomNavigatorView;

import me.xiaopan.sketch.SketchImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The root is fetched as a plain View with no type check, unlike the typed lookups after it.
    target.mRootView = Utils.findRequiredView(source, R.id.activity_home, "field 'mRootView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_home_title_bar_title, "field 'mTitleTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_home_title_bar_head, "field 'mHeadIv'", SketchImageView.class);
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_home_title_bar_logo, "field 'mLogoIv'", ImageView.class);
    target.bottomNavigatorView = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigator, "field 'bottomNavigatorView'", BottomNavigatorView.class);
    target.mPlayOff = Utils.findRequiredViewAsType(source, R.id.playoff, "field 'mPlayOff'", ImageView.class);
    target.mIvMyTeam = Utils.findRequiredViewAsType(source, R.id.iv_match_myteam, "field 'mIvMyTeam'", SketchImageView.class);
    target.mIvLatestSocial = Utils.findRequiredViewAsType(source, R.id.iv_latest_social, "field 'mIvLatestSocial'", SketchImageView.class);
    target.mIvVideoTab = Utils.findRequiredViewAsType(source, R.id.iv_video_tab, "field 'mIvVideoTab'", SketchImageView.class);
    target.mIvPlayOff = Utils.findRequiredViewAsType(source, R.id.iv_playoff, "field 'mIvPlayOff'", SketchImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", SketchImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // the views. A field added above needs a matching line here.
    target.mRootView = null;
    target.mTitleTv = null;
    target.mHeadIv = null;
    target.mLogoIv = null;
    target.bottomNavigatorView = null;
    target.mPlayOff = null;
    target.mIvMyTeam = null;
    target.mIvLatestSocial = null;
    target.mIvVideoTab = null;
    target.mIvPlayOff = null;
    target.mIvMore = null;
    target.titleBar = null;
  }
}
