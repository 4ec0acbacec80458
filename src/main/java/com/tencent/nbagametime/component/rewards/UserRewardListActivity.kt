/*
 * Shows the user's rewards in one of two modes chosen by the isOverRewards intent extra: the
 * normal list, or the over-rewards list, whose rows can be swiped and removed one at a time or
 * cleared all at once. The presenter fetches the list on every resume, on an
 * EventRequestRewardList, on a placeholder click and after updateTakeRewards. It reports back
 * through the view callbacks, which switch the ContentStateLayout state and rewrite mItems. mItems
 * is the same Items list the adapter holds, so each change is followed by notifyDataSetChanged.
 * Removals come from the clear dialog or from an EventRemoveAtRewards, and both go to
 * presenter.removeOverRewardsAt.
 */
package com.tencent.nbagametime.component.rewards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.midavel.account.bean.RewardInfo
import com.midavel.account.bean.RewardsBeanExtra
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.utils.DividerUtil
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventRemoveAtRewards
import com.tencent.nbagametime.events.EventRequestRewardList
import com.tencent.nbagametime.ui.binder.RewardListItemBinder
import com.tencent.nbagametime.ui.widget.DialogUtil
import com.tencent.nbagametime.ui.widget.SwipeItemLayout
import kotlinx.android.synthetic.main.activity_myrewards.*
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserRewardListActivity : BaseActivity<IRewardListActView, RewardListPresenter>(), IRewardListActView {

    private val flowLayout: ContentStateLayout by bind(com.midavel.live800lib.R.id.flow_layout)
    private val swipeLoadLayout: SwipeToLoadLayout by bind(R.id.swipe_load_layout)
    private lateinit var mItems: Items
    private lateinit var mAdapter: BaseRvAdapter
    private var dialog: Dialog? = null
    /**
     * Set once from the intent in onCreate; it picks the title, the right button's action, swipe
     * support and which list is requested from the presenter.
     */
    private var isOverRewards = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrewards)
        isOverRewards = intent.getBooleanExtra("isOverRewards", false)

        appBar.tvTitle.text = getString(if (isOverRewards) R.string.overrewards else R.string.myrewards)

        appBar.backText.text = intent.getStringExtra("backtxt") ?: "返回"
        appBar.backBtn.onClick { onBackPressed() }

        // Built once here but shown only in over-rewards mode; its confirm action clears the whole
        // list.
        dialog = DialogUtil.showRewardDialog(this, "您要清空全部奖励吗？", "是",
                "否", { dialog ->
            val builder = StringBuilder()
            // Joins every prize_id with commas and no trailing comma, so items with prize_id 5, 7
            // and 9 give "5,7,9".
            val size = mItems.size
            mItems.filterIsInstance<RewardInfo>().forEachIndexed { i, rewardInfo ->

                if (i == size - 1) {
                    builder.append("${rewardInfo.prize_id}")
                } else {
                    builder.append("${rewardInfo.prize_id},")
                }
            }
            // The null position marks this as a bulk removal, unlike the single-row path in
            // removeRewardsAt.
            presenter.removeOverRewardsAt(builder.toString(), null)
            // Dismisses through the field because the lambda parameter named dialog shadows it.
            this.dialog!!.dismiss()
        }, { dialog -> this.dialog!!.dismiss() })


        appBar.btn_tv_right.text = if (isOverRewards) "清空" else "过期奖励"
        appBar.btn_tv_right.visibility = View.VISIBLE
        appBar.btn_tv_right.onClick {
            if (isOverRewards) {
                // With nothing to clear, the confirm dialog is not shown.
                if (ListUtil.isEmpty(mItems)) return@onClick
                dialog?.show()

            } else {
                // Opens another instance of this screen in over-rewards mode.
                start(baseContext, "返回", true)
            }
        }


        // mItems and the adapter share this one Items list, so edits to mItems appear after
        // notifyDataSetChanged.
        mAdapter = MyRewardsAdapter(Items().also { mItems = it }).also {
            it.register(RewardInfo::class.java, RewardListItemBinder(this))
        }

        swipe_target.run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
            addItemDecoration(DividerUtil.createHDividerWithoutLastLine(mActivity,
                    mAdapter))
            setBackgroundColor(ColorUtil.getColor(mActivity, R.color.colorWhite))
            if (isOverRewards)
                // Swipe-to-reveal rows are enabled only in over-rewards mode, which is the only
                // mode in which removeRewardsAt acts.
                addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(mActivity))
        }

        // Pull gestures are off; instead, the list reloads from onResume, from events and from the
        // placeholder.
        swipeLoadLayout.run { setLoadMoreEnabled(false); setRefreshEnabled(false) }

        flowLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, status: Int) {
                presenter.getRewardsList(isOverRewards)
            }
        })
    }

    override fun removeItemView(isSuccess: Boolean, itemPosition: Int) {
        // Position -1 means the whole list was removed, so the empty state is shown and the list
        // is cleared; any other value drops just that row and keeps the content state.
        if (itemPosition == -1) {
            showEmpty()
            mItems.clear()
        } else {
            flowLayout.setMode(ContentStateLayout.CONTENT)
            mItems.removeAt(itemPosition)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showErrorToast(toastStr: String) {
        ToastUtils.showShortToast(toastStr)
    }

    override fun updateView(items: List<RewardInfo>) {
        flowLayout.setMode(ContentStateLayout.CONTENT)
        mItems.clear()
        mItems.addAll(items)
        mAdapter.notifyDataSetChanged()
    }

    override fun setBtnClickable(isClick: Boolean) {

    }

    override fun updateTakeRewards(rewardsBean: RewardsBeanExtra) {
        presenter.getRewardsList(isOverRewards)
    }

    override fun createPresenter(): RewardListPresenter {
        return RewardListPresenter()
    }

    override fun showProgress() {
        flowLayout.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showEmpty() {
        flowLayout.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        flowLayout.setMode(ContentStateLayout.ERROR)
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context, backName: String) {
            start(ctx, backName, false)
        }

        @JvmStatic
        fun start(ctx: Context, backName: String, overRewards: Boolean) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from any Context, not only
            // from an activity, as the baseContext call above does.
            ctx.startActivity(Intent(ctx, UserRewardListActivity::class.java)
                    .putExtra("backtxt", backName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("isOverRewards", overRewards)
            )

        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume also reloads the list when the user returns from the
        // over-rewards screen.
        presenter.getRewardsList(isOverRewards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRequestList(evt: EventRequestRewardList) {
        presenter.getRewardsList(isOverRewards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeRewardsAt(event: EventRemoveAtRewards) {
        Log.e("TADA", "$this ")
        // Only the over-rewards screen handles removals, so a normal-mode instance that gets the
        // event ignores it.
        if (isOverRewards)
            presenter.removeOverRewardsAt(event.recordId, event.position)
    }
}
