/*
 * Binds a home-feed recommendation card for a text article: a header picked from the
 * recommendation reason, the title, a publisher row, relative publish time, body text clipped to
 * about four lines with a tappable suffix, and like, collect and share controls.
 * onCreateViewHolder inflates the layout into a ViewHolder whose init wires the header, account
 * and share listeners once. Those listeners read the holder's item field at click time, so
 * onBindViewHolder must assign item on every bind. onBindViewHolder fills the views from item.ros
 * and routes taps on the card, the body and the suffix to itemEventListener as list-item clicks.
 * Successful like and collect changes send a report event and a read report tagged with a label
 * derived from the reason, and header taps send content-click events.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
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
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.dialog.ContentAccountDialog
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * Each card's data is read through item.ros, which carries the reason, the article data and the
 * feed index used in reports.
 */
class HomeRecommendTextBinder :
    BaseItemViewBinder<MixedDataSource.HomeRecommendText, HomeRecommendTextBinder.ViewHolder>() {

    /**
     * One Gson instance is reused across binds to parse the JSON string in each content
     * attribute's object field.
     */
    private val gson = Gson()

    /**
     * The view is inflated without attaching to parent, since the list adds it itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_home_recommend_text_item,
                parent,
                false
            ),
            itemEventListener
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MixedDataSource.HomeRecommendText
    ) {
        // This is set on every bind so the captured item matches the current row; adapterPosition
        // is read when the tap happens, not when the row is bound.
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item.ros,
                    ItemClickArea.ListItemArea
                )
            )
        }

        // This must be assigned before any click, because the holder's init listeners reach all
        // data through this field.
        holder.item = item
        waterfallFlowHolder(
            holder,
            item
        )
        // Replaced on each bind so an exposure is reported for the item now shown, not for a
        // recycled one.
        holder.onExposure = {
            itemEventListener?.onExpose(item.ros)
        }

        // Every branch of the second `when` below sets all three header containers again, so the
        // visibility shown is the one chosen there, and clTop ends up gone in every case.
        item.ros.let { ros ->
            when {
                ros.reason == null -> {
                    gone(holder.clTop)
                    gone(holder.clTopUser)
                    gone(holder.clTopLabel)
                }
                else -> {
                    gone(holder.clTop)
                    visible(holder.clTopUser)
                    visible(holder.clTopLabel)
                }
            }
            when {
                //专家账号:优先级最高
                ros.reason?.isExpertAccount() == true -> {
                    gone(holder.clTop)
                    visible(holder.clTopUser)
                    gone(holder.clTopLabel)
                    // The expert header uses the poster's avatar and nickname from data.user,
                    // cropped to a circle, with the default header image shown while loading or on
                    // failure.
                    Glide.with(holder.itemView.context).load(ros.data?.user?.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).placeholder(
                            R.drawable.default_header_80
                        ).error(
                            R.drawable.default_header_80
                        ).into(holder.ivUser)
                    holder.tvUser.text = ros.data?.user?.nickname ?: "达人"
                }
                else -> {
                    // The label text is set before the icon is chosen; in the expert branch the
                    // label container is hidden, so any earlier text there is not visible.
                    holder.tvLabel.text = ros.reason?.title
                    when {
                        //新闻上热榜
                        ros.reason?.isNewsHot() == true -> {
                            gone(holder.clTop)
                            gone(holder.clTopUser)
                            visible(holder.clTopLabel)
                            holder.ivLabel.setImageResource(R.mipmap.ic_newhome_news_hot)
                        }
                        //热门赛果集锦
                        ros.reason?.isGameVideo() == true -> {
                            gone(holder.clTop)
                            gone(holder.clTopUser)
                            visible(holder.clTopLabel)
                            holder.ivLabel.setImageResource(R.mipmap.ic_newhome_game_video)
                        }
                        //经典纪事
                        ros.reason?.isDocumentary() == true -> {
                            gone(holder.clTop)
                            gone(holder.clTopUser)
                            visible(holder.clTopLabel)
                            holder.ivLabel.setImageResource(R.mipmap.ic_newhome_documentary)
                        }
                        //经典比赛
                        ros.reason?.isClassicGame() == true -> {
                            gone(holder.clTop)
                            gone(holder.clTopUser)
                            visible(holder.clTopLabel)
                            holder.ivLabel.setImageResource(R.mipmap.ic_newhome_classic_games)
                        }
                        else -> {
                            gone(holder.clTop)
                            gone(holder.clTopUser)
                            gone(holder.clTopLabel)
                            // Clearing the icon stops a recycled holder from keeping a previous
                            // card's label image while the label is hidden.
                            holder.ivLabel.setImageResource(R.drawable.bg_transparent)
                        }
                    }
                }
            }

            // Calling toString on a null title gives the text null rather than an empty view.
            holder.tvTitle.text = ros.data?.title.toString()
            // The publisher row, with its avatar and nickname, only appears when the article has
            // an account.
            holder.llAccount.visibility =
                if (ros.data?.account == null) View.GONE else View.VISIBLE
            // publish_time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the gap between
            // that time and now is shown as relative text.
            holder.tvPublishTime.text =
                TimeUtil.getTimeSpanByNow(TimeUtil.string2Millis(ros.data?.publish_time, "yyyy-MM-dd HH:mm:ss"))

            // An empty or missing URL skips Glide and sets the default image directly; otherwise
            // the URL is wrapped in ShipAuthKeyGlideUrl and loaded circle-cropped.
            if (ros.data?.account?.avatarUrl.isNullOrEmpty()) {
                holder.ivAvatar.setImageResource(R.drawable.default_header_80)
            } else {
                Glide.with(holder.itemView.context)
                    .load(ShipAuthKeyGlideUrl(ros.data?.account?.avatarUrl ?: ""))
                    .apply(
                        RequestOptions.bitmapTransform(CircleCrop())
                    ).placeholder(
                        R.drawable.default_header_80
                    ).error(
                        R.drawable.default_header_80
                    ).into(holder.ivAvatar)
            }
            holder.tvNickname.text = ros.data?.account?.channelAccount ?: "--"
            // When content is empty it is rebuilt from the text attributes and written back to
            // ros.data.content, so a later bind of the same item takes the else branch without
            // parsing again.
            if (ros.data?.content.isNullOrEmpty()) {
                // Only attributes whose itype is "1" are parsed for text, here and in shareNews.
                val list = ros.data?.cnt_attr?.filter {
                    it.itype == "1"
                }
                // Gson parse errors are swallowed. On failure the content view is hidden.
                try {
                    val builder = StringBuilder()
                    // Example: two attributes with contents A and B give content AB. The first one
                    // replaces the stored value, later ones are appended, and missing content
                    // counts as empty.
                    list?.forEachIndexed { index, it ->
                        val obj = gson.fromJson(it.`object`, Object::class.java)
                        if (index == 0) ros.data?.content = obj?.content ?: ""
                        else ros.data?.content = ros.data?.content + (obj?.content ?: "")
                        builder.append(obj?.content ?: "")
                    }
                    // A null or empty attribute list leaves builder empty, which hides the body;
                    // expandText still runs and sets the empty text.
                    if (builder.isEmpty()) {
                        gone(holder.tvContent)
                    } else {
                        visible(holder.tvContent)
                    }
                    // The lambda is the action of the tappable suffix, and it sends the same
                    // list-item click as the card itself.
                    expandText(holder.tvContent, builder.toString()) {
                        itemEventListener?.onClick(
                            PageNewHomeItemClickEvent(
                                holder.adapterPosition,
                                item.ros,
                                ItemClickArea.ListItemArea
                            )
                        )
                    }
                } catch (e: Exception) {
                    gone(holder.tvContent)
                }
            } else {
                // Cached or server-provided content is shown as is.
                visible(holder.tvContent)
                expandText(
                    holder.tvContent,
                    ros.data?.content.toString()
                ) {
                    itemEventListener?.onClick(
                        PageNewHomeItemClickEvent(
                            holder.adapterPosition,
                            item.ros,
                            ItemClickArea.ListItemArea
                        )
                    )
                }
            }
            // Taps on the body outside the suffix span also count as a list-item click.
            holder.tvContent.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        holder.adapterPosition,
                        item.ros,
                        ItemClickArea.ListItemArea
                    )
                )
            }
            // The like view is seeded with the server state; a missing or non-numeric like_num
            // counts as 0.
            holder.newLike.setStatus(ros.data?.liked ?: false, ros.data?.like_num?.toLongOrNull() ?: 0)
            holder.newLike.bindNewsId(ros.data?.news_id ?: "")
            // Called by the like view after a change. Nothing is reported unless isSuccess is
            // true, and likeNum is not used here.
            holder.newLike.onChange = { isLike, likeNum, isSuccess ->
                if (isSuccess) {

                    // The first matching check decides the tag. Here hot news is checked before
                    // expert accounts, which is the reverse of the header selection above.
                    val tag = when {
                        ros.reason?.isNewsHot() == true -> {
                            "hot_news"
                        }
                        ros.reason?.isGameVideo() == true -> {
                            "game_video"
                        }
                        ros.reason?.isExpertAccount() == true -> {
                            "account_content"
                        }
                        ros.reason?.isDocumentary() == true -> {
                            "documentary"
                        }
                        ros.reason?.isClassicGame() == true -> {
                            "classic_event"
                        }
                        else -> {
                            "none_tag"
                        }
                    }
                    // The fields match the collect event below except for the event class and the
                    // operation text; the experiment and bucket ids are fixed values.
                    val event = ReportEvent.UserFavEvent().apply {
                        exposure_module = "recommended_content"
                        exposure_page = "page_home"
                        article_title = ros.data?.title.toString()
                        articleID = ros.data?.news_id.toString()
                        exposure_tab = tag
                        operation_type = if (isLike) "点赞" else "取消点赞"
                        is_recommended = ros.data?.recommended ?: false
                        experimentID = mutableListOf("homepage_test01")
                        bucketID = mutableListOf("homepage_test01_model_1")
                        // retrieveID holds the reason id, or the text null when there is no
                        // reason.
                        retrieveID = mutableListOf(ros.reason?.id.toString())
                        // exposure_position is the item's feed index, not the adapter position.
                        exposure_position = ros.index.toString()
                    }
                    DataTreatingManager.reportEvent(event)

                    // Reports the like or unlike for the article with the default recommend
                    // position; both success and error results are ignored.
                    NbaRepository.reportRead(
                        ros.data?.news_id.toString(),
                        null,
                        null,
                        if (isLike) UserEventType.Like.type else UserEventType.CancelLike.type,
                        ros.data?.atype.toString(),
                        RecommendPosition.Default.value
                    ).ioToMain().subscribe({

                    }, {

                    }).neverDispose()
                }
            }

            // The collect control follows the same pattern as the like control: server state
            // first, and a missing or non-numeric collect_num counts as 0.
            holder.newCollect.setStatus(ros.data?.collected ?: false, ros.data?.collect_num?.toLongOrNull() ?: 0)
            holder.newCollect.bindNewsId(ros.data?.news_id ?: "")
            // Only a successful change is reported, using the same tag order as the like handler.
            holder.newCollect.onChange = { isCollected, collectedCount, isSuccess ->
                if (isSuccess) {
                    val tag = when {
                        ros.reason?.isNewsHot() == true -> {
                            "hot_news"
                        }
                        ros.reason?.isGameVideo() == true -> {
                            "game_video"
                        }
                        ros.reason?.isExpertAccount() == true -> {
                            "account_content"
                        }
                        ros.reason?.isDocumentary() == true -> {
                            "documentary"
                        }
                        ros.reason?.isClassicGame() == true -> {
                            "classic_event"
                        }
                        else -> {
                            "none_tag"
                        }
                    }
                    val event = ReportEvent.UserCollectionEvent().apply {
                        exposure_module = "recommended_content"
                        exposure_page = "page_home"
                        article_title = ros.data?.title.toString()
                        articleID = ros.data?.news_id.toString()
                        exposure_tab = tag
                        is_recommended = ros.data?.recommended ?: false
                        operation_type = if (isCollected) "收藏" else "取消收藏"
                        experimentID = mutableListOf("homepage_test01")
                        bucketID = mutableListOf("homepage_test01_model_1")
                        retrieveID = mutableListOf(ros.reason?.id.toString())
                        exposure_position = ros.index.toString()
                    }
                    DataTreatingManager.reportEvent(event)

                    // This is the same read report as for likes, with the collect or uncollect
                    // event type.
                    NbaRepository.reportRead(
                        ros.data?.news_id.toString(),
                        null,
                        null,
                        if (isCollected) UserEventType.Collected.type else UserEventType.CancelCollect.type,
                        ros.data?.atype.toString(),
                        RecommendPosition.Default.value
                    ).ioToMain().subscribe({

                    }, {

                    }).neverDispose()
                }
            }
        }
    }

    /**
     * Shows s in the text view, clipping it to about four lines plus a tappable suffix when it is
     * too wide. The budget is four times the screen width minus 12.dp * 4, measured against the
     * text as one unwrapped line, so wrapping can make the real line count differ. Example: a
     * 1080px screen at density 3 gives 1080 - 144 = 936px per line and a 3744px budget.
     */
    private fun expandText(contentTextView: TextView, s: String, onResult: (() -> Unit)? = null) {
        if (contentTextView.paint.measureText(s) < (ScreenUtil.getScreenWidth(contentTextView.context) - 12.dp * 4) * 4) {
            contentTextView.text = s
        } else {
            val textSuffix = "全文"
            // Four suffix widths are reserved: with a 30px suffix, a 3744px budget leaves 3624px
            // for the ellipsized text.
            val textSuffixLength = contentTextView.paint.measureText(textSuffix) * 4
            // END truncation keeps the start of the text and ends it with an ellipsis that fits
            // within the given width.
            val ellipsized = TextUtils.ellipsize(
                s,
                contentTextView.paint,
                (ScreenUtil.getScreenWidth(contentTextView.context) - 12.dp * 4) * 4 - textSuffixLength,
                TextUtils.TruncateAt.END
            )
            // Clickable "全文" suffix that forwards to onResult
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onResult?.invoke()
                }

                // Colors the suffix and drops the default link underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(contentTextView.context, R.color.BLUE0_DBLUE8)
                    ds.isUnderlineText = false
                }
            }
            SpannableStringBuilder().apply {
                append(ellipsized)
                append(textSuffix)
                // The span covers the last two characters, which are exactly the two-character
                // suffix just appended.
                setSpan(clickableSpan, length - 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.apply {
                // LinkMovementMethod is needed for the span to receive taps; it is only set on
                // this path and stays on the view for later binds.
                contentTextView.movementMethod = LinkMovementMethod.getInstance()
                contentTextView.text = this
            }
        }
    }

    /**
     * Every child view is looked up once. Listeners set in init survive recycling and rely on item
     * holding the current row.
     */
    class ViewHolder(itemView: View, val listener: OnItemEventListener?) :
        ActiveAbleViewHolder(itemView), PageNameGetter {
        var item: MixedDataSource.HomeRecommendText? = null

        private val clItem = itemView.findViewById<View>(R.id.cl_item)
        val clTopLabel = itemView.findViewById<View>(R.id.cl_top_label)
        val ivLabel = itemView.findViewById<ImageView>(R.id.iv_label)
        val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
        val clTopUser = itemView.findViewById<View>(R.id.cl_top_user)
        val clTop = itemView.findViewById<View>(R.id.cl_top)
        val ivUser = itemView.findViewById<ImageView>(R.id.iv_user)
        val tvUser = itemView.findViewById<TextView>(R.id.tv_user)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
        val newLike = itemView.findViewById<FeedLikeHomeView>(R.id.new_like)
        val newCollect = itemView.findViewById<FeedCollectHomeView>(R.id.new_collect)
        val tvPublishTime = itemView.findViewById<TextView>(R.id.tv_publishTime)
        val llAccount = itemView.findViewById<LinearLayout>(R.id.ll_account)
        val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_avatar)
        val tvNickname = itemView.findViewById<TextView>(R.id.tv_nickname)
        private val newShare = itemView.findViewById<LinearLayout>(R.id.new_share)

        /**
         * Assigned by the binder on each bind.
         */
        override var onExposure: (() -> Unit)? = null
        /**
         * Created on the first share and kept for later shares from this holder.
         */
        private var shareEventHandle: ShareEventHandle? = null

        init {
            // Opens the account dialog for the bound item's account, which may be null.
            llAccount.setOnClickListener {
                ContentAccountDialog(
                    item?.ros?.data?.account,
                    itemView.context.requireFragmentActivity()
                ).show()
            }
            // Tapping the label marks the reason id as a channel, or an empty string when there is
            // no reason, and reports a content click with click_type content.
            clTopLabel.setOnClickListener {
                val tag = when {
                    item?.ros?.reason?.isNewsHot() == true -> {
                        "hot_news"
                    }
                    item?.ros?.reason?.isGameVideo() == true -> {
                        "game_video"
                    }
                    item?.ros?.reason?.isExpertAccount() == true -> {
                        "account_content"
                    }
                    item?.ros?.reason?.isDocumentary() == true -> {
                        "documentary"
                    }
                    item?.ros?.reason?.isClassicGame() == true -> {
                        "classic_event"
                    }
                    else -> {
                        "none_tag"
                    }
                }
                ChannelRepository.markChannel(item?.ros?.reason?.id ?: "")

                val event = ReportEvent.BaseContentEvent().apply {
                    eventId = "content_Click"
                    articleID = item?.ros?.data?.news_id.toString()
                    article_title = item?.ros?.data?.title.toString()
                    exposure_tab = tag
                    is_recommended = item?.ros?.data?.recommended ?: false
                    content_type = item?.ros?.data?.atype.toString()
                    click_type = "content"
                    exposure_position = item?.ros?.index.toString()
                    exposure_tab = tag
                    exposure_page = "page_home"
                    exposure_module = "recommended_content"
                }
                DataTreatingManager.reportEvent(event)
            }
            // Tapping the user header opens the poster's community home; an id that is missing or
            // not an integer becomes 0. This report uses click_type tag.
            clTopUser.setOnClickListener {
                itemView.context?.let {
                    CommunityUserHomeActivity.start(
                        it,
                        item?.ros?.data?.user?.id?.toIntOrNull() ?: 0
                    )
                }
                val tag = when {
                    item?.ros?.reason?.isNewsHot() == true -> {
                        "hot_news"
                    }
                    item?.ros?.reason?.isGameVideo() == true -> {
                        "game_video"
                    }
                    item?.ros?.reason?.isExpertAccount() == true -> {
                        "account_content"
                    }
                    item?.ros?.reason?.isDocumentary() == true -> {
                        "documentary"
                    }
                    item?.ros?.reason?.isClassicGame() == true -> {
                        "classic_event"
                    }
                    else -> {
                        "none_tag"
                    }
                }
                val event = ReportEvent.BaseContentEvent().apply {
                    eventId = "content_Click"
                    articleID = item?.ros?.data?.news_id.toString()
                    article_title = item?.ros?.data?.title.toString()
                    content_type = item?.ros?.data?.atype.toString()
                    is_recommended = item?.ros?.data?.recommended ?: false
                    click_type = "tag"
                    exposure_position = item?.ros?.index.toString()
                    exposure_tab = tag
                    exposure_page = "page_home"
                    exposure_module = "recommended_content"
                }
                DataTreatingManager.reportEvent(event)
            }
            newShare.setOnClickListener {
                shareNews()
            }

            // The card background is built in code with a themed fill and 8dp rounded corners.
            clItem.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.N0_B2))
                cornerRadius = 8f.dp
            }

            // The label pill gets its own fill and 4dp corners.
            clTopLabel.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.NA2_DNA18))
                cornerRadius = 4f.dp
            }
        }

        /**
         * A separate Gson instance used only by shareNews.
         */
        private val gson = Gson()

        /**
         * Builds share data from the bound item and passes it to the share handler, using
         * fallbacks where fields are missing.
         */
        private fun shareNews() {
            if (shareEventHandle == null) {
                shareEventHandle = ShareEventHandle(itemView.context)
            }
            val data = OriginalShareData()
            data.newsId = item?.ros?.data?.news_id ?: ""
            data.newsType = item?.ros?.data?.atype.toString()
            data.shareTitle = item?.ros?.data?.title ?: "资讯分享"
            // Only the first text attribute is used for the description, unlike the bind path,
            // which joins all of them.
            val firstText = item?.ros?.data?.cnt_attr?.firstOrNull {
                it.itype == "1"
            }
            // The default text is used when no such attribute exists, when its JSON cannot be
            // parsed, or when it has no content.
            try {
                // Gson returns null for a null JSON string, so a missing attribute reaches the
                // default through the elvis operator rather than through the catch.
                val obj = gson.fromJson(firstText?.`object`, Object::class.java)
                data.shareDes = obj?.content ?: "想了解NBA最新资讯，就用NBA中文官方APP"
            } catch (e: Exception) {
                data.shareDes = "想了解NBA最新资讯，就用NBA中文官方APP"
            }
            data.sharePic = item?.ros?.data?.thumbnail ?: ""
            // share_key is the logged-in user's key, or empty when logged out.
            data.share_key = AccountManager.getInstance().run {
                if (isLogin()) {
                    userInfo.share_key
                } else {
                    ""
                }
            }
            // The completion callback is empty, so nothing happens here after sharing.
            shareEventHandle?.doShare(data) {
            }
        }
    }
}
