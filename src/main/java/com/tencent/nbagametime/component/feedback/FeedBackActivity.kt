/*
 * Feedback screen where the user types an opinion and an optional email. On submit the activity
 * gathers the device id, app version, OS release and model and passes them to FeedBackPresent,
 * which sends them and calls updateView on success. The submit button stays disabled until the
 * opinion has non-blank text. A text watcher drives that state and also shows how many of 200
 * characters remain. A caller can pass a short label for the back button through start.
 */
package com.tencent.nbagametime.component.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.device.DeviceEnvProvider
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.protocol.ui.CleanHintFocusImpl
import com.tencent.nbagametime.protocol.ui.FeedbackValidateTextWatcher
import com.tencent.nbagametime.protocol.ui.TextCountWatcher
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedBackActivity : BaseActivity<FeedBackView, FeedBackPresent>(), FeedBackView {

    private var mOpinionStr: String? = null

    private var mEmailStr: String? = null

    companion object {
        /**
         * Stores back under the "backtxt" extra, which bindData reads.
         */
        fun start(context: Context, back: String?) {
            val intent = Intent(context, FeedBackActivity::class.java)
            intent.putExtra("backtxt", back)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        bindData()
    }

    private fun bindData() {
        tv_title.setText(R.string.feedback)

        val backtxt = intent.getStringExtra("backtxt") ?: ""

        // Only labels of one or two characters replace the back button text; longer or missing
        // ones keep the layout's default.
        if (backtxt.isNotEmpty() && backtxt.length <= 2) {
            btn_back_text.text = backtxt
        }

        edt_opinion.onFocusChangeListener = CleanHintFocusImpl(edt_opinion, scrollView, View.FOCUS_UP)
        edt_email.onFocusChangeListener = CleanHintFocusImpl(edt_email, scrollView, View.FOCUS_DOWN)

        // This watcher and the counting watcher below both listen on the opinion field.
        val mInputTextWatcher = FeedbackValidateTextWatcher(edt_opinion, edt_email, btn_submit, submit_mask)

        edt_opinion.addTextChangedListener(mInputTextWatcher)

        edt_opinion.addTextChangedListener(object : TextCountWatcher(){
            override fun afterTextChanged(editable: Editable) {
                val feedttext = edt_opinion.text.toString().trim { it <= ' ' }
                // Counts trimmed text, so "  hi  " leaves 198; past 200 characters the number goes
                // negative.
                val availables = 200 - feedttext.length
                tv_hint_num.text = availables.toString() + ""
                // 设置提交按钮是否可用
                if (TextUtils.isEmpty(edt_opinion.text.toString().trim { it <= ' ' })) {
                    btn_submit?.setBackgroundResource(R.color.feed_back_normal)
                    if (btn_submit.isEnabled) {
                        btn_submit.isEnabled = false
                    }
                } else {
                    btn_submit?.setBackgroundResource(R.color.feed_back_submit)
                    if (!btn_submit.isEnabled) {
                        btn_submit.isEnabled = true
                    }
                }
            }
        })

        // Starts disabled because the counting watcher only runs once the text changes.
        btn_submit.isEnabled = false

        setClickViews(btn_back_ly, btn_submit, submit_mask)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            btn_back_ly -> {
                onBackPressed()
            }

            submit_mask -> {
                // Tapping the mask only records the opinion text and sends nothing.
                mOpinionStr = edt_opinion.text.toString()
            }

            btn_submit -> {
                mOpinionStr = edt_opinion.text.toString()
                mEmailStr = edt_email.text.toString()

                // Email is optional; only a non-empty value must pass StrUtil.isValidEmail, and a
                // failure stops the submit with a toast.
                if(!TextUtils.isEmpty(mEmailStr)){
                    if (!StrUtil.isValidEmail(mEmailStr)) {
                        ToastUtils.showLongToast(R.string.feed_back_ero_email_toast)
                        return
                    }
                }

                // If the device id lookup throws, an empty string is sent instead and the submit
                // goes on.
                val myIMEI = try {
                    DeviceEnvProvider.getDeviceId(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Newlines become commas, so "a\nb" is sent as "a,b".
                mOpinionStr = mOpinionStr!!.replace("\n", ",")

                // The OS is sent as "Android" plus the release with no space between them, e.g.
                // "Android11".
                presenter.getFeedBack(
                    mOpinionStr, mEmailStr, myIMEI,
                    AppUtil.getAppVersionName(mActivity), "Android" + Build.VERSION.RELEASE,
                    Build.MODEL
                )
            }
        }
    }

    override fun createPresenter(): FeedBackPresent {
        return FeedBackPresent()
    }

    override fun getSelf(): Activity {
        return this
    }

    override fun showProgress() {

    }

    override fun showEmpty() {

    }

    override fun showError() {

    }

    // Called by the presenter after a successful submit; closes the screen.
    override fun updateView() {
        ToastUtils.showShortToast("提交成功")
        finish()
    }
}
