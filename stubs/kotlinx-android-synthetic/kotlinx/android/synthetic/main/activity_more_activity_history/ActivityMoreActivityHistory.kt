// Stand-in for the kotlinx.android.synthetic accessors of layout activity_more_activity_history (the Kotlin Android
// Extensions plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_more_activity_history

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.btn_back: TextView get() = findViewById(R.id.btn_back)
val Activity.container: RecyclerView get() = findViewById(R.id.container)
val Activity.flow_layout: FlowLayout get() = findViewById(R.id.flow_layout)
