/*
 * A screen that lists rewards in one of two modes, chosen by an intent flag: current rewards, or
 * expired rewards whose rows can be swiped and cleared. Every fetch, take and delete goes to
 * MyRewardsPresenter. These requests come from onResume, the event handlers, the clear dialog and
 * the error placeholder. Results come back through the IMyRewardsView callbacks, which change the
 * shared Items list in place, notify the adapter and switch the FlowLayout between loading,
 * content and error modes. mItems and the adapter are built in onCreate, before any callback or
 * click can touch them.
 */
package com.tencent.nbagametime.ui.more.me.center.rewards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.RewardsBean
import com.tencent.nbagametime.model.RewardsBeanExtra
import com.tencent.nbagametime.model.event.EventRemoveAtRewards
import com.tencent.nbagametime.model.event.EventRequestRewardList
import com.tencent.nbagametime.model.event.EventRequestTakeReward
import com.tencent.nbagametime.ui.adapter.MyRewardsAdapter
import com.tencent.nbagametime.ui.adapter.provider.MyRewardsItemBinder
import com.tencent.nbagametime.ui.widget.DialogUtil
import com.tencent.nbagametime.ui.widget.SwipeItemLayout

import kotlinx.android.synthetic.main.activity_myrewards.btn_back as backBtn
import kotlinx.android.synthetic.main.activity_myrewards.btn_tv_right as btnRight
import kotlinx.android.synthetic.main.activity_myrewards.swipe_target
import kotlinx.android.synthetic.main.activity_myrewards.tv_title

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的奖励页面
 */
class MyRewardsActivity : BaseActivity<IMyRewardsView, MyRewardsPresenter>(), IMyRewardsView {


    private val swipeLoadLayout: SwipeToLoadLayout by bind(R.id.swipe_load_layout)

    private val flowLayout: FlowLayout by bind(R.id.flow_layout)

    /**
     * This is the list the adapter renders. It is assigned once in onCreate, and callbacks change
     * it in place before calling notifyDataSetChanged.
     */
    private lateinit var mItems: Items
    private lateinit var mAdapter: BaseRvAdapter

    /**
     * Its click listeners call dialog!!, which is already set by the time the dialog can be shown.
     */
    private var dialog: Dialog? = null
    /**
     * Read from the "isOverRewards" extra. It picks the title, the right-button action, whether
     * rows can be swiped, and what refreshRewards is asked for.
     */
    private var overRewards = false


    override fun createPresenter(): MyRewardsPresenter = MyRewardsPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrewards)

        // Defaults to false, so a plain launch shows current rewards.
        overRewards = intent.getBooleanExtra("isOverRewards", false)

        //标题修改
        tv_title.text = getString(if (overRewards) R.string.overrewards else R.string.myrewards)
        //返回按钮文字修改
        val backname: String = intent.getStringExtra("backtxt") ?: "返回"
        backBtn.text = backname
        backBtn.onClick {
            onBackPressed()
        }
        dialog = DialogUtil.createConfirmDialog(this, "您要清空全部奖励吗？", "是", "否",
                View.OnClickListener {
                    (presenter as MyRewardsPresenter).clearRewards()
                    dialog!!.dismiss()
                },
                View.OnClickListener { dialog!!.dismiss() })
        val btn2: TextView = btnRight
        //功能按钮修改
        btn2.text = if (overRewards) "清空" else "过期奖励"
        btn2.visibility = View.VISIBLE
        btn2.onClick {
            if (overRewards) {
                // The confirmation only appears when there is at least one row to clear.
                if (!ListUtil.isEmpty(mItems)) {
                    dialog?.show()
                }
            } else {
                // Opens a new instance of this screen with the expired flag set. The baseContext
                // passed here works because the launcher adds FLAG_ACTIVITY_NEW_TASK.
                MyRewardsActivity.launchWithOverRewards(baseContext, "返回", true)
            }
        }
        mItems = Items()
        val rewardsAdapter = MyRewardsAdapter(mItems)
        // Only RewardsBean items have a binder, so every element of mItems must be one.
        rewardsAdapter.register(RewardsBean::class.java, MyRewardsItemBinder(this))
        mAdapter = rewardsAdapter
        swipe_target.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MyRewardsActivity.mAdapter
            addItemDecoration(DividerUtil.createItemDivider(activity, this@MyRewardsActivity.mAdapter))
            setBackgroundColor(ColorUtil.getColor(activity, R.color.white))
            if (overRewards) {
                // Row swipe gestures are enabled only in the expired list.
                addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(activity))
            }
        }

        // Pull-to-refresh and load-more are both off, so reloads come only from onResume, events
        // and the error placeholder.
        swipeLoadLayout.isLoadMoreEnabled = false
        swipeLoadLayout.isRefreshEnabled = false

        flowLayout.setEmptyLayout(R.layout.layout_rewards_empty)
        // Taps retry the load only while the error placeholder is shown; the empty placeholder
        // ignores them.
        flowLayout.setPlaceHolderClickListener { _, mode ->
            if (mode == FlowLayout.MODE_ERROR) {
                (presenter as MyRewardsPresenter).refreshRewards(overRewards)
            }
        }
    }

    /**
     * Position -1 hides loading and empties the list; any other position removes that one row. For
     * example, removing position 2 from 5 rows leaves 4, and the whole list is redrawn.
     */
    override fun onRewardsRemoved(isClear: Boolean, position: Int) {
        if (position == -1) {
            hideLoading()
            mItems.clear()
        } else {
            flowLayout.setMode(FlowLayout.MODE_CONTENT, true)
            // The position must index the current mItems, or removeAt throws
            // IndexOutOfBoundsException.
            mItems.removeAt(position)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onRefreshDone(isOverRewards: Boolean) {
    }

    /**
     * The toast text depends on position, and -1 selects the clear-all message.
     */
    override fun showDeleteFailure(position: Int) {
        flowLayout.setMode(FlowLayout.MODE_ERROR, false)
        ToastUtils.showToast(if (position == -1) "清空失败，请稍后再试" else "删除失败，请稍后再试")
    }

    /**
     * This replaces the whole list. A null argument throws a NullPointerException at rewards!!.
     */
    override fun showRewards(rewards: List<RewardsBean>?) {
        flowLayout.setMode(FlowLayout.MODE_CONTENT, true)
        mItems.clear()
        mItems.addAll(rewards!!)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The extra argument is not read; receiving it only triggers a list refresh for the current
     * mode.
     */
    override fun showRewardsExtra(extra: RewardsBeanExtra?) {
        (presenter as MyRewardsPresenter).refreshRewards(overRewards)

    }

    /**
     * With no rows, a full loading view is shown; otherwise an indicator is laid over the existing
     * rows.
     */
    override fun showLoading() {
        if (mItems.isEmpty()) {
            flowLayout.setMode(FlowLayout.MODE_LOADING, true)
        } else {
            flowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true)
        }
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true)
    }

    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_ERROR, true)
    }

    /**
     * The list is reloaded on every resume, including after returning from the expired screen.
     */
    override fun onResume() {
        super.onResume()
        (presenter as MyRewardsPresenter).refreshRewards(overRewards)
    }

    /**
     * This handler runs on the main thread, like the two below, because all three lead to view and
     * list updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRequestList(event: EventRequestRewardList) {
        (presenter as MyRewardsPresenter).refreshRewards(overRewards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRequestTakeReward(event: EventRequestTakeReward) {
        // An event with a null rid is ignored; otherwise the reward is taken with empty strings
        // and false.
        event.rid?.let {
            (presenter as MyRewardsPresenter).takeReward(it, "", "", "", false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeRewardsAt(event: EventRemoveAtRewards) {
        (presenter as MyRewardsPresenter).removeReward(event.recordId, event.position)
    }

    companion object {

        /**
         * Opens the screen in current-rewards mode.
         */
        @JvmStatic
        fun launch(ctx: Context, backName: String) {
            MyRewardsActivity.launchWithOverRewards(ctx, backName, false)

        }

        @JvmStatic
        fun launchWithOverRewards(ctx: Context, backName: String, isOverRewards: Boolean) {
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context.
            ctx.startActivity(Intent(ctx, MyRewardsActivity::class.java).putExtra("backtxt", backName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("isOverRewards", isOverRewards))
        }
    }

}
