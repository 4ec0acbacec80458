/*
 * Shows the user's point balance above a paged, pull-to-refresh list of trade detail rows.
 * BalanceViewModel feeds the number text. TradeDetailViewModel's LiveData drive the list: one
 * emits the rows, one reports errors and one toggles load-more. The single items list backs the
 * MultiTypeAdapter, and every observer edits it in place before notifying the adapter. The
 * companion start method builds the launch intent with a back label and a point total.
 */
package com.tencent.nbagametime.component.pvalue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.ThemeUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.pvalue.TradeDetailBean
import com.tencent.nbagametime.component.pvalue.binder.MyCoupongDetailBinder
import com.tencent.nbagametime.component.pvalue.viewmodel.BalanceViewModel
import com.tencent.nbagametime.component.pvalue.viewmodel.TradeDetailViewModel
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_my_coupong_detail.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class MyCashPointDetailActivity : AbsActivity() {
    /**
     * Assigned in initView; null before then, which is why every use goes through a safe call.
     */
    private var balanceModel: BalanceViewModel? = null
    private var tradeDetailViewModel: TradeDetailViewModel? = null

    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = Items()
    /**
     * A single footer instance, so contains and remove find the same object each time load-more is
     * toggled.
     */
    private val footer = BorderClass.CommonFooter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupong_detail)
        initView()
        bindViewMoel()
        coupong_title_bar.findViewById<TextView>(R.id.btn_back_text).text = "我的"
        coupong_title_bar.findViewById<TextView>(R.id.tv_title).text = "NBA点券明细"
        configRecycler()
        bindViewMoel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
    }

    private fun initView() {
        // ViewModelProvider(this) scopes both models to this activity, so they outlive
        // configuration changes.
        balanceModel = ViewModelProvider(this).get(BalanceViewModel::class.java)
        tradeDetailViewModel = ViewModelProvider(this).get(TradeDetailViewModel::class.java)

        configRecycler()
        my_coupong_num_tv?.typeface = my_coupong_num_tv?.context?.let {
            ThemeUtils.getFontKnockout_C10(it)
        }

        // The balance is shown padded with a space on each side; for example, data 120 is shown as
        // " 120 ".
        balanceModel?.modelOperation?.observe(this, { recommendBeanBaseResponse ->
            my_coupong_num_tv.text = " ${recommendBeanBaseResponse.data} "
        })
        // The balance result arrives through the observer registered just above.
        balanceModel?.getUserBalance("point")
        // false is the argument the refresh listener uses, and true is the one load-more uses.
        tradeDetailViewModel?.getUserTradeDetail(false)

        btn_back_ly?.setOnClickListener { finish() }
        coupong_card.setBackgroundResource(R.drawable.coupong_big_bg)

    }


    private fun configRecycler() {
        my_cashcyv_container.layoutManager = LinearLayoutManager(this)
        // Maps each item class to its binder, so cash point rows and the footer render differently
        // from the same items list.
        multiTypeAdapter.register(TradeDetailBean.CashPoint.CashPointBean::class.java, MyCoupongDetailBinder())
        val binder = CommonFooterBinder("暂无更多明细")
        multiTypeAdapter.register(BorderClass.CommonFooter::class.java, binder)
        my_cashcyv_container?.adapter = multiTypeAdapter
        multiTypeAdapter.items = items
        multiTypeAdapter.notifyDataSetChanged()

        coupong_smart_refresh.setOnLoadMoreListener {
            tradeDetailViewModel?.getUserTradeDetail(true)
        }
        coupong_smart_refresh.setOnRefreshListener {
            tradeDetailViewModel?.getUserTradeDetail(false)
        }
        // Starts the refresh animation and fires the refresh listener, which requests trade
        // details with false.
        coupong_smart_refresh.autoRefresh()
    }

    private fun bindViewMoel() {

        tradeDetailViewModel?.newsOperationList?.observe(this, { newsList ->
            cash_flow_layout?.setMode(ContentStateLayout.CONTENT)
            // The list is replaced rather than appended, so after a load-more only the emitted
            // list shows. This also drops any footer until the load-more flag emits again.
            items.clear()
            items.addAll(newsList)
            multiTypeAdapter.items = items
            multiTypeAdapter.notifyDataSetChanged()
            // Both calls are made so that whichever indicator, refresh or load-more, is running
            // gets stopped.
            coupong_smart_refresh.finishLoadMore()
            coupong_smart_refresh.finishRefresh()
            // An empty list switches the layout from CONTENT to EMPTY.
            if (newsList.isEmpty()) {
                cash_flow_layout?.setMode(ContentStateLayout.EMPTY)
            }
        })
        tradeDetailViewModel?.error?.observe(this, { e ->
            if (items.isEmpty()) {
                cash_flow_layout?.setMode(ContentStateLayout.ERROR)
            } else {
                cash_flow_layout?.setMode(ContentStateLayout.CONTENT)
            }
            coupong_smart_refresh.finishLoadMore()
            coupong_smart_refresh.finishRefresh()
        })
        tradeDetailViewModel?.enableLoadMoreLiveData?.observe(this, { enabled ->
            if (items.contains(footer)) {
                // Removing the footer first keeps it to at most one copy, and re-adding it places
                // it after all rows.
                items.remove(footer)
            }
            // Load more follows the flag; a false value also puts the footer last.
            coupong_smart_refresh?.setEnableLoadMore(enabled)
            if (!enabled) {
                items.add(footer)
            }
            multiTypeAdapter.items = items
            multiTypeAdapter.notifyDataSetChanged()
        })
    }

    companion object {

        const val P_TOTAL_POINTS = "total_points"

        @JvmStatic
        fun start(context: Context, backName: String?, coin: Int) {
            context.startActivity(
                Intent(
                    context,
                    PValueCashpointActivity::class.java
                ).putExtra("backtxt", backName).putExtra(P_TOTAL_POINTS, coin)
            )
        }

    }
}
