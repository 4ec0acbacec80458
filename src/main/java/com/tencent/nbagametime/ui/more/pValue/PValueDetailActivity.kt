/*
 * Shows the Pick value history in three tabs over a NoFlingViewPager, with the balance passed by
 * the caller shown in a header. Each tab is a PValueFragment created with a type code that selects
 * which records it loads, and getItem maps the tab positions to the codes documented on the
 * companion.
 */
package com.tencent.nbagametime.ui.more.pValue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalmetec.klibrary.base.KbsActivity
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.NoFlingViewPager
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout

class PValueDetailActivity:KbsActivity() {
    /**
     * The array's size sets the page count and its entries label both the pager titles and the tab
     * layout.
     */
    private val  tabTitles = arrayOf("全部","获取","使用")
    //mType  2 全部  1 获取  0 使用
    companion object {
        @JvmStatic
        fun start(context: Context, integer: Int?) {
            val intent = Intent(context, PValueDetailActivity::class.java)
            intent.putExtra("total_points", integer)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pvalue_detail)
        initToolbar()
        // The adapter has to be set before setViewPager, since the tab layout reads its pages from
        // the pager.
        findViewById<NoFlingViewPager>(R.id.viewpager).adapter = MyPageAdapter(supportFragmentManager,tabTitles)
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<NoFlingViewPager>(R.id.viewpager), tabTitles)
        // A missing extra reads as 0.
        val totalPoint =  intent?.getIntExtra("total_points",0)
        findViewById<TextView>(R.id.totle).text = "当前可用：$totalPoint"

    }
    private fun initToolbar() {
        val flayout = findViewById<FlowLayout>(R.id.flow_layout)
        // Forced straight into content mode; this screen never shows the loading or error states
        // itself.
        flayout.setMode(FlowLayout.MODE_CONTENT)
        findViewById<ImageView>(R.id.backimg).setOnClickListener { onBackPressed() }
    }

    /**
     * With this behavior only the visible page reaches the resumed state, and getItem creates each
     * page on demand.
     */
    inner class MyPageAdapter(fm: FragmentManager, private val titles:Array<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            val mType = when(position){
                0 ->2
                1 ->1
                2 ->0
                else -> 2
            }
            return  PValueFragment.newInstance(mType)
        }

        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

    }

    override fun refreshData() {
    }

}
