/*
 * Binds a VDBanner list item to a ConvenientBanner carousel in a multitype RecyclerView. Each bind
 * sizes the banner from the screen width and supplies pages from data.banner, each drawn by a
 * LocalImageHolderView. It also sets the page indicators and a click handler that opens a screen
 * chosen by the clicked entry's type and jumpType. Looping and indicator dots are switched on only
 * when there is more than one page, and auto-turning is started on every bind.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.IntentUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.model.VDExtra
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator
import com.tencent.nbagametime.ui.widget.banner.holder.Holder
import com.tencent.nbagametime.ui.widget.banner.listener.OnItemClickListener

import me.drakeet.multitype.ItemViewBinder

class VDBannerProvider : ItemViewBinder<VDExtra.VDBanner, VDBannerProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_vd_banner, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, data: VDExtra.VDBanner) {
        val context = holder.itemView.context
        val params = holder.mBanner.layoutParams
        // For example, a 1080 px screen width gives a height of 345 (1080 / 3.125 = 345.6, cut off
        // by toInt).
        params.width = ScreenUtil.getScreenWidth(context)
        // Banner is shown at a fixed width : height ratio of 3.125
        params.height = (params.width / 3.125).toInt()
        val banner = holder.mBanner
        banner.layoutParams = params
        // Each page gets a fresh LocalImageHolderView from createHolder.
        banner.setPages(object : CBViewHolderCreator<LocalImageHolderView> {
            override fun createHolder(): LocalImageHolderView = LocalImageHolderView()
        }, data.banner)
        banner.setPageIndicator(intArrayOf(R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus))
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        // Routing goes by type: "h5" opens a web page or browser, "news" opens the news detail and
        // "theme" opens the special page; any other type does nothing.
        banner.setOnItemClickListener(OnItemClickListener { position ->
            val bannerBean = data.banner[position]
            // For "inner" and "outer", an empty jumpUrl ends the click without opening anything,
            // and "stay" does nothing.
            if (TextUtils.equals(bannerBean.type, "h5")) {
                if (TextUtils.equals(bannerBean.jumpType, "inner")) {
                    if (TextUtils.isEmpty(bannerBean.jumpUrl)) {
                        return@OnItemClickListener
                    }
                    // The source tag defaults to "from_latest_banner" and is replaced for "ttnba",
                    // "qmq" and "nbastore"; needNotJump turns false only for "ttnba".
                    var mp: String = "from_latest_banner"
                    var needNotJump = true
                    if (TextUtils.equals(bannerBean.h5Type, "ttnba")) {
                        mp = "from_day_day_nba"
                        needNotJump = false
                    } else if (TextUtils.equals(bannerBean.h5Type, "qmq")) {
                        mp = "from_qiumiquan"
                    } else if (TextUtils.equals(bannerBean.h5Type, "nbastore")) {
                        mp = "from_nba_store"
                    }
                    // When needLogin is "1", the WebActivity intent is given to
                    // LoginManager.requireLogin instead of being started here; otherwise
                    // WebActivity is started directly with the same arguments.
                    if (TextUtils.equals(bannerBean.needLogin, "1")) {
                        if (!LoginManager.getInstance().requireLogin(context, WebActivity.createIntent(context, bannerBean.jumpUrl,
                                bannerBean.title,
                                context.getString(R.string.title_back),
                                mp, true, true, false)
                                .putExtra("click_needjump", needNotJump))) {
                            return@OnItemClickListener
                        }
                    } else {
                        WebActivity.start(context, bannerBean.jumpUrl,
                                bannerBean.title,
                                context.getString(R.string.title_back),
                                mp, true, needNotJump, false)
                    }

                } else if (TextUtils.equals(bannerBean.jumpType, "outer")) {
                    if (TextUtils.isEmpty(bannerBean.jumpUrl)) {
                        return@OnItemClickListener
                    }
                    // The URL is opened through the browser intent from IntentUtil rather than in
                    // WebActivity.
                    context.startActivity(IntentUtil.getBrowserIntent(bannerBean.jumpUrl))
                } else if (TextUtils.equals(bannerBean.jumpType, "stay")) {

                }
            } else if (TextUtils.equals(bannerBean.type, "news")) {
                // newsId is used as the id of the detail to open.
                LDetailActivity.startWithFav(context, "news",
                        bannerBean.newsId,
                        false,
                        R.string.title_back,
                        0,
                        0, 1, false)
            } else if (TextUtils.equals(bannerBean.type, "theme")) {
                // The same newsId field is passed with "banner" as the source.
                SpecialActivity.start(context, R.string.title_back,
                        "banner", bannerBean.newsId)
            }
        })
        // With zero or one page, dots and looping are both off.
        val size = data.banner.size
        banner.setPointViewVisible(size > 1)
        banner.setCanLoop(size > 1)
        // Auto-turning is restarted on every bind with a 3000 ms interval.
        banner.startTurning(3000)

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up lazily from R.id.vd_banner through bind.
         */
        val mBanner: ConvenientBanner<SlideRes.BannerBean> by bind(R.id.vd_banner)
    }

    /**
     * createView builds and keeps the CropImageView; UpdateUI loads the page's pic into that view
     * and skips loading if createView has not run yet.
     */
    inner class LocalImageHolderView : Holder<SlideRes.BannerBean> {
        private var imageView: CropImageView? = null
        override fun createView(context: Context): View {
            imageView = CropImageView(context)
            imageView!!.setCropType(6)
            return imageView as CropImageView
        }

        override fun UpdateUI(context: Context, position: Int, data: SlideRes.BannerBean) {
            if (imageView != null) {
                imageView!!.setOptions(11)
                imageView!!.loadImage(data.pic)
            }
        }
    }
}
