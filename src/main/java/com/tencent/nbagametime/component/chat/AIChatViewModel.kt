/*
 * Runs an AI chat screen that switches between a 24-hour live channel and discussion topics,
 * reporting the viewer's state to the server along the way. selectBar24h loads the program
 * schedule into aiLiveProgramLiveData, and findProgramByTime then picks the program airing now for
 * playback, resume and heartbeats; the schedule must load before those give a real program.
 * isTopic turns true after a topic request succeeds and false after the schedule loads, and it
 * decides what the heartbeat and bistroEntry send. Request subscriptions go into
 * compositeDisposable, while the two heartbeat disposables are tracked apart, and all are released
 * in onCleared.
 */
package com.tencent.nbagametime.component.chat

import android.animation.Animator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.airbnb.lottie.LottieAnimationView
import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.bean.aichat.BarDetail
import com.midavel.apiservice.bean.aichat.BarTopic
import com.midavel.apiservice.bean.aichat.ChatAIRoles
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.bean.aichat.PlayData
import com.midavel.apiservice.bean.aichat.Qst
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.aichat.AIChat
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class AIChatViewModel : ViewModel() {
    /**
     * Holds the 5-second ticker; bistroHeart and pauseBistroHeart dispose it first, so repeated
     * calls keep only one ticker running.
     */
    private var heartIntervalDisposable: Disposable? = null
    /**
     * Holds the heartbeat request in flight; each tick disposes the previous one before sending,
     * so at most one heartbeat is pending.
     */
    private var heartDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only by bistroRoleList after a successful bistroEntry; until then findRoleById returns
     * null.
     */
    private var roles: ChatAIRoles? = null
    /**
     * Paging cursor for both history methods: null on the first request, then the endIdx of each
     * successful response.
     */
    var startIdx: Long? = null
    var displayHistorying: Boolean = false
    val bistroEntryLiveData = MutableLiveData<Boolean>()
    val barTopicLiveData = MutableLiveData<List<BarTopic>>()
    val selectTopicLiveData = MutableLiveData<Pair<BarDetail, Boolean>>()
    var msgNums: Int = 0
    val contentMsgLiveData = MutableLiveData<AIChat>()
    var isScrollBottom = true

    var topicId: Long? = null
    var isTopic = false

    /**
     * Read by findProgramByTime and findIndexProgram; it stays null until selectBar24h succeeds,
     * so both fall back to null or -1.
     */
    private val aiLiveProgramLiveData = MutableLiveData<List<AILiveProgram>>()

    /**
     * First is the chosen program, null when the schedule is empty; second pairs the play data
     * with playCurrent.
     */
    val aiLivePlayLiveData = MutableLiveData<Pair<AILiveProgram?, Pair<PlayData, Boolean>>>()

    /**
     * Starts the channel animation at once, then loads the schedule; on error nothing is stored
     * and callback is never called.
     */
    fun selectBar24h(
        lav: LottieAnimationView?,
        playCurrent: Boolean,
        callback: (List<AILiveProgram>?) -> Unit
    ) {
        topicChangeLive(lav)
        RetrofitManager.newNbaRetrofitAPI
            .getAiLiveProgram()
            .ioToMain()
            .subscribe(
                {
                    aiLiveProgramLiveData.value = it
                    isTopic = false
                    callback(it)
                    // Must follow the assignment above, because play24hVideo reads the schedule
                    // through findProgramByTime.
                    play24hVideo(playCurrent)
                }, {

                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    fun autoPlayNext() {
        play24hVideo(true)
    }

    private fun play24hVideo(playCurrent: Boolean) {
        // This call may also update seek on the found program, which playByResume later reads.
        val newsId = findProgramByTime()
        // With no program, an empty newsId is sent.
        val body = mapOf(
            "newsId" to (newsId?.newsId ?: "")
        ).toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .liveSwitch(body)
            .ioToMain()
            .subscribe({

            }, {

            }).addToCompositeDisposable(compositeDisposable)

        // Runs in parallel with liveSwitch; play data is posted whatever the switch request
        // returns.
        RetrofitManager.newNbaRetrofitAPI
            .getPlayData(newsId?.newsId ?: "", "")
            .ioToMain()
            .subscribe({
                aiLivePlayLiveData.value = Pair(newsId, Pair(it, playCurrent))
            }, {

            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Converts seek seconds to milliseconds, for example seek 90 gives 90000; no program or no
     * seek gives 0.
     */
    fun playByResume(validateVodPlayUrl: (Long) -> Unit) {
        val program = findProgramByTime()
        validateVodPlayUrl(((program?.seek ?: 0) * 1000))
    }

    /**
     * Same flow as topicDetail except that the topic id travels in the request body rather than as
     * a call parameter.
     */
    fun selectBarTopic(topicid: Long?, isUserRequest: Boolean, lav: LottieAnimationView?) {
        liveChangeTopic(lav)
        val body = mapOf("topicId" to topicid).toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .selectBarTopic(body)
            .ioToMain()
            .subscribe(
                {
                    isTopic = true
                    topicId = topicid
                    selectTopicLiveData.value = Pair(it, isUserRequest)
                },
                {
                    // Only user-initiated switches show a toast; failed background reloads stay
                    // silent.
                    if (isUserRequest) {
                        ToastUtils.showLongToast("切换话题报错 ${it.message}")
                    }
                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    fun topicDetail(topicid: Long?, isUserRequest: Boolean, lav: LottieAnimationView?) {
        liveChangeTopic(lav)
        RetrofitManager.newNbaRetrofitAPI
            .topicDetail(topicid)
            .ioToMain()
            .subscribe(
                {
                    isTopic = true
                    topicId = topicid
                    selectTopicLiveData.value = Pair(it, isUserRequest)
                },
                {
                    if (isUserRequest) {
                        ToastUtils.showLongToast("切换话题报错 ${it.message}")
                    }
                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Plays the channel animation once; only the end callback hides the view, so a cancelled
     * animation leaves it visible.
     */
    private fun topicChangeLive(lav: LottieAnimationView?) {
        lav?.apply {
            visible()

            setAnimation("tv_24h.json")
            loop(false)
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    gone()
                    clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Same as topicChangeLive but with the topic animation asset.
     */
    private fun liveChangeTopic(lav: LottieAnimationView?) {
        lav?.apply {
            visible()

            setAnimation("tv_topic.json")
            loop(false)
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    gone()
                    clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Returns the first program whose start-end range contains now; if none matches, it returns
     * the first program, and null with no schedule. For a match it sets seek to the seconds
     * elapsed since start when that is above 0 and below duration, for example 120 seconds into an
     * 1800-second program gives seek 120; otherwise seek keeps its old value. The change is made
     * on the shared list object.
     */
    private fun findProgramByTime(): AILiveProgram? {
        aiLiveProgramLiveData.value?.forEach {
            val start = it.start
            val end = it.end
            if (TimeUtil.isCurrentTimeInRange(start, end)) {
                val diffSeconds = TimeUtil.getSecondsDifference(start)
                // A null duration counts as 0, so seek is then never updated.
                if (diffSeconds > 0 && diffSeconds < (it.duration ?: 0)) {
                    it.seek = diffSeconds
                }
                return it
            }
        }
        return aiLiveProgramLiveData.value?.getOrNull(0)
    }

    /**
     * Index of the program airing now, or -1 when none is airing or no schedule is loaded; unlike
     * findProgramByTime there is no fallback to the first entry.
     */
    fun findIndexProgram(): Int {
        return aiLiveProgramLiveData.value?.let {
            it.forEachIndexed { index, aiLiveProgram ->
                val start = aiLiveProgram.start
                val end = aiLiveProgram.end
                if (TimeUtil.isCurrentTimeInRange(start, end)) {
                    return index
                }
            }
            return -1
        } ?: return -1
    }

    /**
     * Reports (true, false) before sending, (false, true) on success and (false, false) after the
     * failure toast.
     */
    fun sendMsg(text: String, ask_tag: String, msg_type: String, callback: (isStart: Boolean, refreshView: Boolean) -> Unit) {
        // Empty text returns without calling callback, so the view gets no start or end signal.
        if (text.isEmpty()) {
            return
        }
        callback(true, false)
        val body = mutableMapOf(
            "text" to text,
            "type" to ask_tag,
            "subMsgType" to msg_type
        ).toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .sendMsg(body)
            .ioToMain()
            .subscribe(
                {
                    callback(false, true)
                },
                {
                    // Error code 201104 shows the server's own message; any other failure shows a
                    // generic send-failed text.
                    if (it is ApiClientError.HttpErrorCode && it.code == 201104) {
                        ToastUtils.showLongToast(it.message.toString())
                    } else {
                        ToastUtils.showLongToast("发送失败")
                    }
                    callback(false, false)
                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The interval emits at once and then every 5 seconds, on the main thread, where isTopic and
     * the schedule are read.
     */
    fun bistroHeart() {
        heartIntervalDisposable?.dispose()
        heartIntervalDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val body = mutableMapOf<String, Any>()
                // In topic mode the body stays empty; in live mode it carries the current program,
                // with an empty newsId and "0" duration when there is none.
                if (!isTopic) {
                    val newsId = findProgramByTime()
                    body["type"] = "LIVE"
                    body["newsId"] = newsId?.newsId ?: ""
                    body["duration"] = newsId?.duration ?: "0"
                }

                heartDisposable?.run {
                    dispose()
                }
                heartDisposable = RetrofitManager.newNbaRetrofitAPI
                    .bistroHeart(body.toRequestBody())
                    .ioToMain()
                    .subscribe({

                    }, {

                    })
            }
    }

    /**
     * Stops the ticker and any pending heartbeat; calling bistroHeart again restarts both.
     */
    fun pauseBistroHeart() {
        heartIntervalDisposable?.dispose()
        heartDisposable?.dispose()
    }

    private fun bistroRoleList() {
        RetrofitManager.newNbaRetrofitAPI
            .getAiRoleList()
            .ioToMain()
            .subscribe({
                roles = it
            }, {

            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Returns null while roles are not loaded or no role has a matching id.
     */
    fun findRoleById(id: String?): AIChatRole? {
        return roles?.roles?.firstOrNull {
            it.id == id
        }
    }

    fun bistroEntry(topicId: Long?, openDialog: Boolean) {
        // type is LIVE only when not in topic mode and openDialog is false; for example, isTopic
        // false with openDialog true sends TOPIC.
        val body = mapOf("topicId" to topicId, "type" to if (!isTopic && !openDialog) "LIVE" else "TOPIC").toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .bistroEntry(body)
            .ioToMain()
            .subscribe(
                {
                    bistroEntryLiveData.value = true
                    bistroRoleList()
                },
                {
                    // Error 201100 also counts as entered, but the role list is not loaded on this
                    // path.
                    if (it is ApiClientError.HttpErrorCode && it.code == 201100) {
                        bistroEntryLiveData.value = true
                    }
                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Subscribed with neverDispose rather than the composite, so onCleared does not cancel the
     * exit request.
     */
    fun bistroExit(topicId: Long?) {
        val body = mapOf("topicId" to topicId).toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .bistroExit(body)
            .ioToMain()
            .subscribe(
                {

                }, {

                }
            ).neverDispose()
    }

    /**
     * Pages of 20; hasNext is true only when nextPage is exactly true, and null rows become an
     * empty list.
     */
    fun bistroPageHistory(success: (rows: List<ContentMsg>, hasNext: Boolean) -> Unit) {
        RetrofitManager.newNbaRetrofitAPI
            .bistroHistory(startIdx, 20L)
            .ioToMain()
            .subscribe(
                {
                    // The cursor moves only on success, so a retry after failure asks for the same
                    // page.
                    startIdx = it.endIdx
                    success(it.rows ?: mutableListOf(), it.nextPage == true)
                },
                {

                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Pages of 10 on the same cursor as bistroPageHistory, so mixing the two continues from
     * wherever the last one stopped.
     */
    fun bistroHistory(success: (List<ContentMsg>) -> Unit) {
        RetrofitManager.newNbaRetrofitAPI
            .bistroHistory(startIdx, 10L)
            .ioToMain()
            .subscribe(
                {
                    startIdx = it.endIdx
                    success(it.rows ?: mutableListOf())
                },
                {

                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The single choice is sent as a one-element optIds array; on error callback is not called.
     */
    fun bistroAnswer(chatId: Long?, qstId: Long?, chooseId: String?, callback: (Qst) -> Unit) {
        val body = mapOf(
            "msgId" to chatId,
            "qstId" to qstId,
            "optIds" to arrayOf(chooseId)
        ).toRequestBody()
        RetrofitManager.newNbaRetrofitAPI
            .bistroAnswer(body)
            .ioToMain()
            .subscribe(
                {
                    callback(it)
                },
                {

                }
            ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The heartbeat disposables are not in the composite, so they are disposed here on their own.
     */
    override fun onCleared() {
        super.onCleared()
        heartIntervalDisposable?.dispose()
        heartDisposable?.dispose()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    companion object {
        const val KEY_OPEN_TOPIC_DIALOG = "key_open_topic_dialog"
        const val KEY_TOPIC_ID = "key_topic_id"
    }
}
