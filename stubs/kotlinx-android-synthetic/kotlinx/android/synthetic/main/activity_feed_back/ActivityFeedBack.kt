// Stand-in for the kotlinx.android.synthetic accessors of layout activity_feed_back (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_feed_back

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.nbagametime.R

val Activity.btn_back_ly: LinearLayout get() = findViewById(R.id.btn_back_ly)
val Activity.btn_back_text: TextView get() = findViewById(R.id.btn_back_text)
val Activity.btn_submit: TextView get() = findViewById(R.id.btn_submit)
val Activity.edt_email: EditText get() = findViewById(R.id.edt_email)
val Activity.edt_opinion: EditText get() = findViewById(R.id.edt_opinion)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.submit_mask: View get() = findViewById(R.id.submit_mask)
val Activity.tv_hint_num: TextView get() = findViewById(R.id.tv_hint_num)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
