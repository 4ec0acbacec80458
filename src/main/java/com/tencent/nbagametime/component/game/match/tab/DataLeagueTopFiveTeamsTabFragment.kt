/*
 * Shows the top-five teams content in the tab host and maps alerts to ERROR and progress callbacks
 * straight to PROGRESS or CONTENT, with no delay and no visibility change. Callers' team selection
 * and tracking listeners are stored in fields, because requestData replaces contentFragment with a
 * new instance. Each new instance gets the stored listeners before it is committed, so callers
 * register once and keep receiving events.
 */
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

    override var contentFragment = CustomLeagueTopFiveTeamsCompositeFragment.newInstance()

    /**
     * Null until a caller sets it; requestData only re-applies listeners that are non-null.
     */
    private var teamSelectedListener: OnTeamSelectedListener? = null

    private var trackingListener: TrackerObserver? = null

    /**
     * Bound per instance, so requestData calls this again after each swap.
     */
    private fun bindListener() {
        contentFragment.setAlertListener {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
        }

        contentFragment.setProgressListener { show ->
            if (show) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
            } else {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListener()
    }

    override fun requestData() {
        // The outgoing instance gets showLoadedTip before being replaced.
        contentFragment.showLoadedTip()
        contentFragment = CustomLeagueTopFiveTeamsCompositeFragment.newInstance()

        bindListener()
        // Re-applies stored listeners so the new instance reports to the same callers as the old
        // one.
        teamSelectedListener?.let { contentFragment.setOnTeamSelectedListener(it) }
        trackingListener?.let { contentFragment.setOnTrackingListener(it) }

        addComponent()
    }

    override fun reset() {
        contentFragment.updateResumePending(true)
    }

    /**
     * Set on the current contentFragment and kept; requestData applies them to each new
     * instance.
     */
    fun setOnTeamSelectedListener(listener: OnTeamSelectedListener) {
        teamSelectedListener = listener
        contentFragment.setOnTeamSelectedListener(listener)
    }

    fun setOnTrackingListener(listener: TrackerObserver) {
        // Same pattern as setOnTeamSelectedListener: applied to the current instance now and to
        // later instances through requestData.
        trackingListener = listener
        contentFragment.setOnTrackingListener(listener)
    }

}
