/*
 * Turns an incoming deep link into a push message and forwards it. Both a first launch
 * (onPostCreate) and a relaunch of a live instance (onNewIntent) pass the intent to handleIntent.
 * handleIntent ignores intents on other schemes and copies query parameters onto a
 * PushMessageBean. When the push system reports ready, it starts the intent that PushUtils builds.
 * The activity finishes after any matching link that has data, whether or not it forwarded
 * anything.
 */
package com.tencent.nbagametime.ui.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.jalmetec.klibrary.base.KbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.PushManagers
import com.tencent.nbagametime.manager.push.PushUtils
import com.tencent.nbagametime.model.PushMessageBean

class PushTransferActivity : KbsActivity() {
    /**
     * Holds this activity as the context for building the forwarded intent. It is set in onCreate,
     * before onPostCreate reads it.
     */
    lateinit var activity: PushTransferActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        activity = this
    }

    override fun refreshData() {
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Handling the intent here means it runs after onCreate has assigned activity.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Builds a push message from the deep link's query parameters and opens its target
    private fun handleIntent(intent: Intent?) {
        if (TextUtils.equals(intent?.scheme, "nbaappchina")) {
            val uri = intent?.data
            if (uri != null) {
                val bean = PushMessageBean()
                // Numeric fields are parsed leniently. A missing or non-numeric value such as
                // "abc" leaves the bean's default in place without throwing, while "7" sets id to
                // 7.
                var typeStr = uri.getQueryParameter("id")
                if (!TextUtils.isEmpty(typeStr)) {
                    typeStr?.toIntOrNull()?.let { bean.id = it }
                }

                bean.msgId = uri.getQueryParameter("msgId")
                bean.newsID = uri.getQueryParameter("newsID")
                bean.mid = uri.getQueryParameter("mid")
                bean.msgType = uri.getQueryParameter("msgType")
                bean.relatedId = uri.getQueryParameter("relatedId")
                bean.title = uri.getQueryParameter("title")
                bean.content = uri.getQueryParameter("content")
                bean.icon = uri.getQueryParameter("icon")
                val soundtr = uri.getQueryParameter("sound")
                if (!TextUtils.isEmpty(soundtr)) {
                    soundtr?.toIntOrNull()?.let { bean.sound = it }
                }
                bean.currentTime = uri.getQueryParameter("currentTime")
                bean.uid = uri.getQueryParameter("uid")
                val isRead = uri.getQueryParameter("isReaded")
                if (!TextUtils.isEmpty(isRead)) {
                    isRead?.toIntOrNull()?.let { bean.isReaded = it }
                }
                bean.atype = uri.getQueryParameter("atype")
                val isCheckeds = uri.getQueryParameter("isChecked")
                if (!TextUtils.isEmpty(isCheckeds)) {
                    // toBoolean gives true only for "true" in any case, so "1" or "yes" set false.
                    bean.isChecked = isCheckeds.toBoolean()
                }
                bean.h5Title = uri.getQueryParameter("h5Title")
                bean.url = uri.getQueryParameter("url")
                // When the push system isn't ready, the link is dropped but the activity still
                // closes.
                if (PushManagers.isPushReady) {
                    startActivity(PushUtils.buildPushIntent(activity, bean))
                }
                finish()
            }
        }
    }
}
