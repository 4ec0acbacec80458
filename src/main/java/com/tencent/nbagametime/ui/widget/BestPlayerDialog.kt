/*
 * A bottom-sheet dialog that loads one player's stats for one game and shows a player header, both
 * teams, a row of period tabs and, for the chosen tab, a five-column value grid plus a points
 * view. The init block sizes the sheet and calls create(), which sets up the sheet behavior and
 * both lists and then starts fetchData(). The response fills player info, then stats, then match
 * info. showStats caches values per tab index in two sparse arrays, and setSelectedTab reads those
 * caches. Requests run in this dialog's MainScope, which dismiss() cancels.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.divider.GridSpacingItemDecoration
import com.tencent.nbagametime.R
import com.tencent.nbagametime.global.TeamColor
import com.tencent.nbagametime.model.DataValue
import com.tencent.nbagametime.model.MatchInfo
import com.tencent.nbagametime.model.PlayerDetailBean
import com.tencent.nbagametime.model.PointValue
import com.tencent.nbagametime.model.Stats
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.ui.adapter.QuarterTabAdapter
import com.tencent.nbagametime.ui.adapter.provider.PlayerDataPointItemBinder
import com.tencent.nbagametime.ui.adapter.provider.QuarterItemBinder
import kotlinx.android.synthetic.main.layout_best_player_dialog.*
import kotlinx.android.synthetic.main.layout_best_player_dialog.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Delegating CoroutineScope to MainScope lets fetchData pass this dialog to launchNewTask, so the
 * request is tied to the dialog and stops when dismiss() cancels the scope.
 */
class BestPlayerDialog(private val ctx: Context,
                       val gameId: String?,
                       val playerId: String?)
    : BottomSheetDialog(ctx), IView, CoroutineScope by MainScope() {
    private lateinit var behavior: BottomSheetBehavior<View>
    private val tabItems = Items()
    private val dataItems = Items()
    /**
     * Keyed by a period's index in periodStats, which is also that tab's position in tabItems.
     */
    private val dataValuesByTab = SparseArrayCompat<List<DataValue>>()
    /**
     * Keyed by position in the pointStats list and read with the same tab index as the value grid.
     */
    private val pointValuesByTab = SparseArrayCompat<List<PointValue>>()

    /**
     * -1 matches no real index, so the first setSelectedTab call never returns early.
     */
    private var selectedTab = -1

    private val baseHeight = DensityUtil.dp2px(666)
    private var contentHeight = baseHeight

    override fun isPresenterRequired(): Boolean = tabItems.isEmpty()

    override fun onRetry() {
        progressBar.gone()
    }

    init {
        // When 666dp does not fit, the sheet is capped at screen height minus 44dp. For example, a
        // 1920px screen at density 3 gives 1998px, which is at least 1920, so the height becomes
        // 1920 - 132 = 1788px.
        if (baseHeight >= ScreenUtil.getScreenHeight(ctx)) {
            contentHeight = ScreenUtil.getScreenHeight(ctx) - DensityUtil.dp2px(44)
        }
        // create() reads contentHeight, so it must run after the cap above has been applied.
        create()
    }

    override fun create() {
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_best_player_dialog, null)
        val contentLayout = bottomSheetView.findViewById<View>(R.id.scrollContainer)
        // The height is set before setContentView so the first layout already uses it.
        contentLayout.layoutParams.height = contentHeight
        setContentView(bottomSheetView)//设置内容
        // The sheet's parent exists only after setContentView, so the behavior is looked up here
        // and not earlier.
        behavior = BottomSheetBehavior.from(bottomSheetView.parent as View)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down dismisses the dialog, which also cancels any
                // pending fetch.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED//正常
        behavior.isHideable = true//设置是否可以隐藏

        // init tab rv
        bottomSheetView.rvTabLayout.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        val tabAdapter = QuarterTabAdapter(tabItems)
        tabAdapter.register(String::class.java, QuarterItemBinder(this))
        bottomSheetView.rvTabLayout.adapter = tabAdapter
        bottomSheetView.rvTabLayout.addItemDecoration(DividerUtil.horizontalDivider(ctx, tabAdapter))

        // init data rv
        bottomSheetView.rvDataInfo.layoutManager = GridLayoutManager(ctx, 5)
        val adapter = MultiTypeAdapter(dataItems)
        adapter.register(DataValue::class.java, PlayerDataPointItemBinder())
        bottomSheetView.rvDataInfo.adapter = adapter
        // Five columns with 8dp spacing, matching the span count of 5 on the grid manager.
        bottomSheetView.rvDataInfo.addItemDecoration(GridSpacingItemDecoration(5, DensityUtil.dp2px(8), false, 0))

        fetchData()
        // Tapping the no-network image, which showError makes visible, repeats the same request.
        ivNoWIFI.onClick {
            fetchData()
        }

        // The shadow appears only while the tab row can still scroll back toward its start.
        rvTabLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.canScrollHorizontally(-1)) { //显示
                    ivShadow.visible()
                } else {  //隐藏
                    ivShadow.gone()
                }
            }
        })
    }

    private fun fetchData() {
        // If either id is null or empty, no request is made and the error state shows at once.
        if (!gameId.isNullOrEmpty() && !playerId.isNullOrEmpty())
            launchNewTask(this,
                    { ApiServices.playerService.fetchPlayerStats(gameId!!, playerId!!).awaitData() },
                    {
                        // Player info goes first because showPlayerInfo makes contentUI visible
                        // and hides the empty and error images.
                        it.playerInfo?.let {
                            this showPlayerInfo it
                        }

                        it.stats?.let {
                            this showStats it
                        }

                        it.matchInfo?.let {
                            this showMatchInfo it
                        }
                    }
            )
        else showError()
    }

    private infix fun showStats(stats: Stats) {
        // A missing or empty head returns before any tab is built, so the tabs, caches and grid
        // stay unchanged.
        val head = stats.head ?: return
        if (head.isEmpty())
            return

        stats.periodStats?.let { periodStats ->
            tabItems.clear()
            // Each period becomes one tab. Its values are paired with head labels by position, and
            // a null value list gives each label a null value.
            periodStats.forEachIndexed { index, it ->
                // add tab
                tabItems.add(it.name)
                // data value
                val dataValues = mutableListOf<DataValue>()
                head.forEachIndexed { idx, label ->
                    dataValues.add(DataValue(label, it.value?.get(idx)))
                }
                dataValuesByTab.put(index, dataValues)
            }
        }

        stats.pointStats?.forEachIndexed { index, it ->
            pointValuesByTab.put(index, it.value)
        }

        // tab rv refresh and select last item
        rvTabLayout.adapter?.notifyDataSetChanged()
        // The 250 ms delay gives the refreshed row time to lay out. If the last view is still not
        // laid out, findViewByPosition returns null and no click happens. With five periods,
        // position 4 is clicked.
        rvTabLayout.postDelayed({
            rvTabLayout.layoutManager?.findViewByPosition(tabItems.size - 1)?.performClick()
        }, 250)
        // Scrolling to the last tab puts it on screen, so its view can be found when the delayed
        // click runs.
        rvTabLayout.layoutManager?.scrollToPosition(tabItems.size - 1)
    }

    private infix fun showMatchInfo(info: MatchInfo) {
        ivTopTeamLogo.setOptions(3)
        ivTopTeamLogo.loadImage(info.leftLogo)
        tvTopTeamName.text = info.leftName

        ivBottomTeamLogo.setOptions(3)
        ivBottomTeamLogo.loadImage(info.rightLogo)
        tvBottomTeamName.text = info.rightName
    }

    private infix fun showPlayerInfo(bean: PlayerDetailBean) {
        contentUI.visible()
        ivEmpty.gone()
        ivNoWIFI.gone()
        ivNoData.gone()


        bean.teamId?.let {
            // The team id string is converted to an int to look up the team color for the header
            // background.
            layoutTopBg.setBackgroundColor(ColorUtil.getColor(ctx, TeamColor.getTeamColor(it.toInt())))
        }

        ivTeamLogo.setOptions(3)
        bean.teamLogo?.let {
            ivTeamLogo.loadImage(it)
        }

        bean.logo?.let {
            // A logo URL containing this file name is shown fit-center with null options. Any
            // other logo is center-cropped with options 16.
            if (it.contains("qymoren.png")) {
                ivPlayerHead.setOptions(null)
                ivPlayerHead.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                ivPlayerHead.setOptions(16)
                ivPlayerHead.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            ivPlayerHead.loadImage(it)
        }
        tvPlayerName.text = bean.cnName
        // Kotlin string templates print "null" for any of these fields that is missing.
        tvPlayerPosition.text = "${bean.teamName}  ${bean.position}  #${bean.jerseyNum}"
        tvPlayerBirth.text = "生日：${bean.birthDate}"
        tvPlayerShowYear.text = "选秀：${bean.draftYear}年"
    }

    /**
     * selectedTab starts at -1, so the first call always fills the grid and points; a repeated
     * tab returns here and leaves them as they are.
     */
    fun setSelectedTab(tab: Int) {
        if (tab == selectedTab)
            return

        dataItems.clear()
        // A tab with no cached values leaves the grid empty after the clear.
        dataValuesByTab.get(tab)?.let { dataItems.addAll(it) }
        rvDataInfo.adapter?.notifyDataSetChanged()

        // Passes null when pointStats had no entry at this index.
        playground.setPoints(pointValuesByTab.get(tab))

        selectedTab = tab
    }

    override fun dismiss() {
        // The scope is cancelled before the dialog closes, so no pending callback updates its
        // views afterward.
        cancel()
        super.dismiss()
    }

    override fun showLoading() {
        // Shows the progress bar over a hidden content area, with both status images hidden.
        progressBar.visible()
        contentUI.invisible()
        ivNoData.gone()
        ivNoWIFI.gone()
    }

    override fun hideLoading() {
        // launchNewTask calls this only for a null result; onRetry hides the progress bar.
        contentUI.invisible()
        ivNoData.visible()
        ivNoWIFI.gone()
    }

    override fun showError() {
        // contentUI is made invisible, not gone, so it keeps its space in the layout.
        contentUI.invisible()
        ivNoWIFI.visible()
        ivNoData.gone()
    }
}
