/*
 * Binds one entry of a match live feed into a RecyclerView row, as a MultiType ItemViewBinder.
 * onCreateViewHolder inflates the row, caches two text colors on the binder and wraps the view in
 * a ViewHolder whose fields ButterKnife fills. onBindViewHolder then lays the row out by
 * data.ctype. The "1" branch shows a fixed commentator header plus an optional video, web-page
 * card and image grid, each with click handling. The "2" branch shows a player or team logo, the
 * clock, the quarter and the score.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding.view.RxView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.MDLiveDetailBean
import com.tencent.nbagametime.ui.activity.FlowMediaLandActivity
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.widget.NineGridlayoutMatchLive
import me.drakeet.multitype.ItemViewBinder
import rx.functions.Action1

class MDLiveItemProvider : ItemViewBinder<MDLiveDetailBean, MDLiveItemProvider.ViewHolder>() {

    private val TAG: String by lazy { MDLiveItemProvider::class.java.simpleName }

    /**
     * Both colors are read in onCreateViewHolder and stored on the binder, so every holder shares
     * them. onBindViewHolder depends on at least one create having run first, which RecyclerView's
     * create-then-bind order provides.
     */
    private var textColorLightBlue: Int = 0 //主播角色
    private var textColorDeepBlue: Int = 0 //球队

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.rl_match_detail_live_item_container)
        var rlContainer: RelativeLayout? = null
        @JvmField
        @BindView(R.id.iv_match_detail_live_item_pic_or_video)
        var ivVideo: NBAImageView? = null
        @JvmField
        @BindView(R.id.iv_md_live_point)
        var ivPoint: ImageView? = null
        @JvmField
        @BindView(R.id.iv_match_detail_live_item_pic_or_video_play)
        var ivVideoPlay: ImageView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_team_or_liver)
        var tvCommentatorNickname: TextView? = null //直播员和球队
        @JvmField
        @BindView(R.id.tv_match_live_item_commentator_role)
        var tvCommentatorRole: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_content)
        var tvContent: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_time)
        var tvTime: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_pitch_number)
        var tvXiaoJie: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_live_scores)
        var tvScore: TextView? = null  //得分
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_web_title)
        var tvH5title: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_web_content)
        var tvH5content: TextView? = null
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_liver)
        var tvLeftLiver: TextView? = null  //直播员
        @JvmField
        @BindView(R.id.iv_match_detail_live_item_web_pic)
        var tvH5img: NBAImageView? = null
        @JvmField
        @BindView(R.id.rl_match_detail_live_item_web)
        var layoutH5: RelativeLayout? = null
        @JvmField
        @BindView(R.id.rl_md_live_item_player)
        var vgPlayer: RelativeLayout? = null
        @JvmField
        @BindView(R.id.nine_grid_match_live_item_gallery)
        var gridGallery: NineGridlayoutMatchLive? = null //图文直播
        @JvmField
        @BindView(R.id.iv_match_detail_live_item_head)
        var ivCommentatorLogo: NBAImageView? = null //直播员和球队
        @JvmField
        @BindView(R.id.tv_match_detail_live_item_line)
        var tvLine: TextView? = null
        private val context: Context

        init {
            // Binding has to happen before any field is read, because onBindViewHolder
            // dereferences every field with !!.
            ButterKnife.bind(this, itemView)
            context = itemView.context
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so that RecyclerView itself adds the row, while passing parent
        // still lets the root's layout params be resolved.
        val view = inflater.inflate(R.layout.item_match_detail_live, parent, false)
        textColorLightBlue = view.resources.getColor(R.color.title_count_onCtr_player_light_blue)
        textColorDeepBlue = view.resources.getColor(R.color.data_rank_row_text_deep_blue)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: MDLiveDetailBean) {
        // These two lines run for every ctype. The ctype "2" branch below may hide the nickname
        // again.
        holder.tvCommentatorNickname!!.visibility = View.VISIBLE
        holder.tvContent!!.text = data.content
        // 图文直播
        if (TextUtils.equals("1", data.ctype)) {
            // Every ctype "1" row gets the same avatar and the same label in both the nickname and
            // the left label, tinted light blue. Time, quarter, score, role and player area are
            // all hidden.
            holder.ivCommentatorLogo!!.visibility = View.VISIBLE
            holder.ivCommentatorLogo!!.setImageResource(R.drawable.icon_head_nba_zby)
            holder.tvCommentatorNickname!!.text = "直播员"
            holder.tvCommentatorNickname!!.setTextColor(textColorLightBlue)
            holder.tvLeftLiver!!.text = "直播员"
            holder.tvLeftLiver!!.visibility = View.VISIBLE
            holder.vgPlayer!!.visibility = View.GONE
            holder.tvTime!!.visibility = View.GONE
            holder.tvXiaoJie!!.visibility = View.GONE
            holder.ivCommentatorLogo!!.visibility = View.VISIBLE
            holder.ivPoint!!.setImageResource(R.drawable.match_live_bluepoint)
            holder.tvScore!!.visibility = View.GONE
            holder.tvCommentatorRole!!.visibility = View.GONE

            // 获取视频图片和视频vid
            if (data.video != null) {
                holder.ivVideo!!.visibility = View.VISIBLE
                holder.ivVideoPlay!!.visibility = View.VISIBLE
                holder.ivVideo!!.setOptions(11)
                holder.ivVideo!!.loadImage(data.video!!.pic)
            } else {
                holder.ivVideo!!.visibility = View.GONE
                holder.ivVideoPlay!!.visibility = View.GONE
            }
            //获取h5的信息
            if (data.page != null) {
                holder.layoutH5!!.visibility = View.VISIBLE
                holder.tvH5title!!.text = data.page!!.title
                holder.tvH5img!!.setOptions(11)
                holder.tvH5img!!.loadImage(data.page!!.img)
                holder.tvH5content!!.text = data.page!!.summary
            } else {
                holder.layoutH5!!.visibility = View.GONE
            }
            //获取图文直播
            if (data.image != null) {
                val picSmall = ArrayList<String?>()
                val picLarge = ArrayList<String?>()
                // When urls is null, ?: 0 makes the loop run zero times, while each element is
                // still dereferenced with !!. With three urls, both lists end up with three
                // entries in the same order, and picLarge is the list passed to the grid.
                for (i in 0 until (data.image!!.urls?.size ?: 0)) {
                    picSmall.add(data.image!!.urls!!.get(i)!!.small)
                    picLarge.add(data.image!!.urls!!.get(i)!!.large)
                }
                if (ListUtil.isEmpty(data.image!!.urls)) {
                    holder.gridGallery!!.visibility = View.GONE
                } else {
                    holder.gridGallery!!.visibility = View.VISIBLE
                    holder.gridGallery!!.setImagesData(picLarge)
                }
            } else {
                holder.gridGallery!!.visibility = View.GONE
            }
            // The preview image and the play icon open the same landscape player with
            // data.video!!.vid. Each first checks the network and shows a toast and returns when
            // no network is reported. The listener is set again on every bind, so it captures this
            // bind's data.
            holder.ivVideo!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!NetworkUtil.isNetworkAvailable(com.jalmetec.library.utils.Utils.getContext())) {
                        ToastUtils.show("当前网络不佳")
                        return
                    }
                    FlowMediaLandActivity.startVideo(holder.itemView.context, data.video!!.vid)
                }
            })
            holder.ivVideoPlay!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!NetworkUtil.isNetworkAvailable(com.jalmetec.library.utils.Utils.getContext())) {
                        ToastUtils.show("当前网络不佳")
                        return
                    }
                    FlowMediaLandActivity.startVideo(holder.itemView.context, data.video!!.vid)
                }
            })
            //点击h5
            RxView.clicks(holder.layoutH5!!).subscribe(object : Action1<Void> {
                override fun call(aVoid: Void?) {
                    var from = "from_latest_banner"
                    if (TextUtils.equals(data.page!!.h5Type, "ttnba")) {
                        from = "from_day_day_nba"
                    } else if (TextUtils.equals(data.page!!.h5Type, "qmq")) {
                        from = "from_qiumiquan"
                    } else if (TextUtils.equals(data.page!!.h5Type, "nbastore")) {
                        from = "from_nba_store"
                    }
                    // When needLogin is "1" the web page opens through LoginManager.requireLogin, with
                    // click_needjump added to the intent; otherwise it opens directly.
                    if (TextUtils.equals(data.page!!.needLogin, "1")) {
                        LoginManager.getInstance()
                                .requireLogin(holder.itemView.context, WebActivity.createIntent(holder.itemView.context, data.page!!.url, data.page!!.title, "返回", from, true, true, false).putExtra("click_needjump", true))
                    } else {
                        holder.itemView.context.startActivity(WebActivity.createIntent(holder.itemView.context, data.page!!.url, data.page!!.title, "返回", from, true, true, false))
                    }
                }
            })

        } else if (TextUtils.equals("2", data.ctype)) {//文字直播
            holder.ivCommentatorLogo!!.setOptions(12)
            val mapTeamLogo = data.teamLogoUrlMap
            //设置队员头像
            if (data.player4NBAApp != null && data.player4NBAApp!!.pic != null) {
                holder.ivCommentatorLogo!!.visibility = View.VISIBLE
                holder.ivCommentatorLogo!!.loadImage(data.player4NBAApp!!.pic)
                holder.vgPlayer!!.visibility = View.VISIBLE
            } else if (data.teamName == null) {
                holder.ivCommentatorLogo!!.visibility = View.GONE
                holder.vgPlayer!!.visibility = View.GONE
            } else if (mapTeamLogo != null) {
                holder.ivCommentatorLogo!!.visibility = View.VISIBLE
                holder.ivCommentatorLogo!!.loadImage(mapTeamLogo[data.teamName])
                holder.vgPlayer!!.visibility = View.VISIBLE
            }
            // TextUtils.equals treats null as different from "", so the 16dp layout applies only
            // when plus and teamName are both exactly "". A null plus with a non-empty teamName
            // takes the 10dp branch, and the role made visible there is hidden again by the
            // isEmpty check further down.
            if (TextUtils.equals("", data.plus) && TextUtils.equals("", data.teamName)) {
                holder.tvCommentatorRole!!.visibility = View.GONE
                holder.tvCommentatorNickname!!.visibility = View.GONE
                holder.tvLeftLiver!!.visibility = View.GONE
                // The margin is converted from dp and written back through layoutParams so that it
                // takes effect. The cast requires tvContent's parent to be a RelativeLayout.
                val layoutParams = holder.tvContent!!.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = DensityUtil.dp2px(holder.itemView.context, 16)
                holder.tvContent!!.layoutParams = layoutParams

            } else {
                holder.tvCommentatorRole!!.visibility = View.VISIBLE
                holder.tvCommentatorNickname!!.visibility = View.VISIBLE
                holder.tvLeftLiver!!.visibility = View.GONE
                val layoutParams = holder.tvContent!!.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = DensityUtil.dp2px(holder.itemView.context, 10)
                holder.tvContent!!.layoutParams = layoutParams
            }
            //自动判断文字直播员还是球员 data.teamName
            holder.tvCommentatorNickname!!.text = data.teamName
            holder.tvCommentatorNickname!!.setTextColor(textColorDeepBlue)
            holder.ivPoint!!.setImageResource(R.drawable.match_live_redpoint)
            holder.ivVideo!!.visibility = View.GONE
            holder.ivVideoPlay!!.visibility = View.GONE
            holder.gridGallery!!.visibility = View.GONE
            holder.layoutH5!!.visibility = View.GONE
            holder.tvTime!!.visibility = View.VISIBLE
            holder.tvXiaoJie!!.visibility = View.VISIBLE
            holder.tvScore!!.visibility = View.VISIBLE
            holder.tvTime!!.text = data.time
            holder.tvXiaoJie!!.text = data.quarter
            // isEmpty covers both null and "". For example, with plus non-empty, leftGoal 98 and
            // rightGoal 95, tvScore reads "98:95" and the role shows plus. Otherwise the score is
            // INVISIBLE, keeping its space in the layout, and the role is GONE.
            if (!TextUtils.isEmpty(data.plus)) {
                holder.tvScore!!.visibility = View.VISIBLE
                holder.tvCommentatorRole!!.visibility = View.VISIBLE
                holder.tvScore!!.text = data.leftGoal.toString() + ":" + data.rightGoal.toString()
                holder.tvCommentatorRole!!.text = data.plus
            } else {
                holder.tvScore!!.visibility = View.INVISIBLE
                holder.tvCommentatorRole!!.visibility = View.GONE
            }
        }
        // This runs after either branch and requests a new layout pass for tvLine once the bind
        // has finished changing visibility and margins in the row.
        holder.tvLine!!.requestLayout()
    }
}
