// Stand-in for the kotlinx.android.synthetic accessors of layout activity_logindialog (the compiler plugin no
// longer runs on Kotlin 1.9): the views the code uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.activity_logindialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tencent.nbagametime.R

val Activity.QQLogin: View get() = requireViewById(R.id.QQLogin)
val Activity.WxLogin: View get() = requireViewById(R.id.WxLogin)
val Activity.cancel: TextView get() = requireViewById(R.id.cancel)
val Activity.progressLayout: View get() = requireViewById(R.id.progressLayout)
val Activity.tv_login_next: TextView get() = requireViewById(R.id.tv_login_next)
