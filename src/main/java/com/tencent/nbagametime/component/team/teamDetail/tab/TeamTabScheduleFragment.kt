/*
 * Fills a team's schedule tab with one network request whose result goes into the embedded child
 * schedule component. requestData puts the layout in its progress state. On success it switches to
 * content and passes non-null data to the child if the child is attached.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.components.TeamScheduleFragment
import com.midavel.sib.models.TeamSchedule
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R

/**
 *     desc   : 球队赛程
 */
class TeamTabScheduleFragment : AbsTeamTabFragment<TeamScheduleFragment>() {

    override val childFragment = TeamScheduleFragment()
    override fun requestData() {
        // 加载中
        view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
        NbaSdkHelper.getNetwork().getTeamSchedule(teamId, teamCode, object : ResponseCallback<TeamSchedule> {
            override fun onError(e: SibError?) {
                // Both the error state and the toast are skipped when the fragment has no context,
                // so a failure after detaching leaves the layout unchanged.
                context?.let {
                    // 加载失败
                    view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
                    Toast.makeText(it, "数据加载失败", Toast.LENGTH_LONG).show()
                }
            }

            override fun onSuccess(response: Response<TeamSchedule>) {
                // 显示内容
                view?.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
                // A null payload returns here after the layout already shows content, so the child
                // gets nothing but the progress state is gone.
                val data = response.data ?: return
                if (childFragment.isAdded) {
                    childFragment.setTeamSchedule(data)
                }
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

            val fragment = TeamTabScheduleFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
