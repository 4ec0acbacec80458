/*
 * A card that lists games in a RecyclerView and switches between loading, empty and list states.
 * On each activation through ActiveAble it gets a GameCellViewModel from the hosting context, but
 * only the first time, and on that first activation it observes the view model's game list and
 * description. Every activation then starts the game refresh after 300 ms, and deactivation stops
 * it. Each new game list is diffed against the adapter's current items before the adapter takes
 * the new data.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.ThemeUtils
import com.midavel.nbasdk.bean.GameInfo
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.GameSectionItemAdapter
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.GameCellViewModel
import org.jetbrains.anko.dip

class MatchSectionView : CardView, ActiveAble {
    constructor(context: Context) : super(context) {
        // Property initializers run before this body, so the adapter already exists when it is
        // attached here. The three constructors repeat this setup, so a change must be made in all
        // of them.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_game, this, true)
        gameList = view.findViewById(R.id.game_list)
        modeBtn = view.findViewById(R.id.mode_btn)
        gameList.layoutManager = LinearLayoutManager(context)
        gameList.adapter = adapter
        // dip(10) turns 10 dp into pixels for the corner radius.
        radius = context.dip(10).toFloat()
        more = view.findViewById(R.id.more)
        gameLoading = view.findViewById(R.id.vote_loading)
        progressBar = view.findViewById(R.id.progress_Bar)
        statusDes = view.findViewById(R.id.status_des)

        setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.app_background_b1))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_game, this, true)
        gameList = view.findViewById(R.id.game_list)
        modeBtn = view.findViewById(R.id.mode_btn)
        gameList.layoutManager = LinearLayoutManager(context)
        gameList.adapter = adapter
        radius = context.dip(10).toFloat()
        more = view.findViewById(R.id.more)
        gameLoading = view.findViewById(R.id.vote_loading)
        progressBar = view.findViewById(R.id.progress_Bar)
        statusDes = view.findViewById(R.id.status_des)

        setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.app_background_b1))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_game, this, true)
        gameList = view.findViewById(R.id.game_list)
        modeBtn = view.findViewById(R.id.mode_btn)
        gameList.layoutManager = LinearLayoutManager(context)
        gameList.adapter = adapter
        radius = context.dip(10).toFloat()
        more = view.findViewById(R.id.more)
        gameLoading = view.findViewById(R.id.vote_loading)
        progressBar = view.findViewById(R.id.progress_Bar)
        statusDes = view.findViewById(R.id.status_des)

        setCardBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.app_background_b1))
    }

    val gameList: RecyclerView
    var modeBtn: TextView? = null
    val adapter = GameSectionItemAdapter()
    val more: FrameLayout
    var gameLoading: LinearLayout? = null
    var viewModel: GameCellViewModel? = null
    var onGameStateFetch: ((String) -> Unit)? = null
    var moreCLickListener: OnGameItemClickListener? = null
    var progressBar: ProgressBar? = null
    var statusDes: TextView? = null

    /**
     * A single listener serves the adapter's row taps and is also kept as moreCLickListener; it
     * receives the tapped game.
     */
    interface OnGameItemClickListener {
        fun onGameClick(game: GameInfo)
    }

    fun setOnGameClickListener(listener: OnGameItemClickListener) {
        adapter.onItemClickListener = listener
        moreCLickListener = listener
    }

    /**
     * The overlay stays visible with the spinner hidden and the empty-state text shown.
     */
    fun showEmpty() {
        gameLoading?.visibility = View.VISIBLE
        statusDes?.text = "今日无比赛"
        progressBar?.visibility = View.GONE
    }

    /**
     * Shows the spinner and the loading text in the same overlay that showEmpty uses.
     */
    fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        statusDes?.text = "比赛加载中"
        gameLoading?.visibility = View.VISIBLE
    }

    /**
     * Hides the whole overlay and leaves the spinner's own visibility as it was, so the next
     * showEmpty or showLoading sets it again.
     */
    fun hidLoading() {
        gameLoading?.visibility = View.GONE
    }

    /**
     * An empty list shows the empty state, but the diff still runs, so any existing rows are
     * removed. The diff compares the incoming games with adapter.items, dispatches the row changes
     * and then stores the new list in the adapter.
     */
    private fun setGames(games: List<GameInfo>) {

        if (games.isEmpty()) {
            showEmpty()
        }
        val result = DiffUtil.calculateDiff(GameDiffCallBack(games, adapter.items))
        result.dispatchUpdatesTo(adapter)
        adapter.setData(games)
    }

    /**
     * A null value means no active state has been set yet.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    override fun onActive() {
        this.let {
            // Setup happens only when the hosting context is both a ViewModelStoreOwner and a
            // LifecycleOwner; otherwise activation does nothing.
            if (it.context is ViewModelStoreOwner && it.context is LifecycleOwner) {
                val ctx = it.context as LifecycleOwner
                // The view model and its observers are set up only once
                if (viewModel == null) {
                    // The factory builds GameCellViewModel with no arguments. ViewModelProvider
                    // returns the instance already stored in the owner, so every card on the same
                    // context shares one view model.
                    val viewModelFactory = object : ViewModelProvider.NewInstanceFactory() {
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            @Suppress("UNCHECKED_CAST")
                            return GameCellViewModel() as T
                        }
                    }

                    viewModel =
                        ViewModelProvider(it.context as ViewModelStoreOwner, viewModelFactory).get(
                            GameCellViewModel::class.java
                        )
                    // The observers are bound to the context's lifecycle. Each emitted list hides
                    // the loading overlay and diffs the new games into the adapter.
                    viewModel?.gameList?.observe(ctx, Observer {

                        hidLoading()
                        setGames(it)
                    })
                    viewModel?.gameDes?.observe(ctx, Observer {

                        // The subtitle shows first and second in brackets only when second is
                        // positive and first is non-empty; otherwise it is cleared.
                        if (it.second > 0 && it.first.isNotEmpty()) {
                            findViewById<TextView>(R.id.subTitle).text = "(${it.first}-${it.second}场)"
                        } else {
                            findViewById<TextView>(R.id.subTitle).text = ""
                        }

                    })
                }

                // Loading shows only when a list has already arrived and is empty; a null value,
                // meaning nothing has been fetched yet, gives null == true, which is false.
                if (viewModel?.gameList?.value?.isEmpty() == true) {
                    showLoading()
                }

                // The refresh is posted again on every activation, not just the first one.
                postDelayed({
                    viewModel?.startRefreshGame()
                }, 300)
            }
        }
    }

    override fun inActive() {


        // Only the refresh stops. The view model and its observers stay, so the next onActive
        // reuses them.
        viewModel?.stopRefreshGame()
    }
}
