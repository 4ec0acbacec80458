/*
 * Shows the about screen: app version name and code, distribution channel, a version-check row and
 * a list of document links supplied by the presenter. onCreate binds the fixed views, and onStart
 * asks the presenter for the link list only while none has been stored; the presenter answers
 * through updateAboutUsView. Tapping the version row starts a check unless a download is running,
 * and the result arrives in updateView, which shows an update dialog or a toast. The update dialog
 * is built on the first check that needs an update and is reused on later checks.
 */
package com.tencent.nbagametime.component.setting.about

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.themes.ThemeConstant
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.brivania.router.AppRouterManager
import com.brivania.router.RouterEvent
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.AboutBean
import com.tencent.nbagametime.bean.version.AppVersionData
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.nba.manager.UpdateManager
import com.tencent.nbagametime.service.DownloadService
import com.tencent.nbagametime.ui.dialog.DialogDismissEvent
import com.tencent.nbagametime.ui.dialog.UpdateDialog
import kotlinx.android.synthetic.main.activity_my_about.*
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import java.lang.ref.SoftReference

class AboutNBAActivity : BaseActivity<AboutNBAView, AboutNBAPresenter>(), AboutNBAView {

    /**
     * Link list from the last updateAboutUsView call. It stays null until then, and onStart reads
     * it to decide whether to ask the presenter again.
     */
    private var aboutBean: List<AboutBean.About>? = null
    /**
     * Created once, when the first check reports an update. Later checks show this same instance,
     * so its version, URL and callbacks keep the values from the check that created it.
     */
    private var mConfirmUpdateDialog: Dialog? = null
    private var mAppVersionName: String? = null

    override fun createPresenter(): AboutNBAPresenter {
        return AboutNBAPresenter()
    }

    override fun setPageTheme() {
        pageTheme = ThemeConstant.DEFAULT_THEME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_about)
        bindData()
    }

    // The ICP record number opens the public filing lookup page
    private fun bindICP() {
        val tvAppIpcCode = findViewById<TextView>(R.id.tv_app_ipc_code)
        tvAppIpcCode.setOnClickListener {
            // The router receives the activity wrapped in a SoftReference rather than a strong
            // reference.
            val activitySoftReference = SoftReference<Activity>(this@AboutNBAActivity)
            AppRouterManager.routeTo(RouterEvent.OpenHtmlEvent("", "https://beian.miit.gov.cn", activitySoftReference))
        }
    }

    private fun bindData() {
        bindICP()
        tv_title?.setText(R.string.aboutnba)
        // These are the two views that onViewClick compares against.
        setClickViews(title_layout.backBtn, rly_version_check)
        val intent = intent
        // jumpTo sets this extra. It may be null if the activity was started another way.
        val backBtnName = intent.getStringExtra("backBtn")
        btn_back_text?.text = backBtnName
        mAppVersionName = AppUtil.getAppVersionName(mActivity)
        val appVersionCode = AppUtil.getAppVersionCode(mActivity)
        // The format template receives the version name first and the version code second.
        tv_version?.text = String.format(getString(R.string.about_version_args), mAppVersionName, appVersionCode)
        channel?.text = "-" + App.getInstance()?.channel + "-"
    }

    override fun onStart() {
        super.onStart()
        // Requests the list only while the stored list is null or empty, so returning to the
        // screen does not rebuild it.
        if (ListUtil.isEmpty(aboutBean)) {
            presenter.getUserProtocol()
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v === title_layout.backBtn) {
            finish()
        } else if (v === rly_version_check) {
            // While an APK is downloading, a toast replaces the check, so a second download cannot
            // be started from here.
            if (DownloadService.isDownloading) {
                ToastUtils.showShortToast(resources.getString(R.string.about_var_downloading))
            } else {
                presenter.getCheckVer(this)
            }
        }

    }

    override fun updateView(checkVerRes: AppVersionData) {
        if (checkVerRes.isNeedUpdate) {
            if (mConfirmUpdateDialog == null) {
                val dialog = UpdateDialog(mActivity)
                dialog.apply {
                    upgradeVersion = checkVerRes.updateTargetVersion
                    popup_window_title = "版本更新" + checkVerRes.updateTargetVersion
                    updateTip = checkVerRes.updateTip
                    downloadUrl = checkVerRes.downloadUrl
                    isForceUpdate = checkVerRes.isForceUpdate
                    // Declining records the target version as rejected through UpdateManager.
                    onCancel = {
                        UpdateManager.rejectUpdate(this@AboutNBAActivity, checkVerRes.updateTargetVersion)
                    }
                    onAgree = {
                        val path = mActivity.getString(R.string.app_name) + checkVerRes.updateTargetVersion + ".apk"
                        if (NetworkUtil.isUrlRules(checkVerRes.downloadUrl)) {
                            DownloadService.start(mActivity, path, checkVerRes.downloadUrl, "")
                        }
                    }
                }
                mConfirmUpdateDialog = dialog

            }
            // The listener is set again on every call. Each dismissal posts a DialogDismissEvent
            // on the default EventBus.
            mConfirmUpdateDialog?.setOnDismissListener {
                EventBus.getDefault().post(DialogDismissEvent())
            }
            // The field is non-null here because the branch above assigned it. The check stops a
            // visible dialog from being shown again.
            if (!mConfirmUpdateDialog!!.isShowing) {
                mConfirmUpdateDialog?.show()
            }
        } else {
            ToastUtils.showShortToast(R.string.about_was_latest_version)
        }


    }

    override fun updateAboutUsView(aboutBean: List<AboutBean.About>) {
        // The list is stored even when it is empty. An empty list leaves the current rows in place
        // and keeps onStart requesting again.
        this.aboutBean = aboutBean
        if (!ListUtil.isEmpty(aboutBean)) {
            val layoutInflater = LayoutInflater.from(this)
            // Old rows are cleared first so that repeated calls do not duplicate entries.
            ly_about_us.removeAllViews()
            for (about in aboutBean) {
                // A null name or URL becomes an empty string before the row is built.
                ly_about_us.addView(getItemView(about.name ?: "", about.url ?: "", layoutInflater))
            }
        }
    }

    private fun getItemView(name: String, url: String, layoutInflater: LayoutInflater): View {
        // Inflating with attachToRoot false uses ly_about_us only for layout params. The addView
        // call in the caller attaches the row.
        val itemView = layoutInflater.inflate(R.layout.view_about_us, ly_about_us, false)
        val tvName = itemView.findViewById<View>(com.midavel.base.R.id.tv_name) as TextView
        tvName.text = name
        itemView.setOnClickListener {
            // The row's name is also passed as the web page title, along with a fixed fourth
            // argument.
            WebActivity.start(mActivity, url, name, "关于")
        }
        return itemView
    }

    companion object {


        /**
         * The label passed here appears beside the back button, because bindData reads it from the
         * "backBtn" extra.
         */
        fun jumpTo(context: Context, backBtnName: String?) {
            val intent = Intent(context, AboutNBAActivity::class.java)
            intent.putExtra("backBtn", backBtnName)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showProgress() {}
    override fun showEmpty() {}
    override fun showError() {}
}
