/*
 * The stripped key is computed once, in the constructor, and getCacheKey returns it. The request
 * itself still uses the full address.
 */
package com.jalmetec.klibrary.widget.imageview

import android.net.Uri
import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.jalmetec.klibrary.ext.removeQuery

/**
 * auth_key参数导致缓存失效问题处理
 *
 * 缓存 key 使用去掉 auth_key 参数后的地址
 */

class ShipAuthKeyGlideUrl(uri: String) : GlideUrl(uri) {

    private var key: String? = null
    init {
        try {
            key = Uri.parse(uri).removeQuery("auth_key").toString()
        } catch (e: Exception) {
            // If parsing or stripping throws, the unmodified address becomes the key.
            key = uri
        }

        Log.i("OperationGlideUrl", "key =" + key!!)
    }


    override fun getCacheKey(): String {
        return key ?: super.getCacheKey()
    }

}
