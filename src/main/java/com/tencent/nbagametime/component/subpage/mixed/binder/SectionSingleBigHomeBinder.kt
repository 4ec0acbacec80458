/*
 * Reuses SectionSingleBigContentBinder's binding with a layout that adds share and collection
 * controls. The parent binding runs first. The share control then reports to itemEventListener.
 * For feeds that are neither H5 nor special, the collect icon shows the stored collected state. A
 * throttled click toggles collection after a login check, then reports the new state and animates
 * the icon. H5 and special feeds get the handle group hidden instead.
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
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigContentSingleSection

class SectionSingleBigHomeBinder : SectionSingleBigContentBinder(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_single_video_of_share, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BigContentSingleSection) {
      // The parent binding runs first, and the share and collection setup below then runs on the
      // same holder.
      super.onBindViewHolder(holder, item)
        holder.shareHandle?.setOnClickListener {view ->
            itemEventListener?.onShare(item.feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // True means the feed is H5 or special, the case where the whole handle group is hidden
        // and no collect listener is attached in this bind.
        val isFav = item.feed.isH5 || item.feed.isSpecial
        holder.handleGroup?.visibility = if(isFav) View.GONE else View.VISIBLE
        // collectionHandleImg is a nullable val, so this null check lets the click callback below
        // use it as non-null.
        if(!isFav&&holder.collectionHandleImg != null){
            val isCo = UserHandleNewsManager.isCollected(item.feed.newsId.orEmpty())
            holder.collectionHandleImg.setBackgroundResource(if (isCo) R.drawable.icon_home_collection_start
            else R.drawable.icon_collection_no_start)
            holder.collectionHandle?.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    // Only a true result from checkAndLogin goes on to toggle collection;
                    // otherwise nothing changes.
                    if (LoginManager.checkAndLogin(holder.itemView.context, "收藏")) {
                        UserHandleNewsManager.toggleCollect(item.feed.newsId.orEmpty(),
                            object : UserHandleNewsManager.HandleCallBack<Boolean> {
                                // The callback's result is passed on as the new collected state.
                                // It goes to onCollected and then picks which of the two drawables
                                // the animator ends on.
                                override fun onHandle(result: Boolean) {
                                    val nowIsFav = result
                                    itemEventListener?.onCollected(item.feed, nowIsFav)
                                    ViewHelper.startVideoCollectAnimator(holder.collectionHandleImg,
                                        nowIsFav, R.drawable.icon_home_collection_start, R.drawable.icon_collection_no_start)
                                }
                            }
                        )
                    }
                }
            })
        }

    }


}
