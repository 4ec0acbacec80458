/*
 * Hosts a topic page. The companion builds an intent that carries the article id as page params
 * plus the report params, and onCreate reads them back, wires the back button and the flow media
 * player, then mounts a mixed-list fragment. That fragment gets a TabBean with pageType "special",
 * the article id as newsId and the report column as requestColumn, so the fragment does all of the
 * list loading. The player is released in onDestroy.
 */
package com.tencent.nbagametime.component.detail.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.midavel.base.base.activity.AbsActivity
import com.midavel.data_treating.putReportParams
import com.midavel.data_treating.model.PageReportParams
import com.jalmetec.function.flowmedia.FlowMedia2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams

class SpecialActivity : AbsActivity(), PageReportAble {

    companion object {
        @JvmStatic
        fun start(context: Context, newId: String?, from: PageReportParams? = null) {
            // Argument order differs from startIntent: the id comes second here, but last there.
            context.startActivity(startIntent(context, from, newId))
        }

        @JvmStatic
        fun startIntent(context: Context, from: PageReportParams? = null, articleId: String?): Intent {
            // Mutates the caller's params object in place before it is attached, so the caller
            // also sees the changed current_page; a null from is passed on unchanged.
            from?.current_page = "专题"
            return Intent(context, SpecialActivity::class.java).apply {
                // A null id becomes an empty string, so PageParams always receives a non-null id.
                putPageParams(PageParams(articleId ?: ""))
                putReportParams(from)
            }
        }
    }

    var player: FlowMedia2? = null
    var pageParams: PageParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special)
        player = findViewById(R.id.flowManager)
        setClickViews(findViewById<LinearLayout>(R.id.btn_back_ly))
        pageParams = intent.getPageParams()
        findViewById<TextView>(R.id.tv_title)?.setText(R.string.special)
        // The back label shows exposure_page from the incoming report params, or null when none
        // were attached.
        findViewById<TextView>(R.id.btn_back_text)?.text = getPageReportParams()?.exposure_page

        addSpecialFragment()
    }

    private fun addSpecialFragment() {
        val manager = supportFragmentManager
        val tabData = TabBean().apply {
            // Falls back to an empty id when no page params were read. The fragment receives the
            // topic id only through this bean, under the PAGE_TAB_DATA key.
            newsId = pageParams?.articleId ?: ""
            pageType = "special"
            requestColumn = getPageReportParams()?.column ?: ""
            name = "专题"
            hasLoadMore = true

        }

        val bundle = Bundle().apply {
            putSerializable("PAGE_TAB_DATA", tabData)
            putReportParams(getPageReportParams())
        }
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        manager.beginTransaction()
                .add(com.midavel.bus.R.id.container, VMMixedListFragment.newInstance(bundle), "zt_list")
                .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a null player, which happens when no flowManager view was found.
        player?.onDestory()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            // Matches the clicked view against the back container looked up by id; any other view
            // falls through unhandled.
            findViewById<LinearLayout>(R.id.btn_back_ly) -> onBackPressed()
        }
    }
}
