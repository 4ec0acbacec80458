/*
 * Renders one chat message that carries a multiple-choice question with up to four options as a
 * RecyclerView item. onCreateViewHolder inflates the row and hands both callbacks to the
 * ViewHolder. The ViewHolder's init wires avatar and name taps to invokeRole, and option-frame
 * taps to invoke. onBindViewHolder first stores the item on the holder, then fills in the avatar,
 * name, title and option frames. Once the user has a selection, it also shows each option's vote
 * share as a label and as a bar width. It then builds the tip line from the expiry time or the
 * chosen letter, and sets text colors and the animation view. Because holders are recycled, every
 * bind sets visibility and colors again rather than relying on the inflated defaults.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.aichat.Options
import com.midavel.base.utils.ThemeUtils
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.ChooseMsg
import net.center.blurview.ShapeBlurView
import java.util.Locale

/**
 * invoke receives the bound message and the tapped option, or null when no option sits at that
 * frame's position. invokeRole receives the message sender id from avatar or name taps. Both are
 * passed unchanged to every ViewHolder this binder creates.
 */
class AIChatChooseMsgBinder(
    private val invoke: (ChooseMsg?,Options?) -> Unit,
    private val invokeRole: (String?) -> Unit,
) :
    BaseItemViewBinder<ChooseMsg, AIChatChooseMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so RecyclerView adds the view itself, while parent still supplies
        // the layout params used for inflation.
        val view = inflater.inflate(R.layout.item_ai_chat_choose_topic, parent, false)
        return ViewHolder(view, invoke, invokeRole)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: ChooseMsg) {
        // This must come first: the click listeners set up in the ViewHolder init read item at tap
        // time, so a recycled holder reports the message it currently shows.
        holder.item = item
        // qst can be null, and each later access is null-safe. A message without a question
        // therefore binds with an empty title, all four option frames and no percentages.
        val qst = item.contentMsg?.qst

        // The avatar is cropped to a circle, and the default user icon is shown while it loads.
        Glide.with(holder.itemView.context)
            .load(item.contentMsg?.aiRole?.smallAvatar).apply(RequestOptions.bitmapTransform(
                CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into(holder.ivNickName)
        // A missing role name still leaves the trailing colon, giving just ":".
        holder.tvNickName.text = "${item.contentMsg?.aiRole?.name ?: ""}:"
        holder.tvContent.text = qst?.title


        // Hiding all four frames first keeps a holder last bound to a longer question from leaving
        // extra frames visible.
        gone(holder.ffOptionA)
        gone(holder.ffOptionB)
        gone(holder.ffOptionC)
        gone(holder.ffOptionD)
        // The list size decides how many frames show: sizes 1 to 3 show that many, in order A, B,
        // C. A null list, an empty list, or four or more options fall to else and show all four.
        // There, getOrNull leaves the text null wherever no option exists, and options past the
        // fourth are not shown.
        when (qst?.options?.size) {
            1 -> {
                visible(holder.ffOptionA)
                holder.tvOptionAContent.text = qst?.options?.getOrNull(0)?.text
            }
            2 -> {
                visible(holder.ffOptionA)
                visible(holder.ffOptionB)
                holder.tvOptionAContent.text = qst?.options?.getOrNull(0)?.text
                holder.tvOptionBContent.text = qst?.options?.getOrNull(1)?.text
            }
            3 -> {
                visible(holder.ffOptionA)
                visible(holder.ffOptionB)
                visible(holder.ffOptionC)
                holder.tvOptionAContent.text = qst?.options?.getOrNull(0)?.text
                holder.tvOptionBContent.text = qst?.options?.getOrNull(1)?.text
                holder.tvOptionCContent.text = qst?.options?.getOrNull(2)?.text
            }
            else -> {
                visible(holder.ffOptionA)
                visible(holder.ffOptionB)
                visible(holder.ffOptionC)
                visible(holder.ffOptionD)
                holder.tvOptionAContent.text = qst?.options?.getOrNull(0)?.text
                holder.tvOptionBContent.text = qst?.options?.getOrNull(1)?.text
                holder.tvOptionCContent.text = qst?.options?.getOrNull(2)?.text
                holder.tvOptionDContent.text = qst?.options?.getOrNull(3)?.text
            }
        }





        //用户已选择时显示各选项的投票比例
        if (qst?.userSelected?.isNotEmpty() == true){
            // Each share is the option's pc divided by the question's pc, rounded to two decimals
            // through a Locale.US string, then scaled to a whole percent. Locale.US keeps the
            // decimal point a dot, so toFloatOrNull can parse it in any device locale. Example:
            // option pc 1 and total 3 give 0.333, formatted "0.33", shown as "33%". A missing
            // option count counts as 1, and so does a missing total. All four labels are filled,
            // even when the question has fewer options.
            visible(holder.optionAPercent)
            visible(holder.tvOptionAPercent)
            visible(holder.optionBPercent)
            visible(holder.tvOptionBPercent)
            visible(holder.optionCPercent)
            visible(holder.tvOptionCPercent)
            visible(holder.optionDPercent)
            visible(holder.tvOptionDPercent)
            //缺少的计数按1处理
            val total = qst?.pc?.toFloat() ?: 1f
            //这个是a
            val aPercent = "%.2f".format(Locale.US, (qst?.options?.getOrNull(0)?.pc?.toFloat() ?: 1f) / total).toFloatOrNull() ?: 0f
            // toInt truncates, so the four shown percentages need not add up to 100.
            val aPercentConvert = (aPercent * 100).toInt()
            holder.tvOptionAPercent.text = "$aPercentConvert%"
            //这个是b
            val bPercent = "%.2f".format(Locale.US, (qst?.options?.getOrNull(1)?.pc?.toFloat() ?: 1f) / total).toFloatOrNull() ?: 0f
            val bPercentConvert = (bPercent * 100).toInt()
            holder.tvOptionBPercent.text = "$bPercentConvert%"
            //这个是c
            val cPercent = "%.2f".format(Locale.US, (qst?.options?.getOrNull(2)?.pc?.toFloat() ?: 1f) / total).toFloatOrNull() ?: 0f
            val cPercentConvert = (cPercent * 100).toInt()
            holder.tvOptionCPercent.text = "$cPercentConvert%"
            //这个是d
            val dPercent = "%.2f".format(Locale.US, (qst?.options?.getOrNull(3)?.pc?.toFloat() ?: 1f) / total).toFloatOrNull() ?: 0f
            val dPercentConvert = (dPercent * 100).toInt()
            holder.tvOptionDPercent.text = "$dPercentConvert%"


            // Whether an option was chosen is tested by membership of its id in this collection.
            val userSelected = qst?.userSelected

            //A有最高背景,其他背景没有
            val isSelectedA = userSelected?.contains(qst?.options?.getOrNull(0)?.id) == true

            //B有最高背景,其他背景没有
            val isSelectedB = userSelected?.contains(qst?.options?.getOrNull(1)?.id) == true

            //C有最高背景,其他背景没有
            val isSelectedC = userSelected?.contains(qst?.options?.getOrNull(2)?.id) == true
            //D有最高背景,其他背景没有
            val isSelectedD = userSelected?.contains(qst?.options?.getOrNull(3)?.id) == true


            // Only one bar gets the highest background. The checks run from A to D, the first
            // chosen option wins, and the other three get the plain background. If none of the
            // four ids is in the selection, no background is assigned in this step.
            if (isSelectedA)
            {
                holder.optionAPercent.background =  ContextCompat.getDrawable(holder.optionAPercent.context, R.drawable.ai_chat_msg_choose_highest_shape_bg)
                holder.optionBPercent.background = ContextCompat.getDrawable(holder.optionBPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionCPercent.background = ContextCompat.getDrawable(holder.optionCPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionDPercent.background = ContextCompat.getDrawable(holder.optionDPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
            }else if (isSelectedB){
                holder.optionBPercent.background =  ContextCompat.getDrawable(holder.optionBPercent.context, R.drawable.ai_chat_msg_choose_highest_shape_bg)
                holder.optionAPercent.background = ContextCompat.getDrawable(holder.optionAPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionCPercent.background = ContextCompat.getDrawable(holder.optionCPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionDPercent.background = ContextCompat.getDrawable(holder.optionDPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
            }else if (isSelectedC){
                holder.optionCPercent.background =  ContextCompat.getDrawable(holder.optionCPercent.context, R.drawable.ai_chat_msg_choose_highest_shape_bg)
                holder.optionBPercent.background = ContextCompat.getDrawable(holder.optionBPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionAPercent.background = ContextCompat.getDrawable(holder.optionAPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionDPercent.background = ContextCompat.getDrawable(holder.optionDPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
            }else if (isSelectedD){
                holder.optionDPercent.background =  ContextCompat.getDrawable(holder.optionDPercent.context, R.drawable.ai_chat_msg_choose_highest_shape_bg)
                holder.optionCPercent.background = ContextCompat.getDrawable(holder.optionCPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionBPercent.background = ContextCompat.getDrawable(holder.optionBPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
                holder.optionAPercent.background = ContextCompat.getDrawable(holder.optionAPercent.context, R.drawable.ai_chat_msg_choose_no_highest_shape_bg)
            }



            //按比例设置各选项条的宽度
            //A
            val width = (ScreenUtil.getScreenWidth(holder.itemView.context) - 140.dp).toFloat()
            // Bar widths use the same ratio as the labels, but unrounded, scaled to the screen
            // width minus 140dp. Example: a 1080px screen at density 3 leaves 1080 - 420 = 660px,
            // so a 0.5 share gives a 330px bar. Height is fixed at 32dp, and reassigning
            // layoutParams makes the view lay itself out again.
            val a = ((qst?.options?.getOrNull(0)?.pc?.toFloat() ?: 1f)/total)*width
            val optionAParams = holder.optionAPercent.layoutParams
            optionAParams.width = a.toInt()
            optionAParams.height=32.dp
            holder.optionAPercent.layoutParams = optionAParams
            //B
            val b = ((qst?.options?.getOrNull(1)?.pc?.toFloat() ?: 1f)/total)*width
            val optionBParams = holder.optionBPercent.layoutParams
            optionBParams.width = b.toInt()
            optionBParams.height=32.dp
            holder.optionBPercent.layoutParams = optionBParams
            //C
            val c = ((qst?.options?.getOrNull(2)?.pc?.toFloat() ?: 1f)/total)*width
            val optionCParams = holder.optionCPercent.layoutParams
            optionCParams.width = c.toInt()
            optionCParams.height=32.dp
            holder.optionCPercent.layoutParams = optionCParams
            //D
            val d = ((qst?.options?.getOrNull(3)?.pc?.toFloat() ?: 1f)/total)*width
            val optionDParams = holder.optionDPercent.layoutParams
            optionDParams.width = d.toInt()
            optionDParams.height=32.dp
            holder.optionDPercent.layoutParams = optionDParams

        }else{
            // Without a selection, every bar and percent label is hidden, so a recycled holder
            // shows no results from an earlier message.
            gone(holder.optionAPercent)
            gone(holder.tvOptionAPercent)
            gone(holder.optionBPercent)
            gone(holder.tvOptionBPercent)
            gone(holder.optionCPercent)
            gone(holder.tvOptionCPercent)
            gone(holder.optionDPercent)
            gone(holder.tvOptionDPercent)
        }

        //设置说明文案

        var descText : String = "";


        //相差天数=0 那么就是今天xxxx过期
        //相差天数=1 那么就是明天xxxx过期
        //其他的日期，都按照已过期处理
        val expireDt = qst?.expireDt ?: System.currentTimeMillis()
        // A null expireDt falls back to the current time, so the interval is then taken between
        // two readings of now. Any interval other than 0 or 1 gives "已过期". The HH:mm part is
        // always formatted from expireDt itself.
        when (TimeUtil.dayInterval(expireDt, System.currentTimeMillis())) {
            0 -> {
                descText =
                    "今天" + TimeUtil.convertTimestampToDateString(expireDt, "HH:mm") + "过期"
            }
            1 -> {
                descText =
                    "明天" + TimeUtil.convertTimestampToDateString(expireDt, "HH:mm") + "过期"
            }
            else -> {
                descText = "已过期"
            }
        }


        // A non-empty selection replaces the expiry text built above with the chosen letter.
        if (qst?.userSelected?.isNotEmpty() == true){
            var aIndex = ""
            // The selection is joined with ", " and compared to each option id as one string. A
            // letter is therefore set when the joined text equals an option's id, as with a single
            // selected id. If nothing matches, aIndex stays empty.
            val userSelected = qst?.userSelected?.joinToString( separator = ", " )
            val options = qst?.options
            options?.forEachIndexed { index, option ->
                if (option.id == userSelected) {
                    // The index maps to the letter of its frame. Indexes past 3 keep the current
                    // value, since only four frames exist, and a later match among the first four
                    // overwrites an earlier one.
                    aIndex = when (index) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        else -> aIndex
                    }
                }
            }
            descText = "已选择 \"$aIndex\""
        }

        holder.tvOptionTipsContent.text = descText
        //如果是selected状态
        if (item.select == true) {
            // The cast to AnimationDrawable? throws if the resource is not a frame animation. The
            // catch swallows that and any other exception, leaving the views as they were set up
            // to that point.
            try {
                // Both branches set the same blur views, text colors and hidden label. They differ
                // only in the dialog animation, which is shown and started here.
                gone(holder.blurS)
                visible(holder.blurN)
                holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionA.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionAContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionAPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionB.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionBContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionBPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionC.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionCContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionCPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionD.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionDContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionDPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                holder.tvOptionTipsContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
                gone(holder.tvAiLabel)
                visible(holder.ivDuihuakuangAnimatioin)
                // A drawable set with setImageResource does not run its frames until start() is
                // called.
                holder.ivDuihuakuangAnimatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                val frameAnimation: AnimationDrawable? =
                    holder.ivDuihuakuangAnimatioin.drawable as AnimationDrawable?
                frameAnimation?.start()
            }catch (e:Exception){

            }
        } else {
            gone(holder.blurS)
            visible(holder.blurN)
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionA.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionAContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionAPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionB.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionBContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionBPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionC.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionCContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionCPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionD.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionDContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionDPercent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            holder.tvOptionTipsContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FDFDFD))
            gone(holder.tvAiLabel)
            // Hiding the animation view on unselected rows keeps a recycled holder from showing
            // the animation of a previously selected message.
            gone(holder.ivDuihuakuangAnimatioin)
        }

    }

    /**
     * Looks up every child view once, when the holder is created, and registers click listeners
     * that forward to the binder's callbacks.
     */
    class ViewHolder(
        itemView: View,
        private val invoke: (ChooseMsg?,Options?) -> Unit,
        private val invokeRole: (String?) -> Unit,
    ) :
        RecyclerView.ViewHolder(itemView) {


        /**
         * Set by onBindViewHolder. Before the first bind it is null, and taps then pass null to
         * the callbacks.
         */
        var item: ChooseMsg? = null

        /**
         * onBindViewHolder shows blurN and hides blurS in both selection states.
         */
        val blurN: ShapeBlurView = itemView.findViewById(R.id.blur_n)
        val blurS: ShapeBlurView = itemView.findViewById(R.id.blur_s)
        val ivNickName: ImageView = itemView.findViewById(R.id.iv_nickname)
        val tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        /**
         * This id is taken from the R class of com.study.flutter_module rather than this app's R,
         * so the inflated layout must contain a view with that id.
         */
        val tvContent: TextView = itemView.findViewById(com.study.flutter_module.R.id.tv_content)
        val ffOptionA: FrameLayout = itemView.findViewById(R.id.ff_option_a)
        //展开时候的各个比例
        val optionAPercent: View = itemView.findViewById(R.id.option_a_percent)
        val tvOptionA: TextView = itemView.findViewById(R.id.tv_option_a)
        val tvOptionAContent: TextView = itemView.findViewById(R.id.tv_option_a_content)
        val tvOptionAPercent: TextView = itemView.findViewById(R.id.tv_option_a_percent)
        val optionBPercent: View = itemView.findViewById(R.id.option_b_percent)
        val tvOptionB: TextView = itemView.findViewById(R.id.tv_option_b)
        val tvOptionBContent: TextView = itemView.findViewById(R.id.tv_option_b_content)
        val tvOptionBPercent: TextView = itemView.findViewById(R.id.tv_option_b_percent)
        val optionCPercent: View = itemView.findViewById(R.id.option_c_percent)
        val tvOptionC: TextView = itemView.findViewById(R.id.tv_option_c)
        val tvOptionCContent: TextView = itemView.findViewById(R.id.tv_option_c_content)
        val tvOptionCPercent: TextView = itemView.findViewById(R.id.tv_option_c_percent)
        val optionDPercent: View = itemView.findViewById(R.id.option_d_percent)
        val tvOptionD: TextView = itemView.findViewById(R.id.tv_option_d)
        val tvOptionDContent: TextView = itemView.findViewById(R.id.tv_option_d_content)
        val tvOptionDPercent: TextView = itemView.findViewById(R.id.tv_option_d_percent)
        val ffOptionB: FrameLayout = itemView.findViewById(R.id.ff_option_b)
        val ffOptionC: FrameLayout = itemView.findViewById(R.id.ff_option_c)
        val ffOptionD: FrameLayout = itemView.findViewById(R.id.ff_option_d)
        val tvOptionTipsContent: TextView = itemView.findViewById(R.id.tv_option_tips_content)

        // 对话框帧动画
        val ivDuihuakuangAnimatioin: ImageView = itemView.findViewById(R.id.iv_duihuakuang_animatioin)
        /**
         * Hidden on every bind, whatever the selection state.
         */
        val tvAiLabel: TextView = itemView.findViewById(R.id.tv_ai_label)


        /**
         * Typefaces are set once here rather than on each bind, since they do not depend on the
         * item.
         */
        init {
            tvOptionA.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvOptionB.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvOptionC.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvOptionD.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            // Avatar and name taps both report senderId, read from item at the moment of the tap.
            ivNickName.setOnClickListener {
                invokeRole.invoke(item?.contentMsg?.senderId)
            }

            tvNickName.setOnClickListener {
                invokeRole.invoke(item?.contentMsg?.senderId)
            }

            // Each frame reports the option at its fixed index. getOrNull yields null for an index
            // past the end of the list, which can happen when all four frames are shown for fewer
            // options.
            ffOptionA.setOnClickListener {
                invoke.invoke(item,item?.contentMsg?.qst?.options?.getOrNull(0))
            }

            ffOptionB.setOnClickListener {
                invoke.invoke(item,item?.contentMsg?.qst?.options?.getOrNull(1))
            }

            ffOptionC.setOnClickListener {
                invoke.invoke(item,item?.contentMsg?.qst?.options?.getOrNull(2))
            }

            ffOptionD.setOnClickListener {
                invoke.invoke(item,item?.contentMsg?.qst?.options?.getOrNull(3))
            }

        }


    }

}
