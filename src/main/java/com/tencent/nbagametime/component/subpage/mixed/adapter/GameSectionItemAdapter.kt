/*
 * Shows a list of games as rows, one per GameInfo. Each row shows team badges, names, scores,
 * records and a status area. setData copies a new list into items, and onBindViewHolder passes
 * each item to ViewHolder.bindData. That method first resets every view, then applies the first
 * game state that matches. A row click is forwarded to onItemClickListener unless the game is
 * still undecided.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.utils.ThemeUtils
import com.midavel.nbasdk.bean.GameInfo
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.ui.MatchSectionView
import com.tencent.nbagametime.extension.fontKnockoutHTF67
import org.jetbrains.anko.textColor

class GameSectionItemAdapter() : RecyclerView.Adapter<GameSectionItemAdapter.ViewHolder>() {
    var onItemClickListener: MatchSectionView.OnGameItemClickListener? = null

    /**
     * The adapter's own copy of the rows. Positions in onBindViewHolder index straight into it.
     */
    val items: ArrayList<GameInfo> = ArrayList()

    /**
     * Replaces the contents in place. Nothing is notified here, so the change reaches the screen
     * only when the caller notifies the adapter.
     */
    fun setData(list: List<GameInfo>) {
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_section_game_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: GameInfo = items[position]
        holder.bindData(info)
        // The listener captures the GameInfo bound at this moment. A recycled row gets a new
        // listener on every bind, so clicks always refer to the current item.
        holder.itemView.setOnClickListener {
            if(!info.isTbd()) onItemClickListener?.onGameClick(info)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val homeImg: NBAImageView2 = view.findViewById(R.id.home_image)
        private val awayImg: NBAImageView2 = view.findViewById(R.id.away_image)
        private val awayName: TextView = view.findViewById(R.id.awayName)
        private val homeName: TextView = view.findViewById(R.id.homeName)
        private val bigScore: TextView = view.findViewById(R.id.bigScore)
        private val awayWinLosses: TextView = view.findViewById(R.id.tv_away_win_losses)
        private val homeWinLosses: TextView = view.findViewById(R.id.tv_home_win_losses)
        private val tvHomeScore: TextView = view.findViewById(R.id.tv_home_score)
        private val tvAwayScore: TextView = view.findViewById(R.id.tv_away_score)
        private val awayWinTag: ImageView = view.findViewById(R.id.away_win_Tag)
        private val homeWinTag: ImageView = view.findViewById(R.id.home_win_Tag)
        private val gameState: TextView = view.findViewById(R.id.game_state)
        private val gameTime: TextView = view.findViewById(R.id.game_time)
        private val gameSectionNumber: TextView = view.findViewById(R.id.game_section_number)

        /**
         * Holders are reused, so every view that a state branch changes is first returned to a
         * default here. Without this, a row that showed a finished game could keep its win tag or
         * grey score when it is later bound to a live game.
         */
        fun bindData(gameInfo: GameInfo) {
            homeImg.displayImage(gameInfo.leftBadge)
            awayImg.displayImage(gameInfo.rightBadge)

            // Undecided games hide both team names behind a placeholder, while still showing the
            // badges.
            if(gameInfo.isTbd()){
                homeName.text = "待定"
                awayName.text = "待定"
            }else{
                homeName.text = gameInfo.leftName
                awayName.text = gameInfo.rightName
            }

            homeWinLosses.text = gameInfo.homeLossesWin
            awayWinLosses.text = gameInfo.awayLossesWin
            gameSectionNumber.visibility = View.GONE
            gameState.typeface = Typeface.DEFAULT
            gameState.textColor = ThemeUtils.getThemeColor(
                itemView.context,
                R.attr.app_primary_text_color
            )
            tvAwayScore.text = gameInfo.awayScore
            tvHomeScore.text = gameInfo.homeScore
            tvAwayScore.setTextColor(
                ThemeUtils.getThemeColor(
                    itemView.context,
                    R.attr.app_primary_text_color
                )
            )
            tvHomeScore.setTextColor(
                ThemeUtils.getThemeColor(
                    itemView.context,
                    R.attr.app_primary_text_color
                )
            )
            // INVISIBLE hides the tags but keeps their space, so the row layout does not shift
            // when a tag appears.
            homeWinTag.visibility = View.INVISIBLE
            awayWinTag.visibility = View.INVISIBLE
            gameTime.visibility = View.GONE
            tvAwayScore.fontKnockoutHTF67()
            tvHomeScore.fontKnockoutHTF67()
            // An empty bigScore clears whatever text the view already holds.
            if (gameInfo.bigScore.isNotEmpty()) {
                bigScore.text = gameInfo.bigScore
            } else {
                bigScore.text = ""
            }
            // Only the first matching state applies, in this order: live, undecided, delayed, not
            // started, ended. If no state matches, the defaults set above stay in place. A live
            // game gets the quarter label, the clock and bold red status text.
            if (gameInfo.isGameLiving()) {
                gameSectionNumber.visibility = View.VISIBLE
                gameSectionNumber.text = gameInfo.quarterDesc
                gameTime.text = gameInfo.quarterTime
                gameState.text = gameInfo.statusText
                gameState.typeface = Typeface.DEFAULT_BOLD
                gameState.textColor = ContextCompat.getColor(itemView.context, R.color.nba_red)
            }
            else if(gameInfo.isTbd()){
                // The undecided, delayed and not-started states all blank both scores, so only the
                // time and status show.
                gameTime.visibility = View.VISIBLE
                gameState.text = gameInfo.statusText
                gameTime.text = "待定"
                tvAwayScore.text = ""
                tvHomeScore.text = ""
            }
            else if (gameInfo.isGameDelay()) {
                gameTime.text = gameInfo.startTime
                gameTime.visibility = View.VISIBLE
                gameState.text = "比赛延期"
                tvAwayScore.text = ""
                tvHomeScore.text = ""
            }
            else if (gameInfo.isGameNotStart()) {
                gameTime.text = gameInfo.startTime
                gameTime.visibility = View.VISIBLE
                gameState.text = gameInfo.statusText
                tvAwayScore.text = ""
                tvHomeScore.text = ""
            }
            else if (gameInfo.isGameEnd()) {
                gameTime.visibility = View.VISIBLE
                // The loser's score is drawn in the secondary color and the winner's tag is shown.
                // For example, with home 110 and away 102, the away score turns grey and the home
                // tag appears. Any result that is not a home win takes the away-win branch.
                if (gameInfo.isHomeWin()) {
                    tvAwayScore.setTextColor(
                        ThemeUtils.getThemeColor(
                            itemView.context,
                            R.attr.app_second_text_color
                        )
                    )
                    homeWinTag.visibility = View.VISIBLE
                }else{
                    tvHomeScore.setTextColor(
                        ThemeUtils.getThemeColor(
                            itemView.context,
                            R.attr.app_second_text_color
                        )
                    )
                    awayWinTag.visibility = View.VISIBLE
                }
                gameTime.text = gameInfo.startTime
                gameState.text = gameInfo.statusText
            }
        }


    }
}
