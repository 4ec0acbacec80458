// Stand-in for the kotlinx.android.synthetic accessors of layout activity_young_start (the compiler plugin no
// longer runs on Kotlin 1.9): the views the code uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.activity_young_start

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tencent.nbagametime.R

val Activity.btn_close: TextView get() = requireViewById(R.id.btn_close)
val Activity.btn_next: TextView get() = requireViewById(R.id.btn_next)
val Activity.tv_change: TextView get() = requireViewById(R.id.tv_change)
val Activity.tv_forget: TextView get() = requireViewById(R.id.tv_forget)
