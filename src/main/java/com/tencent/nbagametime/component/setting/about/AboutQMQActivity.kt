/*
 * A simpler about screen whose three rows each open a fixed page in WebActivity. It reuses
 * AboutNBAPresenter and AboutNBAView to satisfy BaseActivity, but the shown code never calls the
 * presenter, so the view callbacks stay empty.
 */
package com.tencent.nbagametime.component.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.AboutBean
import com.tencent.nbagametime.bean.version.AppVersionData
import com.tencent.nbagametime.component.web.WebActivity
import kotlinx.android.synthetic.main.activity_my_about_qmq.*

class AboutQMQActivity : BaseActivity<AboutNBAView, AboutNBAPresenter>(), AboutNBAView {

    override fun createPresenter(): AboutNBAPresenter {
        return AboutNBAPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_about_qmq)
        bindData()
    }

    private fun bindData() {
        // The title and back label are set directly on title_layout's children.
        title_layout.tvTitle.text = getString(R.string.aboutqmq)
        setClickViews(title_layout.backBtn, rly_use, rly_secret, rly_qa)
        // The back label is a fixed string here, so the "backBtn" extra from jumpTo is not read.
        title_layout.backText.text = "设置"
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Each branch matches the clicked view against one of the views registered in bindData.
        when (v) {
            title_layout.backBtn -> finish()
            rly_use ->  //使用条款
                WebActivity.start(this, "https://res.midavel.cn/static/client_static/terms.html", "使用条款")
            rly_secret ->  //隐私政策
                WebActivity.start(this, "https://res.midavel.cn/static/client_static/privacy-wap.html", "隐私政策")
            rly_qa ->  //常见问题
                WebActivity.start(this, "https://res.midavel.cn/static/client_static/problem.html", "常见问题")
        }
    }

    companion object {
        /**
         * This puts the same "backBtn" extra as AboutNBAActivity.jumpTo, although this screen
         * ignores it.
         */
        fun jumpTo(context: Context, backBtnName: String?) {
            val intent = Intent(context, AboutQMQActivity::class.java)
            intent.putExtra("backBtn", backBtnName)
            context.startActivity(intent)
        }
    }

    override fun showProgress() {}
    override fun showEmpty() {}
    override fun showError() {}

    // Left empty because this screen never requests an update check.
    override fun updateView(checkVerRes: AppVersionData) {

    }

    // Left empty because the links are fixed rows in the layout, not a list from the presenter.
    override fun updateAboutUsView(aboutBean: List<AboutBean.About>) {

    }
}
