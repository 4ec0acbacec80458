/*
 * Runs a three-step flow for recovering the phone number bound to an account. In step one the user
 * signs in through QQ or WeChat. In step two the found account is shown and a replacement number
 * is checked. In step three that number is confirmed with an SMS code and the change is submitted.
 * Login outcomes arrive as bus events on the main thread, and a success stores the account's
 * customId in GetBackViewModel before step two opens. Each step then pushes text and checkbox
 * input into view-model streams and observes its LiveData to set button enabling, error text and
 * spinners and to choose the next screen. Every outcome dialog here cannot be closed, and its
 * confirm button finishes the activity.
 */
package com.midavel.account.component.getback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.midavel.account.R
import com.midavel.account.manager.GetBackThirdLoginManager
import com.midavel.account.manager.NbaLoginProviderType
import com.midavel.account.ui.dialog.BusinessAlertDialog
import com.midavel.account.ui.view.CountDownButton
import com.midavel.account.ui.view.JumpClickSpan
import com.midavel.account.ui.view.ProgressButton
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.base.utils.SpanUtils
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.ReportProperties
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ToastUtils
import com.brivania.router.AppRouterManager
import com.brivania.router.RouterEvent
import android.app.Activity
import java.lang.ref.SoftReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneGetBackActivity : AbsActivity() {
    /**
     * The three step containers. switchStep toggles their visibility, so all three must be
     * assigned in onCreate before switchStep first runs, or lateinit throws.
     */
    lateinit var stepOneLy: View
    lateinit var stepTwoLy: View
    lateinit var stepThreeLy: View

    /**
     * Holds the input streams, the LiveData observed in steps two and three, and the cid taken
     * from the login result. Every call on it is safe-called, so while it is null, input and
     * clicks do nothing.
     */
    var viewModel: GetBackViewModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.activity_phone_get_back)
        findViewById<LinearLayout>(R.id.titleBar_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleBar_title).text = "找回手机号"

        stepOneLy = findViewById(R.id.get_back_step_1_ly)
        stepTwoLy = findViewById(R.id.get_back_step_2_ly)
        stepThreeLy = findViewById(R.id.get_back_step_3_ly)
        // The custom factory builds GetBackViewModel with its no-argument constructor. The
        // unchecked cast holds because this provider is only asked for GetBackViewModel.
        viewModel = ViewModelProvider(this,
            object : ViewModelProvider.NewInstanceFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GetBackViewModel() as T
            }).get(GetBackViewModel::class.java)
        displayStepOne()
    }

    private fun displayStepOne() {
        switchStep(1)
        // Each login click shows the overlay and disables both buttons before login starts. A
        // second tap cannot begin another login until a bus handler calls hideProgress.
        findViewById<LinearLayout>(R.id.btn_qq_login).setOnClickListener {
            showProgress()
            GetBackThirdLoginManager.loginQQ(this)
        }
        findViewById<LinearLayout>(R.id.btn_wx_login).setOnClickListener {
            showProgress()
            GetBackThirdLoginManager.loginWx(this)
        }
    }

    /**
     * Records the last value passed to switchStep; nothing in this class reads it back.
     */
    var currentStep = 1
    /**
     * Step 2, for example, hides layouts one and three and shows layout two. Any value other than
     * 1, 2 or 3 matches no branch: currentStep is still updated, but visibility stays as it was.
     */
    fun switchStep(step: Int) {
        currentStep = step
        when (step) {
            1 -> {
                stepOneLy.visibility = View.VISIBLE
                stepTwoLy.visibility = View.GONE
                stepThreeLy.visibility = View.GONE
            }
            2 -> {
                stepOneLy.visibility = View.GONE
                stepTwoLy.visibility = View.VISIBLE
                stepThreeLy.visibility = View.GONE
            }
            3 -> {
                stepOneLy.visibility = View.GONE
                stepTwoLy.visibility = View.GONE
                stepThreeLy.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called only from onLoginSuccess. It fills in the found account's avatar, phone and name. It
     * also forwards the whole current text of the replacement-number field to
     * inPutReplacePhoneStream on every change, not just the changed characters.
     */
    private fun displayTwoOne(loginResult: AccountBusinessEvent.GetBackLoginSuccess) {
        switchStep(2)
        findViewById<NBAImageView2>(R.id.get_back_avatar).displayImage(loginResult.avatar)
        findViewById<TextView>(R.id.get_back_user_phone).text = "手机号:${loginResult.phone}"
        findViewById<EditText>(R.id.phone_edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel?.inPutReplacePhoneStream?.onNext(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<TextView>(R.id.get_back_user_name).text = loginResult.name

        // A login type that is neither QQ nor WeChat matches no branch and keeps the layout's
        // default styling.
        when (loginResult.loginType) {
            NbaLoginProviderType.QQ.type -> {
                findViewById<LinearLayout>(R.id.user_name_ly).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.user_name_qq_bg
                    )
                findViewById<ImageView>(R.id.user_name_icon).background =
                    ContextCompat.getDrawable(this, R.drawable.icon_qq_name)
                findViewById<TextView>(R.id.get_back_user_name).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.name_icon_qq_color
                    )
                )
            }
            NbaLoginProviderType.WeChat.type -> {
                findViewById<LinearLayout>(R.id.user_name_ly).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.user_name_wx_bg
                    )
                findViewById<ImageView>(R.id.user_name_icon).background =
                    ContextCompat.getDrawable(this, R.drawable.icon_wx_name)
                findViewById<TextView>(R.id.get_back_user_name).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.name_icon_wx_color
                    )
                )
            }
        }

        // The pair carries the message text and a pass flag. The message is always shown, but only
        // a false flag stops the spinner. On a pass the spinner keeps turning until checkPhoneRes
        // arrives.
        viewModel?.beChangePhoneBusinessCheck?.observe(this) {
            findViewById<TextView>(R.id.check_status_err_message).text = it.first
            if (!it.second) {
                findViewById<ProgressButton>(R.id.check_status_conform).hidProgress()
            }
        }

        viewModel?.checkButtonEnable?.observe(this) {
            findViewById<ProgressButton>(R.id.check_status_conform).isEnabled = it
        }

        // The spinner stops whatever the result. The status then picks the path: PhoneNotUse opens
        // step three, PhoneNotNeedChange and PhoneOnUse open blocking dialogs, and any other
        // status shows a toast with the raw value.
        viewModel?.checkPhoneRes?.observe(this) {
            findViewById<ProgressButton>(R.id.check_status_conform).hidProgress()
            when (it.status) {
                GetBackViewModel.CheckGetBackPhoneStatus.PhoneNotUse.type -> {
                    displayThreeStep()
                }
                GetBackViewModel.CheckGetBackPhoneStatus.PhoneNotNeedChange.type -> {
                    alertPhoneNotNeedGetBack()
                }
                GetBackViewModel.CheckGetBackPhoneStatus.PhoneOnUse.type -> {
                    alertPhoneOnUse(it.reg_time)
                }
                else -> {
                    ToastUtils.showLongToast("状态错误 ${it.status}")
                }
            }
        }

        findViewById<ProgressButton>(R.id.check_status_conform).setText("验证")
        // The spinner is shown before checkGetBack so the wait is visible. Whether the button can
        // be pressed is decided only by checkButtonEnable.
        findViewById<ProgressButton>(R.id.check_status_conform).setOnClickListener {
            findViewById<ProgressButton>(R.id.check_status_conform).showProgress()
            viewModel?.checkGetBack()
        }
    }

    /**
     * Builds the clickable agreement line for step three. Each bindSpan call pairs a substring of
     * login_proxy with a JumpClickSpan in the theme's primary color. Clicking the span routes an
     * OpenHtmlEvent to a page, holding the activity through a SoftReference.
     */
    private fun displayProxy() {
        val proxy = getString(R.string.login_proxy)
        val clickedSpannableString = SpannableString(proxy)
        val nbaStr = getString(R.string.nba_proxy)
        val privacyStr = getString(R.string.privacy_proxy)
        val color = ThemeUtils.getThemeColor(this, R.attr.btn_primary_color)
        SpanUtils.bindSpan(
            clickedSpannableString,
            nbaStr,
            JumpClickSpan(this, color) {
                val event = RouterEvent.OpenHtmlEvent(
                    "协议详情",
                    "https://res.example/static/client_static/terms.html",
                    SoftReference<Activity>(this)
                )
                AppRouterManager.routeTo(event)
            }
        )

        SpanUtils.bindSpan(
            clickedSpannableString,
            privacyStr,
            JumpClickSpan(this, color) {
                val event = RouterEvent.OpenHtmlEvent(
                    "协议详情",
                    "https://res.example/static/client_static/privacy-wap.html",
                    SoftReference<Activity>(this)
                )
                AppRouterManager.routeTo(event)
            }
        )
        // LinkMovementMethod is what passes taps to the spans; without it the text shows but does
        // not respond. The safe call skips both steps if the layout has no such view.
        findViewById<TextView>(R.id.login_tv_protocol)?.movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.login_tv_protocol)?.text = clickedSpannableString

    }

    /**
     * Reached only when the check result is PhoneNotUse. It shows the checked number, links the
     * agreement text and wires the confirmation inputs.
     */
    private fun displayThreeStep() {
        switchStep(3)
        displayProxy()
        // If currentReplacePhone is null, only the label is shown, with an empty number.
        findViewById<TextView>(R.id.change_phone_fanxian).text =
            "手机号: ${viewModel?.currentReplacePhone ?: ""}"

        // Each checkbox change sends its new state into inputSwitchAllowProxy. The view model
        // turns this input and the SMS code into replaceButtonEnable.
        findViewById<AppCompatCheckBox>(R.id.replace_phone_check_box).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel?.inputSwitchAllowProxy?.onNext(isChecked)
        }
        findViewById<EditText>(R.id.edit_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel?.inputSmsCodeStream?.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        viewModel?.replaceButtonEnable?.observe(this) {
            findViewById<ProgressButton>(R.id.btn_get_back).isEnabled = it
        }
        //发送验证码
        findViewById<CountDownButton>(R.id.send_getBack_code).setOnClickListener {
            // The click only asks the view model to send the code. The countdown starts when
            // smsCodeSend emits, not on the click itself.
            viewModel?.sendSmsCode()
        }
        viewModel?.smsCodeSend?.observe(this) {
            findViewById<CountDownButton>(R.id.send_getBack_code).startTimer()
        }
        // The message is shown in both cases. Only a failed check (second false) stops the spinner
        // on the confirm button.
        viewModel?.replacePhoneBusinessCheck?.observe(this) {
            if (!it.second) {
                findViewById<ProgressButton>(R.id.btn_get_back).hidProgress()
                findViewById<TextView>(R.id.get_back_err_message).text = it.first
            } else {
                findViewById<TextView>(R.id.get_back_err_message).text = it.first
            }
        }

        // True opens the success dialog, which finishes the activity on confirm. False shows a
        // failure toast and leaves step three open.
        viewModel?.replacePhoneSuccess?.observe(this) {
            if (it) {
                alertPhoneGetBackSuccess()
            } else {
                ToastUtils.showLongToast("修改手机号失败")
            }
        }

        findViewById<ProgressButton>(R.id.btn_get_back).setText("确认找回")
        // The spinner is shown before handleReplacePhone. It is stopped by
        // replacePhoneBusinessCheck when that reports a failure.
        findViewById<ProgressButton>(R.id.btn_get_back).setOnClickListener {
            findViewById<ProgressButton>(R.id.btn_get_back).showProgress()
            viewModel?.handleReplacePhone()
        }
    }


    /**
     * Shows the full-screen overlay and disables both login buttons. It pairs with hideProgress,
     * which each bus handler below calls first.
     */
    private fun showProgress() {
        findViewById<FrameLayout>(R.id.progressLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.btn_qq_login).isEnabled = false
        findViewById<LinearLayout>(R.id.btn_wx_login).isEnabled = false
    }

    private fun hideProgress() {
        findViewById<FrameLayout>(R.id.progressLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_qq_login).isEnabled = true
        findViewById<LinearLayout>(R.id.btn_wx_login).isEnabled = true
    }


    /**
     * The bus delivers this on the main thread, so the views can be changed directly. hideProgress
     * re-enables the login buttons before the dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNotRegister(notRegisterEvent: AccountBusinessEvent.GetBackUserNotRegisterEvent) {
        hideProgress()
        alertUNRegister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCancel(loginCancel: AccountBusinessEvent.GetBackLoginCancel) {
        hideProgress()
        ToastUtils.showLongToast("登录取消")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(loginFailed: AccountBusinessEvent.GetBackLoginFailed) {
        hideProgress()
        ToastUtils.showLongToast(loginFailed.msg)
    }

    /**
     * Stores customId in the view model as cid before step two is wired up, then switches to step
     * two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(loginResult: AccountBusinessEvent.GetBackLoginSuccess) {
        hideProgress()
        viewModel?.cid = loginResult.customId
        displayTwoOne(loginResult)
        ToastUtils.showShortToastSafe("登录成功")
    }

    /**
     * Only the QQ request code is forwarded to the QQ login handler. Any other request code shows
     * an authorization-failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ login request code
        if (requestCode == 11101) {
            GetBackThirdLoginManager.qqLogin.qqLoginBusinessOnResult(
                requestCode,
                resultCode,
                data
            )
        } else {
            ToastUtils.showShortToast("授权失败")
        }
    }

    /**
     * Shown for PhoneNotNeedChange. setCanClose(false) leaves confirm as the only way out, and
     * confirm dismisses the dialog and finishes the activity. The popup type and title are set
     * again from the dialog's own title.
     */
    private fun alertPhoneNotNeedGetBack() {
        val bt = BusinessAlertDialog(this)
        bt.setAlertImg(ContextCompat.getDrawable(this, R.drawable.icon_login_alert))
        bt.titleStr = "抱歉！您无法更换该账号"
        bt.setContent("该号码可直接登录，无需重新更换绑定")
        bt.setConformStr("确定")
        bt.setCanClose(false)
        bt.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        bt.popup_window_title = bt.titleStr

        bt.setOnConform {
            bt.dismiss()
            finish()
        }
        bt.show()

    }

    private fun alertPhoneGetBackSuccess() {
        val bt = BusinessAlertDialog(this)
        bt.setAlertImg(ContextCompat.getDrawable(this, R.drawable.icon_login_laert_success))
        bt.titleStr = "账号找回成功"
        bt.setContent("请您使用刚才更换的手机号重新进行登录")
        bt.setConformStr("我知道了")
        bt.setCanClose(false)
        bt.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        bt.popup_window_title = bt.titleStr

        bt.setOnConform {
            bt.dismiss()
            finish()
        }
        bt.show()
    }

    /**
     * Shown for PhoneOnUse. The string resource is formatted with registerTime, and the
     * unregister-step text inside it becomes a link that opens a page titled with that same text.
     */
    private fun alertPhoneOnUse(registerTime: String) {
        val bt = BusinessAlertDialog(this)
        bt.setAlertImg(ContextCompat.getDrawable(this, R.drawable.icon_login_alert))
        bt.titleStr = "抱歉！您无法更换该账号"


        // String.format fills the resource's placeholder with registerTime.
        val sourceText = String.format(
            getString(R.string.userGetBack_phone_on_use),
            registerTime
        )
        val clickedUnregisterText = getString(R.string.userGetBack_unregister_step)
        val unRegisterSpannableString = SpannableString(sourceText)

        val color = ThemeUtils.getThemeColor(this, R.attr.btn_primary_color)
        SpanUtils.bindSpan(
            unRegisterSpannableString,
            clickedUnregisterText,
            JumpClickSpan(this, color) {
                val event = RouterEvent.OpenHtmlEvent(
                    clickedUnregisterText,
                    "https://res.example/static/client_static/logoff_desc.html",
                    SoftReference<Activity>(this)
                )
                AppRouterManager.routeTo(event)
            }
        )
        // The spanned text replaces plain content, so the link inside the dialog body can be
        // clicked.
        bt.setContentSpanAbleString(unRegisterSpannableString)


        bt.setConformStr("确定")
        bt.setCanClose(false)
        bt.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        bt.popup_window_title = bt.titleStr
        bt.setOnConform {
            bt.dismiss()
            finish()
        }
        bt.show()
    }

    /**
     * Shown when the bus reports that the signed-in user is not registered. The whole message sits
     * in the title and the content is set empty.
     */
    private fun alertUNRegister() {
        val bt = BusinessAlertDialog(this)
        bt.setAlertImg(ContextCompat.getDrawable(this, R.drawable.icon_login_alert))
        bt.titleStr = "该号码非历史账号，请在登录页面使用手机号直接登录"
        bt.setContent("")
        bt.setConformStr("确定")
        bt.setCanClose(false)
        bt.popup_window_type = ReportProperties.PopupWindowType.Alert.des
        bt.popup_window_title = bt.titleStr

        bt.setOnConform {
            bt.dismiss()
            finish()
        }
        bt.show()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PhoneGetBackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
