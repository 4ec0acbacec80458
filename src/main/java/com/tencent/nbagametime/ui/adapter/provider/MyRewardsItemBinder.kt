/*
 * Binds each RewardsBean to one reward row in a multitype list. onCreateViewHolder inflates
 * item_reward_list, and onBindViewHolder fills in the image, a colored status badge, the expiry
 * text and the name, then wires up two click handlers. A row click opens a detail screen, or a web
 * page for link rewards. A delete click asks for confirmation first. Neither handler changes the
 * list itself: each posts an EventBus event (take reward, remove reward) for a subscriber to act
 * on.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.clickNoRepeat
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.RewardsBean
import com.tencent.nbagametime.model.event.EventRemoveAtRewards
import com.tencent.nbagametime.model.event.EventRequestTakeReward
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsDetailActivity
import com.tencent.nbagametime.ui.widget.DialogUtil

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 * ctx is used only to host the delete confirmation dialog; screens are started from the row view's
 * own context.
 */
class MyRewardsItemBinder(val ctx: Context) : ItemViewBinder<RewardsBean, MyRewardsItemBinder.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_reward_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RewardsBean) {
        holder.imgView.setOptions(11)
        holder.imgView.loadImage(item.imageUrl ?: "")
        // Status sets the badge text and color: 2 is used (accent), 3 is usable (red), 1 is
        // expired and 0 is unavailable (both grey). Any other value leaves the badge untouched.
        when {
            item.status == 2 ->{
                holder.status.text = "已使用"
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorAccent))
            }
            item.status == 3 ->{
                holder.status.text = "可使用"
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorRewardsRed))
            }
            item.status == 0 || item.status == 1 ->{
                holder.status.text = if (item.status == 1) "已过期" else "不可用"
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.nba_medium_grey))
            }
        }
        holder.time.text = item.expiresAt ?: ""
        holder.title.text = item.name ?: ""
        holder.llItem.clickNoRepeat {
            // Any couponType other than "1" to "4", null included, makes the row click do nothing.
            when(item.couponType) {
                //打开奖励详情
                "1", "2", "3" -> {
                    MyRewardsDetailActivity.start(holder.itemView.context, item)
                }
                //链接类奖励
                "4" -> {
                    when {
                        item.status == 0 -> {
                            ToastUtils.show("奖励不可用")
                        }
                        item.status == 1 -> {
                            ToastUtils.show("奖励已过期")
                        }
                        else -> {
                            if(item.status == 3){
                                EventBus.getDefault().post(EventRequestTakeReward(item.recordId))
                            }
                            WebActivity.start(holder.itemView.context,
                                    item.link, "NBA Store",
                                    "返回", "from_nba_store", true, false, false)
                        }
                    }
                }
            }
        }
        holder.mDelete.clickNoRepeat {
            // Declared nullable and assigned afterwards so the two callbacks can dismiss the
            // dialog that owns them; they only run after show(), when dialog is already set.
            var dialog: Dialog? = null
            dialog = DialogUtil.createConfirmDialog(ctx, "您要删除此奖励吗？", "是", "否", {
                dialog!!.dismiss()
                // getPosition is read when "是" is tapped, not at bind time, so the event carries
                // the row's position at that moment.
                EventBus.getDefault().post(EventRemoveAtRewards(getPosition(holder), item.recordId))
            }, {
                dialog!!.dismiss()
            })
            dialog.show()
        }
    }



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: NBAImageView by bind(R.id.img)
        val title: TextView by bind(R.id.title)
        val status: TextView by bind(R.id.status)
        val time: TextView by bind(R.id.time)
        val mDelete: LinearLayout by bind(R.id.ll_msg_delete)
        val llItem: LinearLayout by bind(R.id.ll_rewards_item)
    }


}
