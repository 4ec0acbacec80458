/*
 * Shows the push notification switches for one team. start() puts the TeamSwitch into the Intent,
 * and onCreate reads it back, builds the list, connects to PushSwitchViewModel and asks it to load
 * that team's config. The model's teamSwitchList drives the observer, which refills the items list
 * that the MultiTypeAdapter draws as PushSwitchTitle and PushSwitchItem rows.
 */
package com.tencent.nbagametime.component.setting.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.push.TeamSwitch
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class TeamPushSwitchActivity : AbsActivity() {


    companion object {

        const val PUSH_SWITCH_TEAM_ID = "push_switch_teamId"

        fun start(context: Context, data: TeamSwitch?) {
            val intent = Intent(context, TeamPushSwitchActivity::class.java)
            intent.putExtra(PUSH_SWITCH_TEAM_ID, data)
            context.startActivity(intent)
        }
    }

    var teamSwitch: TeamSwitch? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // own onCreate.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_push_switch)
        // The safe cast yields null if the extra is absent or of another type, and then
        // fetchTeamSwitch requests nothing.
        teamSwitch = intent.getSerializableExtra(PUSH_SWITCH_TEAM_ID) as? TeamSwitch
        initView()
        // The adapter and items are wired in initView first, and the observer is attached before
        // the fetch, so the first result has a place to land.
        bindViewModel()
        fetchTeamSwitch()
    }

    private fun fetchTeamSwitch() {
        teamSwitch?.let {
            viewModel?.fetchTeamSwitchConfig(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.teamSwitchList?.removeObservers(this)
    }


    var viewModel: PushSwitchViewModel? = null

    /**
     * Each emission fully replaces the rows and redraws the whole list.
     */
    val observer = Observer<List<Any>> {
        items.clear()
        items.addAll(it)
        adapter.notifyDataSetChanged()
    }

    fun bindViewModel(){
        val viewModelProvider = ViewModelProvider(this,
            object : ViewModelProvider.NewInstanceFactory() {
                // No new instance is built here: the existing PushSwitchViewModel value is cast to
                // the requested type and returned.
                override fun <A : ViewModel> create(modelClass: Class<A>): A {
                    val home = PushSwitchViewModel
                    return home as A
                }
            })[PushSwitchViewModel::class.java]
        viewModel = viewModelProvider
        viewModel?.teamSwitchList?.observe(this,observer)

    }


    val adapter = MultiTypeAdapter()
    val items: Items = Items()

    private fun initView(){
        findViewById<View>(R.id.title_bottom_line).isVisible = false
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            onBackPressed()
        }
        adapter.register(PushSwitchItem::class.java, PushSwitchItemBinder())
        adapter.register(PushSwitchTitle::class.java, PushSwitchTitleBinder())
        findViewById<RecyclerView>(R.id.switch_list)?.apply {
            layoutManager = LinearLayoutManager(this@TeamPushSwitchActivity, RecyclerView.VERTICAL,false)
            adapter = this@TeamPushSwitchActivity.adapter
        }
        adapter.items = items
    }

}
