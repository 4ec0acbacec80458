/*
 * Binds a team detail record to a card in a recycler list, showing a tinted rounded background,
 * the team logo, a name and standing line, and four stat rows. The outer binder inflates the card
 * layout and passes each item to its holder. The holder looks up its views and sets the stat
 * number fonts once, then refills every view on each bind so a recycled card keeps nothing from
 * its previous item.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.res.Configuration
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
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomeTeamMixBean
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeSectionTeamIntroduceBinder : BaseItemViewBinder<HomeTeamMixBean.Data.TeamDetail, HomeSectionTeamIntroduceBinder.ViewHolder>() {
    /**
     * Each child view is looked up once when the holder is created, so later binds only assign
     * values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemLayout = itemView.findViewById<ConstraintLayout>(R.id.itemLayout)
        private val backImage: ImageView = itemView.findViewById(R.id.back_image)
        private val ivTeamSmallLogo: NBAImageView2 = itemView.findViewById(R.id.iv_team_small_logo)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tv_team_name)
        private val tvTeamRank: TextView = itemView.findViewById(R.id.tv_team_rank)
        private val ivTeamSpinnerLogo: NBAImageView2 = itemView.findViewById(R.id.iv_team_spinner_logo)
        private val tvTeamScore: TextView = itemView.findViewById(R.id.tv_team_score)
        private val tvTeamScoreValue: TextView = itemView.findViewById(R.id.tv_team_score_value)
        private val tvTeamScoreRank: TextView = itemView.findViewById(R.id.tv_team_score_rank)
        private val tvTeamBackboard: TextView = itemView.findViewById(R.id.tv_team_backboard)
        private val tvTeamBackboardValue: TextView = itemView.findViewById(R.id.tv_team_backboard_value)
        private val tvTeamBackboardRank: TextView = itemView.findViewById(R.id.tv_team_backboard_rank)
        private val tvTeamAssist: TextView = itemView.findViewById(R.id.tv_team_assist)
        private val tvTeamAssistValue: TextView = itemView.findViewById(R.id.tv_team_assist_value)
        private val tvTeamAssistRank: TextView = itemView.findViewById(R.id.tv_team_assist_rank)
        private val tvTeamNoPoints: TextView = itemView.findViewById(R.id.tv_team_no_points)
        private val tvTeamNoPointsValue: TextView = itemView.findViewById(R.id.tv_team_no_points_value)
        private val tvTeamNoPointsRank: TextView = itemView.findViewById(R.id.tv_team_no_points_rank)
        /**
         * The value fonts are set here rather than in bindData because they do not change from
         * item to item.
         */
        init {
            itemView.apply {
                tvTeamScoreValue.typeface = ThemeUtils.getFontKnockout_C10(context)
                tvTeamBackboardValue.typeface = ThemeUtils.getFontKnockout_C10(context)
                tvTeamAssistValue.typeface = ThemeUtils.getFontKnockout_C10(context)
                tvTeamNoPointsValue.typeface = ThemeUtils.getFontKnockout_C10(context)
            }
        }


        fun bindData(item: HomeTeamMixBean.Data.TeamDetail) {

            // A color without a leading hash gets one, so "FDB927" becomes "#FDB927". A value that
            // already starts with "#" is used unchanged.
            val color = if (item.color?.startsWith("#") == true) item.color else "#${item.color}"
            // A new drawable is built on every bind, so a recycled card never shows the previous
            // team's tint; the corners are rounded by 8 dp.
            itemLayout.background = GradientDrawable().apply {
                // If the string does not parse, the card falls back to the color_FDB927 resource.
                setColor(color.parseColorOrNull() ?: ContextCompat.getColor(itemView.context, R.color.color_FDB927))
                cornerRadius = 8f.dp
            }

            // The background image uses the regular logo cropped to a circle, in both day and
            // night mode.
            Glide.with(itemView.context)
                .load(item.attributes?.logo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(backImage)


            // Masking uiMode isolates the night bits, so dark theme shows lightLogo and any other
            // mode shows logo.
            if ((itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                ivTeamSmallLogo.setImageURI(item.attributes?.lightLogo)
            } else {
                ivTeamSmallLogo.setImageURI(item.attributes?.logo)
            }
            // The spinner logo is always hidden on this card.
            ivTeamSpinnerLogo.visibility = View.GONE

            // Kotlin string templates print a null city or name as the text "null".
            tvTeamName.text = "${item.team?.city}${item.team?.name}"
            // The three parts are joined with " | ". The conference and its rank text are placed
            // side by side with no space between them.
            tvTeamRank.text = "${item.standing?.winsAndLosses} | ${item.team?.conference}${item.standing?.confRankDesc} | ${item.standing?.streakDesc}"

            // The stats are read by position: indexes 0 to 3 fill the score, backboard, assist and
            // no-points rows. getOrNull leaves the later rows blank when the list is shorter.
            tvTeamScore.text = item.scores?.getOrNull(0)?.name
            // The value is padded with a space on each side, so a missing score shows as two
            // spaces.
            tvTeamScoreValue.text = " ${item.scores?.getOrNull(0)?.score ?: ""} "
            tvTeamScoreRank.text = item.scores?.getOrNull(0)?.rankText?.toString() ?: ""

            tvTeamBackboard.text = item.scores?.getOrNull(1)?.name
            tvTeamBackboardValue.text = " ${item.scores?.getOrNull(1)?.score ?: ""} "
            tvTeamBackboardRank.text = item.scores?.getOrNull(1)?.rankText?.toString() ?: ""

            tvTeamAssist.text = item.scores?.getOrNull(2)?.name
            tvTeamAssistValue.text = " ${item.scores?.getOrNull(2)?.score ?: ""} "
            tvTeamAssistRank.text = item.scores?.getOrNull(2)?.rankText?.toString() ?: ""

            tvTeamNoPoints.text = item.scores?.getOrNull(3)?.name
            tvTeamNoPointsValue.text = " ${item.scores?.getOrNull(3)?.score ?: ""} "
            tvTeamNoPointsRank.text = item.scores?.getOrNull(3)?.rankText?.toString() ?: ""

        }

    }

    /**
     * Passing false for attachToRoot lets the RecyclerView attach the card itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_team_view, parent, false)
        return ViewHolder(view)
    }

    /**
     * All field assignment happens in the holder's bindData; this only passes the item through.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: HomeTeamMixBean.Data.TeamDetail
    ) {
        holder.bindData(item)
    }
}
