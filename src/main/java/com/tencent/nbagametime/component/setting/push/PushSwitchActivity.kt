/*
 * Shows the push-notification settings screen: a master switch above a list of per-type rows and
 * group titles. bindViewModel subscribes to the view model's LiveData before initView wires the
 * views. The observers only fire once the activity is started, and by then initView has set
 * allControllBtn and the adapter. Each onResume asks the view model for fresh switch config, and
 * the switchList and isTotalOpen updates it produces redraw the list and the master switch.
 */
package com.tencent.nbagametime.component.setting.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.SwitchButton
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PushSwitchActivity : AbsActivity() {

    var viewModel: PushSwitchViewModel? = null

    var allControllBtn: SwitchButton? = null
    private var panelList: RecyclerView? = null
    val adapter = MultiTypeAdapter()
    val items = Items()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PushSwitchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_switch)
        bindViewModel()
        initView()
        viewModel?.markNotificationsEnabled(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so the rows are reloaded rather than kept from
        // the first load.
        viewModel?.fetchSwitchConfig(this)
    }

    fun bindViewModel() {
        // The factory hands back the PushSwitchViewModel object itself instead of building a new
        // instance, so its state is shared by every opening of this screen.
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PushSwitchViewModel as T
                }
            }).get(PushSwitchViewModel::class.java)
        viewModel?.let {
            with(it) {
                switchList.observe(this@PushSwitchActivity, {
                    // items is the same list the adapter was given in initView, so it is refilled
                    // in place and the whole list is redrawn.
                    items.clear()
                    items.addAll(it)
                    adapter.notifyDataSetChanged()
                })
                isTotalOpen.observe(this@PushSwitchActivity, {
                    // When all pushes are on, the closed tip is hidden and the panel list is
                    // shown; when they are off, the reverse.
                    findViewById<LinearLayout>(R.id.closeTip)?.visibility =
                        if (it) View.GONE else View.VISIBLE
                    allControllBtn?.setChecked(it)
                    if (it) {
                        findViewById<RecyclerView>(R.id.panel_list).visibility = View.VISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.panel_list).visibility = View.GONE
                    }
                })
            }
        }
    }

    fun initView() {
        panelList = findViewById(R.id.panel_list)
        findViewById<View>(R.id.title_bottom_line).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            onBackPressed()
        }
        allControllBtn = findViewById(R.id.open_all_push_switch_btn)
        allControllBtn?.setOnCheckedChangeListener { view, isChecked ->
            viewModel?.handleAllSwitch(isChecked, this)
        }
        adapter.apply {
            register(PushSwitchItem::class.java, PushSwitchItemBinder())
            register(PushSwitchTitle::class.java, PushSwitchTitleBinder())
        }
        panelList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        panelList?.adapter = adapter
        adapter.items = items
    }
}
