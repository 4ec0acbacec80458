/*
 * Shows one record list, either browsing history or likes, chosen by a type string given to start.
 * start wraps a TabBean holding that type in the intent extras under "PAGE_TAB_DATA".
 * VMMixedListFragment receives those same extras, and the activity reads the bean back only to set
 * its title. initData must run before initTitle so the title can see currentTabBean.
 */
package com.tencent.nbagametime.component.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.nba.utils.TabBean

class NewsRecordActivity : AbsActivity() {
    private var currentTabBean: TabBean? = null

    companion object {
        fun start(context: Context, type: String) {
            val bundle = Bundle()
            val tabBean = TabBean()
            // Only these two types get a name. Any other type leaves the name unchanged, and
            // initTitle then falls back to "记录" if it is null.
            if (type == "RecordPageType_History") {
                tabBean.name = "浏览历史记录"
            }else if (type == "RecordPageType_Like") {
                tabBean.name = "点赞记录"
            }
            tabBean.pageType = type
            bundle.putSerializable("PAGE_TAB_DATA", tabBean)

            val intent = Intent(context, NewsRecordActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record)
        initData()
        initFragment()
        initTitle()
    }

    private fun initData() {
        try {
            // as? yields null when the extra is missing or is not a TabBean. The catch covers
            // exceptions thrown while reading the extra.
            currentTabBean = intent?.getSerializableExtra("PAGE_TAB_DATA") as? TabBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFragment() {
        // Passes the whole extras bundle, so the fragment gets the same TabBean under the same
        // key.
        val fragment = VMMixedListFragment.newInstance(intent.extras)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment)
        // Commits even if the activity's state has already been saved, instead of throwing.
        transaction.commitAllowingStateLoss()
    }


    private fun initTitle() {
        findViewById<TextView>(R.id.tv_title)?.let {
            it.text = currentTabBean?.name ?: "记录"
        }
        findViewById<LinearLayout>(R.id.btn_back_ly).setOnClickListener {
            onBackPressed()
        }
    }


}
