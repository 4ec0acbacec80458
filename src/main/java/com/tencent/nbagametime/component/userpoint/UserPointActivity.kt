/*
 * Shows the user's point balance and a list of point tasks that can be pulled to refresh. The
 * balance comes only from the launching Intent, while the list comes from UserPointViewModel. The
 * activity builds the adapter and listeners first, then binds the view model, which posts either
 * results or error messages through LiveData. Pulling to refresh and tapping the placeholder both
 * call fetchUserPointList again, and every result or error ends the refresh spinner.
 */
package com.tencent.nbagametime.component.userpoint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.midavel.account.bean.TaskDetails
import com.midavel.base.base.activity.AbsActivity
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.pvalue.binder.PValueProvider
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class UserPointActivity : AbsActivity(){


    /**
     * Created once in init and reused, so the RecyclerView keeps the same adapter across every
     * reload.
     */
    val mAdapter: MultiTypeAdapter
    /**
     * Backing list handed to mAdapter; upDataView empties and refills this same instance rather
     * than replacing it.
     */
    val items: Items
    var flowLayout: ContentStateLayout? = null
    var viewModel:UserPointViewModel ? = null
    init {
        this.mAdapter  = MultiTypeAdapter()
        this.items = Items()
    }
    /**
     * initView runs before bindViewModel so the adapter and its TaskDetails binder exist before
     * the first list can arrive; listeners set in initView reach the view model through
     * viewModel?, so a tap before binding does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_point)

        initView()
        bindViewModel()

    }

    private fun bindViewModel(){
        // The factory always builds a UserPointViewModel with no arguments; on recreation the
        // provider returns the existing instance, and the fetch below disposes its earlier request
        // before starting again.
        viewModel  =ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory(){
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return UserPointViewModel() as T
            }
        }).get(UserPointViewModel::class.java)
        viewModel?.userPointList?.observe(this, Observer { upDataView(it) })
        // On failure the list keeps its previous contents; only the message is shown and the
        // refresh spinner stopped.
        viewModel?.error?.observe(this, Observer {
            ToastUtils.showLongToast(it)
            findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).onSwipeLoadComplete()
        })
        viewModel?.fetchUserPointList()
    }

    fun upDataView(list: List<TaskDetails>) {
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
        // Clearing and then adding keeps the same Items instance; an empty result leaves the list
        // blank while the layout stays in CONTENT mode.
        items.clear()
        items.addAll(list)
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
        findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).onSwipeLoadComplete()
    }


    private fun initView(){
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        // A missing extra, or a null coin passed to start, reads as the default 0.
        findViewById<TextView>(R.id.totle).setText("当前可用："+ (intent?.getIntExtra(USER_POINT,0)))
        findViewById<ImageView>(R.id.toProtocol).setOnClickListener { WebActivity.start(this,"https://res.sports-app.example/static/client_static/integral.html","") }
        mAdapter.register(TaskDetails::class.java, PValueProvider())
        findViewById<FixedHeightRecyclerView>(R.id.swipe_target).adapter = mAdapter
        findViewById<FixedHeightRecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        flowLayout = findViewById<ContentStateLayout>(R.id.flow_layout)
        flowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                viewModel?.fetchUserPointList()
            }

        })

        findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).isRefreshEnabled = true
        // Only pull-down refresh is offered; the task list is loaded whole, with no paging.
        findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).isLoadMoreEnabled = false
        findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).setOnRefreshListener {
            viewModel?.fetchUserPointList()
        }

    }

    companion object{
        private const val USER_POINT = "USER_POINT"
        @JvmStatic
        fun start(context: Context,coin:Int?) {
            // The coin value only feeds the balance text; the task list is fetched separately by
            // the view model.
            val intent = Intent(context, UserPointActivity::class.java)
            intent.putExtra(USER_POINT, coin)
            context.startActivity(intent)
        }
    }
}
