/*
 * Binds a banner row whose ViewPager shows one card per operation item, with two stacked
 * background images that cross-fade to the thumb of the selected page. onBindViewHolder sizes the
 * row, builds a BannerPagerAdapter, wires the arrow buttons and the background tap, and calls
 * showPage for the starting page. LBannerPagerListener then keeps currentPosition and pageCounter
 * in step as pages change, and repositions the pager without animation near either end. The
 * listener is registered only while the holder is attached, and viewHolder is null while detached,
 * so showPage and running animations stop touching views. All paging state lives on the binder, so
 * binding another holder replaces the previous holder's state.
 */
package com.tencent.nbagametime.ui.binder

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.ui.widget.banner.LBannerViewPager
import com.tencent.nbagametime.ui.widget.banner.ZoomPageTransformer

class BannerTouTiaoBinder : BaseItemViewBinder<TTBannerViewModel, BannerTouTiaoBinder.ViewHolder>() {

    private var pagerAdapter: BannerPagerAdapter? = null
    /**
     * One listener instance is kept so the same object can be removed in onViewDetachedFromWindow.
     */
    private val pageListener: LBannerPagerListener = LBannerPagerListener()
    private var items: List<OperationItemData> = ArrayList()
    /**
     * Size of the bound banner list, read by the arrow handlers and by the end-jump checks in the
     * listener.
     */
    var itemCount = 0
        private set
    /**
     * Index of the selected page; starts at 2 when there is more than one item, and onPageSelected
     * updates it afterwards.
     */
    var currentPosition = 0

    var viewHolder: ViewHolder? = null
        private set

    /**
     * Counts page selections; its parity decides which background image fades in and receives the
     * new thumb in showPage.
     */
    var pageCounter = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: TTBannerViewModel) {
        val context = holder.itemView.context
        //banner 的高度
        val layoutParams = holder.itemView.layoutParams
        // Row height is 70% of the screen height, e.g. a 2340 px screen gives 2340 * 7 / 10 = 1638
        // px, with integer division truncating.
        layoutParams.height = ScreenUtil.getScreenHeight(Utils.getContext()) * 7 / 10
        holder.itemView.layoutParams = layoutParams

        itemCount = data.banner.size
        holder.mBackImgOne!!.setOptions(28)

        items = data.banner

        currentPosition = if (itemCount > 1) 2 else 0

        pagerAdapter = BannerPagerAdapter(data.banner, context)
        holder.mViewPager?.adapter = pagerAdapter
        holder.mViewPager?.offscreenPageLimit = 10
        holder.mViewPager?.setPageTransformer(true, ZoomPageTransformer())
        // Arrow taps are throttled, do nothing with a single item, and move one page with
        // animation relative to currentPosition.
        holder.mLeftSpace?.setOnClickListener(object :ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                if (itemCount == 1) {
                    return
                }
                // currentPosition is changed by onPageSelected once the page change fires.
                holder.mViewPager!!.setCurrentItem(currentPosition - 1, true)
            }
        })
        holder.mRightSpace!!.setOnClickListener(object :ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                if (itemCount == 1) {
                    return
                }
                holder.mViewPager!!.setCurrentItem(currentPosition + 1, true)
            }
        })

        // Tapping the background opens and reports the item at currentPosition only when it is
        // below the last index, so with 5 items positions 0 to 3 respond and position 4 does not.
        holder.mBackImgOne!!.setOnClickListener(object :ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                if (currentPosition < data.banner.size - 1) {
                    val operationItemData = data.banner[currentPosition]
                    OperationControlManager.jump(operationItemData, holder.itemView.context)
                    val atype = operationItemData.atype
                    val title = operationItemData.title
                    DataTreatingManager.reportEvent(ReportEvent.BannerOperationEvent(title,atype))
                }
            }
        })

        // Keeps the start index inside the list: with 2 items the start of 2 becomes 0, and with
        // no items 0 > -1 also gives 0.
        if (currentPosition > itemCount - 1) currentPosition = 0
        holder.mViewPager!!.currentItem = currentPosition

        // Must be set before showPage, which returns early while viewHolder is null.
        viewHolder=holder
        showPage(currentPosition)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        viewHolder=holder
        // Paired with the removal on detach, so each attach registers the listener once.
        holder.mViewPager!!.addOnPageChangeListener(pageListener)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.mViewPager!!.removeOnPageChangeListener(pageListener)
        // Clearing it makes later listener callbacks and animation frames return without touching
        // the detached views.
        viewHolder=null
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Builds a fresh card view per page and returns the view itself, which is why isViewFromObject
     * compares by identity and destroyItem removes the object directly.
     */
    inner class BannerPagerAdapter(private val items: List<OperationItemData>, private val context: Context) : PagerAdapter() {

        override fun getCount(): Int {
            return items.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun destroyItem(container: ViewGroup, i: Int, o: Any) {
            container.removeView(o as View)
        }

        override fun instantiateItem(container: ViewGroup, i: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_card, container, false)
            val itemLayout = view.findViewById<View>(R.id.itemLayout)
            val layout = itemLayout.findViewById<ViewGroup>(R.id.content_layout)
            val lp = layout.layoutParams
            val baseCardWidth = ScreenUtil.getScreenWidth(context)
            // Card width is the screen width minus 48 dp on each side, and height is 64% of that
            // width; e.g. 1080 px wide where dp2px(48) is 144 gives 1080 - 288 = 792, and 792 *
            // 0.64 truncates to 506 px.
            val mWith = baseCardWidth - DensityUtil.dp2px(48) * 2
            val mHeight = (mWith * 0.64).toInt()
            lp.height = mHeight
            layout.layoutParams = lp
            val newsLayout = itemLayout.findViewById<ViewGroup>(R.id.newsLayout)
            val matchLayout = itemLayout.findViewById<ViewGroup>(R.id.matchLayout)
            val noVsMatchLayout = itemLayout.findViewById<ViewGroup>(R.id.noVsMatchLayout)
            val item = if (items.isNotEmpty()) items[i] else null


            // Card taps open the item through OperationControlManager, then report a
            // BannerOperationEvent with its title and atype; nothing happens without an item.
            itemLayout.setOnClickListener(object :ThrottleFirstClickListener(){
                override fun onThrottleClick(v: View) {
                    item?:return
                    OperationControlManager.jump(item, container.context)
                    val atype = item.atype
                    val title = item.title
                    DataTreatingManager.reportEvent(ReportEvent.BannerOperationEvent(title,atype))
                }
            })

            // Only atype "2" and "3" get the video labels; every other value, listed here or not,
            // ends in bindCard.
            if (item != null) {
                if (TextUtils.equals(item.atype, "0")
                        || TextUtils.equals(item.atype, "21")
                        || TextUtils.equals(item.atype, "11")
                        || TextUtils.equals(item.atype, "1")) {
                    bindCard(newsLayout, matchLayout, noVsMatchLayout, item)
                } else if (TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3")) {
                    newsLayout.visibility = View.VISIBLE
                    matchLayout.visibility = View.GONE
                    noVsMatchLayout.visibility = View.GONE
                    val tvBottom = newsLayout.findViewById<TextView>(R.id.tvBottom)
                    tvBottom.text = "精彩视频"
                    val tvContent = newsLayout.findViewById<TextView>(R.id.tvContent)
                    tvContent.text = item.title
                    val tvTitle = newsLayout.findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = item.subtitle
                    // Video cards hide the bottom bar when operationJumpType is "21", whereas
                    // bindCard hides it for "stay".
                    if (TextUtils.equals(item.operationJumpType, "21")) {
                        val bottomLayout = newsLayout.findViewById<View>(R.id.bottomLayout)
                        bottomLayout.visibility = View.GONE
                    } else {
                        val bottomLayout = newsLayout.findViewById<View>(R.id.bottomLayout)
                        bottomLayout.visibility = View.VISIBLE
                    }
                } else {
                    bindCard(newsLayout, matchLayout, noVsMatchLayout, item)
                }
            }
            // The page is added to the container here because instantiateItem is where
            // PagerAdapter expects each page to be attached.
            container.addView(view)
            return view
        }

        /**
         * Shows only the news layout and fills its labels; atype "21" gets a different bottom
         * label from all other types.
         */
        private fun bindCard(newsLayout: ViewGroup, matchLayout: ViewGroup, noVsMatchLayout: ViewGroup, item: OperationItemData) {
            newsLayout.visibility = View.VISIBLE
            matchLayout.visibility = View.GONE
            noVsMatchLayout.visibility = View.GONE

            val tvBottom = newsLayout.findViewById<TextView>(R.id.tvBottom)
            tvBottom.text = if (TextUtils.equals(item.atype, "21")) "点击查看" else "查看文章"
            val tvContent = newsLayout.findViewById<TextView>(R.id.tvContent)
            tvContent.text = item.title
            val tvTitle = newsLayout.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = item.subtitle

            if (TextUtils.equals(item.operationJumpType, "stay")) {
                val bottomLayout = newsLayout.findViewById<View>(R.id.bottomLayout)
                bottomLayout.visibility = View.GONE
            } else {
                val bottomLayout = newsLayout.findViewById<View>(R.id.bottomLayout)
                bottomLayout.visibility = View.VISIBLE
            }
        }

    }

    inner class LBannerPagerListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            // pageCounter is incremented before showPage so its parity flips on each selection and
            // the other background image takes the new thumb.
            currentPosition = position
            pageCounter++
            showPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // When a drag starts on the second-to-last page the pager jumps to page 2, and
                // from page 1 it jumps to itemCount - 3; e.g. with 7 items, 5 goes to 2 and 1 goes
                // to 4. The jump changes the item, so onPageSelected runs again and updates
                // currentPosition.
                ViewPager.SCROLL_STATE_DRAGGING -> if (currentPosition == itemCount - 2) {
                    viewHolder ?: return
                    viewHolder!!.mViewPager!!.setCurrentItem(2, false)
                } else if (itemCount > 1 && currentPosition == 1) {
                    viewHolder ?: return
                    viewHolder!!.mViewPager!!.setCurrentItem(itemCount - 3, false)
                }

                ViewPager.SCROLL_STATE_IDLE // 滑动结束，即切换完毕或者加载完毕
                -> if (itemCount > 1 && currentPosition == 1) {
                    viewHolder ?: return
                    viewHolder!!.mViewPager!!.setCurrentItem(itemCount - 3, false)
                } else if (itemCount > 1 && currentPosition == itemCount - 2) {
                    viewHolder ?: return
                    viewHolder!!.mViewPager!!.setCurrentItem(2, false)
                }

                ViewPager.SCROLL_STATE_SETTLING // 界面切换中
                -> {
                }

                else -> {
                }
            }
        }
    }

    // Cross-fades the two background images and shows the thumb of the page at the given position.
    private fun showPage(position: Int) {
        // Needs a bound holder and a non-empty list; position is used directly as an index into
        // items.
        viewHolder?:return

        if (items.isEmpty()) return

        // The play icon is shown only for atypes "2" and "3".
        if (TextUtils.equals(items[position].atype, "2") || TextUtils.equals(items[position].atype, "3")) {
            viewHolder!!.imgPlay!!.visibility = View.VISIBLE
        } else {
            viewHolder!!.imgPlay!!.visibility = View.GONE
        }

        // Each image animates from its current alpha, so a selection made during a fade starts
        // from wherever that fade reached. An even pageCounter fades image one to 1 and image two
        // to 0, and an odd one does the reverse.
        val animator = ValueAnimator.ofFloat(viewHolder!!.mBackImgOne!!.alpha, (if (pageCounter % 2 == 0) 1 else 0).toFloat())
        animator.duration = 1000
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // The holder can be detached during the 1000 ms fade, so every frame checks it first.
            viewHolder?:return@addUpdateListener
            viewHolder!!.mBackImgOne!!.alpha = value
        }

        val animator2 = ValueAnimator.ofFloat(viewHolder!!.mBackImgTwo!!.alpha, (if (pageCounter % 2 == 0) 0 else 1).toFloat())
        animator2.duration = 1000
        animator2.addUpdateListener {
            val value = it.animatedValue as Float
            viewHolder?:return@addUpdateListener
            viewHolder!!.mBackImgTwo!!.alpha = value
        }

        animator.start()
        animator2.start()
        // The thumb loads into whichever image is fading in; e.g. pageCounter 3 loads into image
        // two as it rises to alpha 1.
        if (pageCounter % 2 == 0) {
            viewHolder!!.mBackImgOne!!.loadImage(items[position].thumb)
        } else {
            viewHolder!!.mBackImgTwo!!.loadImage(items[position].thumb)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These fields are filled by ButterKnife.bind in init, before any binder method reads
         * them.
         */
        @BindView(R.id.banner_view_pager)
        @JvmField
        var mViewPager: LBannerViewPager? = null

        @BindView(R.id.backImgOne)
        @JvmField
        var mBackImgOne: NBAImageView? = null

        @BindView(R.id.backImgTwo)
        @JvmField
        var mBackImgTwo: NBAImageView? = null

        @BindView(R.id.leftSpace)
        @JvmField
        var mLeftSpace: Button? = null

        @BindView(R.id.rightSpace)
        @JvmField
        var mRightSpace: Button? = null

        @BindView(R.id.imgPlay)
        @JvmField
        var imgPlay: ImageView? = null

        init {
            ButterKnife.bind(this, view)
            // Made non-clickable so the play icon does not handle taps itself.
            imgPlay!!.isClickable = false
        }

    }
}
