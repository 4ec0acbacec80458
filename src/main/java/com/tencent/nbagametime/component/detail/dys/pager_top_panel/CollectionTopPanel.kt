/*
 * A top bar for a paged video screen that lets the user jump to another page from a bottom sheet
 * list or from an episode dialog. Each constructor inflates the same layout, sets a barrier view
 * that closes the sheet, and hooks the sheet's callbacks so the picked index lands in
 * selectedPagerPosition. Opening the sheet loads the pager items from handleProvider, turns player
 * looping on and passes false to onHandleUserInput. Closing it reverses both, hides the barrier
 * and calls changePosition only when the pick differs from the current page. handleProvider must
 * be set before the sheet animates: with it null, opening loads an empty list and closing leaves
 * the barrier visible.
 */
package com.tencent.nbagametime.component.detail.dys.pager_top_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.ui.DYSBottomSheetList
import com.tencent.nbagametime.R

import unnamed.DYSEpisodeSelectionDialog

class CollectionTopPanel : FrameLayout, IDYSPagerTopPanel {
  lateinit var backBtn: ViewGroup
  override var handleProvider: IDYSPagerHandleProvider? = null
  lateinit var bottomSheetList: DYSBottomSheetList
  lateinit var sheetBarrier: ViewGroup

  /**
   * Index of the page picked in the sheet or dialog. onPagerSelected also writes it, and the sheet
   * reads it through currentSelection to mark its current row.
   */
  var selectedPagerPosition = 0

  constructor(context: Context) : super(context) {
    // With attachToRoot true, inflate returns this panel itself, so view is a ViewGroup and the
    // cast below holds.
    val view = LayoutInflater.from(context).inflate(
      R.layout.layout_collection_top_panel, this,
      true
    )
    backBtn = view.findViewById(R.id.jijing_panel_back)
    (view as ViewGroup).fitsStatusBarHeight(true)
    bottomSheetList = view.findViewById(R.id.top_pannel_bottomSheet)
    sheetBarrier = view.findViewById(R.id.top_pannel_sheetBarrier)
    // The barrier is made visible only when the sheet finishes opening, so tapping it closes the
    // sheet and leads to the closing branch of onAnimateEnd.
    sheetBarrier.setOnClickListener {
      bottomSheetList.toggleBottomSheet(false)
    }
    bottomSheetList.currentSelection = {
      selectedPagerPosition
    }
    bottomSheetList.onItemSelected = {
      selectedPagerPosition = it
    }
    // The flag is treated as "opened" when true and "closed" when false; onAnimateStart uses the
    // same convention.
    bottomSheetList.onAnimateEnd = {
      if (!it) {
        handleProvider?.let { handleProvider ->
          handleProvider.onHandleUserInput(true)
          handleProvider.getPlayer()?.setLoop(false)
          // Example: the sheet opens on page 2 and the user taps row 5, so selected is 5 and
          // current is 2, and changePosition(5) runs. If the user closes without picking, both
          // stay 2 and the page does not change.
          val currentPagerIndex = handleProvider.currentPagerPosition()
          sheetBarrier.visibility = View.GONE
          if (currentPagerIndex != selectedPagerPosition) {
            // This resolves to the same provider as the local handleProvider inside let.
            this@CollectionTopPanel.handleProvider?.changePosition(selectedPagerPosition)
          }
        }
      } else {
        sheetBarrier.visibility = View.VISIBLE
        bottomSheetList.scrollToCurrent()
      }
    }
    bottomSheetList.onAnimateStart = {
      if (it) {
        handleProvider?.getPlayer()?.setLoop(true)
        // Null items are dropped before display, and a missing provider yields an empty list.
        bottomSheetList.setData(handleProvider?.getPagerItems()?.filterNotNull() ?: emptyList())
        handleProvider?.onHandleUserInput(false)
      }
    }
  }

  /**
   * Same setup as the one-argument constructor, used when inflating from XML with attributes.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_collection_top_panel, this, true)
    backBtn = view.findViewById(R.id.jijing_panel_back)
    (view as ViewGroup).fitsStatusBarHeight(true)
    bottomSheetList = view.findViewById(R.id.top_pannel_bottomSheet)
    sheetBarrier = view.findViewById(R.id.top_pannel_sheetBarrier)
    sheetBarrier.setOnClickListener {
      bottomSheetList.toggleBottomSheet(false)
    }
    bottomSheetList.currentSelection = {
      selectedPagerPosition
    }
    bottomSheetList.onItemSelected = {
      selectedPagerPosition = it
    }
    bottomSheetList.onAnimateEnd = {
      if (!it) {
        handleProvider?.let { handleProvider ->
          handleProvider.onHandleUserInput(true)
          handleProvider.getPlayer()?.setLoop(false)
          val currentPagerIndex = handleProvider.currentPagerPosition()
          sheetBarrier.visibility = View.GONE
          if (currentPagerIndex != selectedPagerPosition) {
            this@CollectionTopPanel.handleProvider?.changePosition(selectedPagerPosition)
          }
        }
      } else {
        sheetBarrier.visibility = View.VISIBLE
        bottomSheetList.scrollToCurrent()
      }
    }
    bottomSheetList.onAnimateStart = {
      if (it) {
        handleProvider?.getPlayer()?.setLoop(true)
        bottomSheetList.setData(handleProvider?.getPagerItems()?.filterNotNull() ?: emptyList())
        handleProvider?.onHandleUserInput(false)
      }
    }
  }

  /**
   * Same setup again, with a default style attribute passed to FrameLayout.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs,
    defStyleAttr
  ) {
    val view = LayoutInflater.from(context).inflate(
      R.layout.layout_collection_top_panel, this,
      true
    )
    backBtn = view.findViewById(R.id.jijing_panel_back)
    (view as ViewGroup).fitsStatusBarHeight(true)
    bottomSheetList = view.findViewById(R.id.top_pannel_bottomSheet)
    sheetBarrier = view.findViewById(R.id.top_pannel_sheetBarrier)
    sheetBarrier.setOnClickListener {
      bottomSheetList.toggleBottomSheet(false)
    }
    bottomSheetList.currentSelection = {
      selectedPagerPosition
    }
    bottomSheetList.onItemSelected = {
      selectedPagerPosition = it
    }
    bottomSheetList.onAnimateEnd = {
      if (!it) {
        handleProvider?.let { handleProvider ->
          handleProvider.onHandleUserInput(true)
          handleProvider.getPlayer()?.setLoop(false)
          val currentPagerIndex = handleProvider.currentPagerPosition()
          sheetBarrier.visibility = View.GONE
          if (currentPagerIndex != selectedPagerPosition) {
            this@CollectionTopPanel.handleProvider?.changePosition(selectedPagerPosition)
          }
        }
      } else {
        sheetBarrier.visibility = View.VISIBLE
        bottomSheetList.scrollToCurrent()
      }
    }
    bottomSheetList.onAnimateStart = {
      if (it) {
        handleProvider?.getPlayer()?.setLoop(true)
        bottomSheetList.setData(handleProvider?.getPagerItems()?.filterNotNull() ?: emptyList())
        handleProvider?.onHandleUserInput(false)
      }
    }
  }

  fun isBottomSheetShow(): Boolean {
    return bottomSheetList.isSheetOpen()
  }

  fun showBottomSheetList() {
    bottomSheetList.toggleBottomSheet(true)
  }

  /**
   * The dialog gets the item list without null filtering. A pick runs the same steps as closing
   * the sheet, including hiding the barrier, whether or not the sheet was open.
   */
  override fun showBottomRightList() {
    val dialog = DYSEpisodeSelectionDialog(context).apply {
      setEpisodeList(handleProvider?.getPagerItems() ?: emptyList<Any>())
      currentSelection = { selectedPagerPosition }
      setOnEpisodeSelectedListener(object : DYSEpisodeSelectionDialog.OnEpisodeSelectedListener {
        override fun onEpisodeSelected(episode: Any, index: Int) {
          selectedPagerPosition = index
          handleProvider?.let { handleProvider ->
            handleProvider.onHandleUserInput(true)
            handleProvider.getPlayer()?.setLoop(false)
            val currentPagerIndex = handleProvider.currentPagerPosition()
            sheetBarrier.visibility = View.GONE
            if (currentPagerIndex != selectedPagerPosition) {
              this@CollectionTopPanel.handleProvider?.changePosition(selectedPagerPosition)
            }
          }
        }

      })
    }
    dialog.show()
  }

  fun setBottomSheetTitle(title: String) {
    bottomSheetList.setCollectionTitle(title)
  }

  /**
   * Reloads the sheet items from the provider, with the same null filtering as on opening.
   */
  fun refreshBottomSheetList() {
    bottomSheetList.setData(handleProvider?.getPagerItems()?.filterNotNull() ?: emptyList())
  }

  /**
   * Keeps the selection in step with pager swipes, so the next time the sheet opens it starts from
   * the page being shown.
   */
  override fun onPagerSelected(pagePosition: Int) {
    selectedPagerPosition = pagePosition
  }

  override fun getView(): ViewGroup {
    return this
  }

  /**
   * Tri-state value that stays null until setCurrentActive is called. It is only stored and
   * returned here.
   */
  private var isCurrentActive: Boolean? = null
  override fun isCurrentActive(): Boolean? {
    return isCurrentActive
  }

  override fun setCurrentActive(isCurrentActive: Boolean?) {
    this.isCurrentActive = isCurrentActive
  }
}
