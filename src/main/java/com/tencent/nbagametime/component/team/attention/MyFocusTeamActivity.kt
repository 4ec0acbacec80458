/*
 * Shows the user's followed teams in a three-column grid, acting as the FView for FPresenter.
 * onResume calls sendRequest each time the screen comes to the front, so changes made in
 * EditFocusTeamActivity appear on return. Presenter callbacks switch flow_layout between content,
 * empty and error modes. updateView refills the one Items list that the adapter was built on.
 * start launches the screen with an optional back-button label.
 */
package com.tencent.nbagametime.component.team.attention

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.midavel.account.bean.UserAttentionItem
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.CommonAppBar
import com.tencent.nbagametime.ui.binder.TeamMyFocusBigBinder

import kotlinx.android.synthetic.main.activity_my_focus_team.*

import me.drakeet.multitype.Items

class MyFocusTeamActivity : BaseActivity<FView, FPresenter>(), FView {
    override fun createPresenter(): FPresenter = FPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_focus_team)
        bindData()
    }

    private var mTeams: Items? = null
    private var mTeamAdapter: BaseRvAdapter? = null
    private fun bindData() {
        val tvTitle = findViewById(R.id.appBar) as CommonAppBar
        tvTitle.tvTitle.setText(R.string.my_focus)

        val backtxt = intent.getStringExtra("backtxt") ?: ""
        // The back label is replaced only by a 1–2 character extra. A missing, empty or longer
        // value keeps the app bar's own text.
        if (!backtxt.isEmpty() && backtxt.length <= 2) {
            tvTitle.backText.setText(backtxt)
        }
        setClickViews(tvTitle.backBtn,
                tv_my_focus_team_edit)
        mTeams = Items()
        // The adapter keeps this same Items instance, so updateView must change its contents and
        // not assign a new list to mTeams.
        mTeamAdapter = BaseRvAdapter(mTeams!!)
        // Only UserAttentionItem rows have a binder registered.
        mTeamAdapter?.register(UserAttentionItem::class.java, TeamMyFocusBigBinder())
        val layoutManager = GridLayoutManager(this, 3)
        rv_my_focus_team?.layoutManager = layoutManager
        rv_my_focus_team?.adapter = mTeamAdapter
        // EMPTY is the page set by showEmpty, so clicking opens the editor. ERROR is the page set
        // by showError, so clicking retries. Other modes ignore clicks.
        flow_layout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(v: View, mode: Int) {
                when (mode) {
                    ContentStateLayout.EMPTY ->
                        EditFocusTeamActivity.start(this@MyFocusTeamActivity)
                    ContentStateLayout.ERROR ->
                        presenter.sendRequest()

                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Calling without the compare flag means every resume pushes the fetched list to the grid.
        presenter.sendRequest()
    }

    /**
     * Only views passed to setClickViews in bindData arrive here.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            appBar.backBtn -> onBackPressed()
            tv_my_focus_team_edit -> EditFocusTeamActivity.start(this)
        }
    }

    override fun showProgress() {
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
    }

    /**
     * 控制数据和显示模式联动
     */
    override fun updateView(items: Items) {
        // Content mode is set before the data swap, so the grid becomes visible even when the page
        // was empty or showing an error.
        flow_layout?.setMode(ContentStateLayout.CONTENT)
        mTeams?.clear()
        mTeams?.addAll(items)
        mTeamAdapter?.notifyDataSetChanged()
    }

    override fun showEmpty() {
        flow_layout?.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        flow_layout?.setMode(ContentStateLayout.ERROR)
    }

    /**
     * The list already holds identical data, so only the display mode needs restoring.
     */
    override fun onDataSame() {
        flow_layout?.setMode(ContentStateLayout.CONTENT)
    }


    companion object {

        /**
         * A null backtxt still stores the extra. bindData then reads null and falls back to an
         * empty string, which keeps the default label.
         */
        fun start(context: Context, backtxt: String?) {
            val intent = Intent(context, MyFocusTeamActivity::class.java)
            intent.putExtra("backtxt", backtxt)
            context.startActivity(intent)
        }
    }
}
