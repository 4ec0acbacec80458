/*
 * Runs a ranking screen: a background scaled to the screen width, the user's own rank in a footer,
 * a list of ranked entries, and a banner of recent winners that the user can close. The activity
 * is the CNYView for a CNYPresenter. It asks the presenter for the rank list and the banner on
 * resume and on a retry tap. The CNYView methods switch between the progress, empty and error
 * layers and the footer. The shared Items list feeds the adapter and also decides whether the rank
 * list is fetched again.
 */
package com.tencent.nbagametime.ui.activity.cny

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.function.widget.imageview.cropimageview.CropImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.isVisible
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.CNYMarquee
import com.tencent.nbagametime.model.CNYRank
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.adapter.CNYRankAdapter
import com.tencent.nbagametime.ui.adapter.provider.CNYRankItemBinder
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsActivity
import com.tencent.nbagametime.ui.widget.MarqueeTextView
import me.drakeet.multitype.Items
import org.joda.time.DateTime

class CNYRankActivity : BaseActivity<CNYView, CNYPresenter>(), CNYView {

    private val mBtnBack by bind<TextView>(R.id.back)
    private val mLayoutContent by bind<View>(R.id.layout_content)
    private val mRvRank by bind<RecyclerView>(R.id.cny_rank_rv)
    private val mIvBg by bind<CropImageView>(R.id.iv_game_end_bg)
    private val mLayoutPlaceHolder by bind<View>(R.id.layout_place_holder)
    private val errPlaceHolder by bind<View>(R.id.placeholder_error)
    private val emptyPlaceHolder by bind<View>(R.id.placeholder_empty)
    private val progressPlaceHolder by bind<View>(R.id.layout_progress)
    private val mLayoutFooter by bind<View>(R.id.layout_footer)
    private val mIvHead by bind<NBAImageView>(R.id.iv_game_head)
    private val mTvRankNo by bind<TextView>(R.id.tv_my_rank)
    private val mTvScore by bind<TextView>(R.id.tv_rank_score)
    private val mTvAwards by bind<TextView>(R.id.tv_awards)

    private val items = Items()
    private lateinit var mAdapter: CNYRankAdapter

    override fun createPresenter(): CNYPresenter {
        return CNYPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cny_rank)
        adjustBackground()
        setupViews()
    }

    /**
     * The background height is 1500 × (screen width / 750). A 1080px-wide screen gives scale 1.44
     * and height 2160. The content is pushed down by 0.5413333 of the screen width, which is 584px
     * at 1080.
     */
    private fun adjustBackground() {
        val width = ScreenUtil.getScreenWidth(this).toFloat()
        // Scale relative to a 750px-wide design
        val scale = width * 1.0f / 750
        mIvBg.displayResourceImage(R.drawable.nba_cny_bj3)
        // The top margin is set only when the background has layout params. The cast needs
        // mLayoutContent to sit in a FrameLayout, or it throws ClassCastException.
        mIvBg.layoutParams?.run {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = (scale * 1500).toInt()
            (mLayoutContent.layoutParams as FrameLayout.LayoutParams).topMargin =
                (ScreenUtil.getScreenWidth(this@CNYRankActivity) * 0.5413333f).toInt()
        }
    }

    private fun setupViews() {
        mBtnBack.onClick { onBackPressed() }
        mTvAwards.onClick { MyRewardsActivity.launch(this, "返回") }

        // The adapter holds the same Items instance, so showRankList refreshes it by changing that
        // list in place. The adapter must be assigned here before any showRankList call, since it
        // is lateinit.
        mAdapter = CNYRankAdapter(this, items)
        mAdapter.register(CNYRank::class.java, CNYRankItemBinder())
        mRvRank.adapter = mAdapter
        mRvRank.layoutManager = LinearLayoutManager(this)

        // A tap retries only while the error layer shows. The banner is refetched only if its text
        // is still empty, meaning showMarquee has not filled it yet.
        mLayoutPlaceHolder.onClick {
            if (errPlaceHolder.isVisible) {
                (presenter as CNYPresenter).getRankList()
                val marqueeText: MarqueeTextView = findViewById(R.id.marqueeText)
                if (marqueeText.text.toString().isEmpty()) {
                    (presenter as CNYPresenter).getMarquee()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but the rank list is fetched only while items is empty. After
        // one successful load, coming back to the screen does not reload it.
        if (isPresenterRequired()) (presenter as CNYPresenter).getRankList()

        val marqueeText: MarqueeTextView = findViewById(R.id.marqueeText)
        if (marqueeText.text.toString().isEmpty()) {
            (presenter as CNYPresenter).getMarquee()
        }

        AdobeCount.instance.trackOtherPopup()
    }

    protected val activity: CNYPresenter
        get() = CNYPresenter()

    /**
     * Returns true until showRankList has put at least one entry into items.
     */
    override fun isPresenterRequired(): Boolean {
        return items.isEmpty()
    }

    override fun showLoading() {
        mLayoutFooter.gone()
        mLayoutPlaceHolder.visible()
        progressPlaceHolder.visible()
        errPlaceHolder.gone()
        emptyPlaceHolder.gone()
    }

    /**
     * Leaves the empty layer showing. When data arrives, showRankList hides the whole placeholder
     * layer and shows the content and footer instead.
     */
    override fun hideLoading() {
        mLayoutFooter.gone()
        mLayoutPlaceHolder.visible()
        emptyPlaceHolder.visible()
        progressPlaceHolder.gone()
        errPlaceHolder.gone()
    }

    override fun showError() {
        mLayoutFooter.gone()
        mLayoutPlaceHolder.visible()
        errPlaceHolder.visible()
        emptyPlaceHolder.gone()
        progressPlaceHolder.gone()
    }

    override fun showMyRank(myRank: CNYRank) {
        mIvHead.setOptions(25)
        mIvHead.loadImage(myRank.imageUrl)
        mTvRankNo.text = myRank.sequence
        mTvScore.text = "得分: " + myRank.totalScore
    }

    override fun showMarquee(data: CNYMarquee) {
        var text: StringBuilder = StringBuilder()
        text.append("恭喜").append(DateTime(data.time).toString("M月d日")).append("得分榜前3名用户获得奖励：")
        data.data?.forEach {
            text.append("@").append(it.nickName).append(" ")
                .append("获得").append(it.prizeName).append(" ")
        }
        val marqueeText: MarqueeTextView = findViewById(R.id.marqueeText)
        marqueeText.text = text

        // Once the close icon has stored key_cny_hide_tips, the banner stays hidden on later
        // calls. Otherwise it is shown, and after 1000 ms the marquee gets focus. The delayed
        // lookups use ?.run, so they do nothing if the view is no longer found.
        if (Prefs.getInstance(this).getBoolean("key_cny_hide_tips", false)) {
            val myReward: RelativeLayout = findViewById(R.id.marqueeLayout)
            myReward.gone()
        } else {
            val myReward: RelativeLayout = findViewById(R.id.marqueeLayout)
            myReward.visible()
            findViewById<MarqueeTextView>(R.id.marqueeText).postDelayed({
                findViewById<MarqueeTextView>(R.id.marqueeText)?.run { this.setFocuses(true) }
                findViewById<MarqueeTextView>(R.id.marqueeText)?.run { this.requestFocus() }
            }, 1000)
        }

        val test = findViewById<ImageView>(R.id.closeImg)
        // The listener is set again on each showMarquee call. It saves the hide flag before hiding
        // the banner, so the choice outlasts this screen.
        test.onClick {
            Prefs.getInstance(this).putBoolean("key_cny_hide_tips", true)
            val myReward: RelativeLayout = findViewById(R.id.marqueeLayout)
            myReward.gone()
        }
    }

    /**
     * Replaces all entries rather than appending, so a repeated load cannot duplicate rows. A
     * non-empty result also makes isPresenterRequired false.
     */
    override fun showRankList(ranks: List<CNYRank>) {
        mLayoutContent.visible()
        mLayoutFooter.visible()
        mLayoutPlaceHolder.gone()
        items.clear()
        items.addAll(ranks)
        mAdapter.notifyDataSetChanged()
    }
}
