/*
 * Binds a home-feed card for image-based recommended content: a top tag or expert strip, title and
 * text preview, account row, an image grid, and like, collect and share controls. When the binder
 * is built, it reads an experiment bucket from shared preferences once, which chooses between
 * 3-image and 9-image grids and their matching preview line counts. On each bind, image and text
 * entries are parsed from the item's cnt_attr JSON with Gson and cached back on ros.data as
 * singleImg, imgs and content, so later binds skip parsing. Each ViewHolder owns a nested
 * MultiTypeAdapter over its Items list, which the binder refills before calling
 * notifyDataSetChanged.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.midavel.account.manager.AccountManager
import com.midavel.account.ui.view.FeedCollectHomeView
import com.midavel.account.ui.view.FeedLikeHomeView
import com.midavel.apiservice.bean.home.ABExpGlobal
import com.midavel.apiservice.bean.home.Imgs
import com.midavel.apiservice.bean.home.Object
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.bus.ChannelRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.utils.SPUtils
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.detail.SingleImgPreviewActivity
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.dialog.ContentAccountDialog
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The constructor context is used only to read shared preferences in init. The isFeedDisplayNine
 * flag decided there is shared by onBindViewHolder (grid cap and count badge) and expandText (line
 * limits).
 */
class HomeRecommendImgBinder(context: Context) : BaseItemViewBinder<MixedDataSource.HomeRecommendImg, HomeRecommendImgBinder.ViewHolder>() {
    /**
     * One Gson instance per binder, reused for every cnt_attr entry parsed while binding.
     */
    private val gson = Gson()
    private var isFeedDisplayNine = false // feed 展示数量 3 个还是 9 个 默认 3 个
    /**
     * The binder's itemEventListener is handed to the holder, which keeps it as listener.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView =
            inflater.inflate(R.layout.layout_section_home_recommend_img_item, parent, false)
        return ViewHolder(rootView, itemEventListener)
    }

    /**
     * Scans every experiment stored under ABGLOBAL_EXP. An entry with code feed_display_test01 and
     * bucket model_1 turns nine-image mode on, and model_2 turns it off; a later matching entry
     * overrides an earlier one. Any other bucket, a missing value or a parse exception leaves the
     * default false. Because the property initializer is declared above this block, the value set
     * here is not overwritten afterwards.
     */
    init {
        try {
            var  content = SPUtils.getSPCommon(context, "ABGLOBAL_EXP")
            val bean = Gson().disableHtmlEscapingInstance().fromJson(content, ABExpGlobal::class.java)
            if (bean != null && bean.exp?.isNotEmpty() == true) {
                bean.exp?.run {
                    forEach {
                        if (it.code == "feed_display_test01" && it.bucketObj?.bucket== "feed_display_test01_model_1") {
                            isFeedDisplayNine =true
                        }
                        if (it.code == "feed_display_test01" && it.bucketObj?.bucket== "feed_display_test01_model_2") {
                            isFeedDisplayNine =false
                        }
                    }
                }
            }
        }catch (e: java.lang.Exception){}
    }

    /**
     * Binds in a fixed order: reset the badge and card click, store the item, set up the top
     * strip, title and account row, rebuild the image grid, then the text preview and tap
     * handling, and finally the like and collect views. Holders are recycled, so every view that
     * any branch changes is set again on every path.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.HomeRecommendImg) {
        // A recycled holder may still show the badge from an earlier item, so it is hidden first;
        // the multi-image branch shows it again when needed.
        holder.tvFeedDisplayNum.gone()
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition, item.ros, ItemClickArea.ListItemArea
                )
            )
        }
        // The holder's tag, user, account, share and preview handlers read item when they fire, so
        // they always act on the most recently bound item.
        holder.item = item
        waterfallFlowHolder(holder, item)
        holder.onExposure = {
            itemEventListener?.onExpose( item.ros,)
        }
        val ros = item.ros
        // A non-null reason provisionally shows both the user and label strips, and the branches
        // below decide which stays visible. clTop is hidden on every path.
        if (ros.reason == null){
            holder.clTop.gone()
            holder.clTopUser.gone()
            holder.clTopLabel.gone()
        } else {
            holder.clTop.gone()
            holder.clTopUser.visible()
            holder.clTopLabel.visible()
        }

        // Expert path: the user strip shows a circle-cropped avatar, with the default header used
        // while loading, on error, or when the URL is empty. The nickname falls back to fixed
        // text. tvLabel is not touched here, so it keeps any text from an earlier bind, but its
        // strip is hidden.
        if (ros.reason?.isExpertAccount() == true) {
            holder.clTop.gone()
            holder.clTopUser.visible()
            holder.clTopLabel.gone()
            if (ros.data?.user?.avatar.isNullOrEmpty()) {
                holder.ivUser.setImageResource(R.drawable.default_header_80)
            } else {
                Glide.with(holder.itemView.context)
                    .load(ShipAuthKeyGlideUrl(ros.data?.user?.avatar ?: ""))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80)
                    .into(holder.ivUser)
            }
            holder.tvUser.text = ros.data?.user?.nickname ?: "达人"
        } else {
            // The label text is written before the type check, so an unmatched reason still gets
            // its title set even though its strip ends up hidden.
            holder.tvLabel.text = ros.reason?.title
            if (ros.reason?.isNewsHot() ==true) {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.visible()
                holder.ivLabel.setImageResource(R.mipmap.ic_newhome_news_hot)
            } else if (ros.reason?.isGameVideo() ==true) {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.visible()
                holder.ivLabel.setImageResource(R.mipmap.ic_newhome_game_video)
            } else if (ros.reason?.isDocumentary() ==true) {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.visible()
                holder.ivLabel.setImageResource(R.mipmap.ic_newhome_documentary)
            } else if (ros.reason?.isClassicGame() ==true) {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.visible()
                holder.ivLabel.setImageResource(R.mipmap.ic_newhome_classic_games)
            } else {
                holder.clTop.gone()
                holder.clTopUser.gone()
                holder.clTopLabel.gone()
                holder.ivLabel.setImageResource(R.drawable.bg_transparent)
            }
        }

        holder.tvTitle.text = item.ros.data?.title
        // The account row is shown only when an account object is present. Its tap handler in the
        // holder reads the same account at click time.
        holder.llAccount.visibility = if (item.ros.data?.account == null) View.GONE else View.VISIBLE
        // publish_time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and TimeUtil turns the
        // resulting milliseconds into a span relative to now.
        holder.tvPublishTime.text = TimeUtil.getTimeSpanByNow(
            TimeUtil.string2Millis(item.ros.data?.publish_time, "yyyy-MM-dd HH:mm:ss")
        )
        if (ros.data?.account?.avatarUrl.isNullOrEmpty()) {
            holder.ivAvatar.setImageResource(R.drawable.default_header_80)
        } else {
            Glide.with(holder.itemView.context)
                .load(ShipAuthKeyGlideUrl(ros.data?.account?.avatarUrl ?: ""))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.default_header_80)
                .error(R.drawable.default_header_80)
                .into(holder.ivAvatar)
        }
        holder.tvNickname.text = ros.data?.account?.channelAccount ?: "--"

        //解析feed流  image list
        holder.items.clear()
        // Only entries with itype "2" count as images. attrs is null when cnt_attr is null, and
        // that case falls through to the multi-image branch.
        val attrs = ros.data?.cnt_attr?.filter {
            it.itype == "2"
        }
        // addItemDecoration adds to a list that survives recycling, so all earlier decorations are
        // removed before the one that matches the chosen layout is added.
        while (holder.recyclerView.itemDecorationCount > 0) holder.recyclerView.removeItemDecorationAt(0)
        //单图
        if (attrs?.size == 1) {
            // Single image: a one-column grid. The whole entry is parsed into Object, which the
            // adapter renders with its Object binder, and the result is cached on
            // ros.data.singleImg for later binds. A parse exception is swallowed and leaves the
            // grid empty.
            holder.apply {
                recyclerView.layoutManager = GridLayoutManager(itemView.context, 1, GridLayoutManager.VERTICAL, false)
                recyclerView.addItemDecoration(SingleImgDecoration())
                try {
                    if(ros.data?.singleImg != null){
                        holder.items.add(ros.data?.singleImg)
                    }else{
                        val attr = attrs.getOrNull(0)
                        val obj = gson.fromJson(attr?.`object`, Object::class.java)
                        ros.data?.singleImg = obj
                        holder.items.add(obj)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            //多图
            holder.apply {
                // Multi-image path with three columns. It is also taken when attrs is null or
                // empty, which gives an empty grid.
                recyclerView.layoutManager =
                    GridLayoutManager(itemView.context, 3, GridLayoutManager.VERTICAL, false)
                recyclerView.addItemDecoration(ImgGridDecoration())
                // Reuses imgs cached on ros.data by an earlier bind, without applying the 3-image
                // or 9-image cap again.
                if (ros.data?.imgs.isNullOrEmpty()==false){
                    holder.items.addAll(ros.data?.imgs?: arrayListOf())
                }else{
                    // Each image entry adds only the first Imgs of its parsed object. An entry
                    // that fails to parse or has an empty imgs list throws, and the exception is
                    // caught, so that entry is skipped. The cap counts successful additions: with
                    // five entries in 3-image mode and the second one failing, entries 1, 3 and 4
                    // fill the grid.
                    val items: MutableList<Imgs> = mutableListOf()
                    attrs?.forEach {
                        try {
                            if (isFeedDisplayNine){
                                if (items.size < 9) {
                                    gson.fromJson(it.`object`, Object::class.java).imgs?.first()?.let { img ->
                                        items.add(img)
                                    }
                                }
                            }else{
                                if (items.size < 3) {
                                    gson.fromJson(it.`object`, Object::class.java).imgs?.first()?.let { img ->
                                        items.add(img)
                                    }
                                }
                            }

                        } catch (e: Exception) {
                        }

                    }
                    // The result is cached even when it is empty, but an empty list fails the
                    // isNullOrEmpty check, so the next bind parses the entries again.
                    ros.data?.imgs = items
                    holder.items.addAll(items)
                }

                // Only in 3-image mode with more than three image entries does the badge show the
                // total entry count, capped at 9: 7 entries show "7", and 12 show "9". The count
                // comes from attrs, not from how many entries parsed successfully.
                if ((attrs?.size ?: 0 ) > 3 && !isFeedDisplayNine){
                    tvFeedDisplayNum.visible()
                    val  min = kotlin.math.min(attrs?.size ?: 0, 9)
                    holder.tvFeedDisplayNum.text = min.toString()
                }else{
                    tvFeedDisplayNum.gone()
                }
            }
        }
        // The nested adapter holds the same Items instance that was just cleared and refilled, so
        // one full refresh is enough.
        holder.adapter?.notifyDataSetChanged()

        // An exception anywhere in this block skips everything after it, including the title,
        // content and grid click listeners below.
        try {
            // Text entries are the ones with itype "1". They feed the preview here, and the holder
            // reads the first of them for the preview caption and the share description.
            val textAttr = ros.data?.cnt_attr?.filter {
                it.itype == "1"
            }
            // When content is empty, it is built by concatenating every text entry and cached on
            // ros.data; an entry without content adds nothing. Which listener runs
            // therefore depends on whether content was already cached.
            if (ros.data?.content.isNullOrEmpty()) {
                val sb = StringBuilder()
                textAttr?.forEachIndexed { index, attr ->
                    val obj = try { gson.fromJson(attr.`object`, Object::class.java) } catch (e: Exception) { return@forEachIndexed }
                    if (sb.isEmpty()) {
                        ros.data?.content = obj?.content ?: ""
                    } else {
                        ros.data?.content = ros.data?.content.toString() + (obj?.content ?: "")
                    }
                    sb.append(obj?.content ?: "")
                }
                // The listener is added to the title's ViewTreeObserver, so it runs at pre-draw
                // after layout. A new listener is added on every bind, and it receives this binder
                // so it can call expandText.
                holder.tvTitle.viewTreeObserver.addOnPreDrawListener(
                    ContentPreDrawListener(
                        holder = holder, adapter = this,
                        text = sb,
                        item = item
                    )
                )
            } else {
                // With content already cached, the cached string goes to TitlePreDrawListener
                // instead of the freshly built text.
                holder.tvTitle.viewTreeObserver.addOnPreDrawListener(
                    TitlePreDrawListener(
                        holder = holder,
                        adapter = this,
                        text = ros.data?.content.toString(),
                        item = item
                    )
                )
            }

            holder.tvTitle.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        holder.adapterPosition, item.ros, ItemClickArea.ListItemArea
                    )
                )
            }
            holder.tvContent.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        holder.adapterPosition, item.ros, ItemClickArea.ListItemArea
                    )
                )
            }
            // On ACTION_DOWN the position is stored in the holder. On ACTION_UP, when the view has
            // a nonzero id, a move of at most 5 px on both axes counts as a tap and raises the
            // card click. For example, down at (100,40) and up at (103,44) clicks, while up at
            // (110,40) does not. Returning false lets the RecyclerView and its image cells still
            // receive the events.
            holder.recyclerView.setOnTouchListener(View.OnTouchListener { v, event ->
                if (v is RecyclerView) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        holder.scrollX = event.x
                        holder.scrollY = event.y
                    }
                    if (event.action == MotionEvent.ACTION_UP && (v as RecyclerView).id != 0) {
                        if (Math.abs(holder.scrollX - event.x) <= 5 && Math.abs(holder.scrollY - event.y) <= 5) {
                            itemEventListener?.onClick(
                                PageNewHomeItemClickEvent(
                                    holder.adapterPosition, item.ros, ItemClickArea.ListItemArea
                                )
                            )
                        }
                    }
                }
                return@OnTouchListener false
            })
        } catch (e: Exception) {
        }
        // like_num arrives as a string; a missing or non-numeric value shows as 0. collect_num
        // below is handled the same way.
        holder.newLike.setStatus(
            ros.data?.liked ?: false,
            ros.data?.like_num?.toLongOrNull() ?: 0L
        )
        holder.newLike.bindNewsId(
            ros.data?.news_id ?: ""
        )
        // A new listener is set on every bind so like changes apply to the ros of the item now
        // shown. The collect view below follows the same pattern.
        holder.newLike.onChange = LikeChangeListener(ros, holder)
        holder.newCollect.setStatus(
            ros.data?.collected ?: false,
            ros.data?.collect_num?.toLongOrNull() ?: 0L
        )
        holder.newCollect.bindNewsId(
            ros.data?.news_id ?: ""
        )
        holder.newCollect.onChange = CollectChangeListener(ros)
    }

    /**
     * Picks maxLines from lineCount and the display mode: a lineCount of 1 allows 3 lines (2 in
     * nine-image mode), and any other value allows 2 (1). The text's single-line pixel width is
     * then compared with the budget, which is screen width minus 48dp, times maxLines. Text within
     * the budget is shown as it is. Longer text is ellipsized and followed by a clickable suffix.
     * For example, on a 1080 px screen at density 3, each line gets 936 px, and 2 lines give 1872
     * px.
     */
    fun expandText(
        contentTextView: TextView,
        content: String,
        lineCount: Int,
        onResult: (() -> Unit)? = null
    ) {
        if (lineCount == 1) {
            contentTextView.maxLines = if (isFeedDisplayNine){
                2
            }else{
                3
            }
        } else {
            contentTextView.maxLines = if (isFeedDisplayNine){
                1
            }else{
                2
            }
        }

        val width = contentTextView.paint.measureText(content)
        if (width < (ScreenUtil.getScreenWidth(contentTextView.context) - 12.dp * 4) * contentTextView.maxLines) {
            contentTextView.text = content
        } else {
            val suffixText = "全文"
            // One suffix width is reserved per allowed line, so the ellipsized text gets the
            // budget minus maxLines suffix widths. With a 1872 px budget and a 60 px suffix, that
            // leaves 1752 px.
            val length =
                contentTextView.paint.measureText(suffixText) * contentTextView.maxLines
            val excessContent = TextUtils.ellipsize(
                content,
                contentTextView.paint,
                (ScreenUtil.getScreenWidth(contentTextView.context) - 12.dp * 4) * contentTextView.maxLines - length,
                TextUtils.TruncateAt.END
            )
            val clickableSpan = ExpandClickableSpan(onResult,contentTextView)
            val expandableText = SpannableStringBuilder()
            expandableText.append(excessContent)
            expandableText.append(suffixText)
            // The span covers only the appended suffix characters, so only the suffix reacts to
            // taps and passes onResult to ExpandClickableSpan.
            expandableText.setSpan(
                clickableSpan,
                expandableText.length - suffixText.length,
                expandableText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A ClickableSpan receives taps only when the TextView has a link movement method.
            contentTextView.movementMethod = LinkMovementMethod.getInstance()
            contentTextView.text = expandableText
        }
    }

    /**
     * Caches the card's views and owns the nested image adapter and its Items list, which the
     * binder refills on every bind. Click handlers wired once in init read item when they fire,
     * and scrollX and scrollY hold the touch-down point for the binder's tap detection.
     */
    class ViewHolder(itemView: View, val listener: OnItemEventListener?) :
        ActiveAbleViewHolder(itemView), PageNameGetter {
        /**
         * Set by the binder on every bind. The handlers read it with null-safe calls, so a tap
         * before the first bind falls back to defaults.
         */
        var item: MixedDataSource.HomeRecommendImg? = null
        private val clItem: View = itemView.findViewById(R.id.cl_item)
        val clTopLabel: View = itemView.findViewById(R.id.cl_top_label)
        val clTop: View = itemView.findViewById(R.id.cl_top)
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
        //达人
        val clTopUser: View = itemView.findViewById(R.id.cl_top_user)
        val ivUser: ImageView = itemView.findViewById(R.id.iv_user)
        val tvUser: TextView = itemView.findViewById(R.id.tv_user)
        // tv_feed_display_num
        val tvFeedDisplayNum: TextView = itemView.findViewById(R.id.tv_feed_display_num)
        /**
         * Touch-down coordinates written by the binder's grid touch listener and compared on
         * ACTION_UP.
         */
        var scrollX = 0f
        var scrollY = 0f
        /**
         * Created on the first share and reused for later shares from this holder.
         */
        private var shareEventHandle: ShareEventHandle? = null
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val newLike: FeedLikeHomeView = itemView.findViewById(R.id.new_like)
        val newCollect: FeedCollectHomeView = itemView.findViewById(R.id.new_collect)
        val tvPublishTime: TextView = itemView.findViewById(R.id.tv_publishTime)

        val llAccount: LinearLayout = itemView.findViewById(R.id.ll_account)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        private val newShare: LinearLayout = itemView.findViewById(R.id.new_share)
        /**
         * The nested adapter was given this exact instance in init, so the binder must change it
         * in place; assigning a new list would leave the adapter showing the old one.
         */
        var items = Items()
        private val gson = Gson()
        var adapter: MultiTypeAdapter? = null

        /**
         * Listeners, backgrounds and the nested adapter are set up once per holder, not per bind.
         */
        init {
            llAccount.setOnClickListener {
                ContentAccountDialog(
                    item?.ros?.data?.account, itemView.context.requireFragmentActivity()
                ).show()
            }
            // A tag tap marks the channel by reason id ("" when absent), maps the reason type to a
            // report tab name, and reports content_Click with click_type tag. For example, a
            // hot-news reason reports exposure_tab "hot_news", and an unmatched one reports
            // "none_tag".
            clTopLabel.setOnClickListener {
                ChannelRepository.markChannel( item?.ros?.reason?.id ?: "")
                val type= if (item?.ros?.reason?.isNewsHot() == true) {
                    "hot_news"
                } else if (item?.ros?.reason?.isGameVideo() == true) {
                    "game_video"
                } else if (item?.ros?.reason?.isExpertAccount() == true) {
                    "account_content"
                } else if (item?.ros?.reason?.isDocumentary() == true) {
                    "documentary"
                } else if (item?.ros?.reason?.isClassicGame() == true) {
                    "classic_event"
                } else {
                   "none_tag"
                }
                val unit = ReportEvent.BaseContentEvent().apply {
                    eventId = "content_Click"
                    // toString on a null value gives the text "null" in Kotlin, so missing ids,
                    // titles or types are reported as "null".
                    articleID = item?.ros?.data?.news_id.toString()
                    article_title = item?.ros?.data?.title.toString()
                    content_type = item?.ros?.data?.atype.toString()
                    is_recommended = item?.ros?.data?.recommended ?: false
                    click_type = "tag"
                    exposure_position = "${item?.ros?.index.toString()}"
                    exposure_tab = type
                    exposure_page = "page_home"
                    exposure_module = "recommended_content"
                }
                DataTreatingManager.reportEvent(unit)
            }
            // Opens the community user page with the user id parsed as Int, or 0 when it is
            // missing or not numeric, then sends the same content_Click report as a tag tap.
            clTopUser.setOnClickListener {
                CommunityUserHomeActivity.start(itemView.context, item?.ros?.data?.user?.id?.toIntOrNull()?:0)
                val type= if (item?.ros?.reason?.isNewsHot() == true) {
                    "hot_news"
                } else if (item?.ros?.reason?.isGameVideo() == true) {
                    "game_video"
                } else if (item?.ros?.reason?.isExpertAccount() == true) {
                    "account_content"
                } else if (item?.ros?.reason?.isDocumentary() == true) {
                    "documentary"
                } else if (item?.ros?.reason?.isClassicGame() == true) {
                    "classic_event"
                } else {
                    "none_tag"
                }
                val index = item?.ros?.index
                val unit = ReportEvent.BaseContentEvent().apply {
                    eventId = "content_Click"
                    articleID = item?.ros?.data?.news_id.toString()
                    article_title = item?.ros?.data?.title.toString()
                    content_type = item?.ros?.data?.atype.toString()
                    is_recommended =  item?.ros?.data?.recommended ?: false
                    click_type = "tag"
                    exposure_position = "${index.toString()}"
                    exposure_tab = type
                    exposure_page = "page_home"
                    exposure_module = "recommended_content"
                }
                DataTreatingManager.reportEvent(unit)
            }

            newShare.setOnClickListener {
                shareNews()
            }
            // Card and label backgrounds are built in code with 8dp and 4dp corner radii, using
            // themed color resources.
            val background = GradientDrawable()
            background.setColor(ContextCompat.getColor(itemView.context, R.color.N0_B2))
            background.cornerRadius = 8f.dp
            clItem.background = background
            val backgroundLabel = GradientDrawable()
            backgroundLabel.setColor(ContextCompat.getColor(itemView.context, R.color.NA2_DNA18))
            backgroundLabel.cornerRadius = 4f.dp
            clTopLabel.background = backgroundLabel
            // Singles are rendered through the Object binder and grid cells through the Imgs
            // binder; both send taps to gotoImgPreview with the tapped URL and transition options.
            adapter = MultiTypeAdapter().apply {
                setItems(this@ViewHolder.items)
            }
            adapter?.register(Object::class.java, SingleImgsItemBinderV2 { url, options ->
                gotoImgPreview(url, options)
            })
            adapter?.register(Imgs::class.java, ImgsItemBinderV2 { url, options ->
                gotoImgPreview(url, options)
            })
            recyclerView.adapter = adapter
        }
        /**
         * Replaced by the binder on every bind so the exposure report carries the current ros.
         */
        override var onExposure: (() -> Unit)? = null

        /**
         * The caption comes from the first text entry, with a fixed fallback line when its content
         * is null. If there is no text entry or parsing throws, the caption stays empty.
         */
        private fun gotoImgPreview(url: String, options: ActivityOptionsCompat?) {
            val textAttr =
                item?.ros?.data?.cnt_attr?.firstOrNull { it -> it.itype == "1" }
            var contentImg = ""
            try {
                val obj = gson.fromJson(textAttr?.`object`, Object::class.java)
                contentImg = obj.content?:"想了解NBA最新资讯，就用NBA中文官方APP"
            } catch (e: Exception) {
            }
            // Only Imgs items give a browsable list. In single-image mode items holds an Object,
            // so imgList is empty and the preview gets just the tapped URL. For grid URLs [a, b,
            // c], tapping b opens at index 1, and a URL not in the list opens at 0.
            val imgList = items.filterIsInstance(Imgs::class.java).map {
                it.url.orEmpty()
            }
            val index = imgList.indexOf(url).let {
                if (it == -1) 0 else it
            }
            val urls =
                arrayListOf(url)
            // The exposure position falls back to "1" when ros.index is null, and atype falls back
            // to 0.
            SingleImgPreviewActivity.jumpto(
                itemView.context,
                "page_home",
                "recommended_content",
                "${item?.ros?.index?:1}",
                true,
                if (imgList.isNotEmpty()) ArrayList(imgList) else urls,
                index,
                item?.ros?.data?.atype?:0,
                contentImg,
                item?.ros?.data?.thumbnail?:"",
                item?.ros?.data?.news_id?:"",
                item?.ros?.data?.title?:"",
                item?.ros?.data?.account,
                item?.ros?.data?.publish_time,
                item?.ros?.data?.liked?:false,
                item?.ros?.data?.like_num?.toLongOrNull()?:0L,
                options
            )
        }


        /**
         * Builds share data from the current item: id, type, a title with a fixed fallback, a
         * description from the first text entry, the thumbnail, and a share key that is filled
         * only when the user is logged in. It then hands the data to the shared handler together
         * with ShareNewsCallback.
         */
        private fun shareNews() {
            if (shareEventHandle == null) {
                shareEventHandle = ShareEventHandle(itemView.context)
            }
            val originalShareData = OriginalShareData().apply {
                newsId =
                    item?.ros?.data?.news_id ?: ""//内容id
                // A missing atype becomes the text "null" through toString.
                newsType =
                    item?.ros?.data?.atype.toString()

                shareTitle =
                    item?.ros?.data?.title
                        ?: "资讯分享"
                val textAttr =
                    item?.ros?.data?.cnt_attr?.firstOrNull { it -> it.itype == "1" }
                try {
                    val obj = gson.fromJson(textAttr?.`object`, Object::class.java)
                    // A missing entry, unparsable JSON or no content gives the fixed line.
                    shareDes =
                        obj?.content?:"想了解NBA最新资讯，就用NBA中文官方APP"
                } catch (e: Exception) {
                    shareDes = "想了解NBA最新资讯，就用NBA中文官方APP"
                }

                sharePic =
                    item?.ros?.data?.thumbnail ?: "" //分享图片
                share_key =
                    if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.share_key else ""
            }
            shareEventHandle?.doShare(originalShareData, ShareNewsCallback)
        }
    }
}
