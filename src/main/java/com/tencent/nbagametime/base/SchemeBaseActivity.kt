/*
 * Base activity that, after normal creation, opens SplashActivity and finishes itself whenever the
 * stored policy-confirmation flag is false or absent.
 */
package com.tencent.nbagametime.base

import android.content.Context
import android.os.Bundle
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.component.splash.SplashActivity

abstract class SchemeBaseActivity<V : IView, P : AbsPresenter<V>>: BaseActivity<V,P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before the check, and finish() does not stop execution, so subclass
        // code after its own super.onCreate call still runs while redirecting.
        super.onCreate(savedInstanceState)
        // 未确认隐私政策时跳转到启动页
        if (!Prefs.with(this).getBoolean("key_cofrimpolicy_6.3", false)) {
            startActivity(createIntent<SplashActivity>(this))
            finish()
        }
    }

}
