// Stand-in for the kotlinx.android.synthetic accessors of layout activity_my_about (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_my_about

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.CommonAppBar

val Activity.channel: TextView get() = findViewById(R.id.channel)
val Activity.btn_back_text: TextView get() = findViewById(R.id.btn_back_text)
val Activity.ly_about_us: LinearLayout get() = findViewById(R.id.ly_about_us)
val Activity.rly_version_check: RelativeLayout get() = findViewById(R.id.rly_version_check)
val Activity.title_layout: CommonAppBar get() = findViewById(R.id.title_layout)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_version: TextView get() = findViewById(R.id.tv_version)
