/*
 * Screen that receives user info, player video info and a video id through its intent, inflates
 * its layout, and once creation has finished asks its presenter to load devices and start a
 * periodic refresh. The presenter calls back showDeviceName, which shows the name and wires the
 * name and the stop, pause and play labels to presenter calls. The loading and error callbacks do
 * nothing.
 */
package com.tencent.nbagametime.flowmedia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.mvp.AbsPresenter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo

/**
 * Dlna
 */
class DlnaActivity : BaseActivity<DlnaView, DlnaPresenter>(), DlnaView {

    companion object {
        @JvmStatic
        fun start(ctx: Context, info: TVKUserInfo, playerVideoInfo: TVKPlayerVideoInfo, vid: String) {
            // Of the three extras stored here, only "vid" is read back in this class, when the
            // device name is clicked.
            ctx.startActivity(Intent(ctx, DlnaActivity::class.java).putExtra("userInfoKey", info).putExtra("playerInfoKey", playerVideoInfo).putExtra("vid", vid))
        }
    }

    val dlanDeviceName: TextView by bind(R.id.tv_dlna_name)
    val dlanStop: TextView by bind(R.id.tv_stop)
    val dlanPause: TextView by bind(R.id.tv_pause)
    val dlanPlay: TextView by bind(R.id.tv_play)

    /**
     * create presenter
     */
    override fun createPresenter(): DlnaPresenter {
        return newPresenter()
    }

    /**
     * on activity created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dlna)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate has set the layout, so the device-name callbacks from
        // the refresh can reach the bound views.
        presenter.loadDevices()
        presenter.startLoopRefresh()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * set Dlan
     */
    override fun showDeviceName(deviceName: String?) {
        // A null name is shown as empty text.
        dlanDeviceName.text = deviceName ?: ""

        // The polling loop calls this on each tick that finds a device, so these handlers are set
        // again every time.
        dlanDeviceName.onClick {
            // If the intent has no "vid" extra, null is passed and playVideo does nothing.
            presenter.playVideo(intent?.getStringExtra("vid"))
        }

        dlanStop.onClick {
            presenter.stopDlna()
        }
        dlanPause.onClick {
            presenter.pauseDlna()
        }
        dlanPlay.onClick {
            presenter.playDlna()
        }
    }

    /**
     * createPresenter returns this, so it becomes the activity's presenter, typed DlnaPresenter
     * through the class's type argument.
     */
    protected fun newPresenter(): DlnaPresenter {
        return DlnaPresenter()
    }

}
