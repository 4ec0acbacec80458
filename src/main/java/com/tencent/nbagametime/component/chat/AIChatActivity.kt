/*
 * Runs the AI chat bar screen: a header at the top plays a 24h program or a topic, and a chat list
 * below is fed by AIChatViewModel and by ContentMsg events delivered on the main thread. onCreate
 * reads the topic id from the intent and builds the two player binders, then runs initView,
 * setListener and bindData in that order, because the listeners and observers use both the players
 * and the view model. bindData starts the entry request, observes the live-program, topic and
 * message LiveData, and loads history into chatMsgItems, the list shared by chatMsgAdapter and
 * every handler that adds rows. New rows go in just above the list's last row, and
 * notifyItemSelect then marks the row above the last one as selected. Lifecycle callbacks pause,
 * resume, stop and detach the two players, which share player_container, and start or pause the
 * view model's heartbeat.
 */
package com.tencent.nbagametime.component.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.bean.aichat.BarDetail
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.bean.aichat.PlayData
import com.midavel.apiservice.bean.home.User
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireActivity
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.bus.PushWebSocketRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.data_treating.utils.SPUtils
import com.midavel.video_player_ui.binder.AI24hChatPlayBinder
import com.midavel.video_player_ui.binder.AITopicChatPlayBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.AIChat
import com.tencent.nbagametime.bean.aichat.ChooseMsg
import com.tencent.nbagametime.bean.aichat.GuestMsg
import com.tencent.nbagametime.bean.aichat.GuideMsg
import com.tencent.nbagametime.bean.aichat.LoadingMsg
import com.tencent.nbagametime.bean.aichat.MasterMsg
import com.tencent.nbagametime.bean.aichat.TopicMsg
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.chat.binder.AIChatChooseMsgBinder
import com.tencent.nbagametime.component.chat.binder.AIChatGuestMsgBinder
import com.tencent.nbagametime.component.chat.binder.AIChatLastTopicMsgBinder
import com.tencent.nbagametime.component.chat.binder.AIChatLoadingMsgBinder
import com.tencent.nbagametime.component.chat.binder.AIChatMasterMsgBinder
import com.tencent.nbagametime.component.chat.binder.AIChatTopicGuideMsgBinder
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AI24hChatPlayItemModel
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AITopicChatPlayItemModel
import com.tencent.nbagametime.component.setting.push.dialog.AIChat24hDialog
import com.tencent.nbagametime.component.setting.push.dialog.AIChatTopicsDialog
import com.tencent.nbagametime.component.setting.push.dialog.AIGuideDialog2
import com.tencent.nbagametime.component.setting.push.dialog.AIRoleDialog
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.component.web.WebTransparentActivity
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_ai_chat.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Meets ExposureChecker through exposureTags, which onPause empties via clearExposureTags on every
 * pause.
 */
class AIChatActivity : AbsActivity(), ExposureChecker {
    /**
     * Assigned in onCreate before any listener or observer is registered; every use goes through
     * ?. so a call is skipped while it is null.
     */
    var viewModel: AIChatViewModel? = null
    /**
     * Plays topic videos. It shares player_container with livePlayer, so each play path stops and
     * detaches both binders before attaching one.
     */
    private var player: AITopicChatPlayBinder? = null
    var livePlayer: AI24hChatPlayBinder? = null
    /**
     * Kept only so onDestroy can dismiss the latest 24h dialog opened from iv_24h.
     */
    private var aiChat24hDialog: AIChat24hDialog? = null
    /**
     * Holds whichever topic dialog was opened last, from iv_topic or from the entry flow in
     * bindData, so that onDestroy can dismiss it.
     */
    var dialog: AIChatTopicsDialog? = null
    /**
     * When true, a tap on iv_history only hides the keyboard and does not enter history mode.
     */
    private var imeVisible = false

    /**
     * Backing list of chatMsgAdapter. Rows are inserted at size - 1 so the current last row stays
     * at the bottom, and notifyItemSelect depends on that layout.
     */
    val chatMsgItems = Items()
    private var inputDialog: AIChatInputDialog? = null
    val chatMsgAdapter = MultiTypeAdapter()
    /**
     * Main-thread handler; onDestroy removes every pending callback and message posted to it.
     */
    val handler = Handler(Looper.getMainLooper())
    override val exposureTags = HashSet<String>()

    companion object {
        // The topic id is stored as a string extra, and onCreate parses it back with toLongOrNull.
        // A null topicId leaves the extra out, which later makes isTopic false and selects the 24h
        // branch. The fade transition is applied only when context is an Activity.
        fun startActivity(context: Context,topicId:Long?,isOpenTopicDialog:Boolean?=false) {
            val intent = Intent(
                context,
                AIChatActivity::class.java
            )
            if (topicId!=null) {
                intent.putExtra("key_topic_id", topicId.toString())
            }
            intent.putExtra("key_open_topic_dialog",isOpenTopicDialog)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out behind the status bar, which is made transparent next; initView
        // subtracts the status-bar height from the header margin to make up for this.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_ai_chat)
        viewModel = ViewModelProvider(this).get(AIChatViewModel::class.java)
        // toLongOrNull already returns null for a missing or non-numeric extra such as "abc"; the
        // catch sets the same null on any other failure.
        try {
            viewModel?.topicId = intent.getStringExtra("key_topic_id")?.toLongOrNull()
        }catch (e:Exception){
            viewModel?.topicId = null
        }
        // Topic mode is decided only by whether a topic id was parsed; it chooses topic detail or
        // the 24h bar in bindData, the send type and the reported tab name.
        viewModel?.isTopic = viewModel?.topicId!=null
        // Both binders are created before bindData, whose observers and play methods call them.
        player = AITopicChatPlayBinder(mActivity)
        livePlayer = AI24hChatPlayBinder(mActivity)
        initView()
        setListener()
        bindData()

    }

    private fun initView() {

        val params = cl_top_container.layoutParams as ConstraintLayout.LayoutParams
        // Puts the header at 15% of screen height, measured from the top of the screen. For
        // example, a 2400 px screen with an 80 px status bar gives 360 - 80 = 280 px, because the
        // layout already starts below the status bar.
        params.topMargin = (ScreenUtil.getScreenHeight(this) * 0.15).toInt() - StatusBarUtils.currentStatusBarHeight(this)
        cl_top_container.layoutParams = params

        // With no animator, the frequent range-change notifications redraw rows without change
        // animations.
        swipe_target.itemAnimator = null
        // Pull-down is the only gesture, and it loads older history in setOnRefreshListener;
        // load-more stays off.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

        try {
            // Starts the frame animation behind the input box; any failure while loading or
            // casting the drawable is ignored and the field is left static.
            iv_shurukuang_animatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
            val animDrawable = iv_shurukuang_animatioin.drawable as AnimationDrawable?
            animDrawable?.start()
        } catch (e: Exception) {
        }

        //未打开话题弹窗时直接显示玩法引导弹窗，否则在话题弹窗关闭后显示
        if (intent.getBooleanExtra("key_open_topic_dialog",false)!=true) {
            showGuides()
        }

    }

    private fun setListener() {

        iv_24h.setOnClickListener {
            // A new dialog is created on every tap; the field only keeps the latest one for
            // onDestroy.
            aiChat24hDialog = AIChat24hDialog(this as FragmentActivity, Playlist24hClickListener(this))
            aiChat24hDialog?.show()
        }

        iv_topic.setOnClickListener {
            dialog = AIChatTopicsDialog(
                this as FragmentActivity,
                SetListenerTopicCallback(this)
            )
            // Makes the topic dialog window fullscreen so it covers the status bar.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog?.show()
        }
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                // Any non-empty text shows the send button and widens the bottom padding to 40dp
                // to leave room for it. Empty text hides the button and moves the 40dp inset back
                // to the left side.
                if ((text?.length ?: 0) > 0) {
                    iv_send.visible()
                    et_input.setPadding(16.dp, 12.dp, 16.dp, 40.dp)
                } else {
                    iv_send.gone()
                    et_input.setPadding(40.dp, 12.dp, 32.dp, 12.dp)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // A tap on the shade outside the input only hides the soft keyboard.
        shader.setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(
                et_input.windowToken,
                0
            )
        }
        // Sends the raw input as a TEXT ask. msg_type follows isTopic: TOPIC for a topic bar and
        // LIVE for the 24h bar. AIChatSendListener receives this activity and handles the result.
        iv_send.setOnClickListener {
            viewModel?.let {
                it.sendMsg(
                    text = et_input.text.toString(),
                    ask_tag = "TEXT",
                    msg_type = if (it.isTopic) "TOPIC" else "LIVE",
                    callback = AIChatSendListener(this)
                )
            }
        }
        iv_logo.setOnClickListener {

        }

        // Retry on the network-error banner hides it and resumes both players, reversing what the
        // socket observer in bindData does when the connection drops.
        cl_net_error.setOnClickListener {
            cl_net_error.gone()
            player?.player?.play()
            livePlayer?.player?.play()
        }
        refreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel?.bistroPageHistory(AIChatRowsListener(this))
            refreshLayout.finishRefresh()
        }

        swipe_target.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the list can no longer scroll down, the user is at the bottom, so the
                // unread badge is hidden and its count reset to 0. onReceiveMsg reads
                // isScrollBottom to decide whether to count new messages or auto-scroll.
                if (!swipe_target.canScrollVertically(1)) { //已经滑到底
                    tv_news_message.invisible()
                    viewModel?.isScrollBottom = true
                    viewModel?.msgNums = 0
                } else {
                    viewModel?.isScrollBottom = false
                }

            }
        })

        tv_news_message.setOnClickListener {
            // The unread badge jumps to the newest row.
            swipe_target.smoothScrollToPosition(chatMsgAdapter.itemCount - 1)
        }

        iv_history.setOnClickListener {
            // Entering history mode hides the header and input areas, swaps the background and
            // pulls the list up to a 36dp top margin; iv_close_history restores the 16dp margin
            // and every view.
            if (imeVisible) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(
                    et_input.windowToken,
                    0
                )
            } else {
                // onReceiveMsg reads this flag so that the unread badge is not shown while history
                // is displayed.
                viewModel?.displayHistorying = true
                cl_top_container.gone()
                cl_bottom_container.invisible()
                iv_history_top_shape.visible()
                fl_close_history.visible()
                fl_back.gone()
                fl_share.gone()
                fl_feedback.gone()
                iv_history.gone()
                root.background = ContextCompat.getDrawable(this, R.drawable.ai_chat_bg)
                val layoutParams = refreshLayout.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.topMargin = 36.dp
                refreshLayout.layoutParams = layoutParams
            }

        }

        iv_close_history.setOnClickListener {
            // Reverses every change made when history mode was entered, including the background
            // drawable and the 16dp list margin.
            root.background = ContextCompat.getDrawable(this, R.drawable.ai_chat_bg3)
            val layoutParams = refreshLayout.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.topMargin = 16.dp
            refreshLayout.layoutParams = layoutParams
            viewModel?.displayHistorying = false
            cl_top_container.visible()
            cl_bottom_container.visible()
            iv_history_top_shape.gone()
            fl_close_history.gone()
            fl_back.visible()
            fl_share.visible()
            fl_feedback.visible()
            iv_history.visible()
        }

        fl_back.setOnClickListener {
            finish()
        }

        fl_feedback.setOnClickListener {
            // Reports the feedback button click for the chat page before opening the feedback
            // page.
            val reportEvent = ReportEvent.ButtonClickEvent()
            reportEvent.current_page = "page_aiBistro"
            reportEvent.button_name = "feedback"
            DataTreatingManager.reportEvent(reportEvent)
            WebActivity.start(this, "https://web.app.example/bar/feedback.html", "用户反馈","")

        }

        fl_share.setOnClickListener {
            val reportEvent = ReportEvent.ButtonClickEvent()
            reportEvent.current_page = "page_aiBistro"
            reportEvent.button_name = "share"
            DataTreatingManager.reportEvent(reportEvent)
            // The title of the selected topic, or an empty string when there is none. It is
            // encoded into the share URL, so a 24h session shares an empty title.
            val title = if (viewModel?.selectTopicLiveData?.value?.first?.title.isNullOrEmpty()) "" else viewModel?.selectTopicLiveData?.value?.first?.title
            val url = "https://web.app.example/bar/share.html?title=${Uri.encode(title ?: "")}"
            // Opens the share page in a transparent web activity without its own title or share
            // bar, sliding in from the bottom.
            val intent = Intent(this, WebTransparentActivity::class.java)
            intent.putExtra("web_url", url)
            intent.putExtra("web_needshare", false)
            intent.putExtra("web_showtitle", false)
            intent.putExtra("web_isTRANSPARENT", true)
            intent.putExtra("is_aichatdialog", true)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.slide_in_bottom, 0)
        }
    }

    private fun isActivityInForeground(): Boolean {
        // Because RESUMED ranks above STARTED, the second check alone decides the result: it is
        // true only while the activity is resumed.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }


    private fun bindData() {
        // Any emitted socket state other than true while resumed counts as a lost connection: it
        // shows the retry banner and pauses both players. attachToLifecycle ties the subscription
        // to this activity's lifecycle.
        PushWebSocketRepository.observeWebSocket().ioToMain().subscribe { observable ->
            if (observable != true&&isActivityInForeground()) {
                cl_net_error.visible()
                player?.player?.pause()
                livePlayer?.player?.pause()
            }
        }.attachToLifecycle(lifecycle)
        // Starts the entry request with the topic id and the open-topic flag; its result arrives
        // on bistroEntryLiveData below.
        viewModel?.bistroEntry(viewModel?.topicId,intent.getBooleanExtra("key_open_topic_dialog",false))
        viewModel?.bistroEntryLiveData?.observe(this) {
            // When the screen was opened to pick a topic, the topic dialog is shown first and the
            // play guide only after it is dismissed. Otherwise a topic id loads topic detail and
            // starts the heartbeat, and no id loads the 24h bar.
            if(intent.getBooleanExtra("key_open_topic_dialog",false)){
                dialog = AIChatTopicsDialog(
                    this as FragmentActivity,
                    BindDataTopicCallback(this)
                )
                dialog?.setOnDismissListener {
                    showGuides()
                }
                dialog?.show()
            }else {
                if (viewModel?.isTopic == true) {
                    viewModel?.topicDetail(
                        viewModel?.topicId,
                        false,
                        loading_lottie_bg
                    )
                    viewModel?.bistroHeart()
                } else {
                    viewModel?.selectBar24h(loading_lottie_bg,false,BindDataListCallback(this))
                }
            }
        }

        // it.first is the program, it.second.first its play data and it.second.second whether this
        // was a user switch that must be echoed into the chat.
        viewModel?.aiLivePlayLiveData?.observe(this,){

            container_topic.gone()
            tv_topic_title.gone()
            tv_reason.text = it.first?.reason
            // The reason badge is shown only when the program has a non-empty reason, on a rounded
            // tinted background.
            if (it.first?.reason.isNullOrEmpty()) tv_reason.gone() else tv_reason.visible()
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(this, R.color.color_80775C49)) // 设置背景颜色
            drawable.cornerRadius = 2f.dp.toFloat() // 设置圆角半径（单位是像素）
            tv_reason.background = drawable
            iv_title_ic_type.setImageResource(R.drawable.ai_chat_bistro_24h)
            play24hVideo(it.first,it.second.first)

            tv_title.text = it.first?.title
            // The LoadingMsg row carries a no-topic flag; once a program is switched to, the flag
            // is cleared and that last row is refreshed.
            val loadingMsg = chatMsgItems.find { item -> item is LoadingMsg }
            if(it.second.second){
                if (loadingMsg is LoadingMsg) {
                    loadingMsg.let {
                        if(it.noSelectTopic==true){
                            it.noSelectTopic = false
                            notifyItemSelect()
                            chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 1, 1)
                        }
                    }
                }
                // Echoes the switch as the current user's SWITCH row with subtype LIVE, placed
                // above the trailing row.
                chatMsgItems.add(
                    chatMsgItems.size-1,
                    MasterMsg(ContentMsg( type = "SWITCH", subMsgType = "LIVE", text = it.first?.title,  user = User(
                        id=LoginManager.userInfo.userId,
                        nickname=LoginManager.userInfo.nickName,
                        avatar =LoginManager.userInfo.avatar)
                    ))
                )
                notifyItemSelect()
                // After one insert above the last row, the last three rows change. For example,
                // [A, B, C, L] becomes [A, B, C, N, L] and positions 2 to 4 are refreshed: C loses
                // its selection, N gains it, and L follows.
                chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 3, 3)
                swipe_target.smoothScrollToPosition(chatMsgAdapter.itemCount - 1)
                // Sends the program title as a SWITCH twice, once as NORMAL and once as LIVE; both
                // callbacks are no-op units, so the results are not used here.
                viewModel?.sendMsg(it.first?.title?:"",ask_tag="SWITCH",msg_type="NORMAL",BindDataNoOpFirstUnit)
                viewModel?.sendMsg(it.first?.title?:"",ask_tag="SWITCH",msg_type="LIVE",BindDataNoOpSecondUnit)

            }
        }
        // it.first is the topic detail and it.second whether the change was a user switch to echo
        // into the chat.
        viewModel?.selectTopicLiveData?.observe(this,){
            // pc is the participant count; without it the badge is hidden, otherwise it shows the
            // count followed by a fixed suffix.
            if (it.first.pc == null) {
                tv_reason.gone()
            } else {
                tv_reason.visible()
                tv_reason.text = it.first.pc.toString() + "人正在参与"
            }
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(this, R.color.color_80775C49)) // 设置背景颜色
            drawable.cornerRadius = 2f.dp.toFloat() // 设置圆角半径（单位是像素）
            tv_reason.background = drawable
            iv_title_ic_type.setImageResource(R.drawable.ai_chat_bistro_topic)
            //视频话题
            if(it.first.content?.isVideo() == true){
                container_topic.gone()
                tv_topic_title.gone()
                playVideo(it.first)
                tv_title.text = it.first.content?.title
            }else{
                if (player?.player?.isPlaying()==true){
                    player?.player?.stop()
                }
                if (livePlayer?.player?.isPlaying()==true){
                    livePlayer?.player?.stop()
                }
                livePlayer?.deattachFromContainer(player_container)
                player?.deattachFromContainer(player_container)
                container_topic.visible()
                if (it.first.isHot()) {
                    container_topic.setImageResource(R.drawable.ai_chat_hot_topic_bg)
                } else if (it.first.isBreak()) {
                    container_topic.setImageResource(R.drawable.ai_chat_baodian_topic_bg)
                } else {
                    container_topic.setImageResource(R.drawable.ai_chat_default_topic_bg)
                }
                tv_topic_title.visible()
                tv_topic_title.text = it.first.title
                tv_title.text = "热度持续飙升，精彩瞬间嗨翻全场！"
            }

            // Unlike the live branch, the LoadingMsg flag is cleared on every topic update, not
            // only on a switch.
            val loadingMsg = chatMsgItems.find { item -> item is LoadingMsg }
            if (loadingMsg is LoadingMsg) {
                loadingMsg.let {
                    if(it.noSelectTopic==true){
                        it.noSelectTopic = false
                        notifyItemSelect()
                        chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 1, 1)
                    }
                }
            }

            if(it.second){
                // Echoes the switch as the current user's SWITCH row with subtype TOPIC; the range
                // refresh and the two sends match the live branch.
                chatMsgItems.add(
                    chatMsgItems.size-1,
                    MasterMsg(ContentMsg( type = "SWITCH", subMsgType = "TOPIC",  text = it.first.title,  user = User(
                        id=LoginManager.userInfo.userId,
                        nickname=LoginManager.userInfo.nickName,
                        avatar =LoginManager.userInfo.avatar)
                    ))
                )
                notifyItemSelect()
                chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 3, 3)
                swipe_target.smoothScrollToPosition(chatMsgAdapter.itemCount - 1)
                viewModel?.sendMsg(it.first.title?:"",ask_tag="SWITCH",msg_type="NORMAL",BindDataNoOpThirdUnit)
                viewModel?.sendMsg(it.first.title?:"",ask_tag="SWITCH",msg_type="TOPIC",BindDataNoOpFourthUnit)

            }
        }

        swipe_target.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each row class is bound to one binder, so the class of an item in chatMsgItems decides
        // how it is drawn.
        chatMsgAdapter.register(MasterMsg::class.java,AIChatMasterMsgBinder())
        // A tap on an avatar opens the role dialog and reports the click only when findRoleById
        // finds a role for that id.
        chatMsgAdapter.register(
            GuestMsg::class.java, AIChatGuestMsgBinder { id ->
                val bean = viewModel?.findRoleById(id)
                bean?.let {
                    AIRoleDialog(it, this as FragmentActivity).show()
                    val reportEvent = ReportEvent.ButtonClickEvent()
                    reportEvent.current_page = "page_aiBistro"
                    reportEvent.exposure_module = bean?.id?:""
                    reportEvent.button_name = "character_detail"
                    DataTreatingManager.reportEvent(reportEvent)
                }
            })
        chatMsgAdapter.register(
            GuideMsg::class.java,AIChatTopicGuideMsgBinder({
                // A tap on a recommended topic switches to it (true marks a switch, which echoes
                // it in the chat) and reports onboarding step 4. The entry is tagged by whether
                // the screen was opened without a topic id.
                viewModel?.selectBarTopic(it,true,loading_lottie_bg)
                val aiChatGuide = ReportEvent.AIChatGuide()
                aiChatGuide.stepID = "4"
                aiChatGuide.step_name = "主持人雪儿话题点击"
                aiChatGuide.onboarding_entry = if(viewModel?.topicId==null) "unselected_topic" else "selected_topic"
                DataTreatingManager.reportEvent(aiChatGuide)
            }, { id ->
            val bean = viewModel?.findRoleById(id)
            bean?.let {
                AIRoleDialog(it, this as FragmentActivity).show()
                val reportEvent = ReportEvent.ButtonClickEvent()
                reportEvent.current_page = "page_aiBistro"
                reportEvent.exposure_module = bean?.id?:""
                reportEvent.button_name = "character_detail"
                DataTreatingManager.reportEvent(reportEvent)
            }
        }))
        chatMsgAdapter.register(
            TopicMsg::class.java,
            AIChatLastTopicMsgBinder {viewModel?.selectBarTopic(it,true,loading_lottie_bg)})
        chatMsgAdapter.register(
            ChooseMsg::class.java, AIChatChooseMsgBinder(
                { bean, option ->
                    viewModel?.bistroAnswer(
                        chatId = bean?.contentMsg?.id,
                        qstId = bean?.contentMsg?.qst?.id,
                        chooseId = option?.id,
                        callback = ChooseOptionCallback(bean, this@AIChatActivity,option)
                    )
                }, {id ->
                val bean = viewModel?.findRoleById(id)
                bean?.let {
                    AIRoleDialog(it, this as FragmentActivity).show()
                    val reportEvent = ReportEvent.ButtonClickEvent()
                    reportEvent.current_page = "page_aiBistro"
                    reportEvent.exposure_module = bean?.id?:""
                    reportEvent.button_name = "character_detail"
                    DataTreatingManager.reportEvent(reportEvent)
                }
            }

        )
        )

        chatMsgAdapter.register(
            LoadingMsg::class.java, AIChatLoadingMsgBinder())
        // The items are set before the adapter is attached to the list.
        chatMsgAdapter.items = chatMsgItems
        swipe_target?.adapter = chatMsgAdapter

        // Sets a LoadingMsg as the LiveData's current value. The observer registered at the end of
        // bindData appends it once the activity is started, which makes it the trailing row that
        // history and incoming rows are inserted above.
        viewModel?.contentMsgLiveData?.value = LoadingMsg()
        // Each history entry becomes at most one row, checked in this order: recTopic gives
        // GuideMsg, lastChat gives TopicMsg, qst gives ChooseMsg, a switch gives MasterMsg with
        // its type, a user message gives a plain MasterMsg, and anything else gives GuestMsg. For
        // example, an entry that has both recTopic and qst becomes only a GuideMsg.
        viewModel?.bistroHistory {
            it.forEach {
                if (it.recTopic != null) {
                    chatMsgItems.add(
                        chatMsgItems.size - 1,
                        GuideMsg(
                            ContentMsg(
                                id = it.id, senderId = it.senderId, aiRole = it.aiRole, 
                                recTopic = it.recTopic
                            )
                        )
                    )
                } else if (it.lastChat != null) {
                    chatMsgItems.add(
                        chatMsgItems.size - 1,
                        TopicMsg(
                            ContentMsg(
                                id = it.id, lastChat = it.lastChat
                            )
                        )
                    )
                } else if (it.qst != null) {
                    chatMsgItems.add(
                        chatMsgItems.size - 1,
                        ChooseMsg(
                            ContentMsg(
                                id = it.id, senderId = it.senderId, aiRole = it.aiRole,
                                qst = it.qst, 
                            )
                        )
                    )
                } else {
                    if (it.isSwitch()) {
                        chatMsgItems.add(
                            chatMsgItems.size - 1,
                            MasterMsg(
                                ContentMsg(
                                    id = it.id, senderId = it.senderId,
                                    user = it.user, subMsgType = it.subMsgType,
                                    type = it.type, text = it.text
                                )
                            )
                        )
                    } else if (it.isUser()) {
                        chatMsgItems.add(
                            chatMsgItems.size - 1,
                            MasterMsg(
                                ContentMsg(
                                    id = it.id, senderId = it.senderId,
                                    user = it.user, text = it.text
                                )
                            )
                        )
                    }else{
                        chatMsgItems.add(
                            chatMsgItems.size - 1,
                            GuestMsg(
                                ContentMsg(
                                    id = it.id, senderId = it.senderId,
                                    aiRole = it.aiRole, text = it.text
                                )
                            )
                        )

                    }

                }
            }
            notifyItemSelect()
            // Every row is re-bound here, since many rows may have been inserted above the
            // trailing item.
            chatMsgAdapter.notifyDataSetChanged()
            // Jumps to the newest row without animation after the history is loaded.
            swipe_target.scrollToPosition(chatMsgAdapter.itemCount - 1)
        }

        viewModel?.contentMsgLiveData?.observe(this) {
            // Messages from the view model are appended at the very end. Refreshing the last two
            // rows covers the row that was last before and the new one, which notifyItemSelect has
            // just reselected.
            chatMsgItems.add(it)
            notifyItemSelect()
            chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 2, 2)
            swipe_target.smoothScrollToPosition(chatMsgAdapter.itemCount - 1)
        }


    }

    /**
     * Both players are stopped and detached first, because they share player_container. The live
     * binder is attached only when the play data has a URL; otherwise the container stays empty.
     */
    private fun play24hVideo(first: AILiveProgram?, second: PlayData) {
        if (player?.player?.isPlaying()==true){
            player?.player?.stop()
        }
        if (livePlayer?.player?.isPlaying()==true){
            livePlayer?.player?.stop()
        }
        player?.deattachFromContainer(player_container)
        livePlayer?.deattachFromContainer(player_container)
        // Progress callback bound to this program and activity; it receives playback progress for
        // the 24h stream.
        val live24hProgressCallback =  Play24hProgressCallback(first,this)
        second.url?.let {
            livePlayer?.attachToContainer(player_container,
                AI24hChatPlayItemModel(second.vid,it,first?.title,live24hProgressCallback),
                object : AI24hChatPlayBinder.PlayerPlaceHolderListener{
                    override fun onErrorPlaceHolder() {
                        // The error placeholder reloads the live stream in place.
                        livePlayer?.reLoad()
                    }
                    override fun goFullScreen() {
                        // Fullscreen reads the current program and play data from
                        // aiLivePlayLiveData, not from this method's parameters.
                        AIChatScreenActivity.startActivity(this@AIChatActivity,viewModel?.aiLivePlayLiveData?.value?.first,viewModel?.aiLivePlayLiveData?.value?.second?.first)
                    }
                    override fun autoPlayNext(){
                        // Tells the view model to advance to the next program when the binder asks
                        // for auto-play.
                        viewModel?.autoPlayNext()
                    }
                })

        }
    }

    /**
     * Same stop and detach order as play24hVideo; the topic binder is attached only when the
     * content has a vid.
     */
    private fun playVideo(bean:BarDetail) {
        if (player?.player?.isPlaying()==true){
            player?.player?.stop()
        }
        if (livePlayer?.player?.isPlaying()==true){
            livePlayer?.player?.stop()
        }
        player?.deattachFromContainer(player_container)
        livePlayer?.deattachFromContainer(player_container)
        val videProgressCallback = TopicPlayProgressCallback(bean)
        bean.content?.vid?.let {
        player?.attachToContainer(player_container,
            AITopicChatPlayItemModel(it,videProgressCallback),
            object : AITopicChatPlayBinder.PlayerPlaceHolderListener {
                override fun onErrorPlaceHolder() {
                    player?.reLoad()
                }

                override fun goFullScreen() {
                    // Fullscreen opens the video detail page with a feed built from the topic
                    // content and the player's current position, so playback can continue from
                    // there.
                    val pageReportParams = PageReportParams("", null, null, "", null, "0", null, null)
                    val recommendFeed = RecommendFeed()
                    recommendFeed.vid = bean.content?.vid
                    recommendFeed.newsId = bean.content?.newsId
                    recommendFeed.thumbnail = bean.content?.thumbnail
                    recommendFeed.title = bean.content?.title

                    pageReportParams.feedRecommendPosition = RecommendPosition.AIChat.value
                    val intent = DysVideoDetailActivity.startIntent(
                        context = this@AIChatActivity,
                        from = pageReportParams,
                        enterPosition = DysDetailEntrancePosition.VideoRecommend(
                            articleId = bean.content?.newsId?:"",
                            aType = bean.content?.atype.toString()),
                        feedBean = recommendFeed,
                        position = player?.player?.position()
                    )
                    this@AIChatActivity.startActivity(intent)
                    overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
                }
            })

            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(contentMsg:ContentMsg) {
        Log.d("AIChatMsg", "type:" + contentMsg.type+",title:"+Gson().toJson(contentMsg))
        if (contentMsg.text.isNullOrEmpty()) return

        // While the user is scrolled up, every message adds one to the unread count. For example,
        // two messages give a badge of 2 plus the suffix; the badge is hidden in history mode but
        // its text still updates.
        if (viewModel?.isScrollBottom != true) {
            viewModel?.let { it ->
                it.msgNums += 1
            }
            if (viewModel?.displayHistorying != true)  tv_news_message.visible()
            tv_news_message.text = viewModel?.msgNums.toString() + "条新消息"
        }

        // A guide message becomes a GuideMsg when it carries a recommended topic and a GuestMsg
        // otherwise. In both cases the sender's name and avatars come from findRoleById, and stay
        // null when no role matches.
        if(contentMsg.isGuide()){
            if (contentMsg.recTopic!=null) {
                chatMsgItems.add(
                    chatMsgItems.size - 1,
                    GuideMsg(
                        ContentMsg(
                            id = contentMsg.id, senderId = contentMsg.senderId, aiRole = AIChatRole(
                                id = contentMsg.senderId,
                                name = viewModel?.findRoleById(contentMsg.senderId)?.name,
                                avatar = viewModel?.findRoleById(contentMsg.senderId)?.avatar,
                                smallAvatar = viewModel?.findRoleById(contentMsg.senderId)?.smallAvatar
                            ),
                            recTopic = contentMsg.recTopic,text = contentMsg.text,
                        )
                    )
                )
            }else{
                chatMsgItems.add(
                    chatMsgItems.size - 1,
                    GuestMsg(
                        ContentMsg(
                            id = contentMsg.id, senderId = contentMsg.senderId, aiRole = AIChatRole(
                                id = contentMsg.senderId,
                                name = viewModel?.findRoleById(contentMsg.senderId)?.name,
                                avatar = viewModel?.findRoleById(contentMsg.senderId)?.avatar,
                                smallAvatar = viewModel?.findRoleById(contentMsg.senderId)?.smallAvatar
                            ),
                            text = contentMsg.text
                        )
                    )
                )
            }
            //支持一个chatId既是引导消息，又是话题更新
            if(contentMsg.lastChat!=null){
                // A guide message that also carries lastChat adds a second row, so four rows are
                // refreshed. For example, [A, L] becomes [A, G, T, L], and positions 0 to 3 cover
                // the old selected row, both new rows and L.
                chatMsgItems.add(
                    chatMsgItems.size - 1,
                    TopicMsg(
                        ContentMsg(
                            id = contentMsg.id, lastChat = contentMsg.lastChat
                        )
                    )
                )
                notifyItemSelect()
                chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 4, 4)
            }else{
                notifyItemSelect()
                chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 3, 3)
            }

        }else {
            // A message that is not a guide becomes a ChooseMsg when it has a question and a
            // GuestMsg otherwise; lastChat is not turned into a row on this path.
            if (contentMsg.qst != null) {
                chatMsgItems.add(
                    chatMsgItems.size - 1,
                    ChooseMsg(
                        ContentMsg(
                            id = contentMsg.id, senderId = contentMsg.senderId, aiRole = AIChatRole(
                                id = contentMsg.senderId,
                                name = viewModel?.findRoleById(contentMsg.senderId)?.name,
                                avatar = viewModel?.findRoleById(contentMsg.senderId)?.avatar,
                                smallAvatar = viewModel?.findRoleById(contentMsg.senderId)?.smallAvatar
                            ),
                            qst = contentMsg.qst,
                        )
                    )
                )
            } else {
                chatMsgItems.add(
                    chatMsgItems.size - 1,
                    GuestMsg(
                        ContentMsg(
                            id = contentMsg.id, senderId = contentMsg.senderId, aiRole = AIChatRole(
                                id = contentMsg.senderId,
                                name = viewModel?.findRoleById(contentMsg.senderId)?.name,
                                avatar = viewModel?.findRoleById(contentMsg.senderId)?.avatar,
                                smallAvatar = viewModel?.findRoleById(contentMsg.senderId)?.smallAvatar
                            ),
                            text = contentMsg.text
                        )
                    )
                )
            }
            notifyItemSelect()
            chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size - 3, 3)
        }

        // Auto-scroll only happens while the user is already at the bottom; otherwise the badge
        // alone announces the new rows.
        if (viewModel?.isScrollBottom==true) swipe_target.smoothScrollToPosition(chatMsgAdapter.itemCount - 1)

    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen empties the exposure tags, pauses whichever player is playing and
        // pauses the heartbeat that onResume restarts.
        clearExposureTags()
        if (player?.player?.isPlaying()==true){
            player?.player?.pause()
        }
        if (livePlayer?.player?.isPlaying()==true){
            livePlayer?.player?.pause()
        }
        viewModel?.pauseBistroHeart()
    }


    override fun onResume() {
        super.onResume()
        // Only a paused player resumes. The live player then seeks to the position that
        // playByResume supplies, so the 24h stream moves on past the time spent away.
        if (player?.player?.isPause() == true){
            player?.player?.play()
        }
        if (livePlayer?.player?.isPause() == true){
            livePlayer?.player?.play()
            viewModel?.playByResume {
                livePlayer?.player?.seekTo(it)
            }
        }
        // Restarts the heartbeat on every resume; onPause pauses it.
        viewModel?.bistroHeart()

    }

    override fun onStop() {
        super.onStop()
        // Stops a player that is still playing; onPause has usually paused them already, in which
        // case nothing happens here.
        if (player?.player?.isPlaying()==true){
            player?.player?.stop()
        }
        if (livePlayer?.player?.isPlaying()==true){
            livePlayer?.player?.stop()
        }


    }
    /**
     * Dismisses the topic and 24h dialogs, releases both players from the shared container and clears
     * pending handler posts so nothing runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        aiChat24hDialog?.dismiss()
        player?.deattachFromContainer(player_container)
        player?.player?.stop()
        livePlayer?.deattachFromContainer(player_container)
        livePlayer?.player?.stop()
        // Reports leaving the bar for the current topic id, which is null for the 24h bar.
        viewModel?.bistroExit(viewModel?.topicId)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clears select on every AIChat row and sets it only on the row just above the last one. For
     * example, with 5 items, index 3 is selected if it is an AIChat row; otherwise no row is
     * selected.
     */
    fun notifyItemSelect() {
        chatMsgItems.forEachIndexed { index, item ->
            val isGuideMsg = item is AIChat
            if (isGuideMsg)(item as AIChat).select = false
            if(index==chatMsgItems.size-2 && isGuideMsg) {
                (item as AIChat).select = true
            }
        }
    }

    override fun getCustomParams(): JSONObject {
        val jsonObject = JSONObject()
        // Reports the tab as the topic bar or the exclusive playlist, based on isTopic.
        jsonObject.put("tab_name",if(viewModel?.isTopic == true) "bistro_topic" else "exclusive_playlist")
        return jsonObject
    }

    private fun showGuides() {
        // A shared-preferences flag with a default of 0 makes the guide dialog show once. The
        // first visit shows it and stores 1; later visits read 1 and skip it.
        val key = "IS_FIRST_ENTRANCE_AICHAT"
        val storedValue: Int? = SPUtils.getIntSPCommonWithDefault("GLOBAL_COMMON_FILE",this,key,0)
        if(storedValue==null||storedValue!=1) {
            // The guide is told whether the screen was opened without a topic id.
            AIGuideDialog2(this.requireFragmentActivity(),viewModel?.topicId==null).show()
            SPUtils.saveIntSPCommon("GLOBAL_COMMON_FILE",this,key,1)

        }
    }


}
