/*
 * Shows the Pick value screen: the current balance, a row of sign-in days, a daily task list and
 * an embedded web page, all driven by a TaskPresenter through the TaskView callbacks. onCreate
 * builds the adapters, the web fragment and the click targets, then onPostCreate fires the
 * sign-in, balance and task requests. Their answers return through showPValueSign, showCenterP,
 * showTasks and the sign-result callbacks, and any sign-in result triggers a fresh balance load.
 * The balance is kept in both totalPoints and centerP so the detail button can pass the latest
 * known value. The EventBus subscribers ask for another sign-in or another balance load.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.model.CenterP
import com.tencent.nbagametime.model.EventSingAgain
import com.tencent.nbagametime.model.PValueSign
import com.tencent.nbagametime.model.SignP
import com.tencent.nbagametime.model.SingDay
import com.tencent.nbagametime.model.Task
import com.tencent.nbagametime.model.event.EventPickRule
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.component.web.WebFragment
import com.midavel.thrid_functions.utils.ConstantsUrl
import com.tencent.nbagametime.utils.FragmentHelper
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PValueActivity : BaseActivity<TaskView, TaskPresenter>(), TaskView {

    /**
     * Assigned in initFragment during onCreate; the error-retry listener calls reportPageView on
     * it, so it has to exist before any placeholder click.
     */
    lateinit var webFragment : WebFragment
    private val dailyAdapter = MultiTypeAdapter()
    private val signAdapter = MultiTypeAdapter()
    private val dailyItems = Items()
    private val signItems = Items()
    /**
     * Starts from the launching intent's total_points extra and is overwritten by each
     * showCenterP; the detail button falls back to it while centerP is null.
     */
    private var totalPoints: Int = 0
    /**
     * Null until the first showCenterP; once it is set, the detail button passes its totalCoin.
     */
    private var centerP: CenterP? = null
    /**
     * Null before any sign result, then the negation of SignP.first; setSignEnabled(false) shows
     * the failure toast only when it is false.
     */
    private var notFirstSign: Boolean? = null

    companion object {
        @JvmStatic
        fun start(context: Context, backText: String?, totalPoints:Int) {
            // The balance travels as total_points, which initView shows before the server value
            // arrives.
            val intent = Intent(context, PValueActivity::class.java)
            intent.putExtra("backtxt", backText)
            intent.putExtra("total_points", totalPoints)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): TaskPresenter = newTaskPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pvalue)
        initView()
        initFragment()
        // onViewClick dispatches on these three views by comparing the clicked view against fresh
        // findViewById lookups.
        setOnClickListeners(
                findViewById(R.id.tv_p_detail),
                findViewById(R.id.more),
                findViewById(R.id.coin_rule)
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Requests start only after onCreate, because their callbacks write into the adapters and
        // views built there.
        AdobeCount.getInstance().trackMyCenterOpen("pick point")
        (presenter as TaskPresenter).signPValue()
        (presenter as TaskPresenter).loadCenterP()
        (presenter as TaskPresenter).loadTaskInfo()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (presenter as TaskPresenter).signPValue()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when(v) {
            findViewById<TextView>(R.id.tv_p_detail) -> {
                // Prefers the server balance; for example, an extra of 120 is passed on until
                // showCenterP arrives with a newer value.
                if(centerP!=null)PValueDetailActivity.start(this, centerP!!.totalCoin)
                else PValueDetailActivity.start(this, totalPoints)
            }
            findViewById<ImageView>(R.id.more) -> {
                WebActivity.start(this, ConstantsUrl.PICK_RULE_URL, "规则", "返回", "from_others", true, false, false)
            }
            findViewById<TextView>(R.id.coin_rule)->{
                WebActivity.start(this, ConstantsUrl.COIN_RULE_URL, "规则", "返回", "from_others", true, false, false)
            }
        }
    }

    //加载H5 FRAGMENT
    private fun initFragment() {
        // The fragment goes into the container view that initView sizes as a square.
        webFragment = WebFragment.newInstance(ConstantsUrl.GET_COIN_URL, false)
        FragmentHelper.replaceFragment(supportFragmentManager, webFragment, com.jalmetec.library.R.id.container, "")
    }

    private fun initView() {
        // A missing extra reads as 0; the exception is reached only when there is no intent at
        // all.
        totalPoints = intent?.getIntExtra("total_points", 0) ?: throw NullPointerException()
        findViewById<TextView>(R.id.tv_p_able).text = "当前可用Pick值：$totalPoints"
        findViewById<ImageView>(R.id.back).setOnClickListener { this.onBackPressed() }
        // The daily list mixes a String header from setDailyList with Task rows, so each type
        // needs its own provider; a Task row click closes the screen.
        dailyAdapter.register(String::class.java, PTaskTitleProvider())
        val clk = PTaskProvider()
        clk.setClickListener { onBackPressed() }
        dailyAdapter.register(Task::class.java, clk)
        findViewById<RecyclerView>(R.id.daily_container).adapter = dailyAdapter
        signAdapter.register(SingDay::class.java, PValueSignProvider())
        findViewById<RecyclerView>(R.id.p_container).adapter = signAdapter
        val mycenterConfig = ServerConfig.defaultMyCenterConfig
        if (mycenterConfig != null) {
            // Dashes become dots, e.g. a yyyy-MM-dd value shows as yyyy.MM.dd; with no config the
            // coin_time text keeps its layout value.
            val starttime = mycenterConfig.startDate.replace("-", ".")
            val endtime = mycenterConfig.endDate.replace("-", ".")
            findViewById<TextView>(R.id.coin_time).text = "日期：$starttime-$endtime"
        }
        // Retry reruns the same three requests as onPostCreate and reports the web page view
        // again. It reacts only to the error placeholder.
        findViewById<FlowLayout>(R.id.flow_layout).setPlaceHolderClickListener { _, posititon ->
            if (posititon == FlowLayout.MODE_ERROR) {
                (presenter as TaskPresenter).signPValue()
                (presenter as TaskPresenter).loadCenterP()
                (presenter as TaskPresenter).loadTaskInfo()
                //重新上报
                webFragment.reportPageView()
            }
        }

        //设置默认H5高度
        val width = ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 20)
        // The height equals the width, so the container is square; e.g. a 1080px screen at 3x
        // density gives 1080 - 60 = 1020 px per side, plus a 10dp bottom margin.
        val params = LinearLayout.LayoutParams(width, width)
        params.bottomMargin = DensityUtil.dp2px(this, 10)
        findViewById<FrameLayout>(R.id.container).layoutParams = params
    }

    protected fun newTaskPresenter(): TaskPresenter = TaskPresenter()

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {
        // Only the placeholder changes; rows already in the adapters stay as they were.
        findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR)
    }

    override fun showTasks(items: List<Task>) {
        findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_CONTENT)
        setDailyList(items)
    }

    fun setDailyList(dailyList: List<Task>) {
        // Rebuilds the list from scratch with the header first, so an empty task list still shows
        // the header row.
        dailyItems.clear()
        dailyItems.add("每日任务")
        dailyItems.addAll(dailyList)
        dailyAdapter.items = dailyItems
        dailyAdapter.notifyDataSetChanged()
    }

    override fun showPValueSign(signData: PValueSign) {
        setSignDays(signData.daysDesc)
    }

    fun setSignDays(pList: ArrayList<SingDay>) {
        // signItems is one list object reused across calls; each call replaces its whole contents
        // before handing it to the adapter.
        signItems.clear()
        signItems.addAll(pList)
        signAdapter.items = signItems
        signAdapter.notifyDataSetChanged()
    }

    //用初始签到天数重新渲染
    fun refreshSignDays() {
        signItems.clear()
        // The rows shown are whatever buildInitialDays returns, replacing any days from a earlier
        // showPValueSign.
        signItems.addAll((presenter as TaskPresenter).buildInitialDays())
        signAdapter.items = signItems
        signAdapter.notifyDataSetChanged()
    }

    override fun showSignFailed() {
        ToastUtils.showShort("签到失败，请稍后重试")
    }

    override fun showSignResult(data: SignP) {
        // Every result records notFirstSign and reloads the balance, but the toast with the coin
        // count appears only when first is true.
        val coin = data.coin
        val first = data.first
        notFirstSign = !data.first
        if (first) ToastUtils.showShort("签到成功，+$coin" + "Pick值")
        (presenter as TaskPresenter).loadCenterP()
    }

    override fun showCenterP(item: CenterP) {
        centerP = item
        totalPoints = item.totalCoin
        findViewById<TextView>(R.id.tv_p_able).text = "当前可用Pick值：${item.totalCoin}"
    }

    override fun setSignEnabled(enabled: Boolean) {
        // true does nothing. On false, the page switches to the error placeholder, the sign row is
        // reset to the initial days and, after a result whose first flag was true, the failure
        // toast is shown.
        if (enabled) return
        findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR)
        refreshSignDays()
        if (notFirstSign == false) showSignFailed()
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun signAgain(evt: EventSingAgain) {
        (presenter as TaskPresenter).signPValue()
    }

    /**
     * Delivered on the main thread; only the balance is reloaded, not the tasks or sign days.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPick(evt: EventPickRule) {
        (presenter as TaskPresenter).loadCenterP()
    }
}
