/*
 * Runs a timed New Year mini game drawn over HomeActivity. It fetches the activity state from the
 * server, shows a starter, controller, playing or end panel, counts hits reported by the fireworks
 * view and records each finished round. Lifecycle callbacks, navigation changes and EventBus
 * events lead to requireCNYGameData, and resolveGameState then picks a panel. fetchGameResult asks
 * the server whether a round may start, startGame and startGameTimer run the round, and endGame
 * closes it. Finished rounds are merged into a Store cache and handed to CNYService.
 */
package com.tencent.nbagametime.ui.activity.cny

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.jalmetec.klibrary.exception.NBAException
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.isVisible
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.setGone
import com.jalmetec.klibrary.ext.setVisible
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.cache.Store
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.LottieAnimationAdapter
import com.tencent.nbagametime.manager.ShareManager
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.CNYGame
import com.tencent.nbagametime.model.CNYUpload
import com.tencent.nbagametime.model.event.EventActiviyResult
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.model.event.EventMatchTabChange
import com.tencent.nbagametime.network.Api
import com.tencent.nbagametime.network.isLoggedIn
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.activity.HomeActivity
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.more.me.center.rewards.MyRewardsActivity
import com.tencent.nbagametime.ui.widget.fireworks.MoveModel
import com.tencent.nbagametime.ui.widget.fireworks.OnFireCallback
import com.tencent.nbagametime.utils.AesHelper
import com.tencent.tauth.Tencent

import java.net.URLEncoder
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.LocalDate

class CNYGameHelper(activity: HomeActivity) : DefaultLifecycleObserver, OnFireCallback {

    private val homeActivity: HomeActivity = activity
    private val offsetX = 0
    private val offsetY = 0
    private lateinit var fireLayoutParams: FrameLayout.LayoutParams
    /**
     * Day label that keys the per-day played flag. It starts from the device date and is replaced
     * by the server date once requireCNYGameData succeeds.
     */
    private var dateText = LocalDate.now().toString("yyyy年MM月dd日")
    /**
     * AES key from the activity response. fetchGameResult encrypts its request with it, so it only
     * holds a value after a successful requireCNYGameData.
     */
    private var gameKey = ""
    /**
     * Set only when the controller panel is closed, and never cleared here. From then on
     * requireCNYGameData returns at once and resolveGameState skips the controller, so the game
     * stays dismissed for this helper's life.
     */
    private var isRequesting = false
    private var hasPlayed = false
    /**
     * Hits in the current round. startGame resets it, onHit raises it, and endGame writes it to
     * the round's score.
     */
    private var hitCount = 0
    /**
     * Latest server answer from fetchGameResult, or null until one arrives. resultGame below keeps
     * only an answer that allowed play, for the share prize text.
     */
    private var currentGame: CNYGame? = null
    private var timerJob: Job? = null
    private var upload: CNYUpload? = null
    /**
     * Rounds finished in memory but not yet written to the Store cache. The list is cleared only
     * after a successful write.
     */
    private lateinit var curSaveGames: ArrayList<CNYGame>
    private var resultGame: CNYGame? = null
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null
    private var shareManager: ShareManager? = null
    private var rankClicked = false
    private var rewardsClicked = false
    private var submitting = false
    /**
     * Overlay visibility saved when leaving navigation position 1 or match sub-tab 0, and restored
     * on return.
     */
    private var lastVisible = false
    /**
     * Match sub-tab index from EventMatchTabChange. The game appears only while this is 0.
     */
    private var tabPosition = 0
    /**
     * Device uptime minus server time at the last activity fetch. Subtracting it from the current
     * uptime estimates the server time without relying on the device clock.
     */
    private var timeOffset = 0L
    private var isFirstIn = true
    /**
     * Every hit animation is sized as a 90dp square. The WeChat and QQ handles created here are
     * passed to ShareManager in shareGame.
     */
    override fun onCreate(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
        val fireWorkSize = DensityUtil.dp2px(homeActivity, 90)
        fireLayoutParams = FrameLayout.LayoutParams(fireWorkSize, fireWorkSize)
        curSaveGames = ArrayList()
        homeActivity.fireWorks.onFireCallback = this
        wxApi = WXAPIFactory.createWXAPI(
            homeActivity,
            "YOUR_WECHAT_APP_ID", true
        )
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance())
    }

    /**
     * Pausing only matters mid-round. Cancelling the job freezes the countdown at the value shown
     * in mTvTimer, and startGameTimer later resumes from that value.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (homeActivity.layoutGamingPop.isVisible) {
            timerJob?.cancel()
            homeActivity.fireWorks.requestStop()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (homeActivity.layoutGamingPop.isVisible) {
            // Posting defers the restart until the panel's view has processed the resume.
            homeActivity.layoutGamingPop.post {
                startGameTimer()
                homeActivity.fireWorks.requestDraw()
            }
        }

        // Flushes rounds finished before the pause, so they reach the cache and, when logged in,
        // the upload service.
        uploadLocalGameResult()
        //每次回来都刷新一下
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        // The game overlay belongs to navigation position 1. On any other position it is hidden
        // instead of refreshed.
        if (currentPosition == 1) {
            requireCNYGameData()
        } else {
            homeActivity.layoutFireWorks.hide()
        }
    }

    /**
     * Pairs with the register call in onCreate and stops the fireworks view that reports hits to
     * this helper.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        homeActivity.fireWorks.stop()
    }

    /**
     * Does nothing while tabPosition is not 0, leaving the overlay as onMatchTabChange set it.
     */
    fun onNavigationChanged(position: Int) {
        if (tabPosition != 0) {
            return
        } else {
            if (position != 1) {
                // Saving visibility before hiding lets a return to position 1 restore exactly what
                // was shown, such as an open end panel.
                lastVisible = homeActivity.layoutFireWorks.isVisible
                homeActivity.layoutFireWorks.hide()
            } else {
                homeActivity.layoutFireWorks.setVisible(lastVisible)
                // A countdown that ran out on another tab is picked up again here so the game ends.
                if (homeActivity.layoutGamingPop.isVisible && timerJob?.isActive != true) {
                    startGameTimer()
                }
                requireCNYGameData()
                uploadLocalGameResult()
            }
        }
    }

    /**
     * Merges in-memory rounds into the cached CNYUpload under "cny_result_key" on the IO
     * dispatcher. If the user is logged in, it then starts CNYService with the merged upload. With
     * nothing in memory and nothing cached, both steps are skipped. With nothing in memory but
     * cached games, the cache is rewritten and sent again. With no cache, a new upload is built
     * from a copy of the in-memory list.
     */
    private fun uploadLocalGameResult() {
        homeActivity.launch {
            var isNeedUpload = true
            withContext(Dispatchers.IO) {
                try {
                    val cacheUpload = Store.get("cny_result_key", CNYUpload::class.java).get()
                    if (curSaveGames.isEmpty()) {
                        if (null == cacheUpload || cacheUpload.cnyGames.isNullOrEmpty()) {
                            isNeedUpload = false
                            return@withContext
                        }
                    }
                    upload = cacheUpload?.apply {
                        if (curSaveGames.isNotEmpty()) {
                            if (cnyGames == null) {
                                cnyGames = ArrayList<CNYGame>()
                            }
                            cnyGames!!.addAll(curSaveGames)
                        }
                    } ?: CNYUpload(ArrayList(curSaveGames))

                    //更新本地数据
                    upload?.run {
                        // The in-memory list is cleared only when the write reports success. A
                        // failed write keeps the rounds for the next call.
                        if (Store.put("cny_result_key", this).get()) {
                            curSaveGames.clear()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Rounds played while logged out stay only in the cache, and onLoginStatusChange
            // deletes that cache on logout.
            if (isLoggedIn() && isNeedUpload) {
                Intent(homeActivity, CNYService::class.java).let {
                    it.putExtra("args_cny_upload", upload)
                    homeActivity.startService(it)
                }
            }
        }
    }

    /**
     * On success it syncs timeOffset, dateText and gameKey from the server. It then hides the
     * overlay if the activity is over, or lets resolveGameState pick a panel. Failures are only
     * printed, and the current UI stays as it is.
     */
    private fun requireCNYGameData() {
        if (isRequesting) {
            return
        }

        homeActivity.launch {
            try {
                val service = ApiServices.cnyService.getCNYActivity(vendorId())
                val cnyActivity = service.awaitData()
                if (null != cnyActivity) {
                    // Example: an uptime of 5000 ms and a server time of 1000000 give an offset of
                    // -995000. Two seconds later, fetchGameResult computes 7000 + 995000 =
                    // 1002000.
                    timeOffset = SystemClock.elapsedRealtime() - cnyActivity.time
                    dateText = DateTime(cnyActivity.time).toString("yyyy年MM月dd日")
                    gameKey = cnyActivity.key.orEmpty()
                    if (cnyActivity.isOver == "1") {
                        Log.d("CNY", "CNY Game is over ")
                        homeActivity.layoutFireWorks.hide()
                    } else {
                        resolveGameState()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Acts only when the overlay is hidden, navigation position 1 is showing and the match sub-tab
     * is 0, so a refresh never replaces a panel already on screen. A stored first-visit flag, true
     * by default, selects the starter panel. Once the flag is cleared, the controller panel is
     * shown instead.
     */
    private fun resolveGameState() {
        if (homeActivity.layoutFireWorks.isVisible) {
            return
        }
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        if (currentPosition != 1) {
            return
        }
        if (tabPosition != 0) {
            return
        }

        homeActivity.layoutFireWorks.show()
        isFirstIn = Prefs.getInstance(homeActivity).getBoolean("key_fist_in_cny", true)
        if (isFirstIn) {
            bindGameStarterUI()
        } else {
            if (!isRequesting) {
                bindGameControllerUI()
            }
        }
    }

    /**
     * The touch listener returning true stops touches from passing through the starter panel.
     * Closing the panel clears the first-visit flag permanently and falls back to the controller.
     */
    private fun bindGameStarterUI() {
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        if (currentPosition != 1) {
            return
        }
        if (tabPosition != 0) {
            return
        }

        homeActivity.layoutGameStarterPop.show()
        homeActivity.layoutGameControllerPop.hide()
        homeActivity.layoutGamingPop.hide()
        homeActivity.layoutGameEndPop.hide()
        homeActivity.layoutGameStarterPop.setOnTouchListener { _, _ -> true }
        homeActivity.btnGameStarterClose.onClick {
            isFirstIn = false
            Prefs.getInstance(homeActivity).putBoolean("key_fist_in_cny", false)
            bindGameControllerUI()
        }

        homeActivity.btnGameRule.onClick {
            WebActivity.start(
                homeActivity,
                Api.getUrl("nbah5/app5.3/cny/rule"), "游戏规则", "返回", "from_other_link",
                false,
                false,
                false
            )
        }

        // A logged-in user may always request a round. A logged-out user gets one round per day
        // label, after which requireLogin is called instead.
        homeActivity.btnGameGo.onClick { view ->
            val prefs = Prefs.getInstance(homeActivity)
            hasPlayed = prefs.getBoolean("key_has_played_cny${dateText}", false)
            if (isLoggedIn() || (!isLoggedIn() && !hasPlayed)) {
                fetchGameResult(view)
            } else {
                if (hasPlayed) {
                    LoginManager.getInstance().requireLogin(homeActivity)
                }
            }
        }

        homeActivity.btnGameRank.onClick {
            rankClicked = true
            if (LoginManager.getInstance().requireLogin(homeActivity)) {
                homeActivity.startActivity(homeActivity.createIntent(CNYRankActivity::class.java))
                rankClicked = true
                AdobeCount.instance.trackOtherRetry()
            }
        }

        homeActivity.btnGameAwards.onClick {
            rewardsClicked = true
            if (LoginManager.getInstance().requireLogin(homeActivity)) {
                MyRewardsActivity.launch(homeActivity, "返回")
                AdobeCount.instance.trackOtherDismiss()
                rewardsClicked = true
            }
        }
        AdobeCount.instance.trackOtherEnter()
    }

    /**
     * Resets the score and sets the timer text to 30 seconds. It marks today as played, which
     * blocks a further logged-out round, and shows the playing panel. The overlay's touch listener
     * is set to swallow touches.
     */
    private fun startGame() {
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        if (currentPosition != 1) {
            return
        }
        homeActivity.fireWorks.show()
        homeActivity.fireWorks.reset()
        hitCount = 0
        homeActivity.mTvTimer.text = "30S"
        homeActivity.tvScore.text = "0"
        hasPlayed = true
        Prefs.getInstance(homeActivity).putBoolean("key_has_played_cny${dateText}", hasPlayed)
        homeActivity.layoutGamingPop.show()
        homeActivity.layoutGamingPop.onClick {
            Log.d("CNY", "Gaming layout touch intercept")
        }
        homeActivity.layoutGameControllerPop.hide()
        homeActivity.layoutGameStarterPop.hide()
        homeActivity.layoutGameEndPop.hide()
        homeActivity.layoutFireWorks.setOnTouchListener { _, _ -> true }

        // Starting after a post lets the fireworks view, just made visible, be laid out before
        // drawing and the countdown begin.
        homeActivity.fireWorks.post {
            homeActivity.fireWorks.start()
            startGameTimer()
        }
    }

    /**
     * The remaining seconds exist only in mTvTimer's text, which is how a resume continues where a
     * pause stopped. Each second the value is decremented and written back. Speed doubles whenever
     * it is a multiple of ten, so from 30S it doubles at 20, 10 and 0, and 0 ends the round. A
     * value already at 0 ends the round immediately.
     */
    private fun startGameTimer() {
        var timer = homeActivity.mTvTimer.text.toString().replace("S".toRegex(), "").toInt()
        timerJob = homeActivity.launch {
            if (timer <= 0) {
                endGame()
                return@launch
            } else {
                delay(1000)
                while (true) {
                    homeActivity.mTvTimer.text = "${--timer}S"
                    if (timer % 10 == 0) {
                        homeActivity.fireWorks.speed = homeActivity.fireWorks.speed * 2
                    }
                    if (timer > 0) {
                        delay(1000)
                    } else {
                        endGame()
                        break
                    }
                }
            }
        }
    }

    /**
     * Closes a round after the timer, onFireFinished or a refused fetchGameResult, but only while
     * navigation position 1 is showing. It swaps to the end panel and shows the hit summary. For a
     * game with a non-empty gameId, it records hasBomb, hitCount and the remaining seconds, then
     * flushes the records.
     */
    private fun endGame() {
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        if (currentPosition != 1) {
            return
        }

        timerJob?.cancel()
        homeActivity.layoutGameEndPop.setOnTouchListener { _, _ -> true }
        homeActivity.layoutGameEndPop.show()
        homeActivity.layoutGameControllerPop.hide()
        homeActivity.layoutGameStarterPop.hide()
        homeActivity.layoutGamingPop.hide()
        homeActivity.fireWorks.stop()
        homeActivity.fireWorks.hide()
        homeActivity.tvLoginGetMore.setGone(isLoggedIn())
        val spannableString = if (hitCount <= 0) {
            SpannableString("您什么也没有得到，\n下次努力吧！")
        } else {
            // The text before the count is six characters including the line break, so the digits
            // start at index 6. For a hitCount of 12, the colour covers indices 6 to 8.
            SpannableString(
                "本次点击了\n" + hitCount + "个篮球及球队Logo"
            ).apply {
                val secondColor = Color.parseColor("#C8102E")
                setSpan(
                    ForegroundColorSpan(secondColor), 6,
                    hitCount.toString().length + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        homeActivity.tvGameHintMsg.text = spannableString
        // The result line with currentGame's tips is shown only when the fireworks view reports
        // hasBomb.
        homeActivity.tvGameResult.setGone(!homeActivity.fireWorks.hasBomb)
        homeActivity.tvGameResult.text = currentGame?.tips
        // Retrying requires login whatever the day flag says, and goes through fetchGameResult, so
        // the server decides whether another round may start.
        homeActivity.btnRetry.onClick { view ->
            if (LoginManager.getInstance().requireLogin(homeActivity)) {
                fetchGameResult(view)
            }
        }

        homeActivity.ivGameEndPopClose.onClick { bindGameControllerUI() }
        homeActivity.btnGameRankEnd.onClick {
            rankClicked = true
            if (LoginManager.getInstance().requireLogin(homeActivity)) {
                homeActivity.startActivity(homeActivity.createIntent(CNYRankActivity::class.java))
                AdobeCount.instance.trackOtherRetry()
                rankClicked = false
            }
        }

        homeActivity.btnGameAwardsEnd.onClick {
            rewardsClicked = true
            if (LoginManager.getInstance().requireLogin(homeActivity)) {
                MyRewardsActivity.launch(homeActivity, "返回")
                AdobeCount.instance.trackOtherDismiss()
                rewardsClicked = true
            }
        }

        homeActivity.btnShare.onClick {
            AdobeCount.instance.trackOtherUpload()
            shareGame()
        }

        currentGame?.run {
            if (!gameId.isNullOrEmpty()) {
                isGet = homeActivity.fireWorks.hasBomb
                score = hitCount
                // Seconds still on the clock: 0 after a full countdown, or 12 if the fireworks
                // finished with 12 seconds left.
                takeSecond = homeActivity.mTvTimer.text.toString().replace("S".toRegex(), "").toInt()
                curSaveGames.add(this)
            }
        }

        uploadLocalGameResult()
    }

    /**
     * The overlay's touch listener returns false here, so touches reach the screen below. Closing
     * the panel hides the game and sets isRequesting. Tapping the panel opens the starter panel.
     */
    private fun bindGameControllerUI() {
        val currentPosition = homeActivity.fragmentNavigator?.getCurrentPosition()
        if (currentPosition != 1) {
            return
        }
        if (tabPosition != 0) {
            return
        }
        homeActivity.layoutFireWorks.setOnTouchListener { _, _ -> false }
        homeActivity.layoutGameControllerPop.show()
        homeActivity.layoutGameStarterPop.hide()
        homeActivity.layoutGamingPop.hide()
        homeActivity.layoutGameEndPop.hide()
        homeActivity.btnGameControllerClose.onClick {
            isRequesting = true
            homeActivity.layoutGameControllerPop.hide()
            homeActivity.layoutFireWorks.hide()
        }

        homeActivity.layoutGameControllerPop.onClick {
            bindGameStarterUI()
            AdobeCount.instance.trackOtherDownload()
        }
    }

    /**
     * The submitting flag blocks overlapping requests and stays set for 200 ms after each one
     * finishes. The request carries the vendor id and the estimated server time, AES-encrypted
     * with gameKey when logged in. When logged out, an empty string is sent.
     */
    private fun fetchGameResult(view: View) {
        if (submitting) {
            return
        }
        homeActivity.launch {
            try {
                submitting = true
                homeActivity.layoutProgress.show()
                val currentTime = SystemClock.elapsedRealtime() - timeOffset
                val encodeText =
                    String.format("vendor_id=%s&timestamp=%s", vendorId(), currentTime)
                var encodeAesStr = ""
                if (isLoggedIn()) {
                    encodeAesStr = AesHelper.encrypt(encodeText, gameKey)
                }

                val cnyService = ApiServices.cnyService.getCNYGame(encodeAesStr)
                currentGame = cnyService.awaitData()

                currentGame?.run {
                    // If canPlay is false, endGame runs first, so the server tips written
                    // afterwards replace its hit summary. The marker phrase in the tips, if
                    // present, is recoloured, and the bomb result line is hidden.
                    if (canPlay) {
                        resultGame = this
                        startGame()
                    } else {
                        if (homeActivity.layoutGameStarterPop.isVisible) {
                            endGame()
                        } else {
                            endGame()
                        }

                        if (tips?.contains("额外游戏次数") == true) {
                            val hitString = "额外游戏次数"
                            val startIndex = tips!!.indexOf(hitString)
                            val endIndex = startIndex + hitString.length
                            val spannableText = SpannableString(this.tips!!)
                            val hitColor = Color.parseColor("#C8102E")
                            spannableText.setSpan(
                                ForegroundColorSpan(hitColor),
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            homeActivity.tvGameHintMsg.text = spannableText
                        } else {
                            homeActivity.tvGameHintMsg.text = this.tips
                        }
                        homeActivity.tvGameResult.hide()
                    }
                }?: ToastUtils.show(R.string.data_decode_error)
            } catch (e: Exception) {
                // Server errors show their own message and cancellation stays silent. Any other
                // exception is reported as no network.
                if (e is NBAException) {
                    ToastUtils.showText(e.message)
                } else if (e !is CancellationException) {
                    ToastUtils.show(R.string.no_net_work)
                }
            } finally {
                homeActivity.layoutProgress.hide()
                //防止重复点击
                homeActivity.layoutProgress.postDelayed({
                    submitting = false
                }, 200)
            }
        }
    }

    /**
     * Builds the share page path from the URL-encoded nickname, score text and prize. The prize is
     * the allowed round's tips only when hasBomb, and empty otherwise. One ShareManager is created
     * on the first share, and its fields are overwritten on every later share.
     */
    private fun shareGame() {
        if (LoginManager.getInstance().requireLogin(homeActivity)) {
            val nickname = URLEncoder.encode(LoginManager.getInstance().loginInfo.nick, "UTF-8")
            var prizeName = if (homeActivity.fireWorks.hasBomb) resultGame?.tips else ""
            prizeName = URLEncoder.encode(prizeName, "UTF-8")
            val prizeNum = URLEncoder.encode(homeActivity.tvScore.text.toString(), "UTF-8")
            val urlPath = String.format(
                "nbah5/app5.3/cny/share?nickname=%s&num=%s&prize=%s&uid=%s&vendor=%s",
                nickname, prizeNum, prizeName, vendorId(), loginTypeKey()
            )
            val fallbackUrl = Api.getUrl(urlPath)
            if (shareManager == null) {
                shareManager = ShareManager(
                    homeActivity, wxApi, tencent, "banners", "NBAapp",
                    fallbackUrl
                )
            }

            shareManager?.run {
                this.fallbackUrl = fallbackUrl
                this.nickname = nickname
                this.prizeNum = prizeNum
                this.prizeName = prizeName
                this.uid = vendorId()
                this.vendor = loginTypeKey()
                showPrizeShareDialog()
            }
        }
    }

    /**
     * Relays activity results to the QQ SDK with shareManager as the listener, once a share has
     * created it.
     */
    @Subscribe
    fun onEventActivityResult(evt: EventActiviyResult) {
        if (tencent != null && shareManager != null) {
            Tencent.onActivityResultData(
                evt.requestCode!!, evt.resultCode!!, evt.data,
                shareManager
            )
        }
    }

    /**
     * Every hit spawns a one-shot Lottie view at the hit position, chosen by fire.resIndex. A bomb
     * with prizeType "2" or "3" adds a second animation there, while "1" adds none. Each view
     * removes itself from the overlay when its animation ends.
     */
    override fun onHit(fire: MoveModel, isBomb: Boolean) {
        hitCount += 1
        homeActivity.tvScore.text = hitCount.toString()
        var itemView: LottieAnimationView? = null
        val fireView = LottieAnimationView(homeActivity)
        if (isBomb) {
            when (currentGame?.prizeType) {
                "1" -> {
                }
                "2" -> {
                    itemView = LottieAnimationView(homeActivity)
                    itemView.imageAssetsFolder = "shiwu/"
                    itemView.setAnimation(R.raw.shiwu)
                    itemView.x = (fire.x + offsetX)
                    itemView.y = (fire.y + offsetY)
                    itemView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                "3" -> {
                    itemView = LottieAnimationView(homeActivity)
                    itemView.imageAssetsFolder = "youhuiquan/"
                    itemView.setAnimation(R.raw.youhuiquan)
                    itemView.x = (fire.x + offsetX)
                    itemView.y = (fire.y + offsetY)
                    itemView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        }
        fireView.scaleType = ImageView.ScaleType.FIT_CENTER
        fireView.imageAssetsFolder = CNYNativeRes.pathList[fire.resIndex]
        fireView.setAnimation(CNYNativeRes.rawList[fire.resIndex])
        fireView.x = (fire.x + offsetX)
        fireView.y = (fire.y + offsetY)
        if (itemView != null) {
            val finalFireView = itemView
            homeActivity.layoutFireWorks.addView(itemView, fireLayoutParams)
            itemView.addAnimatorListener(object : LottieAnimationAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    homeActivity.layoutFireWorks.removeView(finalFireView)
                }
            })
            itemView.playAnimation()
        }
        homeActivity.layoutFireWorks.addView(fireView, fireLayoutParams)
        fireView.addAnimatorListener(object : LottieAnimationAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                homeActivity.layoutFireWorks.removeView(fireView)
            }
        })
        fireView.playAnimation()
    }

    /**
     * Posting makes endGame run on the main thread after the fireworks view's current callback
     * returns.
     */
    override fun onFireFinished() {
        homeActivity.fireWorks.post { endGame() }
    }

    /**
     * Shows the login prompt only while logged out. Logging out also deletes the cached rounds
     * stored under "cny_result_key".
     */
    @Subscribe
    fun onLoginStatusChange(evt: EventLoginState) {
        homeActivity.tvLoginGetMore.setGone(evt.mIsLogin)
        if (!evt.mIsLogin) {
            Store.remove("cny_result_key")
        }
    }

    /**
     * Leaving sub-tab 0 saves and hides the overlay, and returning restores it and refreshes.
     * Unlike onNavigationChanged, this handler does not check the navigation position;
     * resolveGameState does that check.
     */
    @Subscribe
    fun onMatchTabChange(evt: EventMatchTabChange) {
        tabPosition = evt.position
        if (evt.position != 0) {
            lastVisible = homeActivity.layoutFireWorks.isVisible
            homeActivity.layoutFireWorks.hide()
        } else {
            homeActivity.layoutFireWorks.setVisible(lastVisible)
            requireCNYGameData()
        }
    }

}
