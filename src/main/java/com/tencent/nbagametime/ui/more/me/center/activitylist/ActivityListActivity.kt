/*
 * Shows a list of activity entries that the caller passes in through the launching Intent. The
 * companion start method stores the list under the "activityList" extra, and onCreate reads it
 * back under the same key. onCreate also registers ActivityListProvider for the item type and
 * attaches the adapter and its divider to the container. onStart then either loads the list into
 * the adapter in content mode or switches the flow layout to its hide-loading mode. refreshData
 * does nothing here.
 */
package com.tencent.nbagametime.ui.more.me.center.activitylist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalmetec.klibrary.base.KbsActivity
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MoreBean

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_more_activity_history.*

/**
 * 活动列表
 */
class ActivityListActivity : KbsActivity() {

    // Set in onCreate; onStart checks it for null to choose between showing content and hiding the
    // loading view.
    private var activityList: ArrayList<MoreBean.DataBean.MoreActivityBeanInner>? = null

    private val adapter = ActivityListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_activity_history)

        tv_title.text = "历史活动"

        btn_back.setOnClickListener {
            onBackPressed()
        }

        // The key must match the one written in start.
        activityList = intent.getSerializableExtra("activityList") as ArrayList<MoreBean.DataBean.MoreActivityBeanInner>

        // Must run before onStart sets the items, so the adapter has a binder for every element.
        adapter.register(MoreBean.DataBean.MoreActivityBeanInner::class.java, ActivityListProvider())

        container.adapter = adapter
        // The divider's paint and margins come from ActivityListAdapter's overrides.
        container.addItemDecoration(DividerUtil.createDivider(activity, adapter))
    }

    override fun refreshData() {
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onCreate and again each time the screen returns, so the same list is
        // reloaded each time.
        if (activityList != null) {
            flow_layout.mode = FlowLayout.MODE_CONTENT
            adapter.setItems(activityList!!)
            adapter.notifyDataSetChanged()
        } else {
            flow_layout.mode = FlowLayout.MODE_HIDE_LOADING
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: ArrayList<MoreBean.DataBean.MoreActivityBeanInner>) {

            val intent = Intent(context, ActivityListActivity::class.java)
            // The cast selects the Serializable overload of putExtra, so every element must be
            // serializable too.
            intent.putExtra("activityList", data as Serializable)
            context.startActivity(intent)
        }
    }
}
