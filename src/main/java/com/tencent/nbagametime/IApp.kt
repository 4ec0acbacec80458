/*
 * Declares an application-create hook whose default body is empty, so implementers may skip
 * overriding it.
 */
package com.tencent.nbagametime

import android.app.Application

interface IApp {
    fun onApplicationCreate(app: Application){
    }
}
