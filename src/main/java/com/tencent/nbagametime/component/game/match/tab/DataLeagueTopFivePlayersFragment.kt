/*
 * Shows the top-five players content in the tab host, with a delayed progress display. A "show"
 * callback starts a 200 ms timer, and only when it fires does the placeholder switch to PROGRESS;
 * a "hide" callback cancels the timer and switches to CONTENT. For example, a load that ends at
 * 120 ms never shows progress, while one ending at 350 ms shows it from 200 ms to 350 ms.
 * requestData notifies the outgoing instance and commits a new one.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.view.View
import com.midavel.apiservice.tools.ioToMain
import com.midavel.nbasdk.protocol.ResetAble
import com.midavel.nbasdk.ui.CustomLeagueTopFivePlayersCompositeFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DataLeagueTopFivePlayersFragment :
    AbsMatchTabFragment<CustomLeagueTopFivePlayersCompositeFragment>(),
    ResetAble {

    override var contentFragment = CustomLeagueTopFivePlayersCompositeFragment()

    private fun bindListener() {
        contentFragment.setProgressListener { show ->
            if (show) {
                showProgress()
            } else {
                // Cancels a pending timer so a fast load skips the progress state.
                showProgress?.dispose()
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            }
        }

        contentFragment.setAlertListener {
            // Only the mode changes here; placeholder visibility is left as is.
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListener()
    }

    override fun onDestroyView() {
        // Disposed before the view goes away so a pending timer cannot reach requireView, which
        // throws once the view is destroyed.
        showProgress?.dispose()
        super.onDestroyView()
    }

    override fun requestData() {
        // The outgoing instance gets showLoadedTip before it is replaced.
        contentFragment?.showLoadedTip()
        contentFragment = CustomLeagueTopFivePlayersCompositeFragment()

        bindListener()

        addComponent()
    }

    override fun reset() {
        // Only the current instance is flagged.
        contentFragment.updateResumePending(true)
    }

    /**
     * Holds the pending delay timer; null until the first showProgress call.
     */
    var showProgress: Disposable? = null

    fun showProgress() {
        // A repeated "show" restarts the 200 ms window instead of starting a second timer.
        showProgress?.dispose()

        // Show the progress state only if loading takes longer than 200 ms
        showProgress = Observable.just(Unit)
            .delay(200, TimeUnit.MILLISECONDS).ioToMain()
            .subscribe {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                showProgress?.dispose()
            }
    }
}
