/*
 * Shows the user's coin balance, a sign-in calendar and a daily task list, loading all three
 * through TaskPresenter and receiving the results through the TaskView callbacks this class
 * implements. Loading starts in onPostCreate, which calls signPValue, getPData and getTaskInfo in
 * that order. The same three calls run again after a login event and on a tap on the error
 * placeholder. Two MultiTypeAdapter/Items pairs hold the lists: one for tasks under a string
 * title, one for SingDay sign-in entries. The balance first comes from the launch intent and is
 * replaced whenever updateCoin delivers a PickCoin, which is kept for the detail screen.
 */
package com.tencent.nbagametime.component.pvalue

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.bean.PickCoin
import com.midavel.account.bean.SignInData
import com.midavel.account.bean.TaskItem
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.event.EventLoginState
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.EventSingAgain
import com.tencent.nbagametime.model.SingDay
import com.tencent.nbagametime.component.pvalue.binder.PTaskProvider
import com.tencent.nbagametime.component.pvalue.binder.PTaskTitleProvider
import com.tencent.nbagametime.component.pvalue.binder.PValueSignProvider
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventPickRule
import com.tencent.nbagametime.ui.CommonAppBar

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * P值
 */
class PValueActivity : BaseActivity<TaskView,TaskPresenter>(),TaskView{
    /**
     * Renders dailyItems: the String title row through PTaskTitleProvider and TaskItem rows
     * through PTaskProvider.
     */
    private val dailyAdapter = MultiTypeAdapter()
    /**
     * Renders pItems, the SingDay sign-in entries, through PValueSignProvider.
     */
    private val pAdapter = MultiTypeAdapter()
    private val dailyItems = Items()
    private val pItems = Items()
    companion object {
        // Intent extra key for the starting coin count, read back in initView.
        const val P_TOTAL_POINTS = "total_points"

        @JvmStatic
        fun start(context: Context, backName: String?, coin:Int) {
            val intent = Intent(context, PValueActivity::class.java)
            intent.putExtra("backtxt", backName)
            intent.putExtra(P_TOTAL_POINTS, coin)
            context.startActivity(intent)
        }
    }

    /**
     * 当onCreate时未登录，这个时候监听到登录成功的消息，需要重新刷新页面
     */
    @Subscribe
    fun onUserLogin(event: EventLoginState) {
        // Only a successful login reloads; a logout event leaves the current data on screen.
        if (event.mIsLogin) {
            presenter.signPValue();
            presenter.getPData()
            presenter.getTaskInfo()
        }
    }
    /**
     * Last PickCoin from updateCoin; while it is null, the detail screen is given pickCoin
     * instead.
     */
    var mCenterP:PickCoin?=null
    /**
     * Balance shown in tv_p_able: the intent extra at first, then total_pick from each updateCoin.
     */
    var pickCoin:Int =0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pvalue)
        initView()
        // The right app-bar button gets a black-tinted icon, then is registered with tv_p_detail
        // through setClickViews so taps reach onViewClick.
        findViewById<CommonAppBar>(R.id.appbar).btn_img_right.setBackgroundResource(R.drawable.i)
        findViewById<CommonAppBar>(R.id.appbar).btn_img_right.backgroundTintList= ColorStateList.valueOf(Color.BLACK)
        setClickViews(findViewById<TextView>(R.id.tv_p_detail),findViewById<CommonAppBar>(R.id.appbar).btn_img_right)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Requests start here rather than in onCreate, after initView has registered the adapters
        // their callbacks fill.
        presenter.signPValue()
        presenter.getPData()
        presenter.getTaskInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent only repeats sign-in; the balance reloads only if signSuccess follows, and
        // tasks are not reloaded.
        presenter.signPValue()
    }
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Matches the clicked view by identity against the same views found again by id.
        when(v){
            findViewById<TextView>(R.id.tv_p_detail)->{
                // With a PickCoin on hand its total_pick, which may be null, goes to the detail
                // screen; otherwise pickCoin is passed.
                mCenterP?.let {
                    PValueDetailActivity.start(this,it.total_pick)
                }?:PValueDetailActivity.start(this,pickCoin)
            }
            findViewById<CommonAppBar>(R.id.appbar).btn_img_right->{
                // Opens the rules page in WebActivity, titled 规则.
                WebActivity.start(this,"https://res.midavel.cn/static/client_static/pick-changes.html","规则")
            }
        }
    }
    private fun initView() {
        // A missing extra gives 0.
        pickCoin = intent?.getIntExtra(P_TOTAL_POINTS,0)!!
        displayTotalCoin(pickCoin)
        findViewById<CommonAppBar>(R.id.appbar).tvTitle.text="金币"
        findViewById<CommonAppBar>(R.id.appbar).backBtn.setOnClickListener { onBackPressed() }
        dailyAdapter.register(String::class.java, PTaskTitleProvider())
        dailyAdapter.register(TaskItem::class.java, PTaskProvider().apply {
            // The task rows' close callback leaves this screen through onBackPressed.
            close = {
                onBackPressed()
            }
        })
        findViewById<RecyclerView>(R.id.daily_container).adapter = dailyAdapter
        pAdapter.register(SingDay::class.java, PValueSignProvider())
        findViewById<RecyclerView>(R.id.p_container).adapter = pAdapter

        findViewById<ContentStateLayout>(R.id.flow_layout).setPlaceHolderClickListener(object : PlaceHolderClickListener{
            override fun onClick(view: View, state: Int) {
                // The error state is the mode set by showError, so a tap there reloads all three
                // requests.
                when (state) {
                    // error state: retry loading
                    ContentStateLayout.ERROR -> {
                        presenter.signPValue()
                        presenter.getPData()
                        presenter.getTaskInfo()
                    }
                }
            }

        })
    }


    /**
     * 显示总p值
     */
    private fun displayTotalCoin(coin: Int) {
        findViewById<TextView>(R.id.tv_p_able).text = "当前可用金币：$coin"
    }


    override fun createPresenter(): TaskPresenter {
        return TaskPresenter()
    }

    override fun updateTaskListView(items: List<TaskItem>) {
        // CONTENT is the state set once data arrives, replacing the progress, empty or error view.
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
        // Only task results end the loading state; sign-in and balance callbacks never change the
        // layout mode.
        notifyDailyData(items)
    }
    private var isSign : Boolean? =null
    fun notifyDailyData(dailyList: List<TaskItem>) {
        // Rebuilds the list from scratch: one title row, then every task, so 3 tasks give 4 rows
        // and an empty list leaves just the title.
        dailyItems.clear()
        dailyItems.add("每日任务")
        dailyItems.addAll(dailyList)
        // All rows are replaced at once, so the whole adapter is notified rather than single
        // positions.
        dailyAdapter.items = dailyItems
        dailyAdapter.notifyDataSetChanged()
    }


    override fun updateSignView(daysDesc:MutableList<SingDay>) {
        notifyPData(daysDesc)
    }

    fun notifyPData(pList: List<SingDay>) {
        // Replaces every sign-in entry; an empty list leaves the calendar blank.
        pItems.clear()
        pItems.addAll(pList)
        pAdapter.items = pItems
        pAdapter.notifyDataSetChanged()
    }

    fun notifyPDataWithoutData(){
        pItems.clear()
        // Falls back to the presenter's default entries so the calendar is not empty after a
        // failed load.
        pItems.addAll(presenter.getDefaultPValue())
        pAdapter.items=pItems
        pAdapter.notifyDataSetChanged()
    }

    override fun signFail() {
        ToastUtils.showShortToast("签到失败，请稍后重试")
    }
    override fun signSuccess(data: SignInData) {
        // An already_checkin of true means an earlier sign-in, so no toast and no balance reload;
        // a null flag is treated as a new sign-in.
        if(data.already_checkin==true)return
        ToastUtils.showShortToast("签到成功，+${data.give_pick}金币")
        // Reloads the balance so the reward reaches tv_p_able through updateCoin.
        presenter.getPData()
    }
    override fun updateCoin(item: PickCoin) {
        mCenterP=item
        // A null total_pick shows as 0.
        pickCoin = item.total_pick?:0
        displayTotalCoin(pickCoin)
    }

    override fun onPickFetchFailed(message : String) {
        ToastUtils.showLongToast(message)
    }

    override fun netWorkUnable(isAvailable: Boolean) {
        // isAvailable is not read: every call shows the error state, whose tap retries all three
        // requests, and fills the calendar with defaults.
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.ERROR)
        notifyPDataWithoutData()
        if(isSign!=null&&isSign == false){
            signFail()
        }

    }

    override fun showProgress() {
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.ERROR)
    }

    @Subscribe
    fun signAgain(evt :EventSingAgain){
        // Re-runs sign-in only; with no thread mode given, EventBus calls this on the posting
        // thread.
        presenter.signPValue()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPick(evt : EventPickRule){
        // Delivered on the main thread and refreshes the balance only.
        presenter.getPData()
    }

}
