/*
 * Shows a SlideRes as one RecyclerView row holding an auto-scrolling ConvenientBanner carousel.
 * onCreateViewHolder inflates the row, and onBindViewHolder does the rest on each bind. It sizes
 * the banner from the screen width, feeds the pages in data.banner through a LocalImageHolderView
 * factory, and sets the indicator dots. It also installs a click listener that picks a target
 * screen from the clicked item's type and jump fields. Looping and dots are turned on only when
 * there is more than one page.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.IntentUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator
import com.tencent.nbagametime.ui.widget.banner.holder.Holder
import com.tencent.nbagametime.ui.widget.banner.listener.OnItemClickListener
import com.jalmetec.function.widget.imageview.cropimageview.CropImageView

import me.drakeet.multitype.ItemViewBinder

class MBannerProvider : ItemViewBinder<SlideRes, MBannerProvider.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up by the id match_banner through the bind delegate; its page type is
         * SlideRes.BannerBean, the same element type as data.banner.
         */
        val mBanner: ConvenientBanner<SlideRes.BannerBean> by bind(R.id.match_banner)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: SlideRes) {
        holder.itemView.apply {
            val banner = holder.mBanner
            val bannerParams = banner.layoutParams
            //设置轮播宽高比
            bannerParams.width = ScreenUtil.getScreenWidth(this@apply.context)
            // The height is the width divided by 7.5, truncated: a 1080 px wide screen gives a 144
            // px tall banner.
            bannerParams.height = (bannerParams.width / 7.5).toInt()
            // Reassigning layoutParams makes the view take the new width and height; only mutating
            // the object would not request a new layout.
            holder.mBanner.layoutParams = bannerParams

            // The banner calls this factory for each page holder it needs, so every page gets its
            // own LocalImageHolderView and image view.
            val localHolder = object : CBViewHolderCreator<LocalImageHolderView> {
                override fun createHolder(): LocalImageHolderView {
                    return LocalImageHolderView()
                }
            }

            // The list order becomes the page order, and the click listener indexes this same list
            // by page position.
            banner.setPages(localHolder, data.banner)
            // The first drawable is the unselected dot and the second is the selected dot.
            banner.setPageIndicator(intArrayOf(R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus))
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

            banner.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val banner_title = "banner"
                    // The item is read from the data captured at this bind, so positions must
                    // match the list given to setPages.
                    val item = data.banner.get(position)
                    val context = this@apply.context
                    val title_back = context.getString(R.string.title_back)
                    var fromRefer = ""
                    var isNeedLoad = true
                    // For h5 items, inner opens WebActivity, outer hands the URL to another app,
                    // and stay does nothing. An empty jumpUrl returns without navigating.
                    if (TextUtils.equals(item.type, "h5")) {
                        if (TextUtils.equals(item.jumpType, "inner")) {
                            if (TextUtils.isEmpty(item.jumpUrl)) {
                                return
                            } else {
                                // ttnba sets isNeedLoad to false; every other h5Type keeps it
                                // true. The referrer tag follows the h5Type: qmq gives
                                // from_qiumiquan, nbastore gives from_nba_store, and any other
                                // value gives from_latest_banner.
                                if (TextUtils.equals(item.h5Type, "ttnba")) {
                                    fromRefer = "from_day_day_nba"
                                    isNeedLoad = false
                                } else {
                                    if (TextUtils.equals(item.h5Type, "qmq")) {
                                        fromRefer = "from_qiumiquan"
                                    } else if (TextUtils.equals(item.h5Type, "nbastore")) {
                                        fromRefer = "from_nba_store"
                                    } else {
                                        fromRefer = "from_latest_banner"
                                    }
                                    isNeedLoad = true
                                }

                                //是否需要登录
                                if (TextUtils.equals(item.needLogin, "1")) {
                                    // The web intent is built first and handed to requireLogin,
                                    // with isNeedLoad carried as the extra click_needjump; the
                                    // listener returns early when requireLogin returns true.
                                    val loginManager = LoginManager.getInstance()
                                    if (loginManager.requireLogin(context, WebActivity.createIntent(context, item.jumpUrl,
                                                    item.title, title_back, fromRefer, true, true)
                                                    .putExtra("click_needjump", isNeedLoad))) {
                                        return
                                    }
                                } else {
                                    // Without login, isNeedLoad goes to WebActivity.start as a
                                    // parameter instead of as an intent extra.
                                    WebActivity.start(context, item.jumpUrl, item.title, title_back
                                            , fromRefer, true, isNeedLoad)
                                }
                            }
                        } else if (TextUtils.equals(item.jumpType, "outer")) {
                            if (TextUtils.isEmpty(item.jumpUrl)) {
                                return
                            } else {
                                // The intent comes from IntentUtil.getUrlIntent and is started
                                // from the row's context.
                                context.startActivity(IntentUtil.getUrlIntent(item.jumpUrl))
                            }
                        } else if (TextUtils.equals(item.jumpType, "stay")) {
                            //留在NBA APP
                        }
                    } else if (TextUtils.equals(item.type, "news")) {
                        //新闻跳转
                        LDetailActivity.startWithFav(context, "news", item.newsId, false, R.string.title_back, 0L, 0L, 1, false)
                    } else if (TextUtils.equals(item.type, "theme")) {
                        //热点跳转
                        SpecialActivity.start(context, R.string.title_back, banner_title, item.newsId)
                    } else if (TextUtils.equals(item.type, "video")) {
                        // The news, theme and video branches all pass item.newsId as the content
                        // id and ignore jumpUrl; other type values fall through and do nothing.
                        VDetailActivity.start(context, "banners", item.newsId, false, "", 0L, R.string.title_back, 0L, 0L, 0, false, "", false, false)
                    }
                }
            })
            //设置底部指示器是否可见
            val size = data.banner.size
            // A size of 0 or 1 hides the dots and disables looping; two or more pages enable both.
            banner.setPointViewVisible(size > 1)
            //是否循环轮播
            banner.setCanLoop(size > 1)
            //开始自动轮播
            banner.startTurning(3000L)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_match_banner, parent, false)
        return ViewHolder(view)
    }


    /**
     * 轮播图片的Holder
     */
    inner class LocalImageHolderView : Holder<SlideRes.BannerBean> {

        /**
         * Null until createView runs; the safe call makes UpdateUI do nothing before that.
         */
        private var cropImageView: CropImageView? = null

        override fun createView(context: Context): View {
            // 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以
            cropImageView = CropImageView(context).apply { setCropType(6) }
            // The view is built in code with crop type 6, and its reference is kept so UpdateUI
            // can load into it later.
            return cropImageView as CropImageView
        }


        /**
         * On each call the display options are set to type 11 before data.pic is loaded, so each
         * page image uses that option set.
         */
        override fun UpdateUI(context: Context, position: Int, data: SlideRes.BannerBean) {
            cropImageView?.apply {
                setOptions(11)
                loadImage(data.pic)
            }
        }
    }
}
