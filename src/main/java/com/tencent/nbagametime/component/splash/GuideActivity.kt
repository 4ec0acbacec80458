/*
 * Shows a five-page onboarding carousel of animated GIFs, with a caption pair for each page, and
 * leads into the home screen from the last page. The inner adapter builds one GifImageView per
 * page, tags it with its position and keeps it paused on frame 0. The activity finds a page by
 * that tag to start the animation of whichever page is current. Captions come from two parallel
 * arrays indexed by page position, so both must keep the same length as the adapter's drawable
 * list. The page listener is attached in onResume and detached in onStop.
 */
package com.tencent.nbagametime.component.splash

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.midavel.base.base.activity.AbsActivity
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.ui.widget.CircleIndicator

import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class GuideActivity : AbsActivity() {
    companion object

    private val mIndicator:CircleIndicator by bind(R.id.indicator_guide)
    private val mGuidePager:ViewPager by bind(R.id.viewpager_guide)
    private val mClickIn:TextView by bind(R.id.tv_click_in)
    private val mTvTop:TextView by bind(R.id.tv_guide_top)
    private val mTvBottom:TextView by bind(R.id.tv_guide_bottom)
    /**
     * Top caption for each page, read by pager position in onPageSelected; its size must match the
     * adapter's res array (five entries each), and its last index marks the final page.
     */
    private val mTop= arrayOf("精彩赛事 一网打尽","权威的NBA数据库", "关注你热爱的球队",
    "海量NBA官方视频", "个人中心全新升级")
    /**
     * Second caption line for each page, read at the same index as mTop.
     */
    private val mBottom= arrayOf("参与比赛竞猜 赢积分换大奖","轻松获取NBA全部球员球队数据",
    "随时随地 支持我的主队", "高清即时无广告", "你的主场你做主")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_guide)
        mGuidePager.offscreenPageLimit=0
        mGuidePager.adapter=GuidePageAdapter(this)
        mIndicator.setViewPager(mGuidePager)
        // Raises the enter button above overlapping siblings in its parent so it is drawn on top
        // and can receive taps.
        mClickIn.bringToFront()
        // Starts home and finishes this activity, so back does not return to the guide; the
        // slide-in animation replaces the default transition.
        mClickIn.onClick {
            startActivity(createIntent(HomeActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_in_right, 0)
        }
        // Captions for page 0 are set here because onPageSelected does not fire for the page the
        // pager starts on.
        mTvTop.text=mTop[0]
        mTvBottom.text=mBottom[0]
        // Start the first page's animation once the pager has laid out its pages
        mGuidePager.postDelayed({
            try {
                // Each page view carries its position as an Int tag, so tag 0 finds the first
                // page; if no view matches, the cast throws and the catch below only logs it.
                val giv = mGuidePager.findViewWithTag(0) as GifImageView
                if (giv.drawable is GifDrawable) {
                    val gfz = giv.drawable as GifDrawable
                    // Rewinding before start makes the page play from its first frame each time it
                    // is shown.
                    gfz.seekToFrame(0)
                    gfz.start()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }, 300)
    }

    override fun onResume() {
        super.onResume()
        mGuidePager.addOnPageChangeListener(listener)
    }

    // Restarts the selected page's animation, updates the captions and shows the enter button on the last page
    private val listener=object :ViewPager.SimpleOnPageChangeListener(){
        override fun onPageSelected(position: Int) {
            val giv = mGuidePager.findViewWithTag(position) as GifImageView
            if (giv.drawable is GifDrawable) {
                val gfz = giv.drawable as GifDrawable
                gfz.seekToFrame(0)
                gfz.start()
            }
            mTvTop.text=mTop[position]
            mTvBottom.text=mBottom[position]
            // With five captions the last page is index 4. It swaps the dot indicator for the
            // enter button; other pages make the button invisible rather than gone, so it keeps
            // its space in the layout.
            if(position==mTop.size-1){
                mIndicator.gone()
                mClickIn.visible()
            }else{
                mIndicator.visible()
                mClickIn.invisible()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mGuidePager.removeOnPageChangeListener(listener)
    }

    override fun onBackPressed() {
        finish()
    }

    inner class GuidePageAdapter(private val context: Context) :PagerAdapter(){

        /**
         * These fields hold only the most recently built page; each instantiateItem call
         * overwrites them.
         */
        private lateinit var gifImageView:GifImageView
        private lateinit var gifDrawable: GifDrawable
        private val res=intArrayOf(R.drawable.bpages_1,R.drawable.bpages_2,R.drawable.bpages_3,
            R.drawable.bpages_4,R.drawable.bpages_5)
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            try {
                gifImageView = GifImageView(context)
                gifDrawable = GifDrawable(context.resources,
                    res[position])
                // New pages are parked paused on their first frame; only the selected page is
                // started, by the listener or the delayed start in onCreate.
                gifDrawable.seekToFrame(0)
                gifDrawable.stop()
                gifImageView.setImageDrawable(gifDrawable)
                gifImageView.tag=position
                container.addView(gifImageView)
            }catch (e: IOException){
                e.printStackTrace()
            }
            return gifImageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page and recycles its GIF to release decoded frames; a page that scrolls
            // back into range is rebuilt from scratch by instantiateItem.
            container.removeView(obj as View)
            ((obj as GifImageView).drawable as? GifDrawable)?.recycle()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page object is its own view, so a reference comparison is enough.
            return view==obj
        }

        override fun getCount(): Int = res.size

    }
}
