/*
 * A frame layout that shows a like icon and a like count for one feed item, identified by newsId,
 * and keeps both in step with like events. It inflates layoutId in init. A tap passes the item to
 * handleFeedLike, but only while canHandleLike is true. setStatus, changeSelfStatus and onFavEvent
 * each store currentIsLIke and likeNum and then call displayLike, which subclasses can override to
 * restyle. register() runs on attach and unRegister() on detach.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.account.manager.protocol.FeedLikeEventProvider
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.utils.numberToFormatStr
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.library.utils.ColorUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor

/**
 * Description: 带有点赞逻辑的view(该类可继承，并可设置自己如何显示的样式)
 */
open class FeedLikeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FeedLikeEventProvider {

    /**
     * Both views are assigned in init from the inflated layout's icon_like and like_num ids, so
     * any layoutId override must supply both.
     */
    lateinit var handleLikeView: ImageView
    lateinit var tvLikeNum: TextView

    /**
     * Empty until bindNewsId sets it. It is passed to handleFeedLike on tap and to checkFeedLike
     * in setStatus.
     */
    override var newsId: String = ""


    override var loginEventReceiver: LoginEventReceiver? = null
    override var canHandleLike: Boolean = true
    override var onChange: ((currentStatus: Boolean, likeNum: Long, isClick: Boolean) -> Unit)? = null
    override var currentIsLIke: Boolean = false
    override var likeNum: Long = 0
    open val layoutId: Int
        get() = R.layout.layout_feed_like_horizontal_view

    /**
     * Optional colour resources for the count text. When one is null, displayLike uses the theme's
     * primary text colour for liked or secondary text colour for unliked.
     */
    var likedNumTextColorRes: Int? = null
    var unLikedNumTextColorRes: Int? = null

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true).apply {
            handleLikeView = findViewById(R.id.icon_like)
            tvLikeNum = findViewById(R.id.like_num)
        }

        setOnClickListener {
            if (canHandleLike) {
                handleFeedLike(context, newsId)
            }
        }
    }

    /**
     * The annotation on this override lets EventBus deliver EventFeedLike to this view on the main
     * thread while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewFav(like: EventCommunityHandle.EventFeedLike) {
        super.onNewFav(like)
    }

    override fun changeSelfStatus(curStatus: Boolean, likeNum: Long) {
        super.changeSelfStatus(curStatus,likeNum)
        changeStatus(curStatus, likeNum)
    }

    fun bindNewsId(newsId: String) {
        this@FeedLikeView.newsId = newsId
    }

    override fun onFavEvent(isLikeArg: Boolean, likeNumArg: Long, iscurr: Boolean) {
        changeStatus(isLikeArg, likeNumArg)
    }

    /**
     * Stores the raw count but renders the adjusted one, so liked with 0 is stored as 0 and shown
     * as 1.
     */
    private fun changeStatus(isLikeArg: Boolean, likeNumArg: Long) {
        currentIsLIke = isLikeArg
        likeNum = likeNumArg
        val likeNum = displayLikeNum(isLikeArg, likeNumArg)
        displayLike(isLikeArg, likeNum)
    }

    fun setStatus(isLike: Boolean, likeNum: Long) {
        // A non-null result from checkFeedLike overrides only the like flag. The count always
        // comes from the argument.
        val likeData: Pair<Boolean, Long>? = checkFeedLike(newsId)
        if (likeData == null) {
            currentIsLIke = isLike
            this.likeNum = likeNum
        } else {
            currentIsLIke = likeData.first
            this.likeNum = likeNum
        }


        val displayLikeNum = displayLikeNum(currentIsLIke, likeNum)
        displayLike(currentIsLIke, displayLikeNum)
    }

    fun setIconDrawable(@DrawableRes resId: Int) {
        handleLikeView.background = ContextCompat.getDrawable(context, resId)
    }

    /**
     * 根据状态显示样式
     */
    open fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        handleLikeView.isSelected = isFeedLike

        // Zero or negative counts show the placeholder label instead of a number.
        tvLikeNum.text = if (likeNum <= 0) {
            "点赞"
        } else {
            "${likeNum.numberToFormatStr("")} 赞"
        }
        if (isFeedLike) {
            if (likedNumTextColorRes != null) {
                tvLikeNum.textColor =
                        ColorUtil.getColor(context, likedNumTextColorRes!!)
            } else {
                tvLikeNum.textColor =
                        ThemeUtils.getThemeColor(
                                context,
                                R.attr.app_primary_text_color
                        )
            }
        } else {
            if (unLikedNumTextColorRes != null) {
                tvLikeNum.textColor =
                        ColorUtil.getColor(context, unLikedNumTextColorRes!!)
            } else {
                tvLikeNum.textColor =
                        ThemeUtils.getThemeColor(
                                context,
                                R.attr.app_second_text_color
                        )
            }
        }
    }

    /**
     * Keeps a liked item from showing no likes: (true, 0) gives 1, while (false, 0) and (true, 5)
     * pass through unchanged.
     */
    private fun displayLikeNum(isLike: Boolean, likeNum: Long): Long {
        return if (isLike && likeNum == 0L) 1 else likeNum
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Ties registration to window attachment, so each register() here pairs with the
        // unRegister() in onDetachedFromWindow.
        register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        unRegister()
    }
}
