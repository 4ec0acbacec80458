/*
 * Stores and reads PageParams in an Intent or Bundle under one shared key, and stores a video
 * entrance position in an Intent under its own key.
 */
@file:JvmName("RouterExtensionKt")

package com.tencent.nbagametime.router

import android.content.Intent
import android.os.Bundle
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import java.io.Serializable

fun Intent.getPageParams(): PageParams? {
    // The safe cast returns null both when the extra is absent and when it holds another type.
    return getSerializableExtra("PAGE_ROUTER_DATA_KEY") as? PageParams
}

fun Bundle.getPageParams(): PageParams? {
    return getSerializable("PAGE_ROUTER_DATA_KEY") as? PageParams
}

fun Intent.putPageParams(pageParams: PageParams) {
    putExtra("PAGE_ROUTER_DATA_KEY", pageParams)
}

fun Intent.putDetailEntrancePosition(position: DysDetailEntrancePosition?) {
    // A null position stores a null extra under the key.
    putExtra("DysDetailEntrancePosition", position as Serializable?)
}

fun Bundle.putPageParams(pageParams: PageParams) {
    putSerializable("PAGE_ROUTER_DATA_KEY", pageParams)
}
