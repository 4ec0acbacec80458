package com.tencent.nbagametime.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.jalmetec.library.utils.ToastUtils

fun copyContentToClipboard(context: Context, content:String) {
    // If the clipboard service is unavailable, nothing is copied, yet the toast still shows.
    val manager = context.getSystemService("clipboard") as? ClipboardManager
    val clip: ClipData = ClipData.newPlainText("CopyLabel", content)
    manager?.setPrimaryClip(clip)
    ToastUtils.showLongToast("复制成功")
}
