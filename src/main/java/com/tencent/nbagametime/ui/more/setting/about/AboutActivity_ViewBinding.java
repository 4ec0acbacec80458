/*
 * Binds the five views of the about screen to AboutActivity's fields and nulls them again on
 * unbind. The constructor throws if any id is missing or holds a view of another class. unbind can
 * succeed only once, because the target is cleared before the fields are.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class AboutActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; this is what makes a second unbind call throw.
	 */
	private AboutActivity target;
	
	@UiThread
	public AboutActivity_ViewBinding(AboutActivity target, View source) {
		this.target = target;
		
		target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", TextView.class);
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
		
		target.mVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionDesc'", TextView.class);
		target.mVersionCheckLayout = Utils.findRequiredViewAsType(source, R.id.rly_version_check, "field 'mVersionCheckLayout'", RelativeLayout.class);
		
		target.mProtocolContainer = Utils.findRequiredViewAsType(source, R.id.ly_about_us, "field 'mProtocolContainer'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AboutActivity target = this.target;
		// The guard turns a repeated unbind into an exception instead of a silent second clear.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mBackBtn = null;
		target.mTitleTv = null;
		
		target.mVersionDesc = null;
		target.mVersionCheckLayout = null;
		
		target.mProtocolContainer = null;
	}
}
