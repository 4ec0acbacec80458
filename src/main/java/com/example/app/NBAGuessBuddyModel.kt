/*
 * Handles an incoming link that carries a code. It stores the URL, title and code, then branches
 * on login state: a signed-out user is sent to the login screen, and for a signed-in user it looks
 * up the inviting user by code and shows an invite dialog. openURL is the entry point.
 * fetchGuessBuddyUserInfoByCode subscribes to the request through ioToMain, parses the "data" node
 * with Gson, and hands the result to NBAGuessBuddyUserInfoByCodeDialog, which opens the page and
 * reports acceptance. Each lookup subscription is collected in compositeDisposable.
 */
package com.example.app

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.midavel.account.utils.addToCompositeDisposable
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.nba.manager.login.LoginManager
import io.reactivex.disposables.CompositeDisposable

/**
 * 猜友团用户信息选择模型
 */
class NBAGuessBuddyModel {
    /**
     * Collects the lookup subscriptions so a caller can dispose of them together.
     */
    val compositeDisposable = CompositeDisposable()

    // 跳转链接
    var jumpUrl: String = ""
    var jumpTitle: String = ""

    // 跳转识别码
    var jumpCode: String = ""

    /**
     * 打开链接
     *
     * @param context Activity上下文
     * @param url 跳转链接
     * @param title 跳转标题（可选）
     * @param code 跳转识别码
     */
    fun openURL(context: Context, url: String, title: String?, code: String): Boolean {
        // 初始化跳转信息
        this.jumpUrl = url
        // A null title leaves jumpTitle unchanged, so it can still hold the title from an earlier
        // call; jumpUrl and jumpCode are always overwritten.
        title?.let { this.jumpTitle = it }
        this.jumpCode = code

        // 检查用户是否已登录
        if (!accountHasLoggined(context)) {
            // 如果未登录，弹出登录界面
            accountLoginOrRegister(context as Activity) { _, _ -> }
        } else {
            // 校验信息
            this.fetchGuessBuddyUserInfoByCode(context, code, url, title)
        }
        // True is returned in both branches, so the result only means the link was taken, not that
        // login or the lookup succeeded.
        return true
    }

    /**
     * 检查用户是否已登录
     */
    private fun accountHasLoggined(context: Context): Boolean {
        return LoginManager.isUserLogin()
    }

    /**
     * 用户登录/注册
     */
    private fun accountLoginOrRegister(context: Context, completion: (Boolean, Throwable?) -> Unit) {
        // The lookup does not start from here; it runs only when openURL is called while the user
        // is signed in.
        LoginManager.toLogin(context, "小程序调起")
    }

    /**
     * 通过识别码校验信息
     */
    private fun fetchGuessBuddyUserInfoByCode(context: Context, code: String, url: String, title: String?) {
        // This catches only exceptions thrown while building the request. Failures in the stream
        // go to the error handler, which logs them.
        try {
            // The request is asynchronous, so openURL has returned before either subscribe
            // callback below runs.
            val disposable = RetrofitManager.nbaApiService.fetchHomeGuessUserInfoByCode(code)
                .ioToMain()
                .subscribe({ json ->
                    // 处理响应数据
                    val dataNode = json.getJson("data")
                    // A missing data node and a parse failure both yield null, and in both cases
                    // no dialog is shown.
                    val guessBuddyUser: GuessBuddyUserModel? = dataNode?.let { node ->
                        try {
                            val jsonString = node.toString()
                            // Disabling HTML escaping only changes how Gson writes JSON, so it has
                            // no effect on this read-only parse.
                            val gson = GsonBuilder()
                                .disableHtmlEscaping()
                                .create()

                            // The node is turned back into text first because this fromJson call
                            // takes a string plus the target type.
                            val type = object : TypeToken<GuessBuddyUserModel>() {}.type
                            gson.fromJson<GuessBuddyUserModel>(jsonString, type)
                        } catch (e: Throwable) {
                            val type = object : TypeToken<GuessBuddyUserModel>() {}.type
                            // Logs the target type name together with the exception, then yields
                            // null.
                            Log.e("JSON_PARSE_ERROR", type.toString(), e)
                            null
                        }
                    }

                    // 检查是否有用户信息
                    guessBuddyUser?.let { user ->
                        // 创建对话框
                        val dialog = NBAGuessBuddyUserInfoByCodeDialog(
                            context,
                            user,
                            url,
                            code,
                            title
                        )

                        // 设置关闭回调
                        dialog.setOnCloseListener {
                            // Runs only when the cancel button is pressed, not on other dismissals
                            // such as the back key.
                            println("对话框已关闭")
                        }

                        // 设置确认回调
                        dialog.setOnConfirmListener {
                            // The dialog opens the page itself on confirm, so it is not opened here a second time.
                        }

                        // 显示对话框
                        dialog.show()
                    }
                }, { error ->
                    // 记录错误
                    Log.e("NBAGuessBuddyModel", "fetchGuessBuddyUserInfoByCode failed", error)
                })

            // Ties this subscription to compositeDisposable; the dialog keeps its own container
            // for the accept report.
            disposable.addToCompositeDisposable(compositeDisposable)
        } catch (e: Exception) {
            // 忽略异常
        }
    }
}
