/*
 * Hosts the game detail screen. It reads a game id and status from intent extras, or a game id
 * from a nbaappchina deep link, and asks the presenter for the details. Progress, error, empty and
 * content states are shown in a ContentStateLayout. Shared and deep-link launches go through
 * checkMatchStatus because the status must be looked up first; other launches pass the given
 * status straight to fetchPreMatchDetails. Loaded data goes to one MatchDetailFragment, which is
 * added once and then updated in place.
 */
package com.tencent.nbagametime.component.game.match

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.nbasdk.bean.GameInfoData
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.SchemeBaseActivity
import com.tencent.nbagametime.component.detail.game.MatchDetailFragment
import com.tencent.nbagametime.component.sdk.SdkActivityDispatcher
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.extension.toPortrait
import com.tencent.nbagametime.share.ShareEventHandle

import org.greenrobot.eventbus.EventBus

/**
 * 比赛详情
 */
open class MatchHomeDetailsActivity : SchemeBaseActivity<MatchDetailActLaunchView, MatchDetailsActPresenter>(), MatchDetailActLaunchView ,SdkActivityDispatcher {

    var matchDetailFragment: MatchDetailFragment? = null

    companion object {
        /**
         * 跳转到比赛详情页面
         */
        @JvmStatic
        fun start(context: Context, gameId: String?, gameStatus: String?, isFromShare: Boolean = false)  {
            // start does not open this activity; it routes to the Flutter game detail page, while
            // newInstance below opens this activity.
            FlutterPageRouter.gameDetail(context, gameId, gameStatus)
        }

        /**
         * Opens this activity for one game; onPostCreate reads the id and status back.
         */
        @JvmStatic
        fun newInstance(context: Context, gameId: String?, gameStatus: String?) {
            val intent = Intent(context, MatchHomeDetailsActivity::class.java)
            intent.putExtra("Option_GameId", gameId)
            intent.putExtra("Option_Status", gameStatus)
            context.startActivity(intent)
        }
    }


    override var jumpTrigger: Context? = null
    var gameId: String? = null
    var gameStatus: String? = null
    /**
     * When true, requestMatchDetail fetches the status from the SDK instead of using gameStatus.
     */
    var isFromShare: Boolean = false

    override fun createPresenter(): MatchDetailsActPresenter {
        return MatchDetailsActPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jumpTrigger=this
        setContentView(R.layout.activity_match_home_details)
        findViewById<TextView>(R.id.tv_title)?.text = ""
        findViewById<TextView>(R.id.btn_back_text)?.text = ""
        setClickViews(findViewById<LinearLayout>(R.id.btn_back_ly))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            gameId = intent.getStringExtra("Option_GameId")
            gameStatus = intent.getStringExtra("Option_Status")
            isFromShare = intent.getBooleanExtra("isFromShare", false)
            // A deep link with a non-empty gameid query parameter replaces the extra id and sets
            // isFromShare. The status extra is not replaced, so the status is then fetched. For
            // example, gameid=123 gives gameId "123" and a status lookup.
            if (TextUtils.equals(intent.scheme, "nbaappchina")) {
                var uri = intent.data
                uri?.let {
                    uri?.getQueryParameter("gameid")?.let {
                        if (!it.isNullOrEmpty()) {
                            gameId = it
                            isFromShare = true
                        }
                    }
                }
            }
            // Tapping the error or empty placeholder retries the same request with the current id
            // and status.
            findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, clickType: Int) {
                    requestMatchDetail()
                }
            })
            requestMatchDetail()
        } catch (e: Exception) {
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btn_back_ly -> onBackPressed()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In landscape, back first returns to portrait and consumes the key, so a second press is
        // needed to leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toPortrait()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null id or status is passed as an empty string, so the presenter always receives non-null
     * values.
     */
    private fun requestMatchDetail() {
        if (isFromShare) presenter.checkMatchStatus(gameId = gameId
                ?: "") else presenter.fetchPreMatchDetails(gameId = gameId
                ?: "", gameStatus = gameStatus ?: "")
    }

    override fun showProgress() {
        // progress state
        findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun hideProgress() {
        super.hideProgress()
        findViewById<ContentStateLayout>(R.id.flow_layout)?.hideProgress()
    }

    override fun showError() {
        // error state
        findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
        findViewById<Toolbar>(R.id.toolbar)?.setVisibility(View.VISIBLE)
    }

    override fun showEmpty() {
        // empty state
        findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
        findViewById<Toolbar>(R.id.toolbar)?.setVisibility(View.VISIBLE)
    }

    /**
     * A null result shows the empty state with the toolbar visible, while content hides the
     * toolbar. Either way switchFragment runs, even with null.
     */
    override fun onFetchMatchInfo(matchInfo: GameInfoData?) {
        if (matchInfo == null) {
            // empty state
            findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
            findViewById<Toolbar>(R.id.toolbar)?.setVisibility(View.VISIBLE)
        } else {
            // content state
            findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            findViewById<Toolbar>(R.id.toolbar)?.setVisibility(View.GONE)
        }
        switchFragment(matchInfo)
    }

    /**
     * The first call creates the fragment from matchInfo's id and status and adds it. Later calls
     * show the fragment again if it is hidden and push the new data through setHeadInfo instead of
     * replacing the fragment. Each call commits its own transaction.
     */
    private fun switchFragment(matchInfo: GameInfoData?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (matchDetailFragment == null) {
            matchDetailFragment = MatchDetailFragment.newInstance(matchInfo?.gameId, matchInfo?.gameStatus)
            fragmentTransaction.add(R.id.fragment_container, matchDetailFragment!!)
        } else {
            if (!matchDetailFragment!!.isVisible) {
                fragmentTransaction.show(matchDetailFragment!!)
            }
            matchDetailFragment?.setHeadInfo(matchInfo)
        }
        fragmentTransaction.commit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fragments get no window-focus callback of their own, so the activity forwards it.
        matchDetailFragment?.onWindowFocusChanged(hasFocus)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are rebroadcast on the default EventBus for any subscriber and also passed to
        // ShareEventHandle.
        EventBus.getDefault().post(EventActiviyResult(requestCode, resultCode, data))
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }

}
