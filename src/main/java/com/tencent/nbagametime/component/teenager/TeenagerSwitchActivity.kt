/*
 * Drives one screen for entering a four-digit teenager-mode password, in three flows picked by
 * intent extras: set a new password (typed twice) to open the mode, enter the existing password to
 * open it, or enter it to close. Clicks call the presenter, and its success callback posts a
 * TeenagerHandleEvent; when opening, it also starts TeenagerDetailActivity and posts
 * EventDialogFinish before finishing. isCanClose decides whether cancel, back or the change and
 * forget links may finish the screen.
 */
package com.tencent.nbagametime.component.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.TeenagerHandleEvent
import com.midavel.base.event.TeenagerHandleType
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventDialogFinish
import com.tencent.nbagametime.ui.widget.CodeEditText

import kotlinx.android.synthetic.main.activity_young_start.*

import org.greenrobot.eventbus.EventBus

class TeenagerSwitchActivity : BaseActivity<TeenagerView, TeenagerPresenter>(),TeenagerView{

    /**
     * Together with isNeedOpen, selects which of the three flows onCreate and onViewClick follow.
     */
    var isNeedSetPwd = false
    var isNeedOpen = false
    /**
     * Defaults to true when the extra is absent, as with every start() launch; only
     * startForCloseTeenager can set it false.
     */
    var isCanClose = false
    /**
     * First entry of a new password, kept so the confirmation entry can be compared with it.
     */
    var preInput:String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the branches below, since they all read the flags it fills.
        initData()
        setContentView(R.layout.activity_young_start)
        // Example: start(ctx, true, true) shows the set-password prompt with a next button and
        // hides the change/forget row; start(ctx, true, false) or a close launch shows the input
        // prompt with that row visible.
        if(isNeedOpen){
            if (isNeedSetPwd){
                findViewById<TextView>(R.id.tips).text = getString(R.string.teenager_set_pwd)
                findViewById<TextView>(R.id.btn_next).text = getString(R.string.teenager_next)
                findViewById<RelativeLayout>(R.id.pwd_handle_ly).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tips).text = getString(R.string.teenager_input_pwd)
                findViewById<TextView>(R.id.btn_next).text = getString(R.string.teenager_finish)
                findViewById<RelativeLayout>(R.id.pwd_handle_ly).visibility = View.VISIBLE
            }
        }else{
            findViewById<TextView>(R.id.tips).text = getString(R.string.teenager_input_pwd)
            findViewById<TextView>(R.id.btn_next).text = getString(R.string.teenager_to_close)
            findViewById<RelativeLayout>(R.id.pwd_handle_ly).visibility = View.VISIBLE
        }
        // Registered views are routed to onViewClick.
        setClickViews(*arrayOf(btn_next,btn_close,tv_change,tv_forget))
        if(isCanClose){
            findViewById<TextView>(R.id.btn_close).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_close).text = "取消"
        }else{
            findViewById<TextView>(R.id.btn_close).visibility = View.INVISIBLE
        }
        findViewById<LinearLayout>(R.id.btn_back_ly).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "青少年守护验证"
        initView()
    }

    fun initView(){
        // Next stays disabled until the code field reports exactly four characters.
        findViewById<CodeEditText>(R.id.et_code).setOnTextFinishListener { _, length ->
            findViewById<TextView>(R.id.btn_next).isEnabled = (length == 4)
        }
    }

    override fun onViewClick(v: View) {
        if(v == btn_close){
            EventBus.getDefault().post(EventDialogFinish(false))
            finish()
        }else if(v == btn_next){
            // Setting a password takes two presses; the button's tag records whether the first
            // entry was already taken.
            if(isNeedOpen && isNeedSetPwd){
                // The tag is null on the first press and "newBtn" after it, so only later presses
                // compare against preInput.
                if(btn_next.tag == "newBtn"){
                    var newPwd = findViewById<CodeEditText>(R.id.et_code).text.toString()
                    // A mismatch only shows a toast and keeps the tag, so the user retypes just
                    // the confirmation.
                    if(preInput.equals(newPwd)){
                        presenter.requestTeenagerOpen(newPwd)
                    }else{
                        ToastUtils.showLongToast("密码输入不一致，重新输入")
                    }
                }else{
                    preInput = findViewById<CodeEditText>(R.id.et_code).text.toString()
                    findViewById<TextView>(R.id.btn_next).tag = "newBtn"
                    findViewById<TextView>(R.id.btn_next).text = "完成"
                    // Clears the first entry so the confirmation is typed fresh.
                    findViewById<CodeEditText>(R.id.et_code).setText(null)
                    findViewById<TextView>(R.id.tips).text = "再次确认"
                }
            }else if(isNeedOpen && !isNeedSetPwd){
                var newPwd = findViewById<CodeEditText>(R.id.et_code).text.toString()
                presenter.requestTeenagerOpen(newPwd)
            }else if(!isNeedOpen){//关闭时验证当前密码
                var newPwd = findViewById<CodeEditText>(R.id.et_code).text.toString()
                presenter.requestTeenagerClose(newPwd)
            }
        }else if (v == tv_change){
            TeenagerChangePwdActivity.start(this)
            // The link's target activity starts either way, but this screen finishes only when it
            // is closable.
            finishSelf()
        }else if (v == tv_forget){
            TeenagerForgetActivity.start(this)
            finishSelf()
        }
    }

    override fun onBackPressed() {
        // When the screen is not closable, back does nothing, so the user has to finish the
        // password flow.
        if(isCanClose) super.onBackPressed()
    }
    private fun finishSelf() {
        if(isCanClose) finish()
    }

    override fun createPresenter(): TeenagerPresenter {
        return TeenagerPresenter()
    }

    override fun showProgress() {

    }


    override fun showError() {
        // Every failed request, whatever the cause, shows this same wrong-password toast.
        ToastUtils.showLongToastSafe("密码错误，请重新输入")
    }

    override fun pwdVerifySuccess(pwd: String) {
        // Only delegates to the interface's empty default; this screen calls no presenter method
        // that leads here.
        super.pwdVerifySuccess(pwd)
    }

    override fun updateSuccess() {
        // The two opening branches act the same way; closing posts CLOSE and finishes without
        // starting the detail screen or posting EventDialogFinish.
        if(isNeedSetPwd && isNeedOpen){
            EventBus.getDefault().post(TeenagerHandleEvent(TeenagerHandleType.OPEN))
            TeenagerDetailActivity.start(this,true,true)
            EventBus.getDefault().post(EventDialogFinish(true))
            finish()

        }else if(isNeedOpen && !isNeedSetPwd){ //检验密码成功
            EventBus.getDefault().post(TeenagerHandleEvent(TeenagerHandleType.OPEN))
            TeenagerDetailActivity.start(this,true,true)
            EventBus.getDefault().post(EventDialogFinish(true))
            finish()
        }else if(!isNeedOpen){
            EventBus.getDefault().post(TeenagerHandleEvent(TeenagerHandleType.CLOSE))
            finish()
        }
    }


    override fun showEmpty() {

    }

    private fun initData(){
        isNeedSetPwd = intent.getBooleanExtra("isNeedSetPwd",false)
        isNeedOpen = intent.getBooleanExtra("isNeedOpen",false)
        // Missing extras fall back to a closable screen in the close flow without setting a
        // password.
        isCanClose = intent.getBooleanExtra("isCanClose",true)
    }

    companion object{
        @JvmStatic
        fun start(ctx:Context,isNeedOpen:Boolean,isNeedSetPwd:Boolean){
            var intent = Intent(ctx,TeenagerSwitchActivity::class.java)
            intent.putExtra("isNeedSetPwd",isNeedSetPwd)
            intent.putExtra("isNeedOpen",isNeedOpen)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun startForCloseTeenager(ctx:Context,isCanClose: Boolean){
            var intent = Intent(ctx,TeenagerSwitchActivity::class.java)
            intent.putExtra("isNeedSetPwd",false)
            intent.putExtra("isNeedOpen",false)
            intent.putExtra("isCanClose",isCanClose)
            ctx.startActivity(intent)
        }
    }

}
