/*
 * Shows a paged banner of special-topic entries inside a list row, plus two buttons that open
 * ZTActivity. Each bind hands the banner a fresh ZTBannerAdapter over item.ztBannerBeanList. The
 * one-time setup (lifecycle observer, rounded corners, page transformers, no auto loop, listeners,
 * gallery mode) runs only on a holder's first bind. The provider itself is registered as the
 * banner's page-change listener, and its callbacks are all empty.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.ZTBannerInfo
import com.tencent.nbagametime.ui.activity.HomeActivity
import com.tencent.nbagametime.ui.activity.ZTActivity
import com.tencent.nbagametime.ui.adapter.ZTBannerAdapter
import com.tencent.nbagametime.ui.widget.translationBanner.TranslationBanner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.RotateYTransformer
import com.youth.banner.util.BannerUtils
import com.youth.banner.util.LogUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * context must be a HomeActivity, since the banner setup casts it to one to observe its lifecycle.
 * Any other Context fails with ClassCastException on the first bind.
 */
class ZhuanTiBannerProvider(val context: Context) : ItemViewBinder<ZTBannerInfo,ZhuanTiBannerProvider.ZTViewHolder>(), OnPageChangeListener {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ZTViewHolder {
        val viewGroup = inflater.inflate(R.layout.item_latest_zt_banner, parent, false)

        return ZTViewHolder(viewGroup)
    }

    override fun onBindViewHolder(holder: ZTViewHolder, item: ZTBannerInfo) {
        holder.bindBanner(item)
        holder.setClickListeners()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    inner class ZTViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ztBanner by bind<TranslationBanner>(R.id.zt_banner)
        val btnGo by bind<ImageView>(R.id.btnGo)
        val btnMore by bind<TextView>(R.id.btnMore)
        /**
         * Per-holder flag: a recycled holder keeps its configured banner, so only the adapter
         * needs replacing.
         */
        private var lifecycleObserved = false

        fun bindBanner(item: ZTBannerInfo) {
            // Replaced on every bind so a recycled row shows the current item's entries.
            ztBanner.setAdapter(ZTBannerAdapter(context, item.ztBannerBeanList))
            // The observer, transformers and gallery are set once per holder; a rebind would stack them.
            if (lifecycleObserved) return
            lifecycleObserved = true
            ztBanner.addBannerLifecycleObserver(context as HomeActivity)//添加生命周期观察者
                .setBannerRound(BannerUtils.dp2px(15.0f).toFloat())
                .addPageTransformer(RotateYTransformer(0.0f))
                .isAutoLoop(false)
                .addOnPageChangeListener(this@ZhuanTiBannerProvider)
                .setOnBannerListener(OnBannerListener<Any> { data, position -> //点击
                    LogUtils.d("position：$position")
                })
            // This transformer is added on top of the RotateYTransformer from the chain above.
            ztBanner.addPageTransformer(AlphaPageTransformer())
            ztBanner.setBannerGalleryMZ(80)
        }

        fun  setClickListeners(){
            // Both buttons start the same ZTActivity with no extras. setOnClickListener replaces
            // any earlier listener, so rebinding does not stack them.
            btnGo.setOnClickListener {
                context.startActivity(Intent(context, ZTActivity::class.java))
            }
            btnMore.setOnClickListener {
                context.startActivity(Intent(context, ZTActivity::class.java))
            }
        }
    }

}
