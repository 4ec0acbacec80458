// Stand-in for the kotlinx.android.synthetic accessors of layout activity_two_level (the compiler plugin no
// longer runs on Kotlin 1.9): the views the code uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.activity_two_level

import android.app.Activity
import android.view.View
import com.jalmetec.function.widget.imageview.NBAImageView
import com.tencent.nbagametime.R

val Activity.bgImg: NBAImageView get() = requireViewById(R.id.bgImg)
val Activity.closeBtn: View get() = requireViewById(R.id.closeBtn)
