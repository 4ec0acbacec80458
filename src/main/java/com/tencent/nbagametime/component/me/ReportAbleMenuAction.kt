/*
 * Attaches a click handler to a view. Every click is reported first. When needLogin is set,
 * LoginManager then checks or starts login, and action runs only if that check passes. bind must
 * be called after view is set, because a null view leaves nothing attached.
 */
package com.tencent.nbagametime.component.me

import android.view.View

import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.nba.manager.login.LoginManager

/**
 * 封装视图绑定动作的上报能力。
 */
abstract class ReportAbleMenuAction : PageNameGetter {
    abstract val needLogin:Boolean
    open val action: ((View) -> Unit)? = null
    abstract var view: View?
    abstract fun report()

    override fun getCurrentPageName(): String {
        return super.getCurrentPageName()
    }

    fun bind(){
        view?.setOnClickListener {
            onClick(it)
        }
    }

    open fun loginExposureModule(view: View):String{
        // A view without a contentDescription gives an empty module string.
        return view.contentDescription?.toString() ?:""
    }

    fun onClick(view: View) {
        report()
        if (needLogin) {
            val module:String = loginExposureModule(view)
            if (LoginManager.checkAndLogin(view.context,module).not()) {
                return
            }
        }
        action?.invoke(view)
    }

}
