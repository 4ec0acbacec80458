/*
 * Opens and closes a video detail fragment over an activity. The default methods act only when the
 * implementor is an AppCompatActivity, and otherwise do nothing or return false. enterVideoDetail
 * saves the flow media state before adding the fragment. backFromVideoDetail restores that state,
 * posts VideoDetailBankEvent and removes the fragment, so calls should pair in that order.
 * vdFragment holds the shown fragment, and videoDetailFragmentTag is the key both paths look it up
 * by.
 */
package com.tencent.nbagametime.protocol.business

import androidx.appcompat.app.AppCompatActivity
import com.midavel.data_treating.model.PageReportParams
import com.jalmetec.function.flowmedia.FlowMedia2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.video.VideoDetailFragment
import com.tencent.nbagametime.events.VideoDetailBankEvent
import org.greenrobot.eventbus.EventBus

interface PlayingEnterVideoDetailAble {

    var vdFragment: VideoDetailFragment?

    val videoDetailFragmentTag: String

    val mFlowMedia: FlowMedia2

    fun onVideoDetailShow()

    fun onVideoDetailHid()

    /* return true if operation successfully*/
    fun backFromVideoDetail(): Boolean {
        if (this is AppCompatActivity) {
            val fm = this.supportFragmentManager
            fm.findFragmentByTag(videoDetailFragmentTag)?.let {
                if (it.tag == videoDetailFragmentTag) {
                    mFlowMedia.restoreFlowData()
                    EventBus.getDefault().post(VideoDetailBankEvent())
                    onVideoDetailHid()
                    // commitNow removes the fragment synchronously, so it is gone before
                    // vdFragment is cleared and true is returned.
                    with(fm.beginTransaction()) {
                        remove(it)
                        commitNow()
                    }
                    vdFragment = null
                    return true
                }
            }
        }
        return false
    }

    /* return true if operation successfully*/
    fun hideDetailFragment(): Boolean {
        // Unlike backFromVideoDetail, this path does not restore flow data, post the event or
        // clear vdFragment.
        if (this is AppCompatActivity) {
            with(supportFragmentManager) {
                fragments.forEach { f ->
                    if (f.tag == videoDetailFragmentTag) {
                        with(beginTransaction()) {
                            remove(f)
                            onVideoDetailHid()
                            commitNow()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    fun enterVideoDetail(
        containerId: Int,
        articleId: String,
        isAutoPlayWhenNotDapian: Boolean,
        from: PageReportParams?
    ) {
        if (this is AppCompatActivity) {
            mFlowMedia.saveFlowData()
            mFlowMedia.setMargin(0, 0, 0, 0)
            vdFragment = VideoDetailFragment.newInstance(articleId, isAutoPlayWhenNotDapian, true, from)
            onVideoDetailShow()
            // commit is asynchronous, so a backFromVideoDetail call made before this transaction
            // runs finds no tagged fragment and returns false.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_down_in)
                .add(containerId, vdFragment!!, videoDetailFragmentTag)
                .commit()
        }
    }

}
