/*
 * Drives the subtitle UI of a pager item through the view model's subtitle provider.
 * bindSubTitleUI sets the provider's fetch callback, then calls refreshSubTitleState. That method
 * matches the switch to the provider and wires the switch's click handler.
 * displaySubTitleOnProgress passes the playback position to the provider, which renders text into
 * tvSubTitle. On each accepted click, the switch's selected flag and the provider's show flag are
 * kept in step.
 */
package com.midavel.video_player_ui.protocol

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import com.midavel.video_player_ui.player.SubTitleProvider
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ToastUtils

interface SubTitleAble {

    val tvSubTitle: TextView

    val subtitleSwitch: View

    /**
     * 绑定字幕UI
     */
    fun bindSubTitleUI(viewModel: IDYSPagerItemViewModel?) {
        // A null view model or null provider makes this a no-op: no fetch callback is set and the
        // switch keeps its earlier state.
        viewModel?.let {
            val subTitleProvider = it.subTitleProvider()
            subTitleProvider?.let { provider ->

                provider.onSubTitleFetch = { hasSubTitle ->
                    Log.e("SubTitle", "SubTitle $hasSubTitle")

                    displaySubTitleSwitch(hasSubTitle)
                }

                //判断字幕开关是否开启状态
                refreshSubTitleState(it)
            }

        }
    }

    fun refreshSubTitleState(viewModel: IDYSPagerItemViewModel?) {
        viewModel?.let {
            val subTitleProvider = it.subTitleProvider()
            subTitleProvider?.let { provider ->
                displaySubTitleSwitch(provider.hasSubTitle())
                subtitleSwitch.isSelected = provider.isShowSubTitle()

                // Each refresh replaces the previous listener, so only the latest provider and
                // view model receive clicks.
                subtitleSwitch.setOnClickListener { view ->
                    if (!provider.hasSubTitle()) {
                        ToastUtils.showLongToast("暂不支持字幕")
                        // With no subtitles the selection is left unchanged and the view model is
                        // not told.
                        return@setOnClickListener
                    }
                    // The flag is flipped before handleSubTitle so the view model gets the new
                    // state. It is stored in the provider last, so a later refresh restores it.
                    subtitleSwitch.isSelected = !subtitleSwitch.isSelected
                    it.handleSubTitle(subtitleSwitch.isSelected, view)

                    if (subtitleSwitch.isSelected) {
                        ToastUtils.showLongToast("已启用字幕")
                    } else {
                        ToastUtils.showLongToast("已停用字幕")
                    }

                    provider.setShowSubTitle(subtitleSwitch.isSelected)
                }
            }

        }
    }

    /**
     * 展示字幕
     */
    fun displaySubTitleOnProgress(
        currentPosition: Long, totalDuration: Long, subTitleProvider: SubTitleProvider?
    ) {
        subTitleProvider?.displaySubTitle(currentPosition, totalDuration, tvSubTitle)
    }

    /**
     * 展示字幕开关
     */
    fun displaySubTitleSwitch(hasSubTitle: Boolean) {
        // Shows the switch. On API 28 and above, where TextView line height can be set, it also
        // fixes subtitle lines at 20 dp.
        subtitleSwitch.visibility = View.VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tvSubTitle.lineHeight = DensityUtil.dp2px(20)
        }
    }


}
