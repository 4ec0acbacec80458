/*
 * Shows one game's box score: instance() stores an id under the key the base class reads into
 * gameId. requestData and refresh both run fetchData, which requests the game snapshot through
 * NbaSdkHelper and passes it to the single BoxscoreFragment committed in onViewCreated. Unlike the
 * league tabs, contentFragment is never replaced, so refreshes update the same view. Success sets
 * the placeholder to CONTENT, and failure shows a toast and sets ERROR. The showProgress flag
 * decides whether hideProgress is called first.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.components.BoxscoreFragment
import com.midavel.sib.models.GameSnapshotServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.protocol.business.AutoRefreshAble

class MatchDataTabFragment : AbsMatchTabFragment<BoxscoreFragment>(), AutoRefreshAble {

    /**
     * One instance for the fragment's whole life; new data arrives through setGameSnapshot.
     */
    override var contentFragment = BoxscoreFragment()

    init {
        Log.e("autoRefresh", "BoxscoreFragment $this")
    }

    companion object {
        /**
         * teamId is stored under "Option_GameId", so it becomes gameId in initData.
         */
        fun instance(teamId: String): Fragment {
            val args = Bundle().apply {
                putString("Option_GameId", teamId)
            }
            return MatchDataTabFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Only delegates; the base class sets PROGRESS and calls requestData.
     */
    override fun onFirstResume() {
        super.onFirstResume()
    }

    /**
     * requestData uses the default true, and refresh passes false.
     */
    private fun fetchData(showProgress: Boolean = true) {

        NbaSdkHelper.getNetwork().getGameSnapshot(gameId, object : ResponseCallback<GameSnapshotServiceModel>{
            override fun onError(e: SibError?) {
                // context is null once the fragment is detached, and then the failure is ignored
                // without touching the UI.
                if (context != null) {
                    Toast.makeText(context, "数据加载失败", Toast.LENGTH_LONG).show()
                    if (showProgress) {
                        // Only loads started by requestData hide the progress indicator.
                        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.hideProgress()
                    }
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
                }
            }

            override fun onSuccess(response: Response<GameSnapshotServiceModel>) {
                // If the box score is not attached yet, the result is dropped and the placeholder
                // mode stays as it is.
                if (!contentFragment.isAdded) {
                    return
                }
                // Null data also leaves the placeholder unchanged, for example still in PROGRESS.
                val data = response.data ?: return

                contentFragment.setGameSnapshot(data)

                if (showProgress) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.hideProgress()
                }
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            }

        })
    }

    override fun refresh() {
        // A refresh that fails still shows the toast and switches the placeholder to ERROR.
        fetchData(false)
    }

    override fun requestData() {
        fetchData()
    }
}
