/*
 * A follow/unfollow button for a community user. A click either reports and toggles attention
 * directly or, if the user is already followed, asks for confirmation in a dialog first. Label,
 * text color and selected state all come from attentionStatus in displayLike, which runs when
 * changeSelfStatus, setStatus or onFavEvent supplies a status. register and unRegister are paired
 * with window attach and detach.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.midavel.account.R
import com.midavel.account.bean.community.CommunityAttentionType
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.manager.protocol.UserAttentionEventProvider
import com.midavel.account.ui.dialog.CheckHandleDialog
import com.midavel.base.event.EventCommunityHandle
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.protocol.CommunityUserAttentionReport

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.px2dip

class UserAttentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UserAttentionEventProvider, CommunityUserAttentionReport {

    /**
     * init replaces these defaults. If the attribute is absent, activeTextColor becomes black.
     * textSize holds pixels, as getDimension returns.
     */
    var activeTextColor: Int = Color.WHITE
    var unActiveTextColor: Int = Color.WHITE
    var textSize: Float = 24f

    private val viewBgLayout: View
    private val text: TextView

    override var attentionStatus: Int = 0
    override var userId: Int? = null
    override var userType: String? = ""
    override var isUser: Boolean = true
    override var onChange: ((Int, Boolean) -> Unit)? = null
    override var loginEventReceiver: LoginEventReceiver? = null
    override var currentPage: String = ""

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserAttentionView)

        activeTextColor =
            array.getColor(R.styleable.UserAttentionView_active_text_color, Color.BLACK)
        unActiveTextColor =
            array.getColor(R.styleable.UserAttentionView_no_active_text_color, Color.WHITE)
        textSize = array.getDimension(R.styleable.UserAttentionView_attention_text_size, textSize)

        // The pixel size is converted to dp, then assigned to TextView.textSize, which takes sp.
        // For example, 48px at density 2 gives 24.
        val dp = context.px2dip(textSize.toInt())

        // Recycled only after every attribute is read; the array must not be touched afterwards.
        array.recycle()

        // Because attachToRoot is true, inflate returns the root, so viewBgLayout is this view
        // itself.
        viewBgLayout = LayoutInflater.from(context).inflate(
            R.layout.layout_community_author_attention_view,
            this,
            true
        )
        text = viewBgLayout.findViewById(R.id.button_text)
        text.setTextColor(activeTextColor)
        text.textSize = dp.toFloat()

        setOnClickListener {
            handleAttention()
        }
    }

    /**
     * Neither branch changes attentionStatus; only a status pushed in later updates the display. A
     * null userId or userType is reported as an empty string.
     */
    private fun handleAttention() {
        // true为关注，false为未关注
        if (CommunityAttentionType.isAttention(attentionStatus)) {
            CheckHandleDialog(context).apply {
                popup_window_title = "取消关注"
                popup_window_type = ReportProperties.PopupWindowType.Alert.des
                title = "取消关注"
                describe = "您确定要取消关注该用户吗?"
                onCancel = {
                    reportUserUnAttention(userId?.toString() ?: "", userType ?: "", currentPage, false)
                }
                onConform = {
                    reportUserUnAttention(userId?.toString() ?: "", userType ?: "", currentPage, true)
                    handleUserAttention(this@UserAttentionView.context, userId)
                }
            }.show()
        } else {
            reportUserAttention(userId?.toString() ?: "", userType ?: "", currentPage)
            handleUserAttention(context, userId)
        }
    }

    /**
     * Overridden only to carry the annotation, so the inherited handling runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAttention(attention: EventCommunityHandle.EventAuthorAttention) {
        super.onAttention(attention)
    }

    /**
     * A null or zero id clears isUser but keeps the earlier userId and userType.
     */
    fun bindUserId(userId: Int?, userType: String?) {
        this.isUser = userId != null && userId != 0
        if (this.isUser) {
            this.userType = userType
            this.userId = userId
        }
    }

    override fun changeSelfStatus(status: Int) {
        super.changeSelfStatus(status)
        this.attentionStatus = status
        displayLike(status)
        // Unlike setStatus, this path notifies onChange, always passing true.
        onChange?.invoke(status, true)
    }

    fun setStatus(isAttention: Int) {
        // A status found for userId wins; the argument is used only when the lookup gives null.
        var status: Int? = checkUserAttention(userId)
        if (status != null) {
            attentionStatus = status
        } else {
            attentionStatus = isAttention
        }
        displayLike(attentionStatus)
    }

    private fun displayLike(status: Int) {
        // A status with no matching type falls back to the fixed label.
        val type = CommunityAttentionType.typeOf(status)?.des ?: "回关"
        val attention = CommunityAttentionType.isAttention(status)
        if (attention) {
            text.setTextColor(unActiveTextColor)
        } else {
            text.setTextColor(activeTextColor)
        }
        text.text = type
        // Selecting this view also selects its children, so their selector backgrounds follow
        // attention.
        viewBgLayout.isSelected = attention
    }

    /**
     * Goes through setStatus, so the lookup for userId can override the event's status.
     */
    override fun onFavEvent(event: EventCommunityHandle.EventAuthorAttention) {
        setStatus(event.attentionStatus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegister()
    }
}
