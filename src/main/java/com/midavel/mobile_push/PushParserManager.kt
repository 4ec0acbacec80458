/*
 * Routes an incoming push intent to vendor parsers by comparing the intent's data host with each
 * parser's channel host. The parsers are registered once, when the object is first used.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.Intent
import android.util.Log

object PushParserManager {
    private val pushParserList = mutableListOf<MixPushParser<*>>()

    init {
        pushParserList.add(HonorIntentParser())//荣耀
        pushParserList.add(VivoIntentParser())//vivo
        pushParserList.add(OppoIntentParser())//oppo
        pushParserList.add(XiaoMiIntentParser())//小米
        pushParserList.add(HuaweiMiIntentParser())//华为
    }

    fun parser(context: Context, intent: Intent){
        val hostStr = intent.data?.host
        Log.e("mixPush","-----> $hostStr")
        // A missing data URI or host becomes "", which matches no channel host, so such an intent
        // is dropped silently.
        val host = intent.data?.host ?: ""
        // Every matching parser runs, not only the first; because each channel host is different,
        // at most one of these parsers matches.
        pushParserList.forEach {
            if (it.isAccept(host)){
                it.parse(context, intent)
            }
        }
    }
}
