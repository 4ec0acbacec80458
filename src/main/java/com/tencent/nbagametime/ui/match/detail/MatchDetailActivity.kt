/*
 * Hosts the match detail screen. After creation it reads the match id from the "mid" extra, or
 * from the URI query when the scheme is "nbaappchina", and asks MDLaunchPresenter to load the
 * match head info. The presenter reports back through showLoading, hideLoading, showError and
 * showHeadInfo, which set the FlowLayout state and toolbar visibility and choose which of two
 * fragments is shown in fragment_container, based on the category id. The back key and window
 * focus are routed by that same category id, and activity results are rebroadcast on EventBus.
 * MatchLooperEvent starts or stops presenter polling.
 */
package com.tencent.nbagametime.ui.match.detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.MDHeadInfo
import com.tencent.nbagametime.model.event.EventActiviyResult
import com.tencent.nbagametime.ui.latest.detail.videodetail.MatchVDetailFragment
import com.tencent.nbagametime.ui.match.detail.vm.MDKeyDownVModel
import com.tencent.nbagametime.ui.match.event.MatchLooperEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchDetailActivity : BaseActivity<MDLaunchView, MDLaunchPresenter>(), MDLaunchView {

    /**
     * Created on first use by findViewCached and maps view ids to their lookup results; a null
     * entry is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Each fragment is created at most once by switchFragment and then reused, so both can sit in
     * the container with one hidden.
     */
    private var detailFragment: MatchDetailFragment? = null
    private var videoDetailFragment: MatchVDetailFragment? = null
    /**
     * Replaced on every showHeadInfo call and compared with "100510" in switchFragment, onKeyDown
     * and onWindowFocusChanged to pick the active fragment.
     */
    private var cateId: String? = null
    private var matchId: String? = null

    /**
     * 生成 Presenter 的唯一入口
     */
    fun requirePresenter(): AbsPresenter<*> {
        // createPresenter builds a new MDLaunchPresenter on every call.
        return createPresenter()
    }

    override fun showLoading() {
        (findViewCached(R.id.flow_layout) as FlowLayout?)?.mode = FlowLayout.MODE_LOADING
    }

    override fun hideLoading() {
        (findViewCached(R.id.flow_layout) as FlowLayout?)?.mode = FlowLayout.MODE_HIDE_LOADING
        (findViewCached(R.id.toolbar) as Toolbar?)?.visibility = View.VISIBLE
    }

    override fun showError() {
        (findViewCached(R.id.flow_layout) as FlowLayout?)?.mode = FlowLayout.MODE_ERROR
        (findViewCached(R.id.toolbar) as Toolbar?)?.visibility = View.VISIBLE
    }

    override fun onRetry() {
        // After the base retry handling runs, the placeholder is put back into the loading state.
        super.onRetry()
        (findViewCached(R.id.flow_layout) as FlowLayout?)?.setMode(FlowLayout.MODE_LOADING)
    }

    /**
     * Null info leaves the placeholder in hide-loading mode with the toolbar shown, so a tap can
     * reload. Non-null info shows the content and hides this toolbar.
     */
    override fun showHeadInfo(info: MDHeadInfo?) {
        cateId = info?.cateId
        if (info == null) {
            (findViewCached(R.id.flow_layout) as FlowLayout?)!!.mode = FlowLayout.MODE_HIDE_LOADING
            (findViewCached(R.id.toolbar) as Toolbar?)!!.visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.flow_layout) as FlowLayout?)!!.setMode(FlowLayout.MODE_CONTENT, true)
            (findViewCached(R.id.toolbar) as Toolbar?)!!.visibility = View.GONE
        }
        // A null cateId becomes "", which selects the MatchDetailFragment branch.
        switchFragment(cateId ?: "", info)
    }
    /**
     * Example: the first call with "100510" hides any detailFragment and adds a new
     * MatchVDetailFragment. Later calls with "100510" only re-show it and pass in the new info.
     * Every call ends in one commit.
     */
    private fun switchFragment(cateId: String, info: MDHeadInfo?) {
        val transaction = supportFragmentManager.beginTransaction()
        if ("100510" == cateId) {
            // Hiding the other fragment keeps a single fragment visible in the container.
            detailFragment?.let { transaction.hide(it) }
            if (videoDetailFragment == null) {
                videoDetailFragment = MatchVDetailFragment.newInstance(info, matchId)
                transaction.add(R.id.fragment_container, videoDetailFragment!!)
            } else {
                // A hidden fragment reports isVisible false, so show runs only when it is needed.
                if (!videoDetailFragment!!.isVisible) {
                    transaction.show(videoDetailFragment!!)
                }
                videoDetailFragment?.setMatchInfo(info)
            }
        } else {
            videoDetailFragment?.let { transaction.hide(it) }
            if (detailFragment == null) {
                detailFragment = MatchDetailFragment.newInstance(info, matchId)
                transaction.add(R.id.fragment_container, detailFragment!!)

            } else {
                if (!detailFragment!!.isVisible) {
                    transaction.show(detailFragment!!)
                }
                detailFragment?.setHeadInfo(info)
            }
        }
        transaction.commit()
    }

    fun getMatchId():String? = matchId
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_detail)
        (findViewCached(R.id.tv_title) as TextView?)!!.text = ""
        setOnClickListeners(findViewCached(R.id.btn_back) as TextView?)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            // The extra is the default. A deep link overwrites it, and a URI without "mid" leaves
            // matchId null.
            matchId = intent.getStringExtra("mid")
            if (TextUtils.equals(intent.scheme, "nbaappchina")) {
                intent.data?.let { uri ->
                    matchId = uri.getQueryParameter("mid")
                }
            }
            intent
            (presenter as MDLaunchPresenter).loadMatchHead(matchId)
            (findViewCached(R.id.flow_layout) as FlowLayout?)?.setPlaceHolderClickListener(object:FlowLayout.OnPlaceHolderClickListener{
                override fun onPlaceHolderClick(v: View?, mode: Int) {
                    // Reloads only from the hide-loading or error placeholder. getMatchId reads
                    // the current matchId at click time.
                    if (mode == FlowLayout.MODE_HIDE_LOADING || mode == FlowLayout.MODE_ERROR ) {
                        (presenter as MDLaunchPresenter).loadMatchHead(getMatchId())
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * EventBus delivers this on the main thread. A looping value of true starts polling with the
     * event message, and false stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLooperEvent(ev: MatchLooperEvent) {
        if (ev.looping) {
            (presenter as MDLaunchPresenter).startPolling(ev.message)
        } else {
            (presenter as MDLaunchPresenter).stopPolling()
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        if (v.id == R.id.btn_back) {
            onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For "100510" the key goes to the video fragment and still falls through to super.
        // Otherwise, in landscape, the key is posted to MDKeyDownVModel and consumed; in portrait
        // it goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("100510" == cateId) {
                videoDetailFragment?.onBackKeyEvent(event)
            } else {
                // 横屏时返回键交给 MDKeyDownVModel 处理
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    MDKeyDownVModel.getInstance().keyLiveData.postValue("")
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus goes only to the fragment that matches the current category id.
        if ("100510" == cateId) {
            videoDetailFragment?.setMediaFocus(hasFocus)
        } else {
            detailFragment?.setMediaFocus(hasFocus)
        }
    }

    /**
     * 创建 Presenter
     *
     * @return Presenter
     */
    override fun createPresenter(): MDLaunchPresenter {
        return MDLaunchPresenter()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are rebroadcast so that EventBus subscribers, such as fragments, can receive
        // them.
        EventBus.getDefault().post(EventActiviyResult(requestCode,resultCode,data))
    }

    /**
     * Example: the first call for R.id.toolbar creates the map, calls findViewById and stores the
     * result. Later calls return the stored view without another lookup.
     */
    fun findViewCached(id: Int): View? {
        viewCache ?: let { viewCache = HashMap<Int, View?>() }
        var view = viewCache!![id]
        view ?: let {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmStatic
        fun start(context: Context, mid: String?) {
            // All optional fields are passed as null.
            start(context, mid, null, null, null, null, null)
        }

        @JvmStatic
        fun start(
            context: Context, mid: String?, period: String?, matchTime: String?, leftName: String?,
            rightName: String?, tabName: String?
        ) {
            startWithParams(context, mid, period, matchTime, leftName, rightName, tabName, null, null)
        }

        /**
         * period is stored under "match_period" and matchPeriod under "match_detail_match_period".
         * These are separate extras.
         */
        @JvmStatic
        fun startWithParams(
            context: Context, mid: String?, period: String?, time: String?,
            leftName: String?,
            rightName: String?, tabName: String?, statisticTag: String?, matchPeriod: String?
        ) {
            val intent = Intent(context, MatchDetailActivity::class.java)
            intent.putExtra("mid", mid)
            intent.putExtra("match_period", period)
            intent.putExtra("match_date", time)
            intent.putExtra("match_detail_left_name", leftName)
            intent.putExtra("match_detail_right_name", rightName)
            intent.putExtra("match_detail_tab_name", tabName)
            intent.putExtra("match_detail_match_period", matchPeriod)
            context.startActivity(intent)
        }
    }
}
