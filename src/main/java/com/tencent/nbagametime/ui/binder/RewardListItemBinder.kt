/*
 * Binds RewardInfo items into rows of a multitype RecyclerView list: each bind loads the icon,
 * shows the status label with a background color picked per status, and fills in the title and
 * expiry text. A tap on the row is routed by reward type: detail types open the rewards detail
 * activity, and link types open a web page unless the reward is unusable or overdue. The delete
 * button asks for confirmation in a dialog. On confirm it posts a removal event on the default
 * EventBus with the holder's position and the prize id, so the actual removal happens wherever
 * that event is handled.
 */
package com.tencent.nbagametime.ui.binder

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.midavel.account.bean.CouponStatus
import com.midavel.account.bean.RewardCouponType
import com.midavel.account.bean.RewardInfo
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.rewards.UserRewardsDetailActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventRemoveAtRewards
import com.tencent.nbagametime.ui.widget.DialogUtil

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 * The constructor context is used only to build the delete dialog; the image and the colors use
 * the holder's own context or Utils.getContext().
 */
class RewardListItemBinder(val context: Context) : ItemViewBinder<RewardInfo, RewardListItemBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_reward_list, parent, false)
        return ViewHolder(root)
    }

    /* ktlint-disable */
    override fun onBindViewHolder(holder: ViewHolder, item: RewardInfo) {
        Glide.with(holder.imgView.context).load(item.icon).placeholder(R.drawable.default_pic_video).into(holder.imgView)
        // A null status is looked up as code -1, and the status's desc text is always used as the
        // label, whatever that lookup returns.
        val status = CouponStatus.statusOf(item.status ?: -1)
        holder.status.text = status.desc
        // Every text field is set on each bind, with missing values shown as empty text, so a
        // recycled holder never keeps the previous reward's text.
        holder.time.text = item.expire_data ?: ""
        holder.title.text = item.prize_name ?: ""
        // Statuses other than these four reach the empty else branch and leave the label
        // background unchanged.
        when (status) {
            CouponStatus.UNUSABLE,
            CouponStatus.OVERDUE -> {
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.nba_medium_grey))
            }
            CouponStatus.RECEIVED -> {
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorAccent))
            }
            CouponStatus.UNRECEIVED -> {
                holder.status.setBackgroundColor(ColorUtil.getColor(Utils.getContext(), R.color.colorRewardsRed))
            }
            else -> {}

        }
        // A null type is looked up as an empty string, so it can only match whatever typeOf maps
        // that to.
        val type = RewardCouponType.typeOf(item.type ?: "")

        // The listener is replaced on every bind and captures this bind's type, status and item.
        holder.llItem.onClick {
            when (type) {
                RewardCouponType.MERKLE,
                RewardCouponType.GOODS,
                RewardCouponType.INCENTIVE -> {
                    UserRewardsDetailActivity.start(holder.itemView.context, item)
                }
                RewardCouponType.LINK -> {
                    // Unusable and overdue link rewards stop here with a toast and never reach
                    // WebActivity.
                    if (status == CouponStatus.UNUSABLE) {
                        ToastUtils.showLongToast("奖励不可用")
                        return@onClick
                    }
                    if (status == CouponStatus.OVERDUE) {
                        ToastUtils.showLongToast("奖励已过期")
                        return@onClick
                    }
                    // A received reward only shows a toast and still opens the link
                    if (status == CouponStatus.RECEIVED) {
                        ToastUtils.showLongToast(status.desc)
                    }
                    // A null jump_url is passed on as an empty string, and the page title is
                    // always the same fixed text.
                    WebActivity.start(holder.itemView.context, item.jump_url ?: "", "NBA Store")
                }
                else -> {}
            }
        }

        holder.mDelete.onClick {
            // lateinit lets the button lambdas refer to the dialog before it is assigned; they
            // only run on a button tap, after showRewardDialog has returned. The !! below throws
            // if it returns null.
            lateinit var dialog: Dialog
            dialog = DialogUtil.showRewardDialog(context, "您要删除此奖励吗？", "是", "否", {
                dialog.dismiss()
                val prizeId = item.prize_id
                // If there is no prize id, confirming only dismisses the dialog and posts nothing.
                if(null != prizeId){
                    // The position is read when the user confirms, not at bind time, so it
                    // reflects where the row sits at that moment.
                    EventBus.getDefault().post(EventRemoveAtRewards(getPosition(holder),prizeId.toInt().toString()))
                }
            }, {
                dialog.dismiss()
            })!!
            dialog.show()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found by its id through the bind delegate.
         */
        val imgView: ImageView by bind(R.id.img)
        val title: TextView by bind(R.id.title)
        val status: TextView by bind(R.id.status)
        val time: TextView by bind(R.id.time)
        val mDelete: LinearLayout by bind(R.id.ll_msg_delete)
        val llItem : LinearLayout by bind(R.id.ll_rewards_item)
    }

}
