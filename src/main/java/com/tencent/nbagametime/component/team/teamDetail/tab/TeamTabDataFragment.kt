/*
 * Season-stats tab. It makes one getTeamStats request and passes the seasons to the SDK's
 * TeamStatsFragment, while the state layout shows PROGRESS and then CONTENT or ERROR. Argument
 * reading and the retry on the error placeholder come from AbsTeamTabFragment.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.components.TeamStatsFragment
import com.midavel.sib.models.TeamStats
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

class TeamTabDataFragment: AbsTeamTabFragment<TeamStatsFragment>() {
    companion object {

        /**
         * Writes the keys that AbsTeamTabFragment.initData reads, so a change here must be
         * mirrored there.
         */
        fun instance(teamId: String, teamCode: String) : Fragment {
            val bundle = Bundle()
            bundle.putString("Option_TeamId", teamId)
            bundle.putString("Option_TeamCode", teamCode)
            val f = TeamTabDataFragment()
            f.arguments = bundle
            return f
        }
    }

    override val childFragment: TeamStatsFragment = TeamStatsFragment()

    override fun requestData() {
        // requireView() throws if no view exists. In the shown code, requestData is called only
        // from first resume and from the placeholder click, and both run after the view is
        // created.
        val contentView = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
        // PROGRESS stays until the request succeeds (CONTENT) or fails (ERROR).
        contentView?.setMode(ContentStateLayout.PROGRESS)
        NbaSdkHelper.getNetwork().getTeamStats(teamId, teamCode, object : ResponseCallback<TeamStats> {
            override fun onError(e: SibError?) {
                // Once the fragment is detached its context is null, so the ERROR mode is not set
                // either.
                context?.let {
                    Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show()
                    val contentView = view?.findViewById<ContentStateLayout>(R.id.flow_layout)
                    contentView?.setMode(ContentStateLayout.ERROR)
                }
            }

            override fun onSuccess(response: Response<TeamStats?>) {
                // Null data returns early and shows ERROR.
                val teamStats = response.data ?: run {
                    view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
                    return
                }
                // If the child is not attached yet, the seasons from this response are dropped.
                if (childFragment.isAdded) {
                    childFragment.setSeasonResult(teamCode, teamStats.seasons)
                }
                val contentView = view?.findViewById<ContentStateLayout>(R.id.flow_layout)
                // CONTENT is set even when the child was not added.
                contentView?.setMode(ContentStateLayout.CONTENT)
            }
        })
    }
}
