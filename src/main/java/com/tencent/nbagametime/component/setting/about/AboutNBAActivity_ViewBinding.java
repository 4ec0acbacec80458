/*
 * Binds seven views of an AboutNBAActivity's screen into the activity's fields. They include a
 * CommonAppBar, the version-number text, the version-check row and a protocol container. The
 * constructor fills them all from one source view. Unbind may be called only once, and it nulls
 * every field along with the target.
 */
package com.tencent.nbagametime.component.setting.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.CommonAppBar;

public final class AboutNBAActivity_ViewBinding implements Unbinder {
  private AboutNBAActivity target;

  @UiThread
  public AboutNBAActivity_ViewBinding(AboutNBAActivity target) {
    // When no source is given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNBAActivity_ViewBinding(AboutNBAActivity target, View source) {
    this.target = target;

    target.appbar = Utils.b(source, R.id.title_layout, "field 'appbar'", CommonAppBar.class);
    target.mBackBtnText = Utils.b(source, R.id.tv_back_last, "field 'mBackBtnText'", TextView.class);
    target.channel = Utils.b(source, R.id.channel, "field 'channel'", TextView.class);
    // Only this id resolves through com.midavel.uniapp.R; the rest use this app's R class.
    target.mTitleTv = Utils.b(source, com.midavel.uniapp.R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mVersionDesc = Utils.b(source, R.id.tv_version_num, "field 'mVersionDesc'", TextView.class);
    target.mVersionCheckLayout = Utils.b(source, R.id.rly_version_check, "field 'mVersionCheckLayout'", RelativeLayout.class);
    target.mProtocolContainer = Utils.b(source, R.id.ly_about_us, "field 'mProtocolContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutNBAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any second call fails the null check above and throws.
    this.target = null;

    // Each of the seven fields bound above is cleared, so the activity holds no views after
    // unbinding.
    target.appbar = null;
    target.mBackBtnText = null;
    target.channel = null;
    target.mTitleTv = null;
    target.mVersionDesc = null;
    target.mVersionCheckLayout = null;
    target.mProtocolContainer = null;
  }
}
