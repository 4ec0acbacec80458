// Stand-in for the kotlinx.android.synthetic accessors of layout actiivty_zt (the compiler plugin no
// longer runs on Kotlin 1.9): the views the code uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.actiivty_zt

import android.app.Activity
import android.widget.TextView
import com.tencent.nbagametime.R

val Activity.btn_back: TextView get() = requireViewById(R.id.btn_back)
val Activity.tv_title: TextView get() = requireViewById(R.id.tv_title)
