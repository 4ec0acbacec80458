/*
 * Shows a password prompt that can either close the teenager mode or resume after verification,
 * and reports the result to other screens through EventBus. A click on btn_next sends the field
 * text to the presenter's requestTeenagerClose, and a click on btn_again sends it to
 * requestTeenagerVerify. Results come back through the TeenagerView callbacks. Both success
 * callbacks post a TeenagerHandleEvent (CLOSE, or RESUME carrying the password) and then finish
 * this screen, so listeners hear of the outcome only after the presenter answers.
 */
package com.tencent.nbagametime.component.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.TeenagerHandleEvent
import com.midavel.base.event.TeenagerHandleType
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.CodeEditText
import org.greenrobot.eventbus.EventBus

class TeenagerAlertActivity: BaseActivity<TeenagerView, TeenagerPresenter>(), TeenagerView {
    override fun showProgress() {

    }
    /**
     * Posts CLOSE before calling finish, so subscribers receive the event even though this screen
     * closes right after.
     */
    override fun updateSuccess() {
        EventBus.getDefault().post(
            TeenagerHandleEvent(TeenagerHandleType.CLOSE))
        finish()
    }

    /**
     * Puts the verified password into the RESUME event so the subscriber gets it along with the
     * signal, and posts it before finishing.
     */
    override fun pwdVerifySuccess(pwd: String) {
        val event =
            TeenagerHandleEvent(TeenagerHandleType.RESUME)
        event.pwd = pwd
        EventBus.getDefault().post(event)
        finish()
    }

    override fun showError() {
        ToastUtils.showShortToast("密码错误请重新输入")
    }

    override fun showEmpty() {
    }


    /**
     * Returns false for every key without calling super, so the Activity's default key handling,
     * back-key tracking included, does not run here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Holds the text read from et_code at the last btn_next or btn_again click; each of those
     * clicks overwrites it.
     */
    var currentInput: String? = null
    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, TeenagerAlertActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_young_dialog)
        // btn_back_ly is removed from the layout, while btn_close only turns invisible and so
        // keeps its space.
        findViewById<LinearLayout>(R.id.btn_back_ly).visibility=View.GONE
        findViewById<TextView>(R.id.btn_close).visibility=View.INVISIBLE

        findViewById<TextView>(R.id.btn_close)!!.text = "取消"
        setClickViews(
            findViewById(R.id.btn_next),
            findViewById(R.id.btn_again),
            findViewById(R.id.btn_close),
            findViewById(R.id.tv_change),
            findViewById(R.id.tv_forget)
        )
        findViewById<TextView>(R.id.tv_title)!!.text = "青少年守护验证"
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initView() {
        // Both action buttons are enabled only while the listener's second argument equals 4; for
        // example a value of 3 disables both, so neither request can be sent.
        findViewById<CodeEditText>(R.id.et_code).setOnTextFinishListener { text, from_finish ->
            findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                from_finish == 4
            findViewById<TextView>(R.id.btn_again)!!.isEnabled =
                from_finish == 4
        }
    }

    /**
     * The if chain handles close and the two password buttons, and the separate when then checks
     * the two links; each id is different, so a view matches at most one branch in each.
     */
    override fun onViewClick(v: View) {
        if(v==findViewById<TextView>(R.id.btn_close)){
            finish()
        }else if(v==findViewById<TextView>(R.id.btn_next)){
            // Reads the field again at click time rather than keeping text from the listener, so
            // the presenter gets what is shown now.
            currentInput=findViewById<CodeEditText>(R.id.et_code).text.toString()
            if(currentInput!=null){
                presenter.requestTeenagerClose(currentInput.toString())
            }else{
                ToastUtils.showShortToast("密码不能为空！")
            }
        }else if(v==findViewById<TextView>(R.id.btn_again)){
            currentInput=findViewById<CodeEditText>(R.id.et_code).text.toString()
            if(currentInput!=null){
                presenter.requestTeenagerVerify(currentInput.toString())
            }else{
                ToastUtils.showShortToast("密码不能为空！")
            }
        }
        when(v){
            findViewById<TextView>(R.id.tv_change)->{
                TeenagerChangePwdActivity.start(this)
            }
            findViewById<TextView>(R.id.tv_forget)->{
                TeenagerForgetActivity.start(this)
            }
        }
    }

    override fun createPresenter(): TeenagerPresenter =
        TeenagerPresenter()

}
