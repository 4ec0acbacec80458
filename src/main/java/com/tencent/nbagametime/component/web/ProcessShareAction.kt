/*
 * A share callback that accepts a ShareType and performs no action.
 */
package com.tencent.nbagametime.component.web

import com.tencent.nbagametime.share.ShareType

private object ProcessShareAction : (ShareType) -> Unit {
    override fun invoke(it: ShareType) {
    }

}
