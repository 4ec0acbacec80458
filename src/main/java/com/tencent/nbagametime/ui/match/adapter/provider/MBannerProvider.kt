/*
 * Binds a SlideRes item to a full-width, auto-turning banner carousel inside a multitype
 * RecyclerView list. onBindViewHolder sizes the banner and hands its BannerBean list to
 * ConvenientBanner, using LocalImageHolderView as the page holder. It then installs a click
 * listener that routes by the bean's type. h5 beans go to a URL intent or WebActivity, possibly
 * behind login, while news, theme, video and movies beans open their detail screens with the
 * bean's newsId. Looping and the indicator points depend on the bean count, and turning is started
 * on every bind.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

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
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator
import com.tencent.nbagametime.ui.widget.banner.holder.Holder
import com.tencent.nbagametime.ui.widget.banner.listener.OnItemClickListener

import me.drakeet.multitype.ItemViewBinder

class MBannerProvider : ItemViewBinder<SlideRes, MBannerProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_match_banner, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up from the item view through the bind delegate using R.id.match_banner.
         */
        val mBanner: ConvenientBanner<SlideRes.BannerBean> by bind(R.id.match_banner)
    }

    override fun onBindViewHolder(holder: ViewHolder, slide: SlideRes) {
        val itemView = holder.itemView
        val context = itemView.context
        val banlayoutParams = holder.mBanner.layoutParams
        // The width is the full screen width and the height is that width divided by 7.5,
        // truncated. For example, 1080 px wide gives 144 px high.
        banlayoutParams.width = ScreenUtil.getScreenWidth(context)
        banlayoutParams.height = (banlayoutParams.width / 7.5).toInt()
        val mbanner = holder.mBanner
        mbanner.layoutParams = banlayoutParams
        // Each page view comes from a new LocalImageHolderView, and slide.banner supplies the page
        // data.
        mbanner.setPages(object : CBViewHolderCreator<LocalImageHolderView> {
            override fun createHolder(): LocalImageHolderView {
                return LocalImageHolderView()
            }
        }, slide.banner)
        mbanner.setPageIndicator(intArrayOf(R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus))
        mbanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        mbanner.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position indexes slide.banner, the same list that was passed to setPages.
                val bannerBean = slide.banner[position]
                // h5 beans with jump type "inner" reach WebActivity only when jumpUrl is
                // non-empty. "outer" opens jumpUrl through IntentUtil's URL intent and stops.
                // "stay" and any other jump type do nothing. When needLogin is "1", the
                // WebActivity intent, with click_needjump attached, is handed to
                // LoginManager.requireLogin instead of being started directly.
                if (TextUtils.equals(bannerBean.type, "h5")) {
                    if (TextUtils.equals(bannerBean.jumpType, "inner")) {
                        // 内链
                        if (TextUtils.isEmpty(bannerBean.jumpUrl)) {
                            return
                        }
                    } else if (TextUtils.equals(bannerBean.jumpType, "outer")) {
                        // 外链
                        if (TextUtils.isEmpty(bannerBean.jumpUrl)) {
                            return
                        }
                        val intent = IntentUtil.getUrlIntent(bannerBean.jumpUrl)
                        context.startActivity(intent)
                        return
                    } else if (TextUtils.equals(bannerBean.jumpType, "stay")) {
                        // 停留
                        return
                    } else {
                        return
                    }

                    // 跳转h5页面
                    var from = "from_latest_banner"
                    // from labels the WebActivity launch by h5Type: ttnba, qmq and nbastore each
                    // get their own label, and any other type keeps the latest-banner label. Only
                    // ttnba sets needJump to false.
                    var needJump = true
                    if (TextUtils.equals(bannerBean.h5Type, "ttnba")) {
                        from = "from_day_day_nba"
                        // 天天NBA不需要跳转
                        needJump = false
                    } else if (TextUtils.equals(bannerBean.h5Type, "qmq")) {
                        from = "from_qiumiquan"
                    } else if (TextUtils.equals(bannerBean.h5Type, "nbastore")) {
                        from = "from_nba_store"
                    }

                    //  跳转

                    if (TextUtils.equals(bannerBean.needLogin, "1")) {
                        // 需要登录
                            if (LoginManager.getInstance().requireLogin(context,
                                    WebActivity.createIntent(context, bannerBean.jumpUrl, bannerBean.title,
                                            context.getString(R.string.title_back), from,
                                            true, true, false).putExtra("click_needjump", needJump)
                            )) {
                                // 表示登录了
                            } else {
                                // 未登录
                                return
                            }
                    } else {
                        // 不用登录
                        //  直接跳转
                        WebActivity.start(context, bannerBean.jumpUrl, bannerBean.title,
                                context.getString(R.string.title_back), from, true,
                                needJump, false)
                    }
                } else if (TextUtils.equals(bannerBean.type, "news")) {
                    //  新闻
                    // 跳转新闻详情页
                    LDetailActivity.startWithFav(context,
                            "news",
                            bannerBean.newsId,
                            false,
                            R.string.title_back,
                            0,
                            0,
                            1,
                            false)
                } else if (TextUtils.equals(bannerBean.type, "theme")) {
                    // 专题
                    SpecialActivity.start(context, R.string.title_back, "banner", bannerBean.newsId)
                } else if (TextUtils.equals(bannerBean.type, "video")) {
                    // Video and movies beans open VDetailActivity with identical arguments, keyed
                    // by newsId with "banners" as the source.
                    VDetailActivity.start(context,
                            "banners",
                            bannerBean.newsId,
                            false,
                            "",
                            0,
                            R.string.title_back,
                            0,
                            0,
                            0,
                            false,
                            "",
                            false,
                            true)
                } else if (TextUtils.equals(bannerBean.type, "movies")) {
                    // 电影
                    VDetailActivity.start(context,
                            "banners",
                            bannerBean.newsId,
                            false,
                            "",
                            0,
                            R.string.title_back,
                            0,
                            0,
                            0,
                            false,
                            "",
                            false,
                            true)
                }
            }
        })
        // With a null list these settings are not touched by this bind. One bean hides the points
        // and disables looping, while two or more enable both.
        val datas = slide.banner
        if (datas != null) {
            val size = datas.size
            mbanner.setPointViewVisible(size > 1)
            mbanner.setCanLoop(size > 1)
        }
        // Runs on every bind, after the pages, click listener and loop settings are in place.
        mbanner.startTurning(3000)

    }

    /**
     * Page holder for one banner image. createView builds the CropImageView that UpdateUI later
     * fills, so UpdateUI does nothing unless createView has already run on this holder.
     */
    inner class LocalImageHolderView : Holder<SlideRes.BannerBean> {

        private var cropImageView: CropImageView? = null
        override fun createView(context: Context): View {
            cropImageView = CropImageView(context)
            cropImageView!!.setCropType(6)
            return cropImageView as CropImageView
        }

        /**
         * Applies setOptions(11) again on each update, then loads the bean's pic into the view
         * made by createView.
         */
        override fun UpdateUI(context: Context, position: Int, bannerBean: SlideRes.BannerBean) {
            cropImageView?.let {
                it.setOptions(11)
                it.loadImage(bannerBean.pic)
            }
        }

    }
}
