/*
 * Feeds a horizontal RecyclerView with daily game operation items from a
 * DailyGameOperationViewModel and reports which items are on screen through onItemExposure.
 * bindDataForVideoDetail registers a binder that tracks a selected game and scrolls to a preset
 * game id. bindDataForHome registers a plain binder, pads the list and asks the host to hide or
 * show it through onHid and onshow. In both paths each new list is diffed against the shared items
 * list before it replaces it, and exposure is reported again whenever scrolling comes to rest.
 */
package com.tencent.nbagametime.component.detail.dys.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.component.calender.ui.RecyclerViewDiffer
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.DailyGameOperationViewModel
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.IDailyGameOperation
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.GameOperationItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.JijingTopGameOperationItemBinder
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.dip

class GameOperationListProvider(
    val context: Context,
    var operationList: RecyclerView
) : ActiveAble, PageNameGetter, RecyclerViewDiffer {
    /**
     * Starts as null and only changes through setCurrentActive.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(isCurrentActive: Boolean?) {
        this.isCurrentActive = isCurrentActive
    }
    var onItemExposure: ((Any) -> Unit)? = null
    var onOperationItemClick: ((IDailyGameOperation) -> Unit)? = null
    var onHid: (() -> Unit)? = null
    var onshow: (() -> Unit)? = null
    private var viewModel: DailyGameOperationViewModel? = null
    private val multiTypeAdapter = MultiTypeAdapter()
    private var items = mutableListOf<IDailyGameOperation>()
    /**
     * Adapter position of the selected game, or -1 when there is none. The binder reads it through
     * a lambda, so it always sees the latest value.
     */
    private var currentGameSelectedIndex = -1
    /**
     * Only consulted while currentSelectedGameItem is null, so it must be set before the first
     * list arrives to take effect.
     */
    private var initializeSelectedGameId = ""
    private var currentSelectedGameItem: IDailyGameOperation? = null
    fun setSelectedGame(gameId: String) {
        initializeSelectedGameId = gameId
    }

    fun currentSelectedGame() = currentSelectedGameItem
    /**
     * Turns false once a bind method has created the view model, which keeps binders and scroll
     * listeners from being registered twice.
     */
    fun needInit() = viewModel == null
    fun bindDataForVideoDetail(lifecycleOwner: LifecycleOwner) {
        if (needInit()) {
            val selectedItemIndex = { currentGameSelectedIndex }
            multiTypeAdapter.setItems(items)
            multiTypeAdapter.register(
                IDailyGameOperation::class.java,
                JijingTopGameOperationItemBinder(
                    { operationList.measuredWidth },
                    { i, item ->
                        if (item.isGame) {
                            val oldIndex = currentGameSelectedIndex
                            currentGameSelectedIndex = i
                            currentSelectedGameItem = item
                            // Skipped on the first selection, when the old index is still -1.
                            if (oldIndex >= 0) {
                                multiTypeAdapter.notifyItemChanged(oldIndex)
                            }
                            multiTypeAdapter.notifyItemChanged(i)
                        }
                        onOperationItemClick?.invoke(item)
                    },
                    selectedItemIndex
                )
            )
            operationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Exposure is reported once scrolling settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onExposure()
                    }
                }
            })
        }


        // Runs on every call. Each call sets the layout manager and adapter again and creates a
        // new view model with its own observer.
        buildList(lifecycleOwner)
    }

    fun bindDataForHome(lifecycleOwner: LifecycleOwner) {
        // Applied on every call, not only during first-time setup.
        operationList.setPadding(context.dip(15), 0, 0, 0)
        if (viewModel == null) {
            multiTypeAdapter.setItems(items)
            multiTypeAdapter.register(IDailyGameOperation::class.java, GameOperationItemBinder(
                { operationList.measuredWidth }
            ) { i, item ->
                onOperationItemClick?.invoke(item)
            })
            operationList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            operationList.adapter = multiTypeAdapter
            viewModel = DailyGameOperationViewModel(getCurrentPageName())
                .apply {
                    // An empty list clears the rows and asks the host to hide the list. A
                    // non-empty list asks the host to show it before the diff runs.
                    gameOperationList?.observe(lifecycleOwner) { newList ->
                        if (newList.isEmpty()) {
                            items.clear()
                            multiTypeAdapter.notifyDataSetChanged()
                            onHid?.invoke()
                            return@observe
                        } else {
                            onshow?.invoke()
                        }
                        // The diff compares against the old items, so it must run before items is
                        // replaced. Items and their contents are both treated as equal when their
                        // equalTag values match.
                        notifyDataDispatchUpdate(multiTypeAdapter, items, newList,
                            { old, new ->
                                old.equalTag() == new.equalTag()
                            },
                            { old, new ->
                                old.equalTag() == new.equalTag()
                            })
                        items.clear()
                        items.addAll(newList)
                        // Posted so that exposure and the scroll reset happen after the
                        // RecyclerView has taken in the updated rows.
                        operationList.post {
                            onExposure()
                        }
                        operationList.post {
                            if (items.isNotEmpty()) {
                                operationList.scrollToPosition(0)
                            }
                        }
                    }

                    operationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                onExposure()
                            }
                        }
                    })
                }
        }

        // Registered on each call. It hides the list only when no list has loaded yet, so a failed
        // refresh keeps rows that are already shown.
        viewModel?.errorMessage?.observe(lifecycleOwner) {
            val needHid = viewModel?.gameOperationList?.value.isNullOrEmpty()
            if (needHid) {
                onHid?.invoke()
            }
        }
        viewModel?.fetchDailyOperation()
    }

    /**
     * Positions outside items, such as -1 or stale positions after the list shrinks, are skipped
     * instead of being indexed.
     */
    fun onExposure() {
        operationList.currentVisibleItemPositions().forEach { position ->
            if (position < 0 || position >= items.size) return@forEach
            val operation = items[position]
            onItemExposure?.invoke(operation)
        }
    }


    private fun buildList(lifecycleOwner: LifecycleOwner) {
        operationList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        operationList.adapter = multiTypeAdapter
        // Uses a fixed page name, unlike the home path, which uses getCurrentPageName().
        viewModel = DailyGameOperationViewModel("视频详情页")
            .apply {
                gameOperationList?.observe(lifecycleOwner) { list ->
                    // Pick the initially requested game only once
                    if (currentSelectedGameItem == null) {
                        currentSelectedGameItem = list.find { initializeSelectedGameId == it.gameId }
                        currentGameSelectedIndex = list.indexOf(currentSelectedGameItem)
                    }
                    notifyDataDispatchUpdate(multiTypeAdapter, items, list,
                        { old, new ->
                            old.equalTag() == new.equalTag()
                        },
                        { old, new ->
                            old.equalTag() == new.equalTag()
                        })
                    items.clear()
                    items.addAll(list)
                    // Keeps the selected game in view after every update.
                    if (currentGameSelectedIndex != -1) {
                        operationList.scrollToPosition(currentGameSelectedIndex)
                    }
                }
            }
    }

    fun show() {
        operationList.visibility = View.VISIBLE
    }

    fun hid() {
        operationList.visibility = View.GONE
    }

    /**
     * On activation an empty list is fetched again; otherwise exposure is reported for the rows
     * already visible.
     */
    override fun onActive() {
        if (items.isEmpty()) {
            viewModel?.fetchDailyOperation()
        } else {
            onExposure()
        }
    }

    override fun inActive() {
    }
}
