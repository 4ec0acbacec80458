/*
 * Shows a list of reward items in a pull-to-refresh RecyclerView wrapped in a placeholder state
 * layout. onCreate builds the views, registers a web-page launcher, binds the view model and asks
 * for a first refresh. From then on, the view model's rewardList LiveData drives both the list and
 * the empty or content state. Tapping an item opens its jump_url in a web page, and coming back
 * from that page triggers another refresh.
 */
package com.tencent.nbagametime.component.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.user.UserRewardItem
import com.tencent.nbagametime.component.web.WebIntentContract

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 我的奖励
 */
class UserRewardActivity : AbsActivity(), ActivityResultCaller {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserRewardActivity::class.java))
        }
    }

    var listView: RecyclerView? = null
    var refreshView: SwipeToLoadLayout? = null
    var stateView: ContentStateLayout? = null
    var viewModel: UserRewardViewModel? = null

    val adapter = MultiTypeAdapter()
    val rewardItems = Items()
    val webContract = WebIntentContract()
    /**
     * Stays null until onCreate registers it, so item clicks before then launch nothing.
     */
    var webLauncher: ActivityResultLauncher<WebIntentContract.WebOptions>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_reward)
        initView()
        stateView?.setMode(ContentStateLayout.CONTENT)
        // Registered in onCreate because the activity-result API requires registration before the
        // activity is started. The returned result is ignored; returning only causes a reload.
        webLauncher = registerForActivityResult(webContract) {
            viewModel?.fetchUserReword(isRefresh = true)
        }
        bindViewModel()
        // Runs after bindViewModel so that viewModel is already set; called any earlier, the safe
        // call would silently do nothing.
        viewModel?.fetchUserReword(isRefresh = true)
    }


    private fun bindViewModel() {
        //注意这个ViewModelProvider初始化时，添加的this都是当前的Activity
        val factory = object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Builds a UserRewardViewModel whatever class is requested. ViewModelProvider
                // keeps that instance for this activity across configuration changes.
                return UserRewardViewModel() as T
            }

        }
        viewModel = ViewModelProvider(this, factory).get(UserRewardViewModel::class.java)
        // Each emission is a pair: a true first value means a refresh that replaces the list, and
        // second holds the items to add.
        viewModel?.rewardList?.observe(this, Observer { data ->
            refreshView?.onSwipeLoadComplete()
            if (data.first) {
                rewardItems.clear()
            }
            rewardItems.addAll(data.second)
            adapter.notifyDataSetChanged()
            // Checked after merging, so an empty appended page keeps CONTENT while earlier items
            // remain.
            if (rewardItems.isEmpty()) {
                stateView?.setMode(ContentStateLayout.EMPTY)
            } else {
                stateView?.setMode(ContentStateLayout.CONTENT)
            }
        })
    }


    fun initView() {
        //返回按钮
        findViewById<TextView>(R.id.btn_back_text).text = "返回"
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).text = "我的奖励"
        // onCreate switches this layout to CONTENT right after initView returns.
        findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
        stateView = findViewById(R.id.flow_layout)
        listView = findViewById(R.id.swipe_target)
        refreshView = findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout)
        refreshView?.setLoadMoreEnabled(false)

        stateView?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                // 点击占位图重新请求数据
                viewModel?.fetchUserReword(isRefresh = true)
            }

        })

        val itemBinder = RewardListItemBinder()
        // Returns true for every click, including data that is not a UserRewardItem.
        itemBinder.itemEventListener = (object : OnItemEventListener {
            override fun onClick(clickData: Any?): Boolean {
                if (clickData is UserRewardItem) {
                    webLauncher?.launch(
                        WebIntentContract.WebOptions(
                            clickData.jump_url,
                            "奖励详情"
                        )
                    )
                }
                return true
            }

        })
        adapter.register(UserRewardItem::class.java, itemBinder)
        // The adapter holds the same rewardItems instance, so the observer's clear and addAll
        // followed by notifyDataSetChanged update the list without reassigning it.
        adapter.items = rewardItems
        listView?.adapter = adapter
        listView?.layoutManager = LinearLayoutManager(this)
        // A pull always reloads from the start and replaces the current items.
        refreshView?.setOnRefreshListener {
            viewModel?.fetchUserReword(isRefresh = true)
        }

        refreshView?.setOnLoadMoreListener {
            viewModel?.fetchUserReword(isRefresh = false)
        }

    }

}
