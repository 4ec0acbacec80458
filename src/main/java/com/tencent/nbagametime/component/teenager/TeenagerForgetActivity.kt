/*
 * Shows a static page opened from the tv_forget link of the password prompt; its only action is
 * the back row, which closes it. It is typed on LogoffView and LogoffPresenter, and all four view
 * callbacks are empty, so nothing the presenter reports changes the screen.
 */
package com.tencent.nbagametime.component.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.logoff.LogoffPresenter
import com.tencent.nbagametime.component.setting.logoff.LogoffView

class TeenagerForgetActivity :
    BaseActivity<LogoffView, LogoffPresenter>(), LogoffView {
    override fun showProgress() {
    }

    override fun updateSuccess() {
    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, TeenagerForgetActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_young_forget)
        // Only btn_back_ly is registered, so onViewClick handles just that one view.
        setClickViews(findViewById<View>(R.id.btn_back_ly))
        findViewById<TextView>(R.id.tv_title)!!.text = "青少年守护验证"
    }

    override fun onViewClick(v: View) {
        if (v === findViewById<View>(R.id.btn_back_ly)) {
            finish()
        }
    }

    override fun createPresenter(): LogoffPresenter =
        LogoffPresenter()

}
