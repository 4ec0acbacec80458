/*
 * Shows the user's badge page, with a header for one highlighted badge and a list of badges, and
 * switches the FlowLayout between loading, error and content states. The presenter drives loading
 * through the IBadageView callbacks, and its results arrive in showBadges. A load is triggered on
 * resume only while the list adapter is empty, and a tap on the error placeholder retries it.
 * Badge taps arrive as EventBus events and open an earned or unearned detail dialog.
 */
package com.tencent.nbagametime.ui.more.me.center.badge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.barlibrary.ImmersionBar
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.Badge
import com.tencent.nbagametime.model.BadgeItem
import com.tencent.nbagametime.model.event.EventBadgeItemClick
import com.tencent.nbagametime.ui.adapter.MyBadgeAdapter
import com.tencent.nbagametime.ui.adapter.provider.BadgeBinder
import com.tencent.nbagametime.ui.adapter.provider.BadgeDescBinder
import com.tencent.nbagametime.ui.adapter.provider.BadgeHeaderBinder
import com.tencent.nbagametime.ui.more.me.center.badge.detail.BadgeEarnedFragment
import com.tencent.nbagametime.ui.more.me.center.badge.detail.BadgeLatestFragment
import com.tencent.nbagametime.ui.more.me.center.badge.detail.BadgeUnearnFragment
import com.tencent.nbagametime.ui.widget.NestRecyclerView
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的勋章页面
 */
class MyBadgeActivity : BaseActivity<IBadageView, BadgePresenter>(), IBadageView {

    /**
     * Both are created in initViews during onCreate. isPresenterRequired reads adapter, so it must
     * not run before then; onResume always follows onCreate.
     */
    private lateinit var adapter: MyBadgeAdapter
    private lateinit var items: Items
    //返回上级
    private val mBtnBack by bind<TextView>(R.id.btn_back)
    private val mBtnRule by bind<TextView>(R.id.btn_rule)
    private val flowLayout by bind<FlowLayout>(R.id.flowLayout)
    private val rvContent by bind<RecyclerView>(R.id.rv_content)
    private val ivBadge by bind<NBAImageView>(R.id.iv_badge)
    private val tvName by bind<TextView>(R.id.tv_badge_name)
    private val rvDesc by bind<NestRecyclerView>(R.id.rv_desc)
    private val validGroup by bind<Group>(R.id.valid_group)
    private val tvInvalid by bind<TextView>(R.id.tv_invalid)

    companion object {
        @JvmStatic
        fun start(ctx: Context, btnName: String) {
            val intent = Intent(ctx, MyBadgeActivity::class.java)
                .putExtra("backtxt", btnName)
            ctx.startActivity(intent)
        }
    }

    /**
     * 创建一个自己的presenter
     */
    override fun createPresenter(): BadgePresenter {
        // Delegates to getActivity, which builds a fresh BadgePresenter each time it is called.
        return getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mybadge)
        initViews()
    }

    private fun initViews() {
        items = Items()
        // Rows are matched to binders by class: BadgeItem rows use the header binder and Badge
        // rows use the badge binder.
        adapter = MyBadgeAdapter(this, items)
            .apply {
                register(BadgeItem::class.java, BadgeHeaderBinder())
                register(Badge::class.java, BadgeBinder())
            }
        rvContent.adapter = adapter
        rvContent.layoutManager = LinearLayoutManager(this)

        mBtnBack.text = intent.getStringExtra("backtxt") ?: "返回"

        mBtnBack.onClick {
            onBackPressed()
        }
        mBtnRule.onClick {
            startActivity(createIntent(this@MyBadgeActivity, BadgeRuleActivity::class.java))
        }

        // The FlowLayout asks this listener whether its content is empty. The answer reuses the
        // same adapter-count test that onResume uses.
        flowLayout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            override fun isEmptyContent(): Boolean {
                return isPresenterRequired()
            }
        })

        flowLayout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            // MODE_ERROR is the value showError sets, so a tap retries only after a failed load.
            override fun onPlaceHolderClick(v: View?, mode: Int) {
                // 错误状态下点击重新加载
                if (mode == FlowLayout.MODE_ERROR) {
                    (presenter as BadgePresenter).loadBadgeList()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the adapter reports zero items. After a successful showBadges has
        // filled the list, returning to the page does not refetch.
        if (isPresenterRequired()) {
            (presenter as BadgePresenter).loadBadgeList()
        }
    }

    protected fun getActivity(): BadgePresenter {
        return BadgePresenter()
    }

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun isPresenterRequired(): Boolean {
        // Emptiness is judged by the adapter rather than by the items field. This means a list
        // that is set but empty still counts as needing a load.
        return adapter.itemCount == 0
    }

    override fun showBadges(badgeItem: BadgeItem?, items: Items) {
        // MODE_CONTENT is set before the views are filled, for both the null and non-null cases.
        flowLayout.setMode(FlowLayout.MODE_CONTENT)
        // A null badgeItem hides the header group and shows the invalid text, but the list below
        // is still replaced.
        if (badgeItem != null) {
            validGroup.show()
            tvInvalid.hide()
            ivBadge.setOptions(24)
            ivBadge.loadImage(badgeItem.badgeUrl.orEmpty())
            tvName.text = badgeItem.name
            if (!badgeItem.description.isNullOrEmpty()) {
                // Description lines are split on the full-width semicolon "；". For example, "A；B"
                // becomes two rows, "A" and "B". A null or empty description skips this step, so
                // rvDesc keeps whatever adapter it already had.
                val descArray = TextUtils.split(badgeItem.description, "；")
                if (descArray != null && descArray.isNotEmpty()) {
                    rvDesc.layoutManager = LinearLayoutManager(this)
                    val ads = BaseRvAdapter(descArray.toList())
                        .apply { register(String::class.java, BadgeDescBinder(R.color.colorWhite)) }
                    rvDesc.adapter = ads

                }
            }
            // The latest-badge dialog opens only while the preference "key_my_badge_dialog"
            // followed by the badge id is false or unset. This activity only reads that flag.
            if (!Prefs.getInstance(this).getBoolean("key_my_badge_dialog" + badgeItem.id, false)) {
                ImmersionBar.with(this)
                BadgeLatestFragment.newInstance(badgeItem)
                    .show(supportFragmentManager, "header")
            }
        } else {
            validGroup.hide()
            tvInvalid.show()
        }
        // The whole list is replaced and redrawn at once. Because of this, a repeated showBadges
        // call does not append rows.
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * 徽章点击事件
     * @param evt 被点击的徽章事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeClick(evt: EventBadgeItemClick) {
        // Earned badges open their dialog without any check. Unearned badges first need a network
        // connection, and without one the user gets a toast and no dialog.
        if (evt.badgeItem.isEarned) {
            BadgeEarnedFragment.newInstance(evt.badgeItem)
                .show(supportFragmentManager, "earned")
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.show(R.string.net_error)
                return
            }
            BadgeUnearnFragment.newInstance(evt.badgeItem)
                .show(supportFragmentManager, "unearned")
        }
    }

}
