/*
 * Shows a game's preview tab by loading preview data and sharing it among three child fragments
 * declared in the layout: team comparison, leaders and season series. onCreate reads the game id
 * from the arguments. onViewCreated looks up the children and wires the retry placeholder, and
 * onFirstResume fires the first request. requestData moves a ContentStateLayout from PROGRESS to
 * CONTENT or ERROR, and tapping the placeholder runs it again.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.midavel.base.base.fragment.AbsFragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.components.GamePreviewLeaderFragment
import com.midavel.sib.components.GamePreviewSeriesFragment
import com.midavel.sib.components.GamePreviewTeamComparisonFragment
import com.midavel.sib.interfaces.TrackerObserver
import com.midavel.sib.models.GamePreviewServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R

class MatchProspectsTabFragment : AbsFragment() {
    /**
     * Set in onViewCreated. It stays null if the layout has no fragment of this type under the
     * expected id, and every later use allows for that.
     */
    var teamComparisonFragment: GamePreviewTeamComparisonFragment? =
        null
    var previewLeaderFragment: GamePreviewLeaderFragment? = null
    var gameSeasonFragment: GamePreviewSeriesFragment? = null

    /**
     * Stays empty until initData runs. A missing argument also leaves it empty, and that value
     * goes straight into the request.
     */
    var gameId = ""

    companion object {
        fun instance(gameId: String): Fragment {
            val bundle = Bundle()
            bundle.putString("Option_GameId", gameId)
            return MatchProspectsTabFragment().apply {
                arguments = bundle
            }
        }
    }

    fun initData() {
        // Reads the key written by instance(), so a fragment created any other way gets an empty
        // id.
        gameId = arguments?.getString("Option_GameId") ?: ""
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_sdk_team_prospects_tab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //赛事内容

        teamComparisonFragment =
            childFragmentManager.findFragmentById(R.id.preview_game_team_comparison) as? GamePreviewTeamComparisonFragment

        // The team logo is hidden right after lookup, before any data arrives.
        teamComparisonFragment?.hideTeamLogo()
        
        //领袖信息
        previewLeaderFragment =
            childFragmentManager.findFragmentById(R.id.preview_game_leader) as? GamePreviewLeaderFragment
        //赛季相关系列赛信息
        gameSeasonFragment =
            childFragmentManager.findFragmentById(R.id.preview_game_season_series) as? GamePreviewSeriesFragment

        (context as TrackerObserver).let {
            // The host context is cast to TrackerObserver without a check, so the host must
            // implement it or the cast throws ClassCastException. Each child that was found
            // registers that observer.
            teamComparisonFragment?.registerObserver(it)
            gameSeasonFragment?.registerObserver(it)
            previewLeaderFragment?.registerObserver(it)
        }

        val ctl = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
        // The placeholder click is the retry path and reruns the full request, including the
        // PROGRESS state.
        ctl.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(v: View, whichItem: Int) {
                requestData()
            }
        })
    }

    /**
     * Calls requireView, so it may only run while the view exists. Both callers, onFirstResume and
     * the placeholder click, come after onViewCreated.
     */
    fun requestData() {
        val ctl = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
        // Each request sets PROGRESS. Success moves it to CONTENT and an error to ERROR.
        ctl?.setMode(ContentStateLayout.PROGRESS)
        NbaSdkHelper.getNetwork().getGamePreview(gameId, object : ResponseCallback<GamePreviewServiceModel> {
            override fun onSuccess(response: Response<GamePreviewServiceModel>) {
                // Null data returns early and leaves the layout in PROGRESS.
                val gamePreviewData = response.data ?: return
                // Each child is fed only when attached. A null or detached child is skipped
                // without affecting the others.
                if (teamComparisonFragment?.isAdded == true){
                    teamComparisonFragment?.setPreviewData(gamePreviewData)
                }
                if (gameSeasonFragment?.isAdded == true){
                    gameSeasonFragment?.setPreviewData(gamePreviewData)
                }
                if (previewLeaderFragment?.isAdded == true){
                    previewLeaderFragment?.setPreviewData(gamePreviewData)
                }

                // Looks up the layout through the nullable view, so a callback that arrives after
                // the view is destroyed changes nothing.
                val ctl = view?.findViewById<ContentStateLayout>(R.id.flow_layout)
                ctl?.setMode(ContentStateLayout.CONTENT)
            }

            override fun onError(error: SibError?) {
                // Without a context no toast is shown, and the layout stays in PROGRESS.
                context?.let {
                    Toast.makeText(
                        it,
                        "数据加载失败",
                        Toast.LENGTH_LONG
                    ).show()
                    val flowLayout = requireView().findViewById<ContentStateLayout>(
                        R.id.flow_layout
                    )
                    flowLayout?.setMode(ContentStateLayout.ERROR)
                }
            }

        })
    }
}
