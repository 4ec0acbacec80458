/*
 * Shows a video collection as a bottom sheet dialog using HomeCollectionBottomSheetList, and
 * passes the list's selection back to the caller. setWindow both sizes the window and looks up the
 * sheet view. It must therefore run after setContentView and before bindData, or bindData finds no
 * sheet and does nothing.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.HomeCollectionBottomSheetList
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoCollectSection

class HomeCollectionBottomDialog(val context: FragmentActivity, var item: VideoCollectSection? = null, var current: Int? = null, var onItemSelected: ((id: Int) -> Unit)? = null) : CommonBaseDialog(context, R.style.BottomDialog) {

    private var homeCollectionBottomSheet: HomeCollectionBottomSheetList? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.home_collection_bottom_dialog)
        setWindow()
        bindData()
    }

    override fun setWindow() {
        homeCollectionBottomSheet = findViewById<HomeCollectionBottomSheetList>(R.id.top_pannel_bottomSheet)
        // 修改高度
        val window = window
        val attributes = window?.attributes
        attributes?.width = ScreenUtil.getScreenWidth(context)
        // Takes 65% of the screen height, truncated. For example, 2000 px gives 1300 px.
        attributes?.height = (ScreenUtil.getScreenHeight(context) * 0.65).toInt()
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        attributes?.dimAmount = 0.4f
        window?.setBackgroundDrawableResource(R.drawable.bottom_home_sheet_bg_shape)
    }

    fun bindData() {
        homeCollectionBottomSheet?.apply {
            // Picking an item first passes its id to the caller's callback, if there is one, and
            // then closes the dialog.
            onItemSelected = {
                this@HomeCollectionBottomDialog.onItemSelected?.invoke(it)
                this@HomeCollectionBottomDialog.dismiss()
            }
            // Read when the list asks, so it reports the value current has at that moment, or 0
            // when current is null.
            currentSelection = { current ?: 0 }
            dismiss = {
                this@HomeCollectionBottomDialog.dismiss()
            }
            // A null item gives an empty title and an empty list. scrollToCurrent runs after
            // setData so the list has rows to scroll to.
            setCollectionTitle(item?.collectionTitle ?: "")
            setData(item?.videos ?: emptyList())
            scrollToCurrent()
        }
    }
}
