/*
 * Runs a developer screen that shows the push registration id, channel, app version and signed-in
 * user id, and offers testing tools. A radio group switches between the test, release and gray API
 * environments. Each change asks for confirmation through dialogSwitchEnv, then clears caches,
 * sets the NbaApiConfig flags and exits the app. A cancel reverts the selection, and the isCancel
 * flag makes the listener ignore that revert. Other buttons scan a code and route it, open web and
 * mini-app test pages, and run account queries whose subscriptions stay in requests until
 * onDestroy.
 */
package com.tencent.nbagametime.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.jalmetec.library.utils.ToastUtils
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.mobile_push.PushRegisterResultCatch
import com.midavel.nbagametime.ScanCodeHelper
import com.midavel.scancode.ScanCodeActivity
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.uniapp.UniAppActivity
import com.tencent.nbagametime.component.uniapp.viewmodel.UniAppViewModel
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.cache.LocalCacheManager
import com.tencent.nbagametime.router.PreviewSchemeRouter
import com.tencent.nbagametime.router.protocol.Router
import com.tencent.nbagametime.ui.widget.DialogUtil
import io.reactivex.disposables.CompositeDisposable

/**
 * The safe cast leaves manager null when the service is not a ClipboardManager, and then nothing
 * is copied; the success toast is still shown.
 */
fun copyContentToClipboard(context: Context, content:String) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip: ClipData = ClipData.newPlainText("CopyLabel", content)
    manager?.setPrimaryClip(clip)
    ToastUtils.showLongToast("复制成功")
}

/**
 * Acts as the long-click listener of the push id and user id views, and copies their value in
 * onLongClick.
 */
class TestActivity : AbsActivity(), View.OnLongClickListener {
    /***环境设置**/
    var preCheckId = 0
    /**
     * preCheckId holds the selection from startup so a cancelled switch can restore it; isCancel
     * is set just before that restore so the listener ignores the event the restore triggers.
     */
    var isCancel = false
    private val scanCodeHelper = ScanCodeHelper()
    /**
     * Holds the subscriptions of both account queries so onDestroy can dispose them together.
     */
    private val requests = CompositeDisposable()

    /**
     * Routes URIs from a scanned code, both in the scan listener below and in onActivityResult.
     */
    var router: Router = PreviewSchemeRouter()

    /***以下是 UniApp 测试代码**/
    private var testUniAppUrl =
        "https://miniapp.hoops.example/?miniapp=ewoiY29kZSI6MTAwMDAsCiJhcHBJZCI6Il9fVU5JX180MjdEMTJDIiwgIAoiZG93bkxvYWRVcmwiOiAiaHR0cHM6Ly9yZXMubmJhLmNuL2NsaWVudF9zdGF0aWMvbXAvX19VTklfXzQyN0QxMkModGVzdCkud2d0Igp9"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        findViewById<TextView>(R.id.btn_back_text).text = "返回"

        // Shows the stored push id, which onLongClick reads again when copying.
        findViewById<TextView>(R.id.deviceToken).text =
            "推送:${PushRegisterResultCatch.instance(this).pushReqId}"

        //长按复制
        findViewById<TextView>(R.id.deviceToken).setOnLongClickListener(this)
        //长按复制
        findViewById<TextView>(R.id.userId).setOnLongClickListener(this)

        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_title).text = "开发者模式"
        findViewById<TextView>(R.id.tv_channel).text = "渠道：" + (App.getInstance()?.channel?: "NONE")
        findViewById<TextView>(R.id.tv_version).text = "版本:" + DeviceEnvProvider.getVersionName(this)

        // userInfo is a getter, so each access asks AccountManager again; customId is shown only
        // for a signed-in user.
        findViewById<TextView>(R.id.userId).text = "Merkle ID:" + if (userInfo.isNBALogin)
            userInfo.customId
        else
            "未登录"

        // Scan results are handled by this listener and also by onActivityResult through
        // scanCodeHelper; both show a toast and route the parsed URI.
        findViewById<Button>(R.id.scan_code).setOnClickListener {
            scanCodeHelper.toScanCode(this, object :
                ScanCodeActivity.OnGetQRCodeFinishListener {
                override fun onSuccess(result: String) {
                    if (result != null) {
                        val uri = Uri.parse(result)
                        Toast.makeText(this@TestActivity, "扫码成功", Toast.LENGTH_LONG).show()
                        router.route(this@TestActivity, uri)
                    }
                }

                override fun onCancel() {
                }

                override fun onError() {
                }

            })
        }


        // Gray takes precedence over debug: if both flags are true, the gray button is checked.
        // Release is checked only when both are false.
        if (NbaApiConfig.isGray) {
            findViewById<RadioButton>(R.id.gray).isChecked = true
        } else if (NbaApiConfig.isDeBug) {
            findViewById<RadioButton>(R.id.test).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.release).isChecked = true
        }

        findViewById<RadioButton>(R.id.test).text =
            "测试环境(${"https://testapi.hoops.example".replace("http://", "")})，商城测试服"
        findViewById<RadioButton>(R.id.release).text =
            "正式环境(${"https://api.hoops.example".replace("http://", "")})，商城正式服"
        findViewById<RadioButton>(R.id.gray).text =
            "预发布环境(${"https://grayapi.hoops.example".replace("http://", "")}) ，商城正式服"

        // The checkbox starts from the stored flag and writes each change straight back, without
        // the restart that environment switches perform.
        findViewById<CheckBox>(R.id.test_channel_open).isChecked =
            NbaApiConfig.testChannelEnable

        findViewById<CheckBox>(R.id.test_channel_open).setOnCheckedChangeListener { _, isChecked ->
            NbaApiConfig.setIsTestChannelEnable(isChecked)
        }

        findViewById<Button>(R.id.out_web_jump).setOnClickListener {
            WebActivity.start(this, "file:///android_asset/apptest.html", "外链跳转测试")
        }

        findViewById<Button>(R.id.out_web_jump_AR).setOnClickListener {
            WebActivity.start(
                this,
                "https://webar.vendor.example/project/main.html",
                "外链跳转测试"
            )
        }

        findViewById<Button>(R.id.reset_guide).setOnClickListener {
            Prefs.with(this).save("is_first_key_7.7.1", true)
        }

        findViewById<Button>(R.id.preview_uniApp).setOnClickListener {
            // A missing miniapp parameter becomes an empty string; when parseParams returns null,
            // nothing is started.
            val uniAppParam = Uri.parse(testUniAppUrl).getQueryParameter("miniapp")
            UniAppViewModel.parseParams(uniAppParam ?:"" )?.let {
                startActivity(UniAppActivity.startIntent(this, it))
            }
        }

        //环境切换
        preCheckId = findViewById<RadioGroup>(R.id.envSelected).checkedRadioButtonId
        // The initial check happens before this listener is attached, so opening the screen never
        // prompts. For example, start on release and tap test: the dialog opens. Cancelling sets
        // isCancel and re-checks release, which re-enters here, clears the flag and returns.
        findViewById<RadioGroup>(R.id.envSelected).setOnCheckedChangeListener { _, checkedId ->
            if (isCancel) {
                isCancel = false
                return@setOnCheckedChangeListener
            }
            // Re-selecting the starting button does nothing.
            if (checkedId != preCheckId) {
                // Each branch runs the same confirm steps and sets the flag pair to match the
                // precedence above: test is debug true and gray false, release is both false, gray
                // is debug false and gray true.
                when (checkedId) {
                    R.id.test -> {
                        dialogSwitchEnv("测试环境", {
                            LocalCacheManager.clearAllCache(this)
                            AppConfig.clear()
                            NbaApiConfig.setIsDebugForTest(true)
                            NbaApiConfig.setIsGrayForTest(false)
                            // App.exit is posted to run 300 ms later on the radio group's message
                            // queue, not inside the dialog callback.
                            findViewById<RadioGroup>(R.id.envSelected).postDelayed({ App.exit() }, 300)
                        }, {
                            isCancel = true
                            // Restoring preCheckId triggers the listener again; the isCancel set
                            // on the line above makes it return at once.
                            findViewById<RadioGroup>(R.id.envSelected).check(preCheckId)
                        })
                    }

                    R.id.release -> {
                        dialogSwitchEnv("正式环境", {
                            LocalCacheManager.clearAllCache(this)
                            AppConfig.clear()
                            NbaApiConfig.setIsDebugForTest(false)
                            NbaApiConfig.setIsGrayForTest(false)
                            findViewById<RadioGroup>(R.id.envSelected).postDelayed({ App.exit() }, 300)
                        }, {
                            isCancel = true
                            findViewById<RadioGroup>(R.id.envSelected).check(preCheckId)
                        })
                    }

                    R.id.gray -> {
                        dialogSwitchEnv("灰度环境", {
                            LocalCacheManager.clearAllCache(this)
                            AppConfig.clear()
                            NbaApiConfig.setIsDebugForTest(false)
                            NbaApiConfig.setIsGrayForTest(true)
                            findViewById<RadioGroup>(R.id.envSelected).postDelayed({ App.exit() }, 300)
                        }, {
                            isCancel = true
                            findViewById<RadioGroup>(R.id.envSelected).check(preCheckId)
                        })
                    }
                }
            }
        }

        findViewById<Button>(R.id.fetchUserInfo).setOnClickListener {
            ToastUtils.showLongToast("查询用户信息")
            // Reads the user info at click time, so the query uses the current customId; the
            // response or the error message goes into resultPreview.
            val userInfo = AccountManager.getInstance().userInfo
            val fetchMerkleUserInfo = RetrofitManager.merkleApiService
                .fetchMerkleUserInfoWithCustomId(userInfo.customId)
            val request = fetchMerkleUserInfo
                .ioToMain()
                .subscribe(
                    { json ->
                        findViewById<TextView>(R.id.resultPreview).text = json.toString()
                    },
                    { e ->
                        findViewById<TextView>(R.id.resultPreview).text = e.message.toString()
                    })
            // Kept so onDestroy can dispose the call if the screen closes first.
            requests.add(request)
        }
        findViewById<Button>(R.id.checkUserLogin).setOnClickListener {
            ToastUtils.showLongToast("查询用户登录状态")
            // Same flow as the query above, showing the login check result or error in
            // resultPreview.
            val checkUserLogin = RetrofitManager.merkleApiService
                .checkUserLogin(userInfo.customId)
            val request = checkUserLogin
                .ioToMain()
                .subscribe(
                    { json ->
                        findViewById<TextView>(R.id.resultPreview).text = json.toString()
                    },
                    { e ->
                        findViewById<TextView>(R.id.resultPreview).text = e.message.toString()
                    })
            requests.add(request)
        }
    }

    override fun onDestroy() {
        // clear disposes every subscription added so far, so their callbacks no longer update
        // views of the finished activity.
        requests.clear()
        super.onDestroy()
    }
    /**
     * 环境切换的弹窗提示
     */
    private fun dialogSwitchEnv(text: String, onSwitch: () -> Unit, onCancel: () -> Unit) {
        // Declared before assignment so the cancel callback can dismiss the dialog that
        // showCommonDialog returns; the confirm callback only runs onSwitch.
        var switchEvnDialog: Dialog? = null
        switchEvnDialog = DialogUtil.showCommonDialog(this, "环境切换",
            "切换<$text>将自动退出当前App,重新进入即可展示新内容",
            "确定切换",
            "取消",
            { onSwitch() },
            {
                switchEvnDialog?.dismiss()
                onCancel()
            }
        )
        // Shown only when showCommonDialog returned a dialog.
        switchEvnDialog?.show()
    }
    //处理扫码
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleResult gets three callbacks: an error toast, a cancel toast, and a success
        // callback that parses and routes the scanned text.
        scanCodeHelper.handleResult(requestCode, resultCode, data,
            {
                Toast.makeText(this@TestActivity, "扫码异常", Toast.LENGTH_LONG).show()
            },
            {
                Toast.makeText(this@TestActivity, "扫码取消", Toast.LENGTH_LONG).show()
            },
            {
                val uri = Uri.parse(it)
                Toast.makeText(this@TestActivity, "扫码成功", Toast.LENGTH_LONG).show()
                router.route(this, uri)
            }
        )
    }

    /**
     * 显示Crash
     */
    private fun displayCrashList() {
        // Reveals the debug layout and lists the crash files that exist at the time of this call;
        // files written later appear only after another call.
        findViewById<LinearLayout>(R.id.debugLayout).visibility = View.VISIBLE
        val crashInfo = CrashHandler.getCrashInfo()
        findViewById<RecyclerView>(R.id.crashList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.crashList).adapter =
            object : RecyclerView.Adapter<CrashListViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): CrashListViewHolder {
                    // Inflated without a parent, so the layout params of the item layout's root
                    // are not applied inside the list.
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_test_crash_item, null)
                    return CrashListViewHolder(view)
                }

                override fun onBindViewHolder(holder: CrashListViewHolder, position: Int) {
                    val file = crashInfo[position]
                    holder.title.text = file.name
                    // Tapping a title opens CrashDetailActivity with that file's full path.
                    holder.title.setOnClickListener {
                        Log.e("Crash", file.path)
                        CrashDetailActivity.start(this@TestActivity, file.path)
                    }
                }

                override fun getItemCount(): Int {
                    return crashInfo.size
                }
            }
    }

    /**
     * Reads AccountManager on every access instead of caching a LoginInfo.
     */
    val userInfo: LoginInfo
        get() = AccountManager.getInstance().userInfo

    /**
     * 点击长按
     */
    override fun onLongClick(v: View?): Boolean {
        // Matches the clicked view against the two views that registered this listener; other
        // views are ignored.
        if (v == findViewById<TextView>(R.id.deviceToken)) {
            val pushReqId = PushRegisterResultCatch.instance(this).pushReqId
            // A null push id copies an empty string.
            copyContentToClipboard(this, pushReqId ?: "")
        } else if (v == findViewById<TextView>(R.id.userId)) {
            copyContentToClipboard(this, userInfo.customId)
        }
        // Returning false leaves the long click unconsumed.
        return false
    }

}
