/*
 * Builds a three-column grid of coin packages and a balance line from two activity-scoped
 * ViewModels. Observers are attached before the two requests at the end of onCreate, so the first
 * results reach the views. Each package tile's click listener reads balanceModel only when tapped,
 * and PayDialog's callback asks for the "point" balance again, which redraws through the same
 * observer. The request and partner ids travel as intent extras set by start; a missing one is
 * read back as an empty string.
 */
package com.tencent.nbagametime.component.pvalue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.pvalue.CashCompositeBean
import com.tencent.nbagametime.component.pvalue.binder.CoupongItemBinder
import com.tencent.nbagametime.component.pvalue.viewmodel.BalanceViewModel
import com.tencent.nbagametime.component.pvalue.viewmodel.CashCompositeViewModel
import com.tencent.nbagametime.ui.CommonAppBar
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The coin exchange page: the point balance and the coin packages the server offers (for a game
 * order, the packages that match its requestId and partnerId). Choosing a package opens PayDialog;
 * a finished payment refreshes the balance.
 */
class PValueCashpointActivity : AbsActivity() {
    private val adapter = MultiTypeAdapter()
    /**
     * The same Items instance is handed to the adapter below, so clearing and refilling it and
     * then calling notifyDataSetChanged is enough to redraw the grid.
     */
    private val items = Items()
    /**
     * Nullable because it is assigned only after the package binder is registered; the click
     * lambda reads it with ?. at tap time, when it is already set.
     */
    private var balanceModel: BalanceViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pvalue_cashpoint)
        val appBar = findViewById<CommonAppBar>(R.id.title_layout)
        appBar.tvTitle.setText(R.string.pvalue_cashpoint_title)
        appBar.backBtn.setOnClickListener { finish() }

        adapter.register(CashCompositeBean.Data.TicketsPage::class.java, CoupongItemBinder().apply {
            itemEventListener = object : OnItemEventListener {
                override fun onClick(clickData: Any?): Boolean {
                    // A click carrying anything other than a TicketsPage returns false and opens
                    // no dialog.
                    val page = clickData as? CashCompositeBean.Data.TicketsPage ?: return false
                    PayDialog(mActivity, page) { balanceModel?.getUserBalance("point") }.show()
                    return true
                }
            }
        })
        adapter.items = items
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(mActivity, 3)
            adapter = this@PValueCashpointActivity.adapter
        }

        balanceModel = ViewModelProvider(this)[BalanceViewModel::class.java]
        balanceModel?.modelOperation?.observe(this) {
            // A response with null data shows "0" rather than "null".
            findViewById<TextView>(R.id.tv_cashpoint_value).text = "${it.data ?: 0}"
        }
        val cashModel = ViewModelProvider(this)[CashCompositeViewModel::class.java]
        cashModel.newsOperation.observe(this) {
            items.clear()
            // Null entries are dropped, and a response without data or ticketsPages leaves the
            // grid empty because items was cleared first.
            it.data?.ticketsPages?.filterNotNull()?.let { pages -> items.addAll(pages) }
            adapter.notifyDataSetChanged()
        }
        // Both requests start only after the observers above are registered.
        balanceModel?.getUserBalance("point")
        cashModel.getUserTradeDetail(
            true,
            intent.getStringExtra(KEY_REQUEST_ID) ?: "",
            intent.getStringExtra(KEY_PARTNER_ID) ?: ""
        )
    }

    companion object {
        private const val KEY_REQUEST_ID = "gameRequestId"
        private const val KEY_PARTNER_ID = "gamePartnerId"

        /**
         * JvmOverloads lets Java callers pass only the context, or the context and requestId; the
         * others default to empty strings, and an explicit null is read back as "" in onCreate.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, requestId: String? = "", partnerId: String? = "") {
            context.startActivity(
                Intent(context, PValueCashpointActivity::class.java)
                    .putExtra(KEY_REQUEST_ID, requestId)
                    .putExtra(KEY_PARTNER_ID, partnerId)
            )
        }
    }
}
