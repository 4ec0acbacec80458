/*
 * Bottom sheet listing the day's AI live programs. bindView shares AIChatViewModel and
 * AIChatTopicsViewModel with the host activity, registers the program and footer binders, and then
 * starts the fetch. The liveProgramData, errorLiveData and aiLivePlayLiveData observers update the
 * list and the ContentStateLayout mode. The binder is told which program is playing, and the list
 * scrolls to that program after each load. show() activates the RecyclerListPlayHelper that
 * bindView attached to the list.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.utils.ThemeUtils
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.chat.AIChatViewModel
import com.tencent.nbagametime.component.setting.push.topics.AIChat24hListItemBinder
import com.tencent.nbagametime.component.setting.push.topics.AIChatTopicsViewModel
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AIChat24hDialog(
    val activity: FragmentActivity,
    private val invoke: (AILiveProgram?) -> Unit
) : CommonBaseDialog(activity), ExposureChecker {

    private var helper: RecyclerListPlayHelper? = null

    var viewModel: AIChatTopicsViewModel? = null

    var aiChatViewModel: AIChatViewModel? = null

    override val exposureTags: HashSet<String> = hashSetOf()

    var adapter = MultiTypeAdapter()

    private val items: Items = Items()

    /**
     * One footer instance is reused, so contains/remove in the load observer find the same object
     * each time.
     */
    private val footer = BorderClass.CommonFooter()

    private var aiChat24hListItemBinder: AIChat24hListItemBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_24h_list)
        setWindow()
        findViewById<FrameLayout>(R.id.fl_ai_topics_close_btn).setOnClickListener {
            dismiss()
        }
        bindView()
    }

    override fun setWindow() {
        val params = window?.attributes
        params?.width = ScreenUtil.getScreenWidth(activity)
        // Leaves a 278 dp gap at the top. For example, a 2340 px screen at density 3 gives a
        // height of 2340 - 834 = 1506 px, anchored to the bottom.
        params?.height = ScreenUtil.getScreenHeight(activity) - 278.dp
        params?.gravity = Gravity.BOTTOM

        window?.attributes = params
        params?.dimAmount = 0f //灰度（背景遮罩）
        window?.setBackgroundDrawableResource(R.color.trans)
    }


    fun bindView() {
        // The play button reports null through the callback and then closes the dialog.
        findViewById<ImageView>(R.id.play).setOnClickListener {
            invoke(null)
            dismiss()
        }
        findViewById<TextView?>(R.id.hot_order_tv)?.apply {
            typeface = findViewById<TextView?>(R.id.hot_order_tv)?.context?.let { ctx ->
                ThemeUtils.getFontKnockout_C10(
                    ctx
                )
            }
        }
        // Both ViewModels are scoped to the activity, so they are shared with the activity's other
        // users and outlive the dialog.
        aiChatViewModel = ViewModelProvider(activity)[AIChatViewModel::class.java]
        viewModel = ViewModelProvider(activity)[AIChatTopicsViewModel::class.java]
        // The second lambda gives the index of the last row, which after a load is the footer. The
        // third argument is the currently playing program's index, or -1 if there is none.
        aiChat24hListItemBinder = AIChat24hListItemBinder({

        }, {items.size - 1 },aiChatViewModel?.findIndexProgram() ?: -1)
        adapter.register(AILiveProgram::class.java, aiChat24hListItemBinder!!)
        adapter.register(
            BorderClass.CommonFooter::class.java, CommonFooterBinder(
                "今天没有更多节目单了~",
                10f,
                ContextCompat.getColor(activity, R.color.DNA8)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
        viewModel?.fetchAiLiveProgram()
        // When the playing program changes, the binder receives the new index.
        aiChatViewModel?.aiLivePlayLiveData?.observe(activity) {
            aiChat24hListItemBinder?.setIndex(aiChatViewModel?.findIndexProgram() ?: -1)
        }
        viewModel?.liveProgramData?.observe(activity) {
            findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // The footer is removed if present and then appended, so the list ends with exactly
            // one footer. An empty result still leaves the footer row, but the layout switches to
            // EMPTY.
            items.clear()
            items.addAll(it)
            if (items.contains(footer)) {
                items.remove(footer)
            }
            items.add(footer)
            adapter.items = items
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
            }
            // Jumps to the playing program, or to the top when the index lookup gives null.
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(aiChatViewModel?.findIndexProgram() ?: 0)
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.let {
            helper = RecyclerListPlayHelper(
                it
            )
        }
        // Tapping the placeholder in the empty or error state repeats the same fetch.
        findViewById<ContentStateLayout>(R.id.flow_layout).setPlaceHolderClickListener(object :
            PlaceHolderClickListener {
            override fun onClick(v: View, status: Int) {
                //重新加载
                viewModel?.fetchAiLiveProgram()
            }
        })
        viewModel?.errorLiveData?.observe(activity
        ) {
            // On error the list is emptied and the layout is switched to ERROR.
            items.clear()
            if (items.isEmpty()) {
                findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }
        }

    }

    override fun show() {
        super.show()
        // Posting on the RecyclerView with a 30 ms delay runs onActive after show() has returned,
        // through the view's message queue.
        findViewById<RecyclerView>(R.id.recycler_view)?.postDelayed(
            { helper?.onActive() }, 30
        )
    }
}
