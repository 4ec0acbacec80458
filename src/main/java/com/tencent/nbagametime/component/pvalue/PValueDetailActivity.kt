/*
 * Shows the coin detail screen: the available balance handed over by start and a ViewPager2 whose
 * pages come from CoinPageAdapter built with titleList.
 */
package com.tencent.nbagametime.component.pvalue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.midavel.base.base.activity.AbsActivity
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

import kotlin.jvm.JvmStatic

/**
 * P值明细
 */
class PValueDetailActivity:AbsActivity(){
    /**
     * Passed to CoinPageAdapter; holds a single title.
     */
    private val titleList = arrayOf("全部")
    companion object {
        const val TOTAL_COIN = "TOTAL_COIN"

        @JvmStatic
        fun start(context: Context, coin:Int?) {
            val intent = Intent(context, PValueDetailActivity::class.java)
            // The coin count may be null here; getIntExtra reads a missing extra as 0.
            intent.putExtra(TOTAL_COIN, coin)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pvalue_detail)
        initView()
    }

    private fun initView() {
        // Set to content at once, since this screen starts no loading of its own.
        findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<ViewPager2>(R.id.viewpager).adapter = CoinPageAdapter(this, titleList)
        val intExtra = intent?.getIntExtra(TOTAL_COIN,0)
        // The text shows the count read above, 0 when no extra was stored.
        findViewById<TextView>(R.id.totle).text = "当前可用：$intExtra"
    }
}
