/*
 * Callback that deliberately does nothing, usable wherever a () -> Unit is required.
 */
package com.tencent.nbagametime.component.me

object EventResultNoOp2 : () -> Unit {
    override fun invoke() {
        //此处有意留空
    }
}
