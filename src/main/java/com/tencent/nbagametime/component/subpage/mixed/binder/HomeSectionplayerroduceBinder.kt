/*
 * Shows one player's detail as a rounded, colour-filled card in a RecyclerView. The binder
 * inflates item_home_player_view and gives its isPlayerParent flag to the ViewHolder. The
 * ViewHolder finds its views once, sets the card's top margin and applies the Knockout font to the
 * four stat values. On each bind, bindData sets the background colour, loads the photos and team
 * logo, and fills the name, the team line and four stat rows from the first four entries of
 * scores. The binder's only state is the flag, which each holder keeps from construction.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerMixBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * isPlayerParent only chooses the card's top margin: 8dp when true, 16dp otherwise.
 */
class HomeSectionplayerroduceBinder(
    private val isPlayerParent: Boolean = false
) : BaseItemViewBinder<HomePlayerMixBean.Data.PlayersDetail, HomeSectionplayerroduceBinder.ViewHolder>() {

    /**
     * Every view is looked up once here, and bindData reuses the references for each item this
     * holder shows.
     */
    class ViewHolder(
        itemView: View,
        val isPlayerParent: Boolean = false
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * This layout, not itemView, gets the rounded coloured background in bindData.
         */
        private val itemLayout: ConstraintLayout
        private lateinit var backImage: ImageView
        private lateinit var ivTeamSmallLogo: NBAImageView2
        private lateinit var tvTeamName: TextView
        private lateinit var tvTeamRank: TextView
        private lateinit var ivTeamSpinnerLogo: NBAImageView2
        private lateinit var tvTeamScore: TextView
        private lateinit var tvTeamScoreValue: TextView
        private lateinit var tvTeamScoreRank: TextView
        private lateinit var tvTeamBackboard: TextView
        private lateinit var tvTeamBackboardValue: TextView
        private lateinit var tvTeamBackboardRank: TextView
        private lateinit var tvTeamAssist: TextView
        private lateinit var tvTeamAssistValue: TextView
        private lateinit var tvTeamAssistRank: TextView
        private lateinit var tvTeamNoPoints: TextView
        private lateinit var tvTeamNoPointsValue: TextView
        private lateinit var tvTeamNoPointsRank: TextView

        init {
            backImage = itemView.findViewById(R.id.back_image)
            ivTeamSmallLogo = itemView.findViewById(R.id.iv_team_small_logo)
            tvTeamName = itemView.findViewById(R.id.tv_team_name)
            tvTeamRank = itemView.findViewById(R.id.tv_team_rank)
            ivTeamSpinnerLogo = itemView.findViewById(R.id.iv_team_spinner_logo)
            tvTeamScore = itemView.findViewById(R.id.tv_team_score)
            tvTeamScoreValue = itemView.findViewById(R.id.tv_team_score_value)
            tvTeamScoreRank = itemView.findViewById(R.id.tv_team_score_rank)
            tvTeamBackboard = itemView.findViewById(R.id.tv_team_backboard)
            tvTeamBackboardValue = itemView.findViewById(R.id.tv_team_backboard_value)
            tvTeamBackboardRank = itemView.findViewById(R.id.tv_team_backboard_rank)
            tvTeamAssist = itemView.findViewById(R.id.tv_team_assist)
            tvTeamAssistValue = itemView.findViewById(R.id.tv_team_assist_value)
            tvTeamAssistRank = itemView.findViewById(R.id.tv_team_assist_rank)
            tvTeamNoPoints = itemView.findViewById(R.id.tv_team_no_points)
            tvTeamNoPointsValue = itemView.findViewById(R.id.tv_team_no_points_value)
            tvTeamNoPointsRank = itemView.findViewById(R.id.tv_team_no_points_rank)
            itemLayout = itemView.findViewById(R.id.itemLayout)

            // This needs the layout params that inflation against the parent sets in
            // onCreateViewHolder, because the cast expects MarginLayoutParams.
            if (isPlayerParent) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 8.dp
            } else {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 16.dp
            }

            // Only the four value views get this font; the name and rank views keep the layout's
            // font.
            tvTeamScoreValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamBackboardValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamAssistValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamNoPointsValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)

        }

        /**
         * Every view is overwritten on each call, so a recycled holder shows nothing from its
         * previous item.
         */
        @SuppressLint("SetTextI18n")
        fun bindData(item: HomePlayerMixBean.Data.PlayersDetail) {

            //配置背景色，颜色值可带或不带 #，例如：AA1573 或者 #AA1573
            var bgColorStr = "#"
            // String concatenation gives "#AA1573" for "AA1573" and "#null" when color is null;
            // either string then goes to parseColorOrNull.
            bgColorStr += item.color
            // A value that already starts with "#" replaces the prefixed string, so it never
            // becomes "##AA1573".
            if (item.color?.startsWith("#") == true) {
                bgColorStr = item.color.toString()
            }
            val gradientDrawable = GradientDrawable()
            // If parsing gives null, the colour resource color_FDB927 is used.
            gradientDrawable.setColor(
                bgColorStr.parseColorOrNull() ?: ContextCompat.getColor(
                    itemView.context,
                    R.color.color_FDB927
                )
            )
            // A new drawable is built on each bind, so one card's colour is never shared with
            // another.
            gradientDrawable.cornerRadius = 8f.dp
            itemLayout.background = gradientDrawable

            //player照片
            Glide.with(itemView.context).load(item.roster?.fullPhoto)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(backImage)

            // The small logo view shows the roster's halfPhoto, not a team image.
            ivTeamSmallLogo.setImageURI(item.roster?.halfPhoto)

            //players球队照片
            ivTeamSpinnerLogo.visibility = View.VISIBLE

            // The view is made visible on each bind before its logo is set, so recycling never
            // leaves it hidden.
            ivTeamSpinnerLogo.setImageURI(item.teamAttributes?.lightLogo)

            //player name

            tvTeamName.text =
                item.player?.firstname + " - " + item.player?.lastname

            //player team name
            tvTeamRank.text =
                item.team?.name + " | #" + item.roster?.jerseyno + " | " + item.roster?.position

            //player score
            tvTeamScore.text = item.scores?.getOrNull(0)?.name
            // The spaces pad the number on both sides, so a score of 25 shows as " 25 ". A missing
            // entry or score shows an empty string.
            tvTeamScoreValue.text = item.scores?.getOrNull(0)?.score?.let { " $it " } ?: ""
            // rankText is shown as its string form, and a missing entry or rank gives an empty
            // string.
            tvTeamScoreRank.text = item.scores?.getOrNull(0)?.rankText?.let { "$it" } ?: ""

            //player Backboard num
            tvTeamBackboard.text = item.scores?.getOrNull(1)?.name
            // Index 1 fills the second row in the same way, so the order of scores decides which
            // stat goes in which row.
            tvTeamBackboardValue.text = item.scores?.getOrNull(1)?.score?.let { " $it " } ?: ""
            tvTeamBackboardRank.text = item.scores?.getOrNull(1)?.rankText?.let { "$it" } ?: ""

            //player Assist num
            tvTeamAssist.text = item.scores?.getOrNull(2)?.name
            // Index 2 fills the third row, and getOrNull keeps a shorter list from throwing.
            tvTeamAssistValue.text = item.scores?.getOrNull(2)?.score?.let { " $it " } ?: ""
            tvTeamAssistRank.text = item.scores?.getOrNull(2)?.rankText?.let { "$it" } ?: ""

            //player NoPoints num
            tvTeamNoPoints.text = item.scores?.getOrNull(3)?.name
            // Index 3 fills the fourth row, and any scores entries after the fourth are never
            // shown.
            tvTeamNoPointsValue.text = item.scores?.getOrNull(3)?.score?.let { " $it " } ?: ""
            tvTeamNoPointsRank.text = item.scores?.getOrNull(3)?.rankText?.let { "$it" } ?: ""

        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing parent with attachToRoot false gives the view layout params that the
        // ViewHolder's margin cast needs, without attaching the view.
        val view = inflater.inflate(R.layout.item_home_player_view, parent, false)
        // The binder's flag is passed on, so every holder from this binder gets the same top
        // margin.
        return ViewHolder(view, isPlayerParent)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: HomePlayerMixBean.Data.PlayersDetail
    ) {
        // All work for a bind happens in bindData, so this binder adds no per-position logic.
        holder.bindData(item)
    }
}
