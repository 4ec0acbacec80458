/*
 * Binds a single-content section item for the home feed by running the parent binder's binding and
 * then adding a share click and a collect toggle to the holder. It also inflates a layout that
 * carries those handles. Collecting reads and toggles state through UserHandleNewsManager and
 * needs a passed login check first. It reports the outcome to itemEventListener before animating
 * the icon.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midavel.account.manager.UserHandleNewsManager
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.isH5
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.helper.ViewHelper
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionSingleHomeContentBinder :
    SectionSingleContentBinder() {

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.ContentSingleSectionItem) {
        // The parent binding runs first, so the share and collect wiring below is applied after
        // it.
        super.onBindViewHolder(holder, item)
        // 分享
        holder.shareHandle?.setOnClickListener {
            itemEventListener?.onShare(item.feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 收藏
        val isNoTopic = item.feed.isH5 || item.feed.isSpecial
        holder.handleGroup?.visibility = if (isNoTopic) View.GONE else View.VISIBLE
        if (!isNoTopic && holder.collectionHandleImg != null) {
            val manager = UserHandleNewsManager
            val isCollect = manager.isCollected(item.feed.newsId?:"")
            // The icon shows the stored state at bind time: collected gives
            // icon_home_collection_start, otherwise icon_collection_no_start.
            holder.collectionHandleImg?.setBackgroundResource(if (isCollect) R.drawable.icon_home_collection_start else R.drawable.icon_collection_no_start)
            holder.collectionHandle?.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    // When checkAndLogin returns false, this click ends without sending a collect
                    // toggle.
                    if (!LoginManager.checkAndLogin(holder.itemView.context, "收藏")) {
                        return
                    }
                    manager.toggleCollect(item.feed.newsId?:"", object : UserHandleNewsManager.HandleCallBack<Boolean> {
                        override fun onHandle(isSuccess: Boolean) {
                            // The listener gets the result flag first, then the icon animates
                            // between the two drawables according to isSuccess.
                            itemEventListener?.onCollected(
                                item.feed,
                                isSuccess
                            )
                            ViewHelper.startVideoCollectAnimator(holder.collectionHandleImg, isSuccess,
                                R.drawable.icon_home_collection_start, R.drawable.icon_collection_no_start)
                        }
                    })
                }
            })
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // This layout supplies the share and collect views. Each handle on the holder is read
        // through a null check, so a missing view only skips its wiring.
        val view = inflater.inflate(R.layout.layout_section_single_content_of_share, parent, false)
        return ViewHolder(view)
    }
}
