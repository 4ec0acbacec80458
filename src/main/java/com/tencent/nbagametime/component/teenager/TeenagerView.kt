/*
 * Callbacks the teenager presenter invokes; password verification defaults to nothing.
 */
package com.tencent.nbagametime.component.teenager

import com.midavel.base.mvp.IView

interface TeenagerView:IView{
    fun updateSuccess()

    fun pwdVerifySuccess(pwd:String){}
}
