/*
 * Binds one recommended video card in the home feed. It fills the card's duration, tag chip,
 * cover, title, publisher row and like/collect widgets from item.ros, and it reports analytics
 * when the user likes, collects, taps a tag or plays the video. The ViewHolder wires its click
 * listeners once, in init, and those listeners read holder.item. onBindViewHolder stores the
 * current item there and replaces its per-row callbacks, so a recycled holder always acts on the
 * row it now shows. Autoplay moves a single FeedItemPlayBinder between holders. onAutoPlayActive
 * attaches it to this card's playerContainer, and inAutoPlayActive saves the playback position
 * into the item's data and detaches it. The network and preference test that picks the play icon
 * in bind is repeated in onAutoPlayActive, so the two must be changed together.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.midavel.account.manager.AccountManager
import com.midavel.account.ui.view.FeedCollectHomeView
import com.midavel.account.ui.view.FeedLikeHomeView
import com.midavel.apiservice.bean.home.Object
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.bus.ChannelRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.thrid_functions.share.OriginalShareData
import com.midavel.video_player_ui.binder.FeedItemPlayBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.CircleRingBorderTransform
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.FeedItemPlayItemModel
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.autoplay.IAutoPlayAble
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.dialog.ContentAccountDialog
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * playerGet is passed unchanged to every ViewHolder this binder creates, so all cards share one
 * player instance. Because a view has only one parent, only one card's playerContainer can hold it
 * at a time. Each holder compares playerContainer with playerGet.parent to tell whether it
 * currently owns the player.
 */
class HomeRecommendVideoBinder(private val playerGet: FeedItemPlayBinder) :
    BaseItemViewBinder<MixedDataSource.HomeRecommendVideo, HomeRecommendVideoBinder.ViewHolder>() {

    /**
     * attachToRoot is false so that the RecyclerView adds the view itself. The holder keeps the
     * itemEventListener value held by the binder at the moment the holder is created.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_home_recommend_video_item, parent, false)
        return ViewHolder(view, itemEventListener, playerGet)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.HomeRecommendVideo) {
        // Everything below runs inside one try block. If a malformed field throws, the steps
        // already done stay applied. Views after the failing step keep whatever the previous bind
        // of this recycled holder left in them.
        try {
            // adapterPosition is read when the tap happens, not at bind time, so the reported
            // position stays right after items move.
            holder.itemView.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        holder.adapterPosition,
                        item.ros,
                        ItemClickArea.ListItemArea
                    )
                )
            }
            // The init listeners, the share action and the playback callbacks all read this field
            // instead of the bind parameters. Setting it is what points them at the current row.
            holder.item = item
            waterfallFlowHolder(holder, item)

            // This is replaced on every bind so that a recycled holder reports the current ros,
            // not the row it showed before.
            holder.onExposure = {
                itemEventListener?.onExpose(item.ros)
            }
            val ros = item.ros
            //时长
            val min = (ros.data?.duration?.toLongOrNull() ?: 0L) / 60
            val sec = (ros.data?.duration?.toLongOrNull() ?: 0L) % 60
            val duration = String.format("%01d:%02d", min, sec)
            holder.tvDuration.text = duration

            if (ros.reason == null) {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.gone()
            } else {
                holder.clTop.gone()
                holder.clTopUser.visible()
                holder.clTopLabel.visible()
            }


            // Three cases show the small play icon and the duration: Wi-Fi with auto_play on
            // (default true); no Wi-Fi with pref_not_wifi_play on (default false); or no Wi-Fi
            // with that pref off but AppConfig.switch_NoWifiPlay set. Every other case shows the
            // big icon and hides the duration. For example, Wi-Fi with auto_play off fails the
            // first test, and the next two need no Wi-Fi, so it lands in the last branch.
            // onAutoPlayActive uses the same three tests.
            if (NetworkUtil.isWifi(holder.itemView.context) && Prefs.with(Utils.getContext())
                    .getBoolean("auto_play", true)
            ) {
                holder.tvDuration.visible()
                holder.ivVideoPlaySmall.visible()
                holder.ivVideoPlayBig.gone()
            } else if (!NetworkUtil.isWifi(holder.itemView.context) && Prefs.with(
                    holder.itemView.context
                ).getBoolean("pref_not_wifi_play", false)
            ) {
                holder.tvDuration.visible()
                holder.ivVideoPlaySmall.visible()
                holder.ivVideoPlayBig.gone()
            } else if (!NetworkUtil.isWifi(holder.itemView.context) && !Prefs.with(
                    holder.itemView.context
                ).getBoolean("pref_not_wifi_play", false) && AppConfig.switch_NoWifiPlay
            ) {
                holder.tvDuration.visible()
                holder.ivVideoPlaySmall.visible()
                holder.ivVideoPlayBig.gone()
            } else {
                holder.tvDuration.gone()
                holder.ivVideoPlaySmall.gone()
                holder.ivVideoPlayBig.visible()
            }

            // The expert check comes first, so an expert reason shows the user chip even if
            // another predicate would also match. This avatar comes from data.user, which is a
            // different field from the data.account avatar used in the publisher row below.
            if (ros.reason?.isExpertAccount() == true) {
                //专家账号
                holder.clTop.gone()
                holder.clTopUser.visible()
                holder.clTopLabel.gone()

                if (ros.data?.user?.avatar.isNullOrEmpty()) {
                    holder.ivUser.setImageResource(R.drawable.default_header_80)
                } else {
                    // The avatar loads through ShipAuthKeyGlideUrl. The default header is shown
                    // while loading and if the load fails.
                    Glide.with(holder.itemView.context)
                        .load(ShipAuthKeyGlideUrl(ros.data?.user?.avatar ?: ""))
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(R.drawable.default_header_80)
                        .error(R.drawable.default_header_80)
                        .transform(
                            CircleRingBorderTransform(
                                0.05,
                                0.0,
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.color_80ffffff
                                ),
                                0
                            )
                        )
                        .into(holder.ivUser)
                }

                // The fallback applies only when user or nickname is null; an empty nickname is
                // shown as empty text.
                holder.tvUser.text = ros.data?.user?.nickname ?: "达人"
            } else {
                //新闻标签
                holder.tvLabel.text = ros.reason?.title
                // Every branch sets all three chip containers, so the chip state never carries
                // over from a recycled holder. The first matching predicate wins, in this order:
                // news hot, game video, documentary, classic game.
                if (ros.reason?.isNewsHot() == true) {
                    //新闻热点
                    holder.clTop.gone()
                    holder.clTopUser.gone()
                    holder.clTopLabel.visible()
                    holder.ivLabel.setImageResource(R.mipmap.ic_newhome_news_hot)
                } else if (ros.reason?.isGameVideo() == true) {
                    //比赛录像
                    holder.clTop.gone()
                    holder.clTopUser.gone()
                    holder.clTopLabel.visible()
                    holder.ivLabel.setImageResource(R.mipmap.ic_newhome_game_video)
                } else if (ros.reason?.isDocumentary() == true) {
                    //NBA纪录
                    holder.clTop.gone()
                    holder.clTopUser.gone()
                    holder.clTopLabel.visible()
                    holder.ivLabel.setImageResource(R.mipmap.ic_newhome_documentary)
                } else if (ros.reason?.isClassicGame() == true) {
                    //精彩赛事
                    holder.clTop.gone()
                    holder.clTopUser.gone()
                    holder.clTopLabel.visible()
                    holder.ivLabel.setImageResource(R.mipmap.ic_newhome_classic_games)
                } else {
                    //其他
                    holder.clTop.gone()
                    holder.clTopUser.gone()
                    holder.clTopLabel.gone()
                    // The transparent drawable clears the icon left by a previous bind, even
                    // though the label chip is hidden here.
                    holder.ivLabel.setImageResource(R.drawable.bg_transparent)
                }
            }

            //视频封面
            if ((ros.data?.video_width ?: 0) > (ros.data?.video_height ?: 0)) {
                //横版视频
                //设置宽高
                holder.ivVideo.layoutParams = holder.ivVideo.layoutParams.apply {
                    //卡片总宽度 屏幕宽度-卡片间隔=实际屏幕宽度-卡片标准宽度*间隔份数
                    this.width = ScreenUtil.getScreenWidth(holder.itemView.context) - 48.dp
                    // The width is the screen width minus 48dp, and the height follows a 16:9
                    // ratio using integer division. On a 1080px screen at density 3: 1080 − 144 =
                    // 936 wide, and 936*9/16 = 526 high. Reassigning layoutParams makes the view
                    // lay itself out again at the new size.
                    this.height = this.width * 9 / 16
                }
                //横版封面图
                if (ros.data?.thumbnail_2x.isNullOrEmpty()) {
                    // The default image is set directly so that a recycled holder does not keep
                    // the previous row's cover.
                    holder.ivVideo.setImageResource(R.drawable.default_home_pic_327_183)
                } else {
                    Glide.with(holder.ivVideo.context)
                        .load(ShipAuthKeyGlideUrl(ros.data?.thumbnail_2x ?: ""))
                        .apply(RequestOptions().transform(RoundedCorners(4.dp)))
                        .placeholder(R.drawable.default_home_pic_327_183)
                        .error(R.drawable.default_home_pic_327_183)
                        .into(holder.ivVideo)
                }
            } else {
                //竖版视频
                //设置宽高
                holder.ivVideo.layoutParams = holder.ivVideo.layoutParams.apply {
                    // Portrait cards use a fixed 217×289dp whatever the screen size. Square
                    // videos, and videos whose width and height are both missing (0 vs 0), also
                    // take this portrait branch.
                    this.height = 289.dp
                    this.width = 217.dp
                }
                //竖版封面图
                if (ros.data?.thumbnail_y_2x.isNullOrEmpty()) {
                    // A missing portrait thumbnail falls back to the same default image as the
                    // landscape branch.
                    holder.ivVideo.setImageResource(R.drawable.default_home_pic_327_183)
                } else {
                    Glide.with(holder.ivVideo.context)
                        .load(ShipAuthKeyGlideUrl(ros.data?.thumbnail_y_2x ?: ""))
                        .apply(RequestOptions().transform(RoundedCorners(4.dp)))
                        .placeholder(R.drawable.default_home_pic_327_183)
                        .error(R.drawable.default_home_pic_327_183)
                        .into(holder.ivVideo)
                }
            }

            //标题 - 直接【或者《开头，把这个标识符号单独从【或者《抽离出来，保证这个符号处在一行的开头位置。
            if(ros.data?.title?.startsWith("【") == true){
                // The leading bracket is moved into its own view, tvChinaChar, and tvTitle gets a
                // space in its place. For example, "【Top 10】" shows "【" in tvChinaChar and " Top
                // 10】" in tvTitle.
                holder.tvTitle.text = " "+ros.data?.title?.drop(1)
                holder.tvChinaChar.visible()
                holder.tvChinaChar.text = "【"
            }else if(ros.data?.title?.startsWith("《") == true){
                holder.tvTitle.text = " "+ros.data?.title?.drop(1)
                holder.tvChinaChar.visible()
                holder.tvChinaChar.text = "《"
            }else{
                // When the title is null, toString() puts the literal text "null" in the view.
                holder.tvTitle.text = ros.data?.title.toString()
                holder.tvChinaChar.gone()
            }


            // The account row is hidden when there is no account, but its avatar and nickname
            // below are still filled with defaults. Because the row is hidden, taps on llAccount
            // only happen for items that had an account at bind time.
            holder.llAccount.visibility = if (ros.data?.account == null) View.GONE else View.VISIBLE
            //发布时间
            holder.tvPublishTime.text = TimeUtil.getTimeSpanByNow(
                TimeUtil.string2Millis(
                    ros.data?.publish_time,
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
            //账号头像
            if (ros.data?.account?.avatarUrl.isNullOrEmpty()) {
                // The default is set directly so that the avatar of the previous row does not stay
                // in a recycled holder.
                holder.ivAvatar.setImageResource(R.drawable.default_header_80)
            } else {
                Glide.with(holder.itemView.context)
                    .load(ShipAuthKeyGlideUrl(ros.data?.account?.avatarUrl ?: ""))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80)
                    .into(holder.ivAvatar)
            }
            //账号昵称
            holder.tvNickname.text = ros.data?.account?.channelAccount ?: "--"

            //点赞
            holder.newLike.setStatus(
                ros.data?.liked ?: false,
                ros.data?.like_num?.toLongOrNull() ?: 0
            )
            // A missing news_id binds as an empty string.
            holder.newLike.bindNewsId(ros.data?.news_id ?: "")
            // This lambda captures this bind's ros, so it must be reassigned on every bind;
            // otherwise a recycled holder would report the old article. The count argument is not
            // used.
            holder.newLike.onChange = { status, count, isSelf ->
                if (isSelf) {
                    //true 表示是点击操作
                    var exposure_tab = "none_tag"
                    // The tag name comes from the first matching predicate, in this order: hot,
                    // game video, expert, documentary, classic. A null reason, or one that matches
                    // none, keeps "none_tag". This mapping appears five times in this class, and
                    // all copies must stay the same.
                    if (ros.reason?.isNewsHot() == true) {
                        //新闻热点
                        exposure_tab = "hot_news"
                    } else if (ros.reason?.isGameVideo() == true) {
                        //比赛录像
                        exposure_tab = "game_video"
                    } else if (ros.reason?.isExpertAccount() == true) {
                        //专家账号
                        exposure_tab = "account_content"
                    } else if (ros.reason?.isDocumentary() == true) {
                        //NBA纪录
                        exposure_tab = "documentary"
                    } else if (ros.reason?.isClassicGame() == true) {
                        //精彩赛事
                        exposure_tab = "classic_event"
                    }

                    //点赞埋点-用户互动点赞
                    DataTreatingManager.reportEvent(event = ReportEvent.UserFavEvent().apply {
                        //调用事件来源
                        this.exposure_module = "recommended_content"
                        //事件来源页面ID
                        this.exposure_page = "page_home"
                        //文章标题
                        this.article_title = ros.data?.title.toString()
                        //文章ID
                        this.articleID = ros.data?.news_id.toString()
                        //分类标识
                        this.exposure_tab = exposure_tab
                        //推荐算法
                        this.is_recommended = ros.data?.recommended ?: false
                        //动作：点赞，取消点赞
                        this.operation_type = if (status) "点赞" else "取消点赞"
                        //试验id
                        this.experimentID = mutableListOf("homepage_test01")
                        //对照组名称
                        this.bucketID = mutableListOf("homepage_test01_model_1")
                        //召回功能模块id
                        this.retrieveID = mutableListOf(ros.reason?.id.toString())
                        //曝光位置
                        this.exposure_position = ros.index.toString()
                    })

                    //点赞增长上报
                    NbaRepository.reportRead(
                            ros.data?.news_id.toString(),
                            null,
                            null,
                            if (status) UserEventType.Like.type else UserEventType.CancelLike.type,
                            ros.data?.atype.toString(),
                            RecommendPosition.Default.value
                        ).ioToMain().subscribe({}, {

                    }).neverDispose()

                }
            }

            //收藏
            holder.newCollect.setStatus(
                ros.data?.collected ?: false,
                ros.data?.collect_num?.toLongOrNull() ?: 0
            )
            // The same empty-string fallback as for likes applies.
            holder.newCollect.bindNewsId(ros.data?.news_id ?: "")
            // This handler works like the like handler: it is reassigned on every bind, it acts
            // only when isSelf is true, and it reports UserCollectionEvent. It then calls
            // reportRead with Collected or CancelCollect.
            holder.newCollect.onChange = { status, count, isSelf ->
                if (isSelf) {
                    // This mapping must stay identical to the one in the like handler and in the
                    // two tag click handlers.
                    var exposure_tab = "none_tag"
                    if (ros.reason?.isNewsHot() == true) {
                        //新闻热点
                        exposure_tab = "hot_news"
                    } else if (ros.reason?.isGameVideo() == true) {
                        //比赛录像
                        exposure_tab = "game_video"
                    } else if (ros.reason?.isExpertAccount() == true) {
                        //专家账号
                        exposure_tab = "account_content"
                    } else if (ros.reason?.isDocumentary() == true) {
                        //NBA纪录
                        exposure_tab = "documentary"
                    } else if (ros.reason?.isClassicGame() == true) {
                        //精彩赛事
                        exposure_tab = "classic_event"
                    }

                    //收藏 - 用户互动 - 埋点
                    DataTreatingManager.reportEvent(event = ReportEvent.UserCollectionEvent().apply {
                        //调用事件来源
                        this.exposure_module = "recommended_content"
                        //事件来源页面ID
                        this.exposure_page = "page_home"
                        //文章标题
                        this.article_title = ros.data?.title.toString()
                        //文章ID
                        this.articleID = ros.data?.news_id.toString()
                        //分类标识
                        this.exposure_tab = exposure_tab
                        //推荐算法
                        this.is_recommended = ros.data?.recommended ?: false
                        //动作：收藏/取消收藏
                        this.operation_type = if (status) "收藏" else "取消收藏"
                        //试验id
                        this.experimentID = mutableListOf("homepage_test01")
                        //对照组名称
                        this.bucketID = mutableListOf("homepage_test01_model_1")
                        //召回功能模块id
                        this.retrieveID = mutableListOf(ros.reason?.id.toString())
                        //曝光位置
                        this.exposure_position = ros.index.toString()
                    })

                    //收藏增长上报
                    NbaRepository.reportRead(
                            ros.data?.news_id.toString(),
                            null,
                            null,
                            if (status) UserEventType.Collected.type else UserEventType.CancelCollect.type,
                            ros.data?.atype.toString(),
                            RecommendPosition.Default.value
                        ).ioToMain().subscribe({}, {

                    }).neverDispose()
                }
            }
        } catch (e: Exception) {
            // 数据异常时，业务行为无效，也不影响其余item 正常显示
        }

    }


    /**
     * The holder looks up its views once, wires listeners in init that read item so they follow
     * rebinding, and implements the autoplay hooks. Those hooks move the shared player into and
     * out of playerContainer.
     */
    class ViewHolder(
        itemView: View, val listener: OnItemEventListener?, private val playerGet: FeedItemPlayBinder
    ) : ActiveAbleViewHolder(itemView), PageNameGetter, IAutoPlayAble {

        /**
         * This stays null until the first bind, and every reader uses safe calls.
         */
        var item: MixedDataSource.HomeRecommendVideo? = null
        /**
         * Only used in init, to give the card its rounded background.
         */
        private val clItem: View = itemView.findViewById(R.id.cl_item)
        //未上线 标签UI
        val clTop: View = itemView.findViewById(R.id.cl_top)
        //视频时长
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        //视频播放提醒
        val ivVideoPlaySmall: ImageView = itemView.findViewById(R.id.iv_video_play_small)
        /**
         * The big icon is shown exactly when the small icon is hidden, which is the no-autoplay
         * case in bind.
         */
        val ivVideoPlayBig: ImageView = itemView.findViewById(R.id.iv_video_play_big)
        //视频播放区域
        private val playerContainer = itemView.findViewById<FrameLayout>(R.id.player_container)


        ////新闻标签
        val clTopLabel: View = itemView.findViewById(R.id.cl_top_label)
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)

        ////专家账号标签
        val clTopUser: View = itemView.findViewById(R.id.cl_top_user)
        val ivUser: ImageView = itemView.findViewById(R.id.iv_user)
        val tvUser: TextView = itemView.findViewById(R.id.tv_user)


        //视频封面
        val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)
        //标题
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        //标题前缀
        val tvChinaChar: TextView = itemView.findViewById(R.id.tv_china_char)
        //点赞
        val newLike: FeedLikeHomeView = itemView.findViewById(R.id.new_like)
        //收藏
        val newCollect: FeedCollectHomeView = itemView.findViewById(R.id.new_collect)
        //分享
        private val newShare: LinearLayout = itemView.findViewById(R.id.new_share)

        /**
         * Filled from publish_time, parsed with the "yyyy-MM-dd HH:mm:ss" pattern.
         */
        val tvPublishTime: TextView = itemView.findViewById(R.id.tv_publishTime)

        val llAccount: LinearLayout = itemView.findViewById(R.id.ll_account)
        //账号头像
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        //账号昵称
        val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)


        /**
         * One Gson per holder, used only by shareNews to parse the description JSON.
         */
        private val gson = Gson()


        /**
         * Overrides the interface property. onBindViewHolder assigns it on every bind.
         */
        override var onExposure: (() -> Unit)? = null
        /**
         * Created on the first share tap and reused for the rest of this holder's life.
         */
        private var shareEventHandle: ShareEventHandle? = null

        /**
         * init runs once per holder, not once per bind. These listeners must therefore read item
         * when tapped rather than capture bound data.
         */
        init {
            // The dialog gets the account of whatever item is bound at tap time.
            llAccount.setOnClickListener {
                ContentAccountDialog(
                    item?.ros?.data?.account,
                    itemView.context.requireFragmentActivity()
                ).show()
            }
            // Documentary and classic-game tags call ChannelRepository.markChannel with the reason
            // id, or an empty string if it is missing. Every other reason opens the game detail
            // page with reason.id. After routing, the tap is reported with click_type "tag".
            clTopLabel.setOnClickListener {
                if (item?.ros?.reason?.isDocumentary() != true && item?.ros?.reason?.isClassicGame() != true) {
                    //跳转赛事详情页
                    FlutterPageRouter.gameDetailWithParams(
                        itemView.context,
                        item?.ros?.reason?.id
                    )
                } else {
                    //跳转当前赛事页
                    ChannelRepository.markChannel(item?.ros?.reason?.id ?: "")
                }

                //标签点击事件
                var exposure_tab = "none_tag"
                // This is the same reason-to-tag mapping used in the like and collect handlers.
                if (item?.ros?.reason?.isNewsHot() == true) {
                    //新闻热点
                    exposure_tab = "hot_news"
                } else if (item?.ros?.reason?.isGameVideo() == true) {
                    //比赛录像
                    exposure_tab = "game_video"
                } else if (item?.ros?.reason?.isExpertAccount() == true) {
                    //专家账号
                    exposure_tab = "account_content"
                } else if (item?.ros?.reason?.isDocumentary() == true) {
                    //NBA纪录
                    exposure_tab = "documentary"
                } else if (item?.ros?.reason?.isClassicGame() == true) {
                    //精彩赛事
                    exposure_tab = "classic_event"
                }

                //标签点击事件埋点上报
                DataTreatingManager.reportEvent(event = ReportEvent.BaseContentEvent().apply {
                    //事件码
                    this.eventId = "content_Click"
                    //文章ID
                    this.articleID = item?.ros?.data?.news_id.toString()
                    //文章标题
                    this.article_title = item?.ros?.data?.title.toString()
                    //内容类型
                    this.content_type = item?.ros?.data?.atype.toString()
                    //推荐算法
                    this.is_recommended = item?.ros?.data?.recommended ?: false
                    //点击方式
                    this.click_type = "tag"
                    //曝光位置
                    this.exposure_position = item?.ros?.index.toString()
                    //当前标签池id
                    this.exposure_tab = exposure_tab
                    //事件来源页面ID
                    this.exposure_page = "page_home"
                    //调用事件来源
                    this.exposure_module = "recommended_content"
                })
            }
            // The user id is parsed as an Int. A missing, non-numeric or out-of-range id is passed
            // as 0.
            clTopUser.setOnClickListener {
                //跳转社区账号
                CommunityUserHomeActivity.start(
                    itemView.context,
                    item?.ros?.data?.user?.id?.toIntOrNull() ?: 0
                )

                //标签点击事件
                var exposure_tab = "none_tag"
                // The user chip reports the same content_Click event as the label chip, also with
                // click_type "tag".
                if (item?.ros?.reason?.isNewsHot() == true) {
                    //新闻热点
                    exposure_tab = "hot_news"
                } else if (item?.ros?.reason?.isGameVideo() == true) {
                    //比赛录像
                    exposure_tab = "game_video"
                } else if (item?.ros?.reason?.isExpertAccount() == true) {
                    //专家账号
                    exposure_tab = "account_content"
                } else if (item?.ros?.reason?.isDocumentary() == true) {
                    //NBA纪录
                    exposure_tab = "documentary"
                } else if (item?.ros?.reason?.isClassicGame() == true) {
                    //精彩赛事
                    exposure_tab = "classic_event"
                }

                //标签点击事件埋点上报
                DataTreatingManager.reportEvent(event = ReportEvent.BaseContentEvent().apply {
                    //事件码
                    this.eventId = "content_Click"
                    //文章ID
                    this.articleID = item?.ros?.data?.news_id.toString()
                    //文章标题
                    this.article_title = item?.ros?.data?.title.toString()
                    //内容类型
                    this.content_type = item?.ros?.data?.atype.toString()
                    //推荐算法
                    this.is_recommended = item?.ros?.data?.recommended ?: false
                    //点击方式
                    this.click_type = "tag"
                    //曝光位置
                    this.exposure_position = item?.ros?.index.toString()
                    //当前标签池id
                    this.exposure_tab = exposure_tab
                    //事件来源页面ID
                    this.exposure_page = "page_home"
                    //调用事件来源
                    this.exposure_module = "recommended_content"
                })
            }
            // Sharing reads the bound item at tap time, through shareNews.
            newShare.setOnClickListener {
                shareNews()
            }
            // Both backgrounds are built in code with dp-based corner radii: 8 for the card and 4
            // for the label chip. They do not depend on data, so they are set once here.
            clItem.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.N0_B2))
                cornerRadius = 8f.dp.toFloat()
            }
            clTopLabel.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.NA2_DNA18))
                cornerRadius = 4f.dp.toFloat()
            }
        }

        /**
         * 新闻分享
         */
        private fun shareNews() {
            // The handler is created lazily with this itemView's context.
            if (shareEventHandle == null) {
                shareEventHandle = ShareEventHandle(itemView.context)
            }
            val shareData = OriginalShareData().apply {
                // A missing news id is sent as an empty string, and atype goes through toString().
                newsId = item?.ros?.data?.news_id ?: ""
                newsType = item?.ros?.data?.atype.toString()

                // The fallback title is used only when title is null.
                shareTitle = item?.ros?.data?.title ?: "资讯分享"
                // The share description comes from the cnt_attr entry with itype "1", whose object
                // field holds JSON. The fallback text applies when that JSON has no content, when
                // the entry is missing, or when the JSON cannot be parsed.
                val desc = item?.ros?.data?.cnt_attr?.find {
                    it.itype == "1"
                }
                try {
                    shareDes = gson.fromJson(
                        desc?.`object`,
                        Object::class.java
                    )?.content ?: "想了解NBA最新资讯，就用NBA中文官方APP"
                } catch (e: Exception) {
                    shareDes = "想了解NBA最新资讯，就用NBA中文官方APP"
                }
                // The share image uses the thumbnail field, not the thumbnail_2x or thumbnail_y_2x
                // fields used for the cover.
                sharePic = item?.ros?.data?.thumbnail ?: ""
                // share_key is read from the user info only when logged in; otherwise it is an
                // empty string.
                share_key =
                    if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.share_key else ""
            }
            // The completion lambda is empty, so nothing in the card changes after a share.
            shareEventHandle?.doShare(shareData) {
            }
        }


        /**
         * Acts only if this card currently owns the shared player. It saves the position so that a
         * later activation can resume, but if less than one second is left, it saves 0 so playback
         * restarts. Example: duration 60000 and position 59500 gives 60500 > 60000, so 0 is
         * stored. Position 30000 is stored as 30000. It then stops and detaches the player.
         */
        override fun inAutoPlayActive() {
            if (playerContainer == playerGet.parent) {
                val position = playerGet.player.position() + 1000
                val duration = playerGet.player.duration()
                if (position > duration) {
                    this.item?.ros?.data?.currentPosition = 0L
                } else {
                    this.item?.ros?.data?.currentPosition = playerGet.player.position()
                }
                resetPlayerContainerIfBind()
            }
        }


        /**
         * Starts playback under the same three network and preference cases that show the small
         * play icon in bind. In any other case nothing happens, and the card keeps its big icon.
         */
        override fun onAutoPlayActive() {
            if (NetworkUtil.isWifi(itemView.context) && Prefs.with(Utils.getContext())
                    .getBoolean("auto_play", true)
            ) {
                playImmediately()
            } else if (!NetworkUtil.isWifi(itemView.context) && Prefs.with(itemView.context)
                    .getBoolean(
                        "pref_not_wifi_play", false
                    )
            ) {
                playImmediately()
            } else if (!NetworkUtil.isWifi(itemView.context) && !Prefs.with(itemView.context)
                    .getBoolean(
                        "pref_not_wifi_play", false
                    )
                && AppConfig.switch_NoWifiPlay
            ) {
                playImmediately()
            }
        }

        override fun canAutoPlayActive(): Boolean {
            return perCentActive(0.8f)
        }


        private fun playImmediately() {
            playVideo()
        }


        /**
         * Returns early if the player is already playing inside this card's container, so
         * reactivating a card that is already playing does not restart it.
         */
        private fun playVideo() {
            if (playerGet.player.isPlaying() && playerContainer == playerGet.parent) {
                //播放窗口已经在播放
                return
            }
            // The callback captures this holder, so its reports and seeks use whatever item is
            // bound when the player calls back.
            val callback = object : FeedItemPlayItemModel.ProgressLintener {
                override fun startCallBack(way: String) {
                    //数据采集
                    DataTreatingManager.reportEvent(event = ReportEvent.PlayStartEvent().apply {
                        //事件来源页面ID
                        this.exposure_page = "page_home"
                        //调用事件来源
                        this.exposure_module = "recommended_content_auto_play"
                        //曝光位置
                        this.exposure_position = item?.ros?.index.toString()
                        //触发方式
                        this.watch_type = way
                        //生产者类型
                        this.producer_type = "1"
                        //内容类型
                        this.content_type = "3"
                        //文章ID
                        this.articleID = item?.ros?.data?.news_id ?: ""
                        //文章标题
                        this.article_title = item?.ros?.data?.title ?: ""

                        this.producerID = "9999999"
                    })

                    // A null or zero position means play from the start. This is also what
                    // inAutoPlayActive and onProgress store once a video is within its last
                    // second.
                    val currentPosition = item?.ros?.data?.currentPosition
                    if (currentPosition != null) {
                        if (currentPosition > 0) {
                            // The seek goes to both the player and the binder.
                            playerGet.player.seekTo(currentPosition)
                            playerGet.seekTo(currentPosition)
                        }
                    }
                }

                // The stop event always sends watch_type "from_start", while the start event
                // passes along the way argument. Each stop also sends a WatchOrReadEnd reportRead
                // with play and total time converted to Int.
                override fun stopCallBack(
                    playActualDuration: Int,
                    playCount: Int,
                    way: String,
                    playTime: Long,
                    totalTime: Long
                ) {
                    //数据采集
                    DataTreatingManager.reportEvent(event = ReportEvent.PlayStopEvent().apply {
                        //事件来源页面ID
                        this.exposure_page = "page_home"
                        //调用事件来源
                        this.exposure_module = "recommended_content_auto_play"
                        //曝光位置
                        this.exposure_position = item?.ros?.index.toString()
                        //触发方式
                        this.watch_type = "from_start"
                        //播放进度
                        this.play_duration = playTime
                        //本次主动播放时长
                        this.play_actualDuration = playActualDuration
                        //播放次数
                        this.play_count = playCount
                        //生产者类型
                        this.producer_type = "1"
                        //文章ID
                        this.articleID = item?.ros?.data?.news_id ?: ""
                        //文章标题
                        this.article_title = item?.ros?.data?.title ?: ""
                        //内容类型
                        this.content_type = "3"
                        //视频时长
                        this.videos_duration = totalTime
                        //停止播放的方式
                        this.stop_play_way = way
                        this.producerID = "9999999"
                    })

                    // This uses RecommendPosition.HomeFeed, whereas the like and collect reports
                    // use Default. The empty handlers drop both the result and any error.
                    NbaRepository.reportRead(
                            item?.ros?.data?.news_id ?: "",
                            playTime.toInt(),
                            totalTime.toInt(),
                            UserEventType.WatchOrReadEnd.type,
                            item?.ros?.data?.atype.toString(),
                            RecommendPosition.HomeFeed.value
                        ).ioToMain().subscribe({

                    }, {

                    }).neverDispose()
                }

            }

            if (playerContainer != playerGet.parent || !playerGet.player.isPlaying()) {
                // Moves the shared player into this card. A new FeedItemPlayItemModel wraps the
                // current ros and the callback above.
                playerGet.attachToContainer(
                    playerContainer,
                    FeedItemPlayItemModel(item?.ros, callback),
                    object : FeedItemPlayBinder.FeedPlayerPlaceHolderListener {
                        override fun onProgress(current: Long, duration: Long) {
                            // With less than one second left, the saved position is reset to 0 so
                            // the next start begins from the beginning. For example, current 59200
                            // with duration 60000 gives 60200 > 60000.
                            if (current + 1000 > duration) {
                                item?.ros?.data?.currentPosition = 0L
                            }
                        }

                        override fun onClick() {
                            // Taps on the player are forwarded like card taps, but only while an
                            // item is bound.
                            item?.let {
                                listener?.onClick(
                                    PageNewHomeItemClickEvent(
                                        adapterPosition,
                                        it.ros,
                                        ItemClickArea.ListItemArea,
                                    )
                                )
                            }
                        }

                        override fun onErrorPlaceHolder() {
                            // When the player shows its error placeholder, it is asked to reload.
                            playerGet.reLoad()
                        }
                    },
                )
            }
        }

        private fun resetPlayerContainerIfBind() {
            // Does nothing when another card owns the player. Otherwise it stops any playback
            // before detaching the player from this container.
            if (playerContainer == playerGet.parent) {
                if (playerGet.player.isPlaying()) {
                    playerGet.player.stop()
                }
                playerGet.deattachFromContainer(playerContainer)
            }
        }
    }
}
