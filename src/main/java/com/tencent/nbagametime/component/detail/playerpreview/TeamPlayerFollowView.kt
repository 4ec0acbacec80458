/*
 * Shows a follow or unfollow button for one player or team and keeps its label, text color and
 * background in step with the user's follow state. A caller binds an id and an AttentionType,
 * either checking the state through UserAttentionManager or passing it in. A click goes through an
 * optional interceptor before the follow or unfollow request is sent. Follow events on the
 * EventBus, from this view or any other source, update the button while it is attached to a
 * window.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.midavel.account.manager.AttentionType
import com.midavel.account.manager.FollowStatus
import com.midavel.account.manager.UserAttentionManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NewCommonDialog
import com.tencent.nbagametime.nba.manager.login.LoginManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.px2dip

class TeamPlayerFollowView : FrameLayout {

    /**
     * Set only through changeFollow, and read by handleAttention and toChangeFollow to decide
     * which way a click goes.
     */
    var isUserFollowed = false

    private val viewBgLayout: View

    private val text: TextView

    /**
     * Left null until a bind call. While it is null, toChangeFollow sends no request, because
     * neither branch matches.
     */
    var currentAttentionType: AttentionType? = null

    /**
     * 可以拦截用户的操作，只有 Observable 发出 true 时才会继续关注或取消关注
     */
    var unfollowedInterceptor: ((Int,Boolean,AttentionType?) -> Observable<Boolean>)? = null
    /**
     * Called only after a follow or unfollow request succeeds and the button has been redrawn,
     * with the id, the new state and the type.
     */
    var onFollowChange: ((Int,Boolean,AttentionType?) -> Unit)? = null

    var activeTextColor = Color.WHITE
    var unActiveTextColor = Color.WHITE
    var unActiveBgColor = Color.WHITE
    var activeBgColor = Color.WHITE
    var textSize = 24f
    /**
     * Clicks do nothing until this holds a numeric string, because the click listener drops ids
     * that toIntOrNull cannot parse, such as the default "".
     */
    var followId = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Attribute indices map as follows: 0 is the active background, 1 the active text, 2 the
        // text size, 3 the inactive background and 4 the inactive text.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UserFollowPlayerView)
        activeTextColor = ta.getColor(1, Color.BLACK)
        unActiveTextColor = ta.getColor(4, Color.WHITE)
        unActiveBgColor = ta.getColor(3, Color.WHITE)
        activeBgColor = ta.getColor(0, Color.WHITE)
        textSize = ta.getDimension(2, textSize)
        // getDimension gives pixels, but setTextSize(float) reads sp, so the value is divided by
        // the screen density first. For example, 24 px at density 3 becomes 8.
        val dip = context.px2dip(textSize.toInt())
        ta.recycle()

        viewBgLayout = LayoutInflater.from(context).inflate(R.layout.layout_player_follow_view_x, this, true)
        text = viewBgLayout.findViewById(R.id.button_text)
        // Until a bind call runs, the button uses the active text color and has no label set by
        // this class.
        text.setTextColor(activeTextColor)
        text.setTextSize(dip)
        setOnClickListener {
            followId.toIntOrNull()?.let { id ->
                handleAttention(id)
            }
        }
    }

    fun bindAndCheckFollow(followId: String, attentionType: AttentionType) {
        this.followId = followId
        this.currentAttentionType = attentionType
        if (LoginManager.isUserLogin()) {
            // Any error from the lookup is shown as not followed.
            UserAttentionManager.isFollow(followId, attentionType)
                .subscribe({
                    changeFollow(it)
                }, {
                    changeFollow(false)
                })
        } else {
            changeFollow(false)
        }
    }

    fun bindFollow(followId: String, isUserFollow: Boolean, attentionType: AttentionType) {
        this.followId = followId
        this.currentAttentionType = attentionType
        // A logged-out user always sees the unfollowed state, whatever value the caller passes in.
        if (LoginManager.isUserLogin()) {
            changeFollow(isUserFollow)
        } else {
            changeFollow(false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attach and detach, so a detached view misses follow events. It
        // shows them only after a later bind call.
        register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegister()
    }

    private fun unRegister() {
        EventBus.getDefault().unregister(this)
    }

    private fun register() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEvent(userFollowPlayerEvent: UserFollowPlayerEvent) {
        // Both the player handler and the team handler match on id alone, not on
        // currentAttentionType.
        if (userFollowPlayerEvent.followId == followId) {
            changeFollow(userFollowPlayerEvent.followStatus == FollowStatus.follow.status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamEvent(userFollowTeamEvent: UserFollowTeamEvent) {
        if (userFollowTeamEvent.followId == followId) {
            changeFollow(userFollowTeamEvent.followStatus == FollowStatus.follow.status)
        }
    }


    private fun changeFollow(isUserFollowed: Boolean) {
        this.isUserFollowed = isUserFollowed
        if (isUserFollowed) {
            text.text = "已关注"
            text.setTextColor(activeTextColor)
            viewBgLayout.setBackgroundColor(activeBgColor)
        } else {
            text.text = "关注"
            text.setTextColor(unActiveTextColor)
            viewBgLayout.setBackgroundColor(unActiveBgColor)
        }
    }

    private fun handleAttention(followId: Int) {
        // A logged-out click opens login and changes nothing.
        if (!LoginManager.isUserLogin()) {
            LoginManager.toLogin(context, "player_attention")
            return
        }
        val target = !this.isUserFollowed
        // With no interceptor, the safe-call chain yields null and the elvis branch sends the
        // request right away. With an interceptor, subscribe returns a Disposable, so the elvis
        // branch is skipped. The request is then sent only if the interceptor emits true, and an
        // interceptor error is dropped.
        unfollowedInterceptor?.invoke(followId, target, currentAttentionType)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            if (it) {
                toChangeFollow(followId)
            }
        }) { }
                ?: toChangeFollow(followId)
    }

    /**
     * The direction comes from isUserFollowed when this runs, not from the target passed to the
     * interceptor. Failed unfollow requests leave the button unchanged.
     */
    private fun toChangeFollow(followId: Int) {
        if (currentAttentionType == AttentionType.Player) {
            if (this.isUserFollowed) {
                UserAttentionManager.unAttentionPlayer(followId)
                    .subscribe({
                        changeFollow(false)
                        onFollowChange?.invoke(followId, false, currentAttentionType)
                    }, {

                    })
            } else {
                UserAttentionManager.attentionPlayer(followId)
                    .subscribe({
                        changeFollow(true)
                        onFollowChange?.invoke(followId, true, currentAttentionType)
                    }, {
                        // Only a ProtocolErrorCode whose code is 40015 shows the dialog. Any other
                        // follow error is dropped.
                        if (it is ApiClientError.ProtocolErrorCode && it.code == 40015) {
                            NewCommonDialog(context, "关注已达上限", "请控制球员的关注数量不超过20个") {
                                if (LoginManager.checkAndLogin(context, "关注")) {
                                    // The dialog's callback opens the player-follow page after
                                    // checkAndLogin returns true.
                                    FlutterGameDetailActivity.attentionPlayer(context, false)
                                }

                            }.show()
                        }
                    })
            }

        } else if (currentAttentionType == AttentionType.Team) {
            if (this.isUserFollowed) {
                UserAttentionManager.unAttentionTeam(followId)
                    .subscribe({
                        changeFollow(false)
                        onFollowChange?.invoke(followId, false, currentAttentionType)
                    }, {

                    })
            } else {
                UserAttentionManager.attentionTeam(followId)
                    .subscribe({
                        changeFollow(true)
                        onFollowChange?.invoke(followId, true, currentAttentionType)
                    }, {
                        if (it is ApiClientError.ProtocolErrorCode && it.code == 40015) {
                            NewCommonDialog(context, "关注已达上限", "请控制球队的关注数量不超过6个") {
                                if (LoginManager.checkAndLogin(context, "关注")) {
                                    // This is the team version of the player branch above, with a
                                    // different dialog message and target page.
                                    FlutterGameDetailActivity.attentionTeam(context, false)
                                }

                            }.show()
                        }
                    })
            }

        }

    }
}
