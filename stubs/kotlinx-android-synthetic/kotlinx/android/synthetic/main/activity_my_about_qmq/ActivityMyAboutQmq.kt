// Stand-in for the kotlinx.android.synthetic accessors of layout activity_my_about_qmq (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_my_about_qmq

import android.app.Activity
import android.widget.RelativeLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.CommonAppBar

val Activity.title_layout: CommonAppBar get() = findViewById(R.id.title_layout)
val Activity.rly_use: RelativeLayout get() = findViewById(R.id.rly_use)
val Activity.rly_secret: RelativeLayout get() = findViewById(R.id.rly_secret)
val Activity.rly_qa: RelativeLayout get() = findViewById(R.id.rly_qa)
