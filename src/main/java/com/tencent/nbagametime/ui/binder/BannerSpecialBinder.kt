/*
 * Renders a special-topics banner row in a RecyclerView list. onCreateViewHolder inflates the row
 * layout. Each bind fills the banner with a new SpecialBannerAdapter built from the view model's
 * bannerList and wires the two buttons. The adapter gets a lambda that hands item click events to
 * onItemEventListener. The binder also registers itself as the banner's page-change listener.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.bind
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.special.ZTActivity
import com.tencent.nbagametime.component.subpage.news.list.SpecialBannerAdapter
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.ui.widget.translationBanner.TranslationBanner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.RotateYTransformer
import com.youth.banner.util.BannerUtils
import com.youth.banner.util.LogUtils

class BannerSpecialBinder : BaseItemViewBinder<Any, RecyclerView.ViewHolder>(), OnPageChangeListener {

    /**
     * The holder must come from onCreateViewHolder and the item must be a SpecialBannerViewModel,
     * otherwise these casts throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        this.bindBanner(holder as ViewHolder, item as SpecialBannerViewModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createBannerViewHolder(inflater, parent)
    }

    protected fun createBannerViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_zt_banner, parent, false)
        return ViewHolder(view)
    }

    protected fun bindBanner(holder: ViewHolder, item: SpecialBannerViewModel) {
        // The lambda passes each PageItemClickEvent to onItemEventListener and drops it when no
        // listener is set.
        holder.initBanner(item) { itemClickEvent -> onItemEventListener?.onItemClick(itemClickEvent) }
        holder.bindClickListeners()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }


    override fun onPageScrollStateChanged(state: Int) {

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ztBanner: TranslationBanner by bind(R.id.zt_banner)
        private val btnGo: ImageView by bind(R.id.btnGo)
        private val btnMore: TextView by bind(R.id.btnMore)
        /**
         * A per-holder flag that lets the one-time banner setup run only once, even when a
         * recycled holder is bound again with new data.
         */
        private var bannerInitialized = false

        fun initBanner(item: SpecialBannerViewModel, onItemClick: (PageItemClickEvent) -> Unit) {
            // The adapter and the banner listener are replaced on every bind, so a recycled holder
            // shows the current item's bannerList.
            ztBanner.setAdapter(SpecialBannerAdapter(itemView.context, item.bannerList, onItemClick))
                .setOnBannerListener(object : OnBannerListener<Any> {
                    override fun OnBannerClick(data: Any, position: Int) {
                        LogUtils.d("position：$position")
                    }
                })
            if (bannerInitialized) return
            bannerInitialized = true
            // This needs the row's context to be a FragmentActivity. The banner is tied to that
            // activity's lifecycle, given rounded corners of 15dp, a rotate and an alpha page
            // transformer, and automatic looping is switched off.
            ztBanner.addBannerLifecycleObserver(itemView.context as FragmentActivity)
                .setBannerRound(BannerUtils.dp2px(15f).toFloat())
                .addPageTransformer(RotateYTransformer(0F))
                .isAutoLoop(false)
                .addOnPageChangeListener(this@BannerSpecialBinder)
            ztBanner.addPageTransformer(AlphaPageTransformer())
            ztBanner.setBannerGalleryMZ(80)
        }

        fun bindClickListeners() {
            // The arrow button and the "more" text both report the same news_more_click event and
            // then open ZTActivity.
            btnGo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DataTreatingManager.reportEvent(ReportEvent.SimpleClickEvent("news_more_click"))
                    itemView.context.startActivity(Intent(itemView.context, ZTActivity::class.java))

                }
            })
            btnMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DataTreatingManager.reportEvent(ReportEvent.SimpleClickEvent("news_more_click"))
                    itemView.context.startActivity(Intent(itemView.context, ZTActivity::class.java))
                }
            })
        }
    }
}
