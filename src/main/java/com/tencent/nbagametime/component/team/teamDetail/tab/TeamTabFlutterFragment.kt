/*
 * Tab fragment that inflates its own Flutter-tab layout and carries the team id and code as
 * arguments. It extends AbsFragment directly rather than AbsTeamTabFragment. As a result, nothing
 * here reads those arguments, loads data or wires a retry placeholder.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.midavel.base.base.fragment.AbsFragment
import com.tencent.nbagametime.R

class TeamTabFlutterFragment: AbsFragment() {

    var flutterFragment: Fragment? = null

    companion object {

        /**
         * Uses the same argument keys as the other tab factories.
         */
        fun instance(teamId: String, teamCode: String) : Fragment {
            val bundle = Bundle()
            bundle.putString("Option_TeamId", teamId)
            bundle.putString("Option_TeamCode", teamCode)
            val f = TeamTabFlutterFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_flutter_sdk_team_tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = childFragmentManager
        val ft = manager.beginTransaction()
    }


}
