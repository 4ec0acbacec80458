/*
 * Shows the teenager-mode status page and sends the user either to switch the mode or to change
 * its password. start puts two flags into the intent. initData reads them back before the layout
 * is built, and onCreate picks the tip, button label and visible links from isOpen. The main
 * button passes the inverted flags to TeenagerSwitchActivity and closes this page.
 */
package com.tencent.nbagametime.component.teenager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventDialogFinish
import com.tencent.nbagametime.utils.FacesUtil
import org.greenrobot.eventbus.EventBus

class TeenagerDetailActivity : BaseActivity<TeenagerView, TeenagerPresenter>(), TeenagerView {
    override fun showProgress() {

    }

    override fun updateSuccess() {
    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    /**
     * Both flags default to false and are replaced from the intent extras by initData at the start
     * of onCreate.
     */
    var isPswSet = false
    var isOpen = false

    companion object {
        @JvmStatic
        fun start(
            ctx: Context,
            isPswSet: Boolean,
            isOpen: Boolean
        ) {
            val intent = Intent(ctx, TeenagerDetailActivity::class.java)
            intent.putExtra("isPswSet", isPswSet)
            intent.putExtra("isOpen", isOpen)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view setup, since the branch below reads isOpen.
        initData()
        setContentView(R.layout.activity_young_first)
        findViewById<TextView>(R.id.tv_title).setText("青少年模式")

        // Only the open state shows tv_change. Only the closed state fills the two policy texts
        // with clickable spans, which need LinkMovementMethod to respond to taps.
        if (isOpen) {
            findViewById<TextView>(R.id.tips).setText(R.string.teenager_already_start)
            findViewById<TextView>(R.id.tv_change)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_next).setText(R.string.teenager_to_close)
        } else {
            findViewById<TextView>(R.id.tips).setText(R.string.teenager_not_start)
            findViewById<TextView>(R.id.tv_change)?.visibility = View.GONE
            findViewById<TextView>(R.id.btn_next).setText(R.string.teenager_to_start)
            findViewById<TextView>(R.id.tv_plicy).setMovementMethod(LinkMovementMethod.getInstance())
            findViewById<TextView>(R.id.tv_plicy).highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明，否则会一直出现高亮
            findViewById<TextView>(R.id.tv_plicy).setText(
                FacesUtil.getPolicySpanYoung(
                    this,
                    true
                )
            )
            findViewById<TextView>(R.id.tv_plicy1).setMovementMethod(LinkMovementMethod.getInstance())
            findViewById<TextView>(R.id.tv_plicy1).highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明，否则会一直出现高亮
            findViewById<TextView>(R.id.tv_plicy1).setText(
                FacesUtil.getPolicySpanChildRule(
                    this,
                    true
                )
            )
        }
        setClickViews(
            findViewById(R.id.btn_next), findViewById(R.id.btn_back_ly), findViewById(R.id.tv_change)
        )
    }

    private fun initData() {
        isPswSet = intent.getBooleanExtra("isPswSet", false)
        isOpen = intent.getBooleanExtra("isOpen", false)
    }

    /**
     * Inverts the stored state for TeenagerSwitchActivity: for example isOpen=true and
     * isPswSet=true give isToOpen=false and isNeedSetPwd=false.
     */
    val isToOpen: Boolean
        get() = !isOpen
    val isNeedSetPwd: Boolean
        get() = !isPswSet

    override fun onViewClick(v: View) {
        if (v == findViewById<LinearLayout>(R.id.btn_back_ly)) {
                // Posts EventDialogFinish(false) before finishing, so subscribers learn of the
                // back exit.
                EventBus.getDefault().post(EventDialogFinish(false))
                finish()
        } else if (v == findViewById<TextView>(R.id.btn_next)) {
                TeenagerSwitchActivity.start(this, isToOpen, isNeedSetPwd)
                // This page finishes after starting the switch screen, so returning from there
                // does not land back here.
                finish()
        }
        // Runs after the if chain and matches only tv_change, which is visible only when the mode
        // is open.
        when (v) {
            findViewById<TextView>(R.id.tv_change) -> {
                TeenagerChangePwdActivity.start(this)
            }
        }
    }

    override fun createPresenter(): TeenagerPresenter =
        TeenagerPresenter()

}
