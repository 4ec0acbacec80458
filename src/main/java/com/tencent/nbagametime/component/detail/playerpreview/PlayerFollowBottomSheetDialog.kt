/*
 * Shows a bottom sheet that previews one player: avatar, team logo, name, description, a follow
 * toggle, and a horizontal strip of at most two feed entries followed by a count tile.
 * setViewModel stores the model and copies its playerId and currentPage into the arguments.
 * onCreateDialog rebuilds the model from those arguments when it is missing, inflates the layout,
 * wires the views in initView, then calls bindViewModel, which observes the model's LiveData and
 * starts the fetch. Clicks on feeds, the count tile and the avatar, and follow changes, send
 * report events, and resume and pause are forwarded to the list play helper.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.midavel.account.manager.AttentionType
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.bindListener
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.PlayerGuidData
import com.tencent.nbagametime.datatreating.ClickArticleReportAble
import com.tencent.nbagametime.datatreating.ExposureArticleReportAble
import com.tencent.nbagametime.nba.ClickDispatcher

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import unnamed.isDarkMode

class PlayerFollowBottomSheetDialog : BottomSheetDialogFragment(), ExposureArticleReportAble, ClickArticleReportAble {
    override fun getTheme(): Int = R.style.BottomDialog

    private var viewModel: PlayerPreviewViewModel? = null

    /**
     * Handles two item types and returns true for them as handled. A FeedBean is reported, then
     * dispatched by its atype and newsId, with missing values passed as empty strings. A FeedCount
     * logs a "video_cover" click and opens the player detail page for its playerId. Any other data
     * falls through to the interface default.
     */
    private val itemClickListener = object : OnItemEventListener {
        override fun onClick(clickData: Any?): Boolean {
            if (clickData is FeedBean) {
                report_ArticleClick(clickData)
                // When the fragment is detached the context is null, so navigation is skipped even
                // though the click was already reported.
                context?.let {
                    ClickDispatcher.dispatchSimpleClick(clickData.atype ?: "", it, false, clickData.newsId
                            ?: "", clickData.toPageReportParams(), "", "", false, "")
                }
                return true
            } else if (clickData is FeedCount) {
                ReportEvent.CustomButtonClickEvent().run {
                    click_type = "video_cover"
                    subsub_tab_name = viewModel?.playerCode ?: ""
                    current_page = viewModel?.currentPage ?: ""
                    DataTreatingManager.reportEvent(this)
                    context?.let {
                        FlutterPageRouter.playerDetail(it,clickData.playerId)
                    }

                }
                return true
            }
            return super.onClick(clickData)
        }

        // Only FeedBean entries are reported as exposures, so the count tile never is, but super
        // is still called for every item.
        override fun onExpose(exposeData: Any) {
            if (exposeData is FeedBean) {
                report_ArticleExposure(exposeData)
            }
            super.onExpose(exposeData)
        }
    }

    /**
     * These view references stay null until initView fills them, which is why later code reaches
     * them through safe calls.
     */
    var playerTeam: NBAImageView2? = null
    var playerAvatar: CircleRingAvatarView? = null
    var playerDes: TextView? = null
    var playerFeedList: RecyclerView? = null
    var playerName: TextView? = null
    var iv_close: ImageView? = null
    var loadingState: ContentStateLayout? = null
    var follow: TeamPlayerFollowView? = null

    fun setViewModel(viewModel: PlayerPreviewViewModel) {
        this.viewModel = viewModel
        // The model's keys go into the arguments, which the system keeps when it rebuilds the sheet.
        arguments = Bundle().apply {
            putString("playerId", viewModel.playerId)
            putString("currentPage", viewModel.currentPage)
        }
    }

    /**
     * items is the adapter's backing list (assigned in initView). The feeds observer mutates it in
     * place and then calls notifyDataSetChanged so the adapter redraws.
     */
    val adapter = MultiTypeAdapter()
    /**
     * Created in initView, so it is still null if onResume or onPause runs before the dialog is
     * built.
     */
    var helper: RecyclerListPlayHelper? = null
    val items = Items()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A sheet the system rebuilt has no model yet, so it is made again from the arguments.
        if (viewModel == null) arguments?.let {
            viewModel = PlayerPreviewViewModel(it.getString("playerId") ?: "", it.getString("currentPage") ?: "")
        }
        // The model must exist before initView, which reads its playerId. bindViewModel runs after
        // setContentView so that the observers find the views already set.
        val dialog = super.onCreateDialog(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_player_payattention_guidance, null, false)
        initView(rootView)
        dialog.setContentView(rootView)
        bindViewModel()
        return dialog
    }


    override fun onResume() {
        super.onResume()
        helper?.onActive()
    }

    override fun onPause() {
        super.onPause()
        helper?.inActive()
    }

    fun bindViewModel() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started.
        viewModel?.playerPreviewData?.observe(this, Observer {
            bindData(it)
        })
        viewModel?.playerFeeds?.observe(this, Observer {
            if (it == null) return@Observer

            val data = it.data
            // The count tile uses the last entry of the full list, not of the two shown. With five
            // feeds, entries 0 and 1 are displayed and the tile takes entry 4's image.
            val feedBean = data.lastOrNull()
            items.clear()
            // Five entries give two feeds plus the tile, three items in all. One entry gives one
            // feed plus the tile. An empty list leaves only the tile, with an empty image, a null
            // feed and the total from pagination, or 0 when that is absent.
            if (data.size >= 2) {
                //显示2个实体
                items.addAll(it.data.subList(0, 2))
            } else {
                items.addAll(it.data)
            }
            items.add(FeedCount(feedBean?.feedBeanImageUrl ?: "", it.pagination?.total ?: 0, it.playerId, feedBean))
            adapter.notifyDataSetChanged()
            // Returns the strip to its first item after each refill, so a reloaded list is not
            // left scrolled part-way.
            playerFeedList?.scrollToPosition(0)
        })

        viewModel?.errorMessage?.observe(this, Observer {
        })

        // The status sets the ContentStateLayout mode. Its placeholder click, set in initView,
        // calls fetchPlayerPreview again.
        viewModel?.loadingStatus?.observe(this, Observer { status ->
            loadingState?.setMode(status)

        })
        viewModel?.fetchPlayerPreview()
    }

    fun initView(view: View) {

        //绘制圆角背景
        val guideBg = view.findViewById<ConstraintLayout>(R.id.guide_bg)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ContextCompat.getColor(view.context, R.color.ppg_bg_color))
        // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the two top corners are rounded by 16dp.
        gradientDrawable.cornerRadii = floatArrayOf(16f.dp, 16f.dp, 16f.dp, 16f.dp, 0f, 0f, 0f, 0f)
        guideBg.background = gradientDrawable

        playerFeedList = view.findViewById(R.id.playerFeedList)
        // The non-null assertion throws if the layout lacks playerFeedList.
        helper = RecyclerListPlayHelper(playerFeedList!!)
        playerName = view.findViewById(R.id.playerName)
        iv_close = view.findViewById(R.id.iv_close)
        playerDes = view.findViewById(R.id.playerDes)
        playerAvatar = view.findViewById(R.id.player_avatar)
        loadingState = view.findViewById(R.id.loading_state)
        playerTeam = view.findViewById(R.id.player_team)

        follow = view.findViewById<TeamPlayerFollowView>(R.id.follow_handle)
        // The player id is read when the view is built, so setViewModel must be called before the
        // dialog is first created (a rebuilt sheet makes its model from the arguments). Otherwise
        // every viewModel call here does nothing and an empty id is bound.
        follow?.bindAndCheckFollow(viewModel?.playerId ?: "", AttentionType.Player)
        // Each toggle reports "follow" or "unfollow" with the model's playerCode and currentPage.
        // The first and third callback arguments are ignored.
        follow?.onFollowChange = { _, isChecked, _ ->
            val reportEvent = ReportEvent.CustomButtonClickEvent()
            reportEvent.click_type = if (isChecked) "follow" else "unfollow"
            reportEvent.subsub_tab_name = viewModel?.playerCode ?: ""
            reportEvent.current_page = viewModel?.currentPage ?: ""
            DataTreatingManager.reportEvent(reportEvent)
        }
        iv_close?.setOnClickListener {
            dismiss()
        }

        playerAvatar?.transRing()

        // Sends the same "video_cover" event as the count tile, then opens player detail by the
        // model's playerId.
        playerAvatar?.setOnClickListener {
            ReportEvent.CustomButtonClickEvent().run {
                click_type = "video_cover"
                subsub_tab_name = viewModel?.playerCode ?: ""
                current_page = viewModel?.currentPage ?: ""
                DataTreatingManager.reportEvent(this)
            }

            context?.let {
                FlutterPageRouter.playerDetail(it,viewModel?.playerId ?: "")
            }
        }

        loadingState?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                viewModel?.fetchPlayerPreview()
            }
        })
        playerFeedList?.adapter = adapter

        val avatarBackground = GradientDrawable();
        avatarBackground.setColor(ContextCompat.getColor(view.context, R.color.player_team_follow_guide_avatar_bg))
        avatarBackground.setCornerRadius(24f.dp)
        playerAvatar?.background = avatarBackground

        playerFeedList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The width is passed as a function rather than a value, so it reads measuredWidth when
        // the binder calls it. It subtracts 10dp and divides by three. For a 1000px-wide list at
        // density 3, (1000 - 30) / 3 = 323px with integer division.
        adapter.register(FeedBean::class.java, PlayerGuideFeedItemBinder { (playerFeedList!!.measuredWidth - DensityUtil.dp2px(10)) / 3 })
        adapter.register(FeedCount::class.java, RecommendFeedCountItemBinder { (playerFeedList!!.measuredWidth - DensityUtil.dp2px(10)) / 3 })
        adapter.items = items
        adapter.bindListener(itemClickListener)
    }

    fun bindData(data: PlayerGuidData?) {
        // Null data leaves the header views as they were.
        if (data != null) {
            playerAvatar?.setImageUrl(data.playerInfo?.playerAvatar ?: "")
            val context = requireContext();
            val isDarkMode = isDarkMode(context)
            // The logo variant is chosen against the theme: dark mode loads lightTeamLogo and
            // light mode loads darkTeamLogo. A missing value becomes an empty string.
            playerTeam?.setImageURI(if (isDarkMode) data.playerInfo?.lightTeamLogo
                    ?: "" else data.playerInfo?.darkTeamLogo ?: "")
            playerDes?.text = data.playerInfo?.basicDes ?: ""
            playerName?.text = data.playerInfo?.name ?: ""
        }
    }
}
