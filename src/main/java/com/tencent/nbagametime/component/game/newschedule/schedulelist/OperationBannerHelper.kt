/*
 * Drives a looping image carousel of OperationItemData. buildOperationBanner stores the list,
 * sizes the banner to the screen width at a 64:9 ratio, binds the pages and indicator dots, and
 * starts auto-turning every 3000 ms. Clicks and page selections go out through the onClick and
 * exposure callbacks, which must be set before those events fire to be delivered. onExpose checks
 * the banner's current item against currentOperationList, so it reports nothing until a list has
 * been built; hideOperationBanner stops turning and looping.
 */
package com.tencent.nbagametime.component.game.newschedule.schedulelist

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.component.detail.video.OperationBannerBinder
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner

class OperationBannerHelper(val operationBanner: ConvenientBanner<OperationItemData>,
        val context: Context) {

    var currentOperationList: List<OperationItemData> = listOf()

    // 比赛跳转，参数为OperationItemData
    var onClick: ((Any) -> Unit)? = null

    // 比赛曝光统计，参数为OperationItemData
    var exposure: ((Any) -> Unit)? = null

    /**
     * 构造推荐比赛
     */
    fun buildOperationBanner(operationList: List<OperationItemData>) {
        currentOperationList = operationList
        operationBanner.visibility = View.VISIBLE
        val params = operationBanner.layoutParams
        params.width = ScreenUtil.getScreenWidth(context)
        // Height is 9/64 of the width, truncated: a 1080 px screen gives 9f / 64f * 1080 =
        // 151.875, so 151 px.
        params.height = (9f / 64f * params.width).toInt()
        operationBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                    positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onExpose()
            }
        })
        operationBanner.layoutParams = params
        operationBanner.setPages({
            OperationBannerBinder.LocalImageHolderView()
        }, operationList)
                .setPageIndicator(intArrayOf(R.drawable.indicator_circle_normal,
                        R.drawable.indicator_circle_focus))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        operationBanner.setOnItemClickListener {
            // Indexes the list passed to this call, which the lambda captures, not
            // currentOperationList.
            val data = operationList[it]
            onClick?.invoke(data)
        }
        val size = operationList.size

        // With a single item (or none) the dots are hidden and looping is off, though startTurning
        // is still called.
        operationBanner.setPointViewVisible(size > 1)
        operationBanner.setCanLoop(size > 1)
        operationBanner.startTurning(3000)
    }

    fun hideOperationBanner() {
        operationBanner.visibility = View.GONE
        operationBanner.setCanLoop(false)
        operationBanner.stopTurning()
    }

    /**
     * 向外部传递当前banner条曝光的帖子
     */
    fun onExpose() {
        val position = operationBanner.currentItem
        // Bounds check so a stale or out-of-range page position never reaches the exposure
        // callback.
        if (position < currentOperationList.size) {
            val data = currentOperationList[position]
            exposure?.invoke(data)
        }
    }
}
