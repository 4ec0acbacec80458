// Stand-in for the kotlinx.android.synthetic accessors of layout activity_bindphone (the compiler plugin no
// longer runs on Kotlin 1.9): the views the code uses, looked up by id.
@file:Suppress("ObjectPropertyName", "PropertyName")

package kotlinx.android.synthetic.main.activity_bindphone

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R

/**
 * Each read searches again and throws IllegalArgumentException when the id is absent, unlike the
 * plugin, which caches found views and gives null.
 */
val Activity.btn_back_ly: LinearLayout get() = requireViewById(R.id.btn_back_ly)
val Activity.btn_back_text: TextView get() = requireViewById(R.id.btn_back_text)
val Activity.clear_img: ImageView get() = requireViewById(R.id.clear_img)
val Activity.phone_number_et: EditText get() = requireViewById(R.id.phone_number_et)
val Activity.phone_number_send_tv: TextView get() = requireViewById(R.id.phone_number_send_tv)
val Activity.phone_verification_et: EditText get() = requireViewById(R.id.phone_verification_et)
val Activity.progressLayout: View get() = requireViewById(R.id.progressLayout)
val Activity.send_tv: TextView get() = requireViewById(R.id.send_tv)
val Activity.tips: TextView get() = requireViewById(R.id.tips)
val Activity.tv_title: TextView get() = requireViewById(R.id.tv_title)
val Activity.verification_clear_img: ImageView get() = requireViewById(R.id.verification_clear_img)
