/*
 * Walks the user through a password change in three steps on one screen: verify the old password,
 * enter a new one, then confirm it. The current step is stored in btn_next's tag. It is null for
 * the old password, "newPwd" after pwdVerifySuccess reports the old password valid, and
 * "newPwdSure" once the new password is entered. Only the confirm step calls
 * requestTeenagerChange, and updateSuccess then closes the screen. goback and the back key undo
 * one step at a time, clearing the field and restoring the prompt.
 */
package com.tencent.nbagametime.component.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.CodeEditText

class TeenagerChangePwdActivity :
    BaseActivity<TeenagerView, TeenagerPresenter>(), TeenagerView {
    override fun showProgress() {

    }

    override fun updateSuccess() {
        finish()
    }

    /**
     * Moves from the old-password step to the new-password step by setting the tag that
     * onViewClick branches on, and empties the field for fresh input.
     */
    override fun pwdVerifySuccess(pwd: String) {
        findViewById<TextView>(R.id.btn_next)!!.tag = "newPwd"
        findViewById<TextView>(R.id.btn_next)!!.text = "下一步"
        findViewById<CodeEditText>(R.id.et_code)!!.setText(null)
        findViewById<TextView>(R.id.tips)!!.text = "输入新密码"
    }

    override fun showError() {
        ToastUtils.showShortToast("输入密码有误，请重新输入")
    }

    override fun showEmpty() {
    }

    /**
     * Old password from the first step, kept until requestTeenagerChange sends it; goback clears
     * it when leaving the new-password step.
     */
    var preInput: String? = null
    /**
     * New password from the second step, compared with the confirmation in the third.
     */
    var newInput: String? = null
    var currentInput: String? = null

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, TeenagerChangePwdActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_young_pwd)
        setClickViews(
            findViewById(R.id.btn_next),
            findViewById(R.id.btn_back_ly)
        )
        findViewById<TextView>(R.id.tv_title)!!.text = "修改密码"
        initView()
    }

    fun initView() {
        findViewById<CodeEditText>(R.id.et_code).setOnTextFinishListener { text, from_finish ->
            findViewById<TextView>(R.id.btn_next)!!.isEnabled =
                from_finish == 4
        }
    }

    override fun onViewClick(v: View) {
        if (v === findViewById<View>(R.id.btn_back_ly)) {
            goback()
        } else if (v === findViewById<View>(R.id.btn_next)) {
            // The new-password step advances locally without a presenter call, while a null tag
            // falls to the last branch and waits for pwdVerifySuccess to advance.
            if (findViewById<TextView>(R.id.btn_next)!!.tag == "newPwd") {
                newInput = findViewById<CodeEditText>(R.id.et_code)!!.text.toString()
                findViewById<TextView>(R.id.btn_next)!!.tag = "newPwdSure"
                findViewById<TextView>(R.id.btn_next)!!.text = "完成"
                findViewById<CodeEditText>(R.id.et_code)!!.setText(null)
                findViewById<TextView>(R.id.tips)!!.text = "确认新密码"
            } else if (findViewById<TextView>(R.id.btn_next)!!.tag == "newPwdSure") {
                currentInput = findViewById<CodeEditText>(R.id.et_code)!!.text.toString()
                // A mismatch keeps the screen on the confirm step with the field text left in
                // place; for example "1234" then "1243" only shows the toast.
                if (newInput.equals(currentInput)) {
                    // preInput!! holds here because reaching newPwdSure requires passing the
                    // old-password branch, which sets preInput, and goback resets the tag to null
                    // whenever it clears preInput.
                    presenter.requestTeenagerChange(preInput!!, currentInput!!)
                } else {
                    ToastUtils.showLongToast("密码输入不一致，重新输入")
                }
            } else {
                preInput = findViewById<CodeEditText>(R.id.et_code)!!.text.toString()
                if (preInput != null) {
                    presenter.requestTeenagerVerify(preInput!!)
                } else {
                    ToastUtils.showShortToast("密码不能为空！")
                }
            }
        }
    }

    /**
     * Undoes one step per call: confirm returns to new-password, new-password returns to
     * old-password, and the first step finishes the screen.
     */
    fun goback(): Boolean {
        if (findViewById<TextView>(R.id.btn_next)!!.tag == "newPwdSure") {
            // newInput stays as it is; it is overwritten when the new-password step is submitted
            // again.
            currentInput = null
            findViewById<TextView>(R.id.btn_next)!!.tag = "newPwd"
            findViewById<TextView>(R.id.btn_next)!!.text = "下一步"
            findViewById<CodeEditText>(R.id.et_code)!!.setText(null)
            findViewById<TextView>(R.id.tips)!!.text = "输入新密码"
            return true
        }
        if (findViewById<TextView>(R.id.btn_next)!!.tag == "newPwd") {
            preInput = null
            findViewById<TextView>(R.id.btn_next)!!.tag = null
            findViewById<TextView>(R.id.btn_next)!!.text = "下一步"
            findViewById<CodeEditText>(R.id.et_code)!!.setText(null)
            findViewById<TextView>(R.id.tips)!!.text = "输入旧密码"
            return true
        }
        finish()
        return true
    }

    /**
     * The back key is reported as handled and steps back through goback; other keys keep their
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The delete key returns false before reaching the super call, so it skips the default
        // handling.
        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goback()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createPresenter(): TeenagerPresenter =
        TeenagerPresenter()

}
