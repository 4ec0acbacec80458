/*
 * Binds IDailyGameOperation items as logo tiles, with an optional selection marker. When a
 * selectedIndex lambda is given, each bind shows the selected view and colours it white at the
 * matching position and transparent everywhere else. Without the lambda, that view is left as the
 * layout defines it. Only taps on the logo view reach onItemClick, which receives the position and
 * the item.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.darkhome

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.ui.DailyGameOperationView
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.IDailyGameOperation
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class JijingTopGameOperationItemBinder(
    val parentWidth: () -> Int,
    val onItemClick: (Int, IDailyGameOperation) -> Unit,
    val selectedIndex: (() -> Int)? = null
) : BaseItemViewBinder<IDailyGameOperation, JijingTopGameOperationItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_jijing_game_operarion_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IDailyGameOperation) {
        holder.bindView(item)
        // The selected index is read on each bind, so after a selection change the rows must be
        // rebound before the highlight moves.
        if (selectedIndex != null) {
            holder.selected.visibility = View.VISIBLE
            holder.selected.setBackgroundColor(
                if (holder.bindingAdapterPosition == selectedIndex.invoke()) {
                    Color.WHITE
                } else {
                    Color.TRANSPARENT
                }
            )
        }
        // The listener is on gameOperation rather than itemView, so taps elsewhere in the row are
        // ignored.
        holder.gameOperation.setOnClickListener {
            onItemClick(holder.bindingAdapterPosition, item)
        }

        parentWidth()
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameOperation: DailyGameOperationView = view.findViewById(R.id.game_operation_view)
        val selected: View = view.findViewById(R.id.selected)

        /**
         * For a game, the live flag falls back to false when gameInfo is null. For any other item,
         * a null image URL is passed as "".
         */
        fun bindView(item: IDailyGameOperation) {
            if (item.isGame) {
                val isLiving = item.gameInfo?.isGameLiving() ?: false
                gameOperation.setGameLogo(item.leftTeamLogoUrl, item.rightTeamLogoUrl, isLiving)
            } else {
                gameOperation.setSimpleLogo(item.feedBeanImageUrl ?: "")
            }
        }
    }

}
