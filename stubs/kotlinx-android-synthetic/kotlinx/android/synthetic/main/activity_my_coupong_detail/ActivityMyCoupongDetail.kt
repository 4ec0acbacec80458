// Stand-in for the kotlinx.android.synthetic accessors of layout activity_my_coupong_detail (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the activity.
package kotlinx.android.synthetic.main.activity_my_coupong_detail

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R

val Activity.btn_back_ly: LinearLayout get() = findViewById(R.id.btn_back_ly)
val Activity.cash_flow_layout: ContentStateLayout get() = findViewById(R.id.cash_flow_layout)
val Activity.coupong_card: View get() = findViewById(R.id.coupong_card)
val Activity.coupong_title_bar: LinearLayout get() = findViewById(R.id.coupong_title_bar)
val Activity.my_cashcyv_container: RecyclerView get() = findViewById(R.id.my_cashcyv_container)
val Activity.my_coupong_num_tv: TextView get() = findViewById(R.id.my_coupong_num_tv)
val Activity.coupong_smart_refresh: SmartRefreshLayout get() = findViewById(R.id.coupong_smart_refresh)
