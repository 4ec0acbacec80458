/*
 * Shows a full-screen home page with a two-column grid of entries and a row of hot-topic buttons,
 * filled from AIChatNewHomeViewModel. onCreate lets the window draw under a transparent status
 * bar, gets the view model, and then calls initView and setListener in that order. initView links
 * the grid adapter to the shared items list. setListener sets up click handlers, starts the first
 * fetch and observes two LiveData streams: success replaces the grid and rebuilds the topic
 * buttons, and failure shows an error placeholder whose click fetches again. viewModel must be set
 * before setListener runs, because every call through viewModel?. silently does nothing while it
 * is null.
 */
package com.tencent.nbagametime.component.chat

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.midavel.apiservice.bean.aichat.Bistro4Home
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.chat.binder.AIChatNewHomeEntryBinder
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager

import kotlinx.android.synthetic.main.activity_ai_chat_newhome.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AIChatNewHomeActivity : AbsActivity() {
    /**
     * Stays null until onCreate assigns it, so every use goes through ?. to skip the call instead
     * of crashing.
     */
    private var viewModel: AIChatNewHomeViewModel? = null
    private var adapter = MultiTypeAdapter()
    /**
     * The adapter holds this same list by reference, so the success observer changes it in place
     * and then notifies the adapter.
     */
    private val items = Items()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with the transparent status bar below, these flags let the layout extend behind
        // the status bar.
        window.decorView.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_ai_chat_newhome)

        // Scoped to this activity, so the same instance survives configuration changes and its
        // LiveData sends the last value to new observers.
        viewModel = ViewModelProvider(this)[AIChatNewHomeViewModel::class.java]

        initView()
        setListener()
    }

    private fun initView() {
        val layoutManager = RecyclerViewNoBugGridLayoutManager(null, 2, GridLayoutManager.VERTICAL, false)

        swipe_target.setMeasureHeight(true)
        swipe_target.layoutManager = layoutManager
        // With no animator, notifyDataSetChanged swaps the whole grid without change animations.
        swipe_target.itemAnimator = null
        adapter.register(Bistro4Home::class.java, AIChatNewHomeEntryBinder())
        swipe_target.adapter = adapter
        adapter.items = items

        // The nullable cast throws only if the params are of another type; null params pass
        // through and the ?. assignments below do nothing.
        val layoutParams = swipe_target.layoutParams as ConstraintLayout.LayoutParams?

        layoutParams?.width = -1
        // The width of -1 equals MATCH_PARENT. The height is the screen plus status bar minus two
        // fixed dp amounts, e.g. 2000 + 80 - 750 - 690 = 640 px when the dp values convert to 750
        // and 690 px.
        layoutParams?.height =
            ScreenUtil.getScreenHeight(this) + ScreenUtil.getStatusBarHeight(this) - 250.dp - 230.dp
        swipe_target.layoutParams = layoutParams
    }

    private fun setListener() {
        // A null drawable skips start(), and any exception from loading or casting is swallowed so
        // the screen still opens.
        try {
            iv_shurukuang_animatioin.setImageResource(R.drawable.ai_chat_v4_duihuakuang_drawable)
            (iv_shurukuang_animatioin.drawable as AnimationDrawable?)?.start()
        } catch (e: Exception) {

        }

        fl_back.setOnClickListener {
            this.finish()
        }

        fl_feedback.setOnClickListener {
            WebActivity.start(
                this,
                "http://web.example/bar/intro.html",
                "",
                "",
                false,
                false,
                false,
                false,
                true
            )
        }

        // setStroke takes its width in pixels, so the border is 1 px while the corner radius is
        // scaled by dp.
        gene_wrapper.background = GradientDrawable().apply {
            setCornerRadius(16f.dp)
            setStroke(1, ContextCompat.getColor(this@AIChatNewHomeActivity, R.color.color_26FFFFFF))
        }

        gene_wrapper.setOnClickListener {
            WebActivity.start(
                this,
                "http://web.example/bar/videoGenerate.html",
                "",
                "",
                false,
                false,
                false,
                false,
                true,
                false
            )
        }

        // Called before the observers are attached; this still works because LiveData keeps the
        // latest value and sends it when observe is called.
        viewModel?.getBistro4Home()

        // Clicking the error placeholder shows the progress state and repeats the same fetch.
        stateLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                stateLayout?.setMode(ContentStateLayout.PROGRESS)
                viewModel?.getBistro4Home()
            }
        })

        // The value is always true, but LiveData sends every set, so each repeated failure shows
        // the error state again.
        viewModel?.bistroErrorLiveData?.observe(this) {
            stateLayout?.visible()
            stateLayout?.setMode(ContentStateLayout.ERROR)
        }

        viewModel?.bistroHomeLiveData?.observe(this) {
            stateLayout?.gone()
            stateLayout?.setMode(ContentStateLayout.CONTENT)
            items.clear()
            items.addAll(it?.homeList ?: emptyList())
            adapter.notifyDataSetChanged()
            // Clearing first keeps repeated successes, such as retries or a value sent again to a
            // new observer, from adding duplicate topic views.
            ai_gene_list.removeAllViews()
            it?.homeHotTopic?.forEach { item ->
                val view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.ai_chat_gene_video_item, ai_gene_list, false)
                val geneTitle = view.findViewById<TextView>(R.id.ai_gene_item_title)
                view.setOnClickListener {
                    // Uri.encode escapes characters such as spaces, & and ? so the topic text
                    // stays one query value.
                    val url = "http://web.example/bar/videoGenerate.html?query=${Uri.encode(item)}"
                    WebActivity.start(
                        this,
                        url,
                        "",
                        "",
                        false,
                        false,
                        false,
                        false,
                        true,
                        false
                    )
                }
                geneTitle.text = item
                ai_gene_list.addView(view)
            }
        }
    }
}
