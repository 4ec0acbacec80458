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

    /**
     * These are returned as the page name and page id.
     */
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
        // Tapping the placeholder retries the same load that loadData and onReload run.
        mFlowLayout?.setPlaceHolderClickListener { _, _ -> (getPresenter() as DRUnionPresenter).loadUnionRanking() }
        setTabKey("team_tab_division")
    }

    override fun onReload() {
        super.onReload()
        // Does nothing while getPresenter() returns null.
        getPresenter()?.let { (getPresenter() as DRUnionPresenter).loadUnionRanking() }
    }

    override fun loadData() {
        super.loadData()
        (getPresenter() as DRUnionPresenter).loadUnionRanking()
    }

    override fun trackPageView() {
        super.trackPageView()
        // Runs after the base tracking, and only when shouldTrack is set.
        if (shouldTrack){
            AdobeCount.getInstance().trackDataExit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
