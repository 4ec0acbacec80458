// Stand-in for the kotlinx.android.synthetic accessors of layout activity_myrewards (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_myrewards

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.CommonAppBar

val Activity.appBar: CommonAppBar get() = findViewById(R.id.appBar)
val Activity.swipe_target: RecyclerView get() = findViewById(R.id.swipe_target)
val Activity.btn_back: android.widget.TextView get() = findViewById(R.id.btn_back)
val Activity.btn_tv_right: android.widget.TextView get() = findViewById(R.id.btn_tv_right)
val Activity.tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)
