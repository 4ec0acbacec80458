/*
 * Hosts a tabbed pager of collection lists. Tab titles come from AppConfig.getCollectionTabs, a
 * CollectionAdapter builds one fragment per title for the ViewPager2, and a
 * ViewPager2IndicatorHelper ties that pager to the indicator row. Swiping is turned off, so pages
 * change only when a tab title is tapped, which goes through viewPagerHelper. The back label
 * passed to start is shown only when it is one or two characters long.
 */
package com.tencent.nbagametime.component.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.ui_helper.ViewPager2IndicatorHelper
import com.midavel.data_treating.protocol.TabPageSourceProvider
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.collection.adapter.CollectionAdapter
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CollectionActivity : AbsActivity(), TabPageSourceProvider {
    private lateinit var mCollectionAdapter: CollectionAdapter
    internal var viewPagerHelper: ViewPager2IndicatorHelper? = null

    override var pageSource: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that any use of pageTheme inside the base onCreate
        // already sees 3.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        initTitle()
        initTabs()
        // Registers the back row with the base class's click handling, which delivers taps to
        // onViewClick below.
        setClickViews(findViewById(R.id.btn_back_ly))
    }

    companion object {
        fun start(context: Context, back: String?) {
            val starter = Intent(context, CollectionActivity::class.java)
            starter.putExtra("backtxt", back)
            context.startActivity(starter)
        }
    }


    private fun initTitle() {
        val back = intent.getStringExtra("backtxt") ?: ""
        // For example, "ab" (length 2) replaces the label, while a four-character string or a
        // missing extra keeps the layout's default text.
        if (!TextUtils.isEmpty(back) && back.length <= 2) {
            val backText = findViewById<TextView>(R.id.btn_back_text)
            backText?.text = back
        }
        val titleTextView = findViewById<TextView>(R.id.tv_title)
        titleTextView?.setText(R.string.my_collections)
    }

    private fun initTabs() {
        /** tab 内容 */
        val collectionTabs = AppConfig.getCollectionTabs(this)
        mCollectionAdapter = CollectionAdapter(this, collectionTabs)
        findViewById<ViewPager2>(R.id.pager_tab)?.adapter = mCollectionAdapter

        // With user input disabled, swipe gestures no longer change pages, so the tab titles are
        // the only way to switch.
        findViewById<ViewPager2>(R.id.pager_tab)?.isUserInputEnabled = false

        val helperProvider = object : ViewPager2IndicatorHelper.TabInfoProvider {
            // Uses the same array as the adapter, so the indicator and the pager always report the
            // same number of pages.
            override fun getCount(): Int = collectionTabs.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return MagicIndicatorHelper.simpleIndicatorTitle(
                        context,
                        ScreenUtil.getScreenWidth(context),
                        collectionTabs.size
                ).apply {
                    text = collectionTabs[index]
                    setOnClickListener {
                        // viewPagerHelper is read when the tap happens, not when this listener is
                        // built, so it is already assigned by the time a title can be tapped.
                        viewPagerHelper?.setCurrentItem(index)
                    }
                }.build()
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return MagicIndicatorHelper.simpleIndicatorLine(context)
            }
        }

        viewPagerHelper = ViewPager2IndicatorHelper(
                this,
                findViewById(R.id.tab_layout),
                findViewById(R.id.pager_tab),
                helperProvider,
                false
        )

    }

    override fun onViewClick(v: View) {
        // Compares by reference against a fresh lookup of the back row registered in onCreate.
        if (v === (findViewById(R.id.btn_back_ly) as LinearLayout)) {
            onBackPressed()
        }
    }
}
