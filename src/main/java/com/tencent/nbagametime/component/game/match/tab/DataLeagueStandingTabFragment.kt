/*
 * Shows the league standings inside the shared tab host and maps the content fragment's progress
 * and alert callbacks onto the flow_layout placeholder, showing or hiding it as well as setting
 * its mode. Each requestData call, on first resume or on a placeholder tap, builds a new
 * CustomLeagueStandingFragment, binds listeners to it and commits it. So the instance committed in
 * onViewCreated is replaced on first resume.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.util.Log
import android.view.View
import com.midavel.nbasdk.protocol.ResetAble
import com.midavel.nbasdk.ui.CustomLeagueStandingFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

class DataLeagueStandingTabFragment : AbsMatchTabFragment<CustomLeagueStandingFragment>(),
    ResetAble {

    override var contentFragment = CustomLeagueStandingFragment.newInstance()

    override fun generateLayoutRes(): Int {
        // This layout must also provide fragment_container and flow_layout, because the base class
        // looks up both.
        return R.layout.fragment_sdk_league_standing_tab
    }

    /**
     * Listeners live on the instance, so this must run again for every new contentFragment.
     */
    private fun bindListener() {
        Log.e(TAG, "bind $contentFragment")

        contentFragment.setProgressListener { show ->
            if (show) {
                // On show it is made visible in PROGRESS mode; otherwise it is hidden with GONE
                // and set to CONTENT.
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
            } else {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.visibility =
                    View.GONE
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            }
        }

        contentFragment.setAlertListener {
            // An alert shows the placeholder in ERROR mode; tapping it then runs requestData and
            // loads a fresh instance.
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout).visibility =
                View.VISIBLE
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, which has just committed the initial instance, so that instance gets
        // listeners too.
        bindListener()
    }

    override fun requestData() {
        Log.e(TAG, "old $contentFragment")


        // A new instance is never added, so addComponent always commits it in place of the old
        // one.
        contentFragment = CustomLeagueStandingFragment()
        Log.e(TAG, "new $contentFragment")

        // Bound before the commit so callbacks are attached to the instance being shown.
        bindListener()

        addComponent()
    }

    override fun reset() {
        // Flags only the current instance; one created later by requestData does not get this
        // call.
        contentFragment.updateResumePending(true)
    }
}
