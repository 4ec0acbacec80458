/*
 * Shows a scrollable list of calendar cells for picking a schedule date; tapping a cell, or the
 * right title button for the current date, posts a CalenderDateSelectEvent with the focused team
 * id over EventBus and closes the screen. onCreate ties the adapter to the shared dateList and
 * builds the display helper on the same RecyclerView. It then observes the view model's
 * calenderProviders, and each emission appends rows, refreshes and scrolls to the index carried
 * with them. Data is fetched only when the LiveData holds no value yet, and the calendar view's
 * recycler pool is cleared on destroy.
 */
package com.tencent.nbagametime.component.game.newschedule.calenderList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.provider.GridCalenderProvider
import com.tencent.nbagametime.component.calender.ui.CustomCalenderView
import com.tencent.nbagametime.events.CalenderDateSelectEvent
import com.tencent.nbagametime.ui.binder.ListCalenderCellBinder

import java.util.Date

import kotlinx.android.synthetic.main.activity_calender_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus

class CalenderListActivity : AbsActivity() {

    var currentTime = NbaApiConfig.getDebugCurrentTime()
    var viewModel: CalenderListActVM? = null
    var dateList = Items()
    var adapter: MultiTypeAdapter? = null
    var helper: CalenderListDisplayHelper? = null
    /**
     * Falls back to an empty string when the intent or the extra is missing.
     */
    private val focusedTeamsId: String
        get() = intent?.getStringExtra("focused_team") ?: ""

    /**
     * Null when the extra is absent or not a Date; the fetch in onCreate then uses today's date.
     */
    private val selectedDate: Date?
        get() = intent.getSerializableExtra(CALENDER_SELECTED_DATE) as? Date

    /**
     * A tapped cell's date and the team id reach EventBus subscribers, then the screen closes.
     */
    var calenderItemCellBinder: ListCalenderCellBinder =
        ListCalenderCellBinder { it: GridCalenderCell ->
            EventBus.getDefault().post(CalenderDateSelectEvent(it.date, focusedTeamsId))
            finish()
        }//点击日历条目
    companion object {
        const val CALENDER_SELECTED_DATE = "calender_selected_date"
        /**
         * Writes the extras under the same keys that focusedTeamsId and selectedDate read back.
         */
        fun start(context: Context, date: Date?, teamsId: String) {
            val intent = Intent(context, CalenderListActivity::class.java)
            intent.putExtra(CALENDER_SELECTED_DATE, date)
            intent.putExtra("focused_team", teamsId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calender_list)
        btn_back_ly.setOnClickListener {
            finish()
        }//退出按钮
        tv_title.setText(R.string.calender_list_title)
        btn_tv_right.visibility = View.VISIBLE
        btn_tv_right.setText(R.string.calender_list_current_game_title)
        btn_tv_right.setOnClickListener {
            // Reads the time when the button is clicked, from the same source as currentTime.
            EventBus.getDefault().post(CalenderDateSelectEvent(Date(NbaApiConfig.getDebugCurrentTime()), focusedTeamsId))
            finish()
        }//回到当前赛程

        adapter = MultiTypeAdapter()
        // The adapter holds dateList itself, so the observer's addAll plus notifyDataSetChanged is
        // what updates the rows.
        adapter?.setItems(dateList)
        adapter?.register(GridCalenderProvider::class.java, calenderItemCellBinder)

        val layoutManager = LinearLayoutManager(this)
        calenderList.layoutManager = layoutManager
        (calenderList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        calenderList.setItemViewCacheSize(4)//最大四个缓存
        calenderList.adapter = adapter
        // Built before the observer is attached, because the observer scrolls through it.
        helper = CalenderListDisplayHelper(
            calenderList,
            layoutManager
        )

        //获取数据源
        viewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            // Returns CalenderListActVM whatever modelClass asks for, hence the unchecked cast.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CalenderListActVM() as T
            }

        })//获取到实例VM
            .get(CalenderListActVM::class.java)

        // The first value of the pair holds the rows to append, and the second is the target
        // index; for example (rows, 5) scrolls the helper to position 5.
        viewModel?.calenderProviders?.observe(this, Observer<Pair<List<Any>, Number>> {
            dateList.addAll(it.first)
            adapter?.notifyDataSetChanged()//数据刷新
            helper?.scrollToPosition(it.second.toInt())//定位具体日期
        })//数据订阅
        // A view model kept across recreation already has a value, which the observer replays, so
        // it isn't fetched again.
        if (viewModel?.calenderProviders?.value == null) {
            viewModel?.fetchCalenderData(focusedTeamsId, selectedDate ?: Date())//拉取数据
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The pool belongs to CustomCalenderView rather than this activity, so it is cleared
        // explicitly here.
        CustomCalenderView.clearRecyclerPool()
    }
}
