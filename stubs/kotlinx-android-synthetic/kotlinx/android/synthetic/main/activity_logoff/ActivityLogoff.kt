// Stand-in for the kotlinx.android.synthetic accessors of layout activity_logoff (the compiler plugin no
// longer runs on Kotlin 1.9): the views the legacy ui/more LogoffActivity uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.activity_logoff

import android.app.Activity
import android.widget.TextView
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

val Activity.btn_back: TextView get() = requireViewById(R.id.btn_back)
val Activity.btnGo: TextView get() = requireViewById(R.id.btnGo)
val Activity.tv_title: TextView get() = requireViewById(R.id.tv_title)
val Activity.flowLayout: ContentStateLayout get() = requireViewById(R.id.flowLayout)
val Activity.tvSection: TextView get() = requireViewById(R.id.tvSection)
val Activity.tv1: TextView get() = requireViewById(R.id.tv1)
val Activity.tv2: TextView get() = requireViewById(R.id.tv2)
val Activity.tv3: TextView get() = requireViewById(R.id.tv3)
val Activity.tv4: TextView get() = requireViewById(R.id.tv4)
val Activity.tv6: TextView get() = requireViewById(R.id.tv6)
val Activity.tv6r: TextView get() = requireViewById(R.id.tv6r)
