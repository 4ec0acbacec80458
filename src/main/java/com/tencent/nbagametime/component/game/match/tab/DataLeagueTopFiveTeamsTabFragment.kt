package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.view.View
import com.midavel.nbasdk.protocol.ResetAble
import com.midavel.nbasdk.ui.CustomLeagueTopFiveTeamsCompositeFragment
import com.midavel.sib.interfaces.OnTeamSelectedListener
import com.midavel.sib.interfaces.TrackerObserver
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

class DataLeagueTopFiveTeamsTabFragment :
    AbsMatchTabFragment<CustomLeagueTopFiveTeamsCompositeFragment>(), ResetAble {

    override var fragment1 = CustomLeagueTopFiveTeamsCompositeFragment.newInstance()

    private var teamSelectedListener: OnTeamSelectedListener? = null

    private var trackingListener: TrackerObserver? = null

    private fun bindListener() {
        fragment1.setAlertListener {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(1)
        }

        fragment1.setProgressListener { show ->
            if (show) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(4)
            } else {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListener()
    }

    override fun requestData() {
        // The old instance shows its tip, then a fresh one is created and bound. addComponent
        // commits it because it is not yet added.
        fragment1.showLoadedTip()
        fragment1 = CustomLeagueTopFiveTeamsCompositeFragment.newInstance()

        bindListener()
        teamSelectedListener?.let { fragment1.setOnTeamSelectedListener(it) }
        trackingListener?.let { fragment1.setOnTrackingListener(it) }

        addComponent()
    }

    override fun reset() {
        fragment1.updateResumePending(true)
    }

    /**
     * Set on the current fragment1 and kept; requestData applies them to each new
     * instance.
     */
    fun setOnTeamSelectedListener(listener: OnTeamSelectedListener) {
        teamSelectedListener = listener
        fragment1.setOnTeamSelectedListener(listener)
    }

    fun setOnTrackingListener(listener: TrackerObserver) {
        trackingListener = listener
        fragment1.setOnTrackingListener(listener)
    }

}
