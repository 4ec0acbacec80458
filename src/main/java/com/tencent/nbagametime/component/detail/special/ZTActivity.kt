/*
 * Shows the topic list screen. onCreate sets fixed title and back-label text, wires the back
 * button, and adds a mixed-list fragment configured by a TabBean with column "3001" and pageType
 * "special_list". Unlike the topic page, it attaches no report params.
 */
package com.tencent.nbagametime.component.detail.special

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.nba.utils.TabBean

/**
 * 专题列表
 */
class ZTActivity : AbsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actiivty_zt)
        findViewById<TextView>(R.id.tv_title).text = "专题列表"
        findViewById<TextView>(R.id.btn_back_text).text = "资讯"
        setClickViews(findViewById<LinearLayout>(R.id.btn_back_ly))
        val manager = supportFragmentManager
        val tabData = TabBean().apply {
            requestColumn = "3001"
            pageType = "special_list"
            name = "专题列表"
            hasLoadMore = true
        }

        val bundle = Bundle().apply {
            putSerializable("PAGE_TAB_DATA", tabData)
        }
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so this check avoids a second fragment under the zt_list tag.
        if (savedInstanceState == null) manager.beginTransaction()
                .add(com.midavel.bus.R.id.container, VMMixedListFragment.newInstance(bundle), "zt_list")
                .commit()
    }

    override fun onViewClick(v: View) {
        // Only the back container is handled; clicks on any other view are ignored.
        when (v) {
            findViewById<LinearLayout>(R.id.btn_back_ly) -> {
                onBackPressed()
            }
        }
    }
}
