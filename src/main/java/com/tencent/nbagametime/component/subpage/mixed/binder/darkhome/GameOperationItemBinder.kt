/*
 * Binds IDailyGameOperation items into square tiles whose size comes from a width supplied by the
 * parentWidth lambda. Each bind asks that lambda for the width, sizes the tile and sets its right
 * margin. A click passes the holder's current position and the item to onItemClick.
 * ViewHolder.bindView chooses between two team logos with a two-line title and a single image with
 * the item title.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.darkhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.ui.DailyGameOperationView
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.IDailyGameOperation
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

import org.jetbrains.anko.dip

class GameOperationItemBinder(
        val parentWidth: () -> Int,
        val onItemClick: (Int, IDailyGameOperation) -> Unit,
) : BaseItemViewBinder<IDailyGameOperation, GameOperationItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_daily_game_operarion_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IDailyGameOperation) {
        waterfallFlowHolder(holder, item)
        holder.bindView(item)
        holder.itemView.setOnClickListener {
            onItemClick(holder.bindingAdapterPosition, item)
        }

        // The width is fitted so that 4.5 tiles plus four gaps fill it. For example, with
        // parentWidth 1080 and dip(15) = 45, the base is 1035. The tile width is 1035*73/360 =
        // 209.875, giving itemWidth 209, and the gap is (1035 - 944.4375)/4 = 22.64, giving 22.
        val padding = holder.itemView.context.dip(15)
        val dividerParentWidth = parentWidth() - padding
        val width = dividerParentWidth * 73f / 360f
        val dividerSpace = (((dividerParentWidth - width * 4.5f) / 4f).toInt())
        val itemWidth = width.toInt()
        // Each tile gets dividerSpace as its right margin. The as? cast skips this step when the
        // root's params carry no margins.
        val rootParams = holder.root.layoutParams
        (rootParams as? ViewGroup.MarginLayoutParams)?.apply {
            if (holder.bindingAdapterPosition == 0) {
                setMargins(0, 0, dividerSpace, 0)
            } else {
                setMargins(0, 0, dividerSpace, 0)
            }
        }
        // Height is set equal to width, so the tile is square.
        holder.gameOperation.layoutParams.width = itemWidth
        holder.gameOperation.layoutParams.height = itemWidth
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameOperation: DailyGameOperationView = view.findViewById(R.id.game_operation_view)
        val root: LinearLayout = view.findViewById(R.id.game_operation_root)
        val spaceStart: View = view.findViewById(R.id.space_start)
        val title: TextView = view.findViewById(R.id.title)

        fun bindView(item: IDailyGameOperation) {
            if (item.isGame) {
                val isLiving = item.gameInfo?.isGameLiving() ?: false
                gameOperation.setGameLogo(item.leftTeamLogoUrl, item.rightTeamLogoUrl, isLiving)
                title.text = "${item.leftTeamName}\n@${item.rightTeamName}"
            } else {
                gameOperation.setSimpleLogo(item.feedBeanImageUrl ?: "")
                title.text = item.title
            }
        }
    }

}
