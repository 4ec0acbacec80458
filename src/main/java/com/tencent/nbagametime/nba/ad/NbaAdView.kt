/*
 * Shows an operation image ad whose content comes from an AdViewModel obtained through the hosting
 * context. bindViewModel must run first, because it observes the model's ad LiveData. Each emitted
 * item is reported as exposed, shown as a night or light thumbnail, and wired to a click that
 * reports and jumps. onActive shows the view and asks the model to fetch, and inActive hides it.
 */
package com.tencent.nbagametime.nba.ad

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.midavel.base.interfaces.ActiveAble
import com.midavel.data_treating.protocol.PageNameGetter
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import org.jetbrains.anko.runOnUiThread

class NbaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ActiveAble, PageNameGetter {

    var adData: OperationItemData? = null
    var image: NBAImageView2? = null
    /**
     * Starts true and is changed only through setCurrentActive.
     */
    private var currentActive: Boolean? = true

    override fun setCurrentActive(active: Boolean?) {
        currentActive = active
    }

    override fun isCurrentActive(): Boolean? = currentActive


    init {
        image = LayoutInflater.from(context).inflate(R.layout.layout_ad_view, this)
            .findViewById(R.id.ad_image)
    }


    private var adViewModel: AdViewModel? = null

    fun bindViewModel(bind: (v:ViewModelStoreOwner)-> AdViewModel){
        val ctx = context
        // The context must be both a LifecycleOwner and a ViewModelStoreOwner; otherwise
        // adViewModel stays null and onActive fetches nothing.
        if (ctx is LifecycleOwner && ctx is ViewModelStoreOwner ) {
            adViewModel =  bind(ctx)
            // The observation lives as long as the context's lifecycle, and every new emission
            // replaces the shown item.
            adViewModel?.adData?.observe(ctx, Observer { it->
                reportExposure(it)
                ctx.runOnUiThread {
                    this@NbaAdView.adData = it
                    // Only an app-wide MODE_NIGHT_YES selects thumb; any other default mode,
                    // including following the system, uses light_thumb.
                    this@NbaAdView.image?.setImageURI(if (AppCompatDelegate.getDefaultNightMode()  == AppCompatDelegate.MODE_NIGHT_YES) it.thumb else it.light_thumb )
                    // The listener captures this emission's item, so clicks always act on the
                    // latest ad shown.
                    this@NbaAdView.image?.setOnClickListener { _ ->
                        it.reportClick(this@NbaAdView.getCurrentPageName())
                        it.toPageReportParams(exposurePage = this@NbaAdView.getCurrentPageName()).let { params ->
                            OperationControlManager.jump(it, this@NbaAdView.context, params)
                        }

                    }
                }
            })
        }
    }

    override fun onActive() {
        this@NbaAdView.visibility = VISIBLE
        // Without a prior successful bindViewModel, this only makes the view visible.
        adViewModel?.fetchAd()
        Log.e("Ad##","onActive")
    }

    /**
     * A null item is ignored, so nothing is reported.
     */
    fun reportExposure(adData: OperationItemData?){
        adData?.apply {
            adData.reportExposure(this@NbaAdView.getCurrentPageName())
        }
    }

    override fun inActive() {
        this@NbaAdView.visibility = GONE
    }
}
