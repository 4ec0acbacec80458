/*
 * Union standings tab on BaseDRFragment. The first load, a retry and a placeholder tap all go
 * through loadUnionTab on the presenter, cast to DRUnionPresenter. When resumed while visible, it
 * records trackDataEnter with AdobeCount.
 */
package com.tencent.nbagametime.ui.data.ranktab.uniontab

import android.os.Bundle
import android.view.View
import com.tencent.nbagametime.R
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.data.ranktab.BaseDRFragment

class DRFragment_union: BaseDRFragment() {

    companion object {
        @JvmStatic
        fun newInstance():
                DRFragment_union {
            return DRFragment_union()
        }
    }

    private var statsKey = "subStats"
    /**
     * pvKey is returned as the page id and statsKey as the page name; only pvKey differs from the
     * division tab.
     */
    private var pvKey = "conferenceStandingPV"
    override fun getPageName(): String {
        return statsKey
    }

    override fun getPageId(): String {
        return  pvKey
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_data_rank_union
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the placeholder reruns the same loadUnionTab request as loadData and onRetry.
        mFlowLayout?.setPlaceHolderClickListener { _, _ -> (presenter as DRUnionPresenter).loadUnionTab() }
        setTabKey("team_tab_union")
    }

    override fun onRetry() {
        super.onRetry()
        // presenter?.let skips the reload while no presenter is set, whereas loadData casts it
        // directly.
        presenter?.let { (presenter as DRUnionPresenter).loadUnionTab() }
    }

    override fun loadData() {
        super.loadData()
        (presenter as DRUnionPresenter).loadUnionTab()
    }

    override fun onAfterResume() {
        super.onAfterResume()
        if (visible){
            AdobeCount.getInstance().trackDataEnter()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
