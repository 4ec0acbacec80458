// Stand-in for the kotlinx.android.synthetic accessors of layout fragment_p_value (the Kotlin Android Extensions
// plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_p_value

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R

val Fragment.flow_layout: ContentStateLayout get() = requireView().findViewById(R.id.flow_layout)
val Fragment.swipe_load_layout: SwipeToLoadLayout get() = requireView().findViewById(R.id.swipe_load_layout)
val Fragment.swipe_target: RecyclerView get() = requireView().findViewById(R.id.swipe_target)
