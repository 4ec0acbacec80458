/*
 * A FrameLayout that shows a collect icon and count for one item and acts as a
 * FeedCollectEventProvider. The init block inflates getLayoutId() and wires a click that passes
 * the current newsId to handleCollectLike, so bindNewsId should run before the first click. The
 * stored state isCurrentCollect and collectNum is written by setStatus on first bind and by
 * onCollectEvent and changeSelfStatus afterwards. Each of these paths ends in displayLike, which
 * renders the stored state. Event registration follows the window: register() runs on attach and
 * unRegister() runs on detach.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.midavel.account.R
import com.midavel.account.manager.protocol.FeedCollectEventProvider
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.utils.numberToFormatStr
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.library.utils.ColorUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏 View
 * */
open class FeedCollectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr),
        FeedCollectEventProvider {

    override var onChange: ((isCollected: Boolean, collectedNum: Long, isAlreadyLogin: Boolean) -> Unit)? = null
    override var isCurrentCollect: Boolean = false
    override var collectNum: Long = 0
    /**
     * Empty until bindNewsId is called; both the click handler and setStatus read this property
     * when they run.
     */
    override var newsId: String = ""

    /**
     * 已收藏的 颜色
     * **/
    var collectedNumTextColorRes: Int? = null
    /**
     * 未收藏的 颜色
     * */
    var unCollectedNumTextColorRes: Int? = null

    lateinit var handleLikeView: ImageView
    lateinit var tvLikeNum: TextView

    override var loginEventReceiver: LoginEventReceiver? = null

    init {
        // Because attachToRoot is true, the returned view is this FrameLayout, so the lookups
        // below search the inflated children. getLayoutId() is called during construction, so an
        // override must not read subclass fields, and its layout must contain icon_collect and
        // collect_num.
        val view = LayoutInflater.from(context).inflate(this.getLayoutId(), this, true)
        handleLikeView = view.findViewById(R.id.icon_collect)
        tvLikeNum = view.findViewById(R.id.collect_num)
        // The lambda reads newsId at click time, so a later bindNewsId also takes effect here.
        this.setOnClickListener { handleCollectLike(context, newsId) }
    }

    // EventBus only finds subscriber methods declared on the class itself
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewFav(collect: EventCommunityHandle.EventFeedCollect) {
        super.onNewFav(collect)
    }

    open fun getLayoutId(): Int {
        return R.layout.layout_feed_collect_view
    }

    fun bindNewsId(newsId: String) {
        this.newsId = newsId
    }

    open fun setStatus(isCollect: Boolean, collectNum: Long) {
        // A non-null Pair from checkCollectLike replaces the caller's isCollect with its first
        // value, while the count always comes from the argument. For example, setStatus(false, 3)
        // with a check result whose first value is true stores collected with count 3.
        val checkState = checkCollectLike(this.newsId)
        if (checkState != null) {
            // 需要检测状态
            this.isCurrentCollect = checkState.first
            this.collectNum = collectNum
        } else {
            this.isCurrentCollect = isCollect
            this.collectNum = collectNum
        }
        val displayNum = this.displayCollectNum(this.isCurrentCollect, collectNum)
        displayLike(this.isCurrentCollect, displayNum)
    }

    override fun onCollectEvent(isCollected: Boolean, collectedNum: Long) {
        changeStatus(isCollected, collectedNum)
    }

    /**
     * Unlike setStatus, this path takes the given values directly and does not consult
     * checkCollectLike.
     */
    private fun changeStatus(isCollected: Boolean, collectedNum: Long) {
        this.isCurrentCollect = isCollected
        this.collectNum = collectedNum
        val displayNum = this.displayCollectNum(isCollected, collectedNum)
        displayLike(isCollected, displayNum)
    }

    override fun changeSelfStatus(isLike: Boolean, likeNum: Long) {
        // The provider's own handling runs first, and then the local state and display are updated
        // to match.
        super.changeSelfStatus(isLike, likeNum)
        changeStatus(isLike, likeNum)
    }

    /**
     * 显示收藏状态
     * */
    open fun displayLike(isCollect: Boolean, collectNum: Long) {
        if (handleLikeView != null) {
            handleLikeView.isSelected = isCollect
        }
        if (tvLikeNum != null) {
            tvLikeNum.text = collectNum.numberToFormatStr("收藏")
        }

        if (isCollect) {
            //已收藏
            tvLikeNum?.apply {
                setTextColor(ThemeUtils.getThemeColor(this@FeedCollectView.context, R.attr.app_primary_text_color))
            }
        } else {
            //未收藏
            tvLikeNum?.apply {
                setTextColor(ThemeUtils.getThemeColor(this@FeedCollectView.context, R.attr.app_primary_text_color))
            }
        }
        // The last setTextColor call decides the color: a custom resource for the current state is
        // used when it is set, and otherwise the theme's app_primary_text_color is used.
        if (isCollect) {
            // 已收藏
            if (collectedNumTextColorRes != null) {
                tvLikeNum?.setTextColor(ColorUtil.getColor(context, collectedNumTextColorRes!!))
            } else {
                tvLikeNum?.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color))
            }
        } else {
            // 未收藏
            if (unCollectedNumTextColorRes != null) {
                tvLikeNum?.setTextColor(ColorUtil.getColor(context, unCollectedNumTextColorRes!!))
            } else {
                tvLikeNum?.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with unRegister in onDetachedFromWindow, so the subscription
        // lasts only while the view is attached.
        register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegister()
    }

    /**
     * A collected item never shows a count of zero: (true, 0) displays 1, (true, 5) displays 5 and
     * (false, 0) displays 0. The stored collectNum keeps the original value.
     */
    private fun displayCollectNum(isLike: Boolean, likeNum: Long): Long {
        if (isLike) {
            if (likeNum == 0L) {
                return 1
            }
        }
        return likeNum
    }

}
