/*
 * Default SdkEventCallBack behaviour for activity hosts: every selection opens a new screen from
 * jumpTrigger, not a fragment in place. A team opens TeamHomeActivity on the record tab, and a
 * game opens the game detail page through FlutterPageRouter. Players and final series open a new
 * NbaSdkActivity with a component type and an "Option_Nba_Bundle" of arguments. onGameSelected
 * needs a non-null jumpTrigger, because of the !! operator.
 */
package com.tencent.nbagametime.component.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.nbasdk.config.ComponentType
import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.SdkEventCallBack
import com.midavel.sib.SibManager
import com.midavel.sib.enums.BoxscoreStatus
import com.midavel.sib.interfaces.TrackerObservable
import com.midavel.sib.network.StatsInABox
import com.tencent.nbagametime.bean.team.TeamDetailTab
import com.tencent.nbagametime.component.team.teamDetail.TeamHomeActivity

interface SdkActivityDispatcher: SdkEventCallBack{
    var jumpTrigger:Context?
    override fun onTeamSelected(id: String?, code: String?) {
        // Uses the code only when the id is null or empty. A null code becomes "" before it is
        // converted to a team id.
        val teamId = if(id.isNullOrEmpty()) NbaSdkResUtils.teamCodeToTeamId(code?:"") else id
        jumpTrigger?.run {
            TeamHomeActivity.start(this, teamId, code, TeamDetailTab.RECORD.des, "返回")
        }
    }

    override fun onPlayerSelected(id: String?, code: String?) {
        // Both branches make the same call; null id and code both reach jumpToPlayer as empty
        // strings.
        if (id.isNullOrEmpty() && !code.isNullOrEmpty()) {

            jumpToPlayer(id ?: "", code ?: "")
        } else {

            jumpToPlayer(id ?: "", code ?: "")
        }
    }

    override fun onGameSelected(id: String?, status: BoxscoreStatus?) {
        FlutterPageRouter.gameDetail(jumpTrigger!!, id, status?.getStatus())
    }

    override fun onFinalGameSelected(season: String?, round: String?, seriesNo: String?) {
        // No title or back label extras are set, so the new NbaSdkActivity falls back to its
        // defaults from initData.
        val intent = Intent(jumpTrigger, NbaSdkActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Option_Season", season)
        bundle.putString("Option_Round", round)
        bundle.putString("Option_series_no", seriesNo)
        intent.putExtra("Option_Nba_Bundle", bundle)
        intent.putExtra("Option_Component_Type", ComponentType.FinalGameDetail.type)
        jumpTrigger?.startActivity(intent)
    }

    /**
     * The ids go into a nested bundle, which NbaSdkActivity hands on through its intent to
     * ComponentSwitchHelper along with the PlayerDetail type.
     */
    fun jumpToPlayer(playerId: String, playerCode: String) {
        val intent = Intent(jumpTrigger, NbaSdkActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Option_PlayeractivityId", playerId)
        bundle.putString("Option_PlayeractivityCode", playerCode)
        intent.putExtra("Option_Nba_Bundle", bundle)
        intent.putExtra("Option_Component_Type", ComponentType.PlayerDetail.type)
        jumpTrigger?.startActivity(intent)
    }

    /**
     * Every call gets the network interface of the SibManager singleton.
     */
    override fun statsInABox(): StatsInABox {
        return SibManager.getInstance().networkInterface
    }

    /**
     * Tracking events are only logged, with an empty type name when type is null.
     */
    override fun update(target: String?, type: TrackerObservable.TrackingType?) {
        Log.i("MainActivity", "Tracking $target of type: ${type?.name ?: ""}")
    }
}
