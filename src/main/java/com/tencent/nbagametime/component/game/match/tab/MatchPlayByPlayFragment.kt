/*
 * Shows the play-by-play tab of a game page by fetching play-by-play data through the SDK network
 * layer and handing it to an embedded PlayByPlayFragment. requestData is the single fetch path,
 * and refresh reuses it. Its success callback passes each response through checkIsEquals, so the
 * child is only updated when the newest event's wall clock changes. isFirstLoadCompleted and
 * playByplayData are the state shared between callbacks. The first decides whether a failure shows
 * an error screen or is only logged, and the second holds the last response for comparison.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.midavel.account.manager.pick.PickTaskType
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.sib.utility.ProgressHandler
import com.midavel.sib.components.PlayByPlayFragment
import com.midavel.sib.models.GamePlayByPlayServiceModel
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.protocol.business.AutoRefreshAble

class MatchPlayByPlayFragment : AbsMatchTabFragment<PlayByPlayFragment>(), SignInTaskNode,
    AutoRefreshAble {
    /**
     * 是否已经首次加载完成
     */
    var isFirstLoadCompleted = false

    /**
     * 签到任务配置
     */
    override var taskTargetId: String? = null

    /**
     * The sign-in task defaults to the live-watching type, and onCreate fills in its target.
     */
    override var taskType: PickTaskType? = PickTaskType.WATCH_LIVE

    /**
     * The child is created eagerly, but the success callback checks contentFragment.isAdded before
     * touching the view.
     */
    override var contentFragment: PlayByPlayFragment =
        PlayByPlayFragment.newInstance(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies gameId into the task target after super.onCreate has run, so the sign-in task
        // points at the game this tab shows.
        taskTargetId = gameId
    }

    companion object {
        /**
         * Stores the given id under the "Option_GameId" argument key, though the parameter is
         * named teamId.
         */
        fun instance(teamId: String): Fragment {
            val bundle = Bundle()
            bundle.putString("Option_GameId", teamId)
            return MatchPlayByPlayFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun onFirstResume() {
        super.onFirstResume()
    }

    override fun refresh(){
        requestData()
    }

    /**
     * Holds the last response so checkIsEquals can compare the next one against it. It stays null
     * until the first success.
     */
    var playByplayData: GamePlayByPlayServiceModel? = null

    /**
     * 是否和上一次的数据一致
     * @param newData 本次获取的最新数据
     */
    fun checkIsEquals(newData: GamePlayByPlayServiceModel): Boolean {
        // The first response has nothing to compare with, so it is stored and reported as changed,
        // and the caller pushes it to the child.
        if (playByplayData == null) {
            playByplayData = newData
            return false
        }

        // Only the wall clock of the first event of the first entry decides equality. For example,
        // old 1200 and new 1200 returns true and the child is skipped, even if later events
        // differ. An empty list gives null, and two nulls also count as equal.
        val oldLastClock = playByplayData?.playByPlays?.firstOrNull()?.events?.firstOrNull()?.wallClockAsInt
        val newLastClock = newData?.playByPlays?.firstOrNull()?.events?.firstOrNull()?.wallClockAsInt

        val oldGameClock = playByplayData?.playByPlays?.firstOrNull()?.events?.firstOrNull()?.gameClock
        val newGameClock = newData?.playByPlays?.firstOrNull()?.events?.firstOrNull()?.gameClock

        NbaLogger.e("gameRefresh#","PlayByPlay#checkIsEquals oldGameClock = $oldGameClock newGameClock =${newGameClock}")

        NbaLogger.e("gameRefresh#","PlayByPlay#checkIsEquals oldLastClock = $oldLastClock newLastClock = ${newLastClock}")
        NbaLogger.e("gameRefresh#","PlayByPlay#checkIsEquals ${oldLastClock==newLastClock}")
        // The stored response is replaced on every call, so the next comparison is always against
        // the latest data. The game clock above only feeds the logs.
        playByplayData = newData
        return oldLastClock == newLastClock
    }


    /**
     * 关闭弹窗
     */
    fun dismissProgress() {
        // Any exception from closing the dialog is swallowed so the error path can go on to update
        // the UI.
        try {
            ProgressHandler.dismissProgressDialog()
        } catch (e: Exception) {
        }
    }

    override fun requestData() {
        NbaSdkHelper.getNetwork().getGamePlayByPlay(
            gameId,
            "all",
            object : ResponseCallback<GamePlayByPlayServiceModel> {
                override fun onError(error: SibError?) {
                    // A hidden or detached fragment ignores the failure entirely and leaves the
                    // progress dialog as it is.
                    if (isHidden || !isAdded) {
                        return
                    }
                    dismissProgress()

                    // After any success, later refresh failures are only logged and the shown data
                    // stays. Before the first success, the user gets a toast and the layout is set
                    // to ERROR.
                    if (isFirstLoadCompleted) {
                        context?.let {
                            NbaLogger.e("gameRefresh#","图文数据刷新失败" )
                        }
                    } else {
                        context?.let {
                            Toast.makeText(
                                it,
                                "图文数据加载失败",
                                Toast.LENGTH_LONG
                            ).show()
                            val flowLayout = requireView().findViewById<ContentStateLayout>(
                                R.id.flow_layout
                            )
                            flowLayout?.setMode(ContentStateLayout.ERROR)
                        }
                    }
                }

                override fun onSuccess(response: Response<GamePlayByPlayServiceModel>) {
                    // Returns early if this fragment or its child is detached, so no UI work
                    // happens on a screen that is gone.
                    if (!isAdded || !contentFragment.isAdded) {
                        return
                    }
                    // The flag is set before the null-data check, so even a success without data
                    // makes later failures log-only.
                    isFirstLoadCompleted = true
                    ProgressHandler.dismissProgressDialog()
                    // With null data it stops here, and the layout is not switched to CONTENT.
                    val data = response.data ?: return
                    if (!checkIsEquals(data)) {
                        contentFragment?.setGamePlayByPlay(data)
                    }

                    val flowLayout = requireView().findViewById<ContentStateLayout>(
                        R.id.flow_layout
                    )
                    // CONTENT is set on every non-null success, including when the data was judged
                    // unchanged and not pushed.
                    flowLayout?.setMode(ContentStateLayout.CONTENT)
                }
            })
    }

}
