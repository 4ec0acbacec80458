/*
 * Shows a dialog at the bottom of the screen that lists recommended teams and players, with a
 * button that follows all of them in one request. The list lives in dataList and in the Items that
 * back the MultiTypeAdapter, and loadData replaces both: first from the constructor argument in
 * onCreate, later from HomeAttentionModel after a login event. EventBus registration lasts from
 * show to onStop, so onEventLogin can reload the list when a login is posted while the dialog is
 * up. The close button, a successful follow-all and an empty reload all store the current time
 * through reFleshShowTime, and every dismiss reports a page-leave event timed from onCreate.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.event.EventLoginState
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeAttentionTeamOrPlayerItemBinder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeAttentionModel
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.PlayerAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamAttentionMixBean
import com.midavel.video_player_ui.utils.TimeIntervalUtils as TimeIntervalUtil
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendedAttentionDialog(val context: ComponentActivity,
                                 var dataList: MutableList<BaseAttentionMixBean>)
    : CommonBaseDialog(context, R.style.BottomDialog) {

    /**
     * The adapter uses this list from onCreate on, so the clear and addAll in loadData decide what
     * the RecyclerView shows.
     */
    private val items = Items()
    private var adapter = MultiTypeAdapter()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Set in trackAppStart; trackAppEnd measures the page duration from it.
     */
    private var mStartTime: Long = 0
    /**
     * Holds the follow-all request; both the success and failure callbacks dispose it.
     */
    var disposable: Disposable? = null
    /**
     * Set only after a login event; onStop removes loginObserver through it, and while it is still
     * null that removal does nothing.
     */
    private var attentionModel: HomeAttentionModel? = null
    /**
     * Handles the model's list after login: a non-empty list replaces the one on screen, while a
     * null or empty list records the show time and closes the dialog.
     */
    private val loginObserver = Observer<List<BaseAttentionMixBean>> {
        if (!it.isNullOrEmpty()) {
            loadData(it.toMutableList())
        } else {
            reFleshShowTime()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_attention)
        val ivClose = findViewById<ImageView>(com.study.flutter_module.R.id.iv_close)
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter.register(BaseAttentionMixBean::class.java, HomeAttentionTeamOrPlayerItemBinder())
        val item = findViewById<RelativeLayout>(R.id.item)
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.N0_N18))
        // Round only the top corners
        drawable.cornerRadii = floatArrayOf(16f.dp.toFloat(),16f.dp.toFloat(),
            16f.dp.toFloat(),16f.dp.toFloat(),
            0f.dp.toFloat(),0f.dp.toFloat(),
            0f.dp.toFloat(),0f.dp.toFloat())
        item.background = drawable
        // Fills items before the adapter is attached, so the first layout already has the rows.
        loadData(dataList)
        adapter.items=items
        recyclerview.adapter = adapter
        adapter.notifyDataSetChanged()
        ivClose.setOnClickListener {
            reFleshShowTime()
            dismiss()
        }
        val tvAllAttention = findViewById<TextView>(R.id.tv_all_attention)
        tvAllAttention.setOnClickListener {
            // An empty list leaves nothing to follow, so the click is ignored.
            if (dataList.isNullOrEmpty()){
                return@setOnClickListener
            }
            // The launch below belongs to this brace-less if, so follow-all runs only when
            // checkAndLogin returns true.
            if (LoginManager.checkAndLogin(context, "关注"))
            scope.launch {
                follewedAll()
            }
        }
        trackAppStart("page_recommendFollowed")
    }

    override fun show() {
        super.show()
        // Paired with the unregister in onStop, so the dialog gets login events only between show
        // and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // The observer is tied to the activity's lifecycle, so without this it would keep calling
        // into the stopped dialog.
        attentionModel?.operationBean?.removeObserver(loginObserver)

    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss path (close button, follow-all success, empty reload) and reports
        // how long the page was open.
        trackAppEnd("HomeActivity","page_recommendFollowed")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(bean: EventLoginState) {
        if (bean.mIsLogin) {
            // The model is scoped to the hosting activity, so each login reuses the same instance,
            // observes it with the same observer and fetches again.
            val mViewModel = ViewModelProvider(context).get(HomeAttentionModel::class.java)
            attentionModel = mViewModel
            mViewModel.operationBean.observe(context, loginObserver)
            mViewModel.fetchDataForHomeAttention()
        }
    }

    override fun setWindow() {
        val window = window
        val windowParams = window?.attributes
        windowParams?.width = ScreenUtil.getScreenWidth(context)
        // Height is 540/812 of the screen height: on a 1624-pixel-tall screen, 540 * 1624 / 812 =
        // 1080 pixels. Multiplying before dividing stops integer division from truncating the
        // ratio to zero.
        windowParams?.height = 540 * ScreenUtil.getScreenHeight(context) / 812
        windowParams?.gravity = Gravity.BOTTOM
        window?.attributes = windowParams
        windowParams?.dimAmount = 0f
        window?.setBackgroundDrawableResource(R.color.trans)
    }


    /**
     * Also replaces dataList, so a later follow-all sends the reloaded beans instead of the
     * constructor list.
     */
    private fun loadData(mDataList: MutableList<BaseAttentionMixBean>){
        items.clear()
        dataList = mDataList
        items.addAll(mDataList)
        adapter.notifyDataSetChanged()
    }


    /**
     * Builds one map per team or player bean and posts them all in one request; beans of any other
     * type are skipped. The button click runs it on the IO scope.
     */
    internal  fun follewedAll() {
        val list = mutableListOf<Map<String, Long>>()
        val teamsList=mutableListOf<String>()
        val playerList=mutableListOf<String>()
        for (i in dataList.indices){
            val item =  dataList[i]
            if (item is TeamAttentionMixBean){
                val map =item.item?.team
                // A missing or non-numeric ID becomes 0: TeamID "12" gives 12, while null or "12a"
                // gives 0. The user id follows the same rule.
                val followId: Long = (map?.TeamID)?.toLongOrNull() ?: 0
                val userId: Long = (LoginManager.userInfo.userId)?.toLongOrNull() ?: 0
                // follow_type is 1 for teams and 2 for players; follow is 1 in both branches.
                val followType: Long = 1L
                val follew = 1L
                 list.add(mapOf("follow_id" to followId, "user_id" to userId, "follow_type" to followType, "follow" to follew))
                // The report names teams by abbreviation, or by an empty string when that is
                // missing.
                teamsList.add(map?.Abbr?:"")
            }else if (item is PlayerAttentionMixBean){
                val map =item.item?.player
                val followId: Long = (map?.playerid)?.toLongOrNull() ?: 0
                val userId: Long = (LoginManager.userInfo.userId)?.toLongOrNull() ?: 0
                val followType: Long = 2L
                val follew = 1L
                 list.add(mapOf("follow_id" to followId, "user_id" to userId, "follow_type" to followType, "follow" to follew))
                // String templates turn a null name part into the text "null", so a missing
                // firstname gives "null_" followed by the last name.
                playerList.add("${map?.firstname}_${map?.lastname}")
            }
        }
        // The body is one object whose list key holds every map.
        val body = mapOf("list" to list).toRequestBody()
        disposable=RetrofitManager.nbaApiService.handleUserFollowAll(body)
            .ioToMain().subscribe({
                // On success it shows a toast, stores the show time, reports the one-click follow
                // with the collected names and then dismisses, which also sends the page-leave
                // event.
                disposable?.dispose()
                ToastUtils.showCenterLongToast("已关注所有")
                reFleshShowTime()
                DataTreatingManager.reportEvent(ReportEvent.HomeAttentionBtnClickEvent().apply {
                    current_page = "page_recommendFollowed"
                    team_list = teamsList
                    click_type = "follow"
                    player_list = playerList
                    button_name = "one_click_follow"
                })
                dismiss()

            },{
                // On failure the dialog stays open and no time is stored, so the user can try
                // again.
                ToastUtils.showCenterLongToast("关注失败")
                disposable?.dispose()
            })
    }

    /**
     * Saves the current epoch milliseconds, as a string, under the HOMEATTENTION_DIALOG names
     * through TimeIntervalUtil.saveSPCommon.
     */
    private fun reFleshShowTime() {
            val currentTime = System.currentTimeMillis()
            TimeIntervalUtil.saveSPCommon(
                context,
                "HOMEATTENTION_DIALOG",
                "HOMEATTENTION_DIALOG_TIME",
                currentTime.toString()
            )


    }

    /**
     * 页面打开时进入
     */
    fun trackAppStart(currentPage: String) {

        // Marks this dialog as the current page for reporting and starts the timer that
        // trackAppEnd reads.
        CurrentPageScreenParams.currentPage = currentPage
        mStartTime = System.currentTimeMillis()

        ReportEvent.AppViewScreenEvent().apply {
            referrer="HomeActivity"
            title=currentPage
        }.report()
    }

    /**
     * 页面关闭时，记录时间并上报数据
     */
    fun trackAppEnd(sourcePage: String,currentPage: String) {
        val endtime = System.currentTimeMillis()
        // Converts milliseconds to seconds as a Double: opened at 1000 and dismissed at 3500 gives
        // 2.5.
        val event_duration: Double =
            (endtime - mStartTime) / 1000.0
        ReportEvent.AppPageLeaveEvent().apply {
            referrer=sourcePage
            title=currentPage
            this.event_duration=event_duration
        }.report()

        // Leaves sourcePage set to the caller's page after the dialog closes.
        CurrentPageScreenParams.sourcePage = sourcePage

    }
}
