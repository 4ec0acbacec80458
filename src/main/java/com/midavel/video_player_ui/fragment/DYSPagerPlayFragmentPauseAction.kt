/*
 * Function object that pauses the given fragment's video when invoked, wherever a () -> Unit is
 * expected.
 */
package com.midavel.video_player_ui.fragment

/**
 * 把动作交由[DYSPagerPlayFragment.pauseVideo]处理
 */
internal class DYSPagerPlayFragmentPauseAction(val fragment: DYSPagerPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.pauseVideo()
    }
}
