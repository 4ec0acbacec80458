/*
 * Division standings tab built on BaseDRFragment. It supplies the layout and the page name and id
 * keys. Every load path casts the presenter to DRUnionPresenter and calls loadUnionRanking: the
 * first load, a retry, and a tap on the placeholder. When resumed while visible, it records
 * trackDataExit with AdobeCount.
 */
package com.tencent.nbagametime.ui.data.ranktab.divisiontab

import android.os.Bundle
import android.view.View
import com.tencent.nbagametime.R
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.data.ranktab.BaseDRFragment
import com.tencent.nbagametime.ui.data.ranktab.uniontab.DRUnionPresenter

class DRFragment_division:BaseDRFragment() {
    companion object {
        @JvmStatic
        fun newInstance():
                DRFragment_division {
            return DRFragment_division()
        }
    }

    private var statsKey = "subStats"
    private var pvKey = "divisionStandingPV"

    override fun getPageName(): String {
        return statsKey
    }

    override fun getPageId(): String {
        return  pvKey
    }

    override fun getLayoutId(): Int {
         return R.layout.fragment_data_rank_divison
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the presenter is of another type.
        mFlowLayout?.setPlaceHolderClickListener { _, _ -> (presenter as DRUnionPresenter).loadUnionRanking() }
        setTabKey("team_tab_division")
    }

    override fun onRetry() {
        super.onRetry()
        // presenter?.let skips the reload while no presenter is set, unlike loadData, which casts
        // it directly.
        presenter?.let { (presenter as DRUnionPresenter).loadUnionRanking() }
    }

    override fun loadData() {
        super.loadData()
        (presenter as DRUnionPresenter).loadUnionRanking()
    }

    override fun onAfterResume() {
        super.onAfterResume()
        // Without this check, resuming while hidden would still record the event.
        if (visible){
            AdobeCount.getInstance().trackDataExit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
