/*
 * Fills a team's roster tab by passing two independent network results into the embedded child
 * roster component. requestData shows a progress state, then fires a player-stats request and a
 * roster-bio request whose callbacks may arrive in either order. Each result reaches the child
 * only while it is attached. Only the stats request drives the loading, error and content layout,
 * so a failed bio request shows just a toast.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.components.TeamRosterFragment
import com.midavel.sib.models.TeamPlayerStats
import com.midavel.sib.models.TeamRosterServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

/**
 *     desc   : 球队名单
 */
class TeamTabRosterFragment : AbsTeamTabFragment<TeamRosterFragment>() {

    /**
     * Created once per tab instance, and both callbacks write to this same object, so its isAdded
     * check stops data arriving before attachment or after removal.
     */
    override val childFragment = TeamRosterFragment()
    override fun requestData() {
        // 加载中
        view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)

        //请求球队球员信息
        NbaSdkHelper.getNetwork().getTeamPlayerStats(teamId, teamCode, object : ResponseCallback<TeamPlayerStats> {
            // view and context can be null here because the callback can outlive the fragment's
            // view; the safe calls turn those updates into no-ops.
            override fun onError(e: SibError?) {
                // 加载失败
                view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
                context?.let {
                    Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show()
                }
            }

            override fun onSuccess(response: Response<TeamPlayerStats>) {
                // 显示内容
                view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
                val data = response.data ?: return
                if (childFragment.isAdded) childFragment?.setTeamPlayerStats(data)
            }
        })

        //请求球队阵容信息
        NbaSdkHelper.getNetwork().getTeamRoster(teamId, teamCode,
                object : ResponseCallback<com.midavel.sib.models.TeamRosterServiceModel> {
                    override fun onError(e: SibError?) {
                        context?.let {
                            Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onSuccess(response: Response<com.midavel.sib.models.TeamRosterServiceModel>) {
                        val data = response.data ?: return
                        if (childFragment.isAdded) childFragment.setTeamPlayerBio(data)
                    }

                })


    }

    companion object {

        /**
         * The ids travel in a Bundle so the framework can restore them when it recreates the
         * fragment.
         */
        fun instance(teamId: String, teamCode: String): Fragment {
            val bundle = Bundle()
            bundle.putString("Option_TeamId", teamId)
            bundle.putString("Option_TeamCode", teamCode)

            val fragment = TeamTabRosterFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
