/*
 * SdkEventCallBack behaviour for hosts that swap SDK composite fragments in place. Player, game
 * and final-game selections each build the matching composite fragment and register this
 * dispatcher as its listener. They store it in mFragment and pass it to the implementer's replace,
 * so navigation continues inside the same host. Only a team selection starts a new activity.
 * Implementers supply jumpTrigger, the mFragment storage and replace.
 */
package com.tencent.nbagametime.component.sdk

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.midavel.nbasdk.utils.SdkEventCallBack
import com.midavel.sib.SibManager
import com.midavel.sib.ancestor.ListenerFragment
import com.midavel.sib.composites.BoxscoreCompositeFragment
import com.midavel.sib.composites.GamePreviewCompositeFragment
import com.midavel.sib.composites.PlayerCompositeFragment
import com.midavel.sib.composites.PlayoffSeriesCompositeFragment
import com.midavel.sib.enums.BoxscoreStatus
import com.midavel.sib.interfaces.TrackerObservable
import com.midavel.sib.network.StatsInABox
import com.tencent.nbagametime.component.team.teamDetail.TeamHomeActivity

interface SdkFragmentDispatcher: SdkEventCallBack {
    var jumpTrigger: Context?
    var mFragment : Fragment?
    override fun onTeamSelected(id: String?, code: String?) {
        // The raw id and code are passed as extras, with no conversion from code to id as in
        // SdkActivityDispatcher.
        val intent = Intent(jumpTrigger, TeamHomeActivity::class.java)
        intent.putExtra("Option_TeamId", id)
        intent.putExtra("Option_TeamCode", code)
        jumpTrigger?.startActivity(intent)
    }

    override fun onPlayerSelected(id: String?, code: String?) {
        // mFragment always ends up holding the composite most recently passed to replace. This
        // player screen registers only the game and team listeners.
        mFragment = PlayerCompositeFragment.newInstance(id, code)
        (mFragment as PlayerCompositeFragment).run {
            setOnGameSelectedListener(this@SdkFragmentDispatcher)
            setOnTeamSelectedListener(this@SdkFragmentDispatcher)
        }
        replace(mFragment!!)
    }

    override fun onGameSelected(id: String?, status: BoxscoreStatus?) {
        // Only PREGAME gets the preview screen; any other status, null included, gets the
        // boxscore. Neither screen registers a team listener.
        if(status == BoxscoreStatus.PREGAME){
            mFragment = GamePreviewCompositeFragment.newInstance(id)
            (mFragment as GamePreviewCompositeFragment).run {
                setOnPlayerSelectedListener(this@SdkFragmentDispatcher)
                setOnGameSelectedListener(this@SdkFragmentDispatcher)
            }
        } else {
            mFragment = BoxscoreCompositeFragment.newInstance(id)
            (mFragment as BoxscoreCompositeFragment).run {
                setOnPlayerSelectedListener(this@SdkFragmentDispatcher)
                setOnGameSelectedListener(this@SdkFragmentDispatcher)
            }
        }
        replace(mFragment!!)
    }

    override fun onFinalGameSelected(season: String?, round: String?, seriesNo: String?) {
        // The playoff series screen is the only one here that registers all four listeners,
        // including its own final-game selection.
        mFragment = PlayoffSeriesCompositeFragment.newInstance(season, round, seriesNo)
        (mFragment as PlayoffSeriesCompositeFragment).run {
            setOnTeamSelectedListener(this@SdkFragmentDispatcher)
            setOnPlayerSelectedListener(this@SdkFragmentDispatcher)
            setOnGameSelectedListener(this@SdkFragmentDispatcher)
            setOnFinalGameSelectedListener(this@SdkFragmentDispatcher)
        }
        replace(mFragment!!)
    }

    override fun statsInABox(): StatsInABox {
        return SibManager.getInstance().networkInterface
    }

    override fun update(target: String?, type: TrackerObservable.TrackingType?){
        Log.i("MainActivity", "Tracking $target of type: ${type?.name ?: ""}")
    }
    /**
     * The implementer decides where the fragment goes; the callbacks above always pass a non-null
     * fragment.
     */
    fun replace(fragment: Fragment?)

    /**
     * Registers all four listeners on any ListenerFragment, for components that were not built by
     * the callbacks above.
     */
    fun setComponentListener(component: ListenerFragment) {
        component.run {
            setOnTeamSelectedListener(this@SdkFragmentDispatcher)
            setOnPlayerSelectedListener(this@SdkFragmentDispatcher)
            setOnGameSelectedListener(this@SdkFragmentDispatcher)
            setOnFinalGameSelectedListener(this@SdkFragmentDispatcher)
        }
    }
}
