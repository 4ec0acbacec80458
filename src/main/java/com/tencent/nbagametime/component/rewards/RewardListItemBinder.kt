/*
 * Binds one UserRewardItem into a reward list row. The end time, name and cover come from
 * activity_award, falling back to an empty string when it is absent. A state badge drawable is
 * chosen from receive_status, and row clicks are forwarded to itemEventListener. Holder looks its
 * four views up once, when the row is created.
 */
package com.tencent.nbagametime.component.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.user.UserRewardItem
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class RewardListItemBinder : BaseItemViewBinder<UserRewardItem, RewardListItemBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_user_reward, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: UserRewardItem) {
        holder.time.text = item.activity_award?.endTime ?: ""
        holder.title.text = item.activity_award?.name ?: ""
        val coverUrl = item.activity_award?.cover ?: ""
        holder.image.setImageURI(coverUrl)
        // Only the Unreceived, Received and Expired states set a background; any other state
        // leaves the badge view untouched.
        when (UserRewardState.typeOf(item.receive_status)) {
            UserRewardState.Unreceived -> holder.stateView.background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.reward_state_canuse)
            UserRewardState.Received -> holder.stateView.background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.reward_state_used)
            UserRewardState.Expired -> holder.stateView.background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.reward_state_overtime)
            else -> {}
        }
        // The listener is set again on every bind so the click reports the item currently shown.
        // When itemEventListener is null, a click does nothing.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val image: NBAImageView2 = view.findViewById(R.id.reward_img)
        val time: TextView = view.findViewById(R.id.time)
        val stateView : ImageView = view.findViewById(R.id.reward_state_img)
    }
}
