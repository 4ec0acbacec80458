/*
 * Lets callers launch WebActivity through the activity result API. createIntent packs WebOptions
 * into the same extras the start helpers use, and parseResult returns the raw result code, which
 * WebActivity sets to Web_Result_Code on every finish.
 */
package com.tencent.nbagametime.component.web

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class WebIntentContract : ActivityResultContract<WebIntentContract.WebOptions, Int>() {

    /**
     * Carries only the basic options, so the status bar, toolbar and other display flags stay
     * unset.
     */
    class WebOptions(
        val url: String = "",
        val title: String = "",
        val backName: String = "返回",
        val needShare: Boolean = false,
        val ignorePolicy: Boolean = false,
    )

    override fun createIntent(context: Context, input: WebOptions): Intent {
        return Intent(context, WebActivity::class.java)
            .putExtra("web_url", input.url)
            .putExtra("web_back", input.backName)
            .putExtra("web_title", input.title)
            .putExtra("web_needshare", input.needShare)
            .putExtra("ignore_policy", input.ignorePolicy)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

}
