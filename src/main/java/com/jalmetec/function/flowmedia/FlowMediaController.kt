/*
 * Wraps a PlayerHandler in a black FrameLayout added to rootContainer, with a ControllerView and a
 * mobile-network notice (NetUI) layered over the player view. User actions arrive through
 * IPlayerHandleListener, and outside events arrive through ConnectivityListener and
 * FlowMediaCallBack. mMediaState records what the player is doing, and needToState records what
 * was last asked for. The Prepare callback uses needToState to decide whether to start playing.
 * The resume position is saved and read per item tag through FlowMediaUtils. reOpen and
 * destroyMedia tear everything down, and initViews rebuilds the container, player, controls and
 * notice in that order.
 */
package com.jalmetec.function.flowmedia

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.midavel.player.bean.IProvideUrl
import com.midavel.player.bean.PlayerQualityHeadInfo
import com.midavel.player.exoplayer.ExoMeidaPlayer
import com.midavel.player.playdataprovider.MediaDataProvider
import com.midavel.player.playhendler.PlayInfo
import com.midavel.player.playhendler.PlayerHandler
import com.midavel.player.playhendler.PlayerHandlerImpl
import com.midavel.player.playhendler.PlayerState
import com.midavel.player.utils.PlayerDataProviderFactory
import com.jalmetec.function.R
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.ConnectivityListener
import me.panpf.sketch.request.Resize
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class FlowMediaController(activity: Activity,
                          private val rootContainer: ViewGroup) : ConnectivityListener, IPlayerHandleListener {

    /**
     * Controller-side view of playback. Commands issued while in prepareing are only recorded in
     * needToState and take effect when PlayerState.Prepare arrives.
     */
    enum class MediaState {
        prepareing,
        prepared,
        playing,
        pause,
        stop
    }

    private var mControllerView: ControllerView? = null


    private var mContainer: FrameLayout? = null

    /**
     * Held weakly so the controller does not keep the Activity alive. Every method that needs it
     * returns early once it is gone.
     */
    private val weakActivity=WeakReference(activity)
    private var mFlowMediaCallBack: FlowMediaCallBack? = null
    private var is3G=false
    /**
     * True while the mobile-network notice is visible. While it is set, clickFull does nothing.
     */
    @JvmField
    var isShown3G=false


    var playerHandler: PlayerHandler? = null

    private var mBtn4G: TextView?=null

    /**
     * 播放器当前的状态
     */
    var mMediaState = MediaState.stop
    /**
     * 记录重启前播放器的状态，默认为播放
     */
    @JvmField
    var needToState = MediaState.playing

    /**
     * One MATCH_PARENT params instance shared by the container and every view added to it.
     */
    private val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

    var mMediaItem:MediaItem?=null

    private var isMuteStateSet = false

    private var m3GView: NetUI? = null


    /**
     * initViews runs only after playerHandler is assigned, so initPlayer finds an existing handler
     * and calls stop and release on it before binding listeners.
     */
    init {
        playerHandler=PlayerHandlerImpl(activity)
        initViews()
    }


    fun setPlayData(bean: MediaItem?){
        mMediaItem = bean
    }


    /**
     * Starts playback only when canPlay allows it. Otherwise canPlay has already shown the network
     * notice.
     */
    fun openVideo() {
        if (canPlay()){
            hide3GView()
            startPlay()
        }
    }

    /**
     * Added to mContainer after the player and controls, so the FrameLayout draws it on top of
     * both.
     */
    private fun init3GUI() {
        m3GView = NetUI(weakActivity.get()!!)
        m3GView!!.setPlayListner(this)
        mBtn4G = m3GView!!.findViewById<View>(R.id.btnUse4G) as TextView
        mBtn4G!!.setOnClickListener(object:ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                // Sets the process-wide flag first, so the canPlay check inside reOpen passes on
                // the mobile network.
                NetworkUtil.ignore3G=true
                reOpen()
            }
        })
        mContainer?.addView(m3GView, params)
    }

    /**
     * If the container is on screen, resumes from pause or prepareing and starts again from stop.
     * In either case the notice is hidden once playback is allowed.
     */
    fun netSwtich(){
        if (canPlay()) {//允许播放
            if (mContainer!=null && mContainer!!.isShown) {
                when(mMediaState){
                    MediaState.pause -> clickStart()
                    MediaState.prepareing -> clickStart()
                    MediaState.stop -> startPlay()
                    else ->{}
                }
            }
            hide3GView()
        }
    }

    private fun startPlay() {
        if (weakActivity.get()==null){
            return
        }
        isMuteStateSet = false
        // Touch on the controls stays off until the Prepare callback turns it back on.
        mMediaState = MediaState.prepareing
        mControllerView?.canTouch(false)//播放前关闭触摸层--相当重要
        mControllerView?.startLoadingAnimation()
        mControllerView?.startPlay()
        mControllerView?.setTitle(getCurrentTitle())
        if (mMediaItem!=null){
            val option = PlayerDataProviderFactory.getPlayerDataProvider(mMediaItem!!)
            if (option != null) {
                // The saved position for this item's tag is passed to load as the start offset.
                val nextTime=FlowMediaUtils.getter().getSeek(mMediaItem?.tag)
                if (playerHandler!=null){
                    playerHandler!!.load(weakActivity.get()!!, option, nextTime)
                }
            } else {
                // Reached when the factory gives no data provider for the item. The vid and
                // quality are reported through the error callback.
                mFlowMediaCallBack?.onErrorListener("播放参数缺失 "+mMediaItem?.vid +"/"+mMediaItem?.playQuality)
            }
        }
    }

    private fun initUI() {
        val activity = weakActivity.get() ?: return
        mControllerView = ControllerView(activity)
        // Paired with the unregister in destroyMedia. Each new ControllerView is registered once.
        EventBus.getDefault().register(mControllerView)
        mControllerView?.setPlayHandleListener(this@FlowMediaController)
        mContainer?.addView(mControllerView, params)
    }

    private fun initViews() {
        val activity = weakActivity.get() ?: return
        // The container must exist first, because initPlayer, initUI and init3GUI all add their
        // views into mContainer.
        initContainer(activity, rootContainer)
        //注册广播接收者
        VolumeChangeHelper.registerVolumeChange(activity.application)
        initPlayer()
        initUI()
        init3GUI()
    }

    private fun initContainer(mHostingActivity: Activity, rootContainer: ViewGroup) {
        mContainer = FrameLayout(mHostingActivity)
        mContainer!!.setBackgroundColor(Color.BLACK)
        rootContainer.addView(mContainer, params)
    }

    /**
     * A handler exists only if a live Activity was available. bindListener returns without binding
     * when there is none.
     */
    private fun initPlayer() {
        if (playerHandler == null){
            if (weakActivity.get()!=null){
                playerHandler=PlayerHandlerImpl(weakActivity.get()!!)
            }
        }else{
            playerHandler!!.stop()
            playerHandler?.release()
        }
        if (playerHandler?.view != null) {//view为null时，不添加
            val playerView = playerHandler?.view
            (playerView?.parent as? ViewGroup)?.removeView(playerView)
            mContainer?.addView(playerView, params)
        }
        bindListener()
    }

    private fun bindListener() {
        playerHandler?: return
        playerHandler?.onSeekComplete = {
            mControllerView?.stopLoadingAnimation()
            mControllerView?.seekComplete()
        }

        playerHandler?.playInfoListener = {info->
            when(info){
                PlayInfo.BufferStart ->{
                    Log.e("PlayINfo","BufferStart")
                    mControllerView?.startLoadingAnimation()
                }
                PlayInfo.BufferEnd ->{
                    Log.e("PlayINfo","BufferEnd")
                    mControllerView?.stopLoadingAnimation()
                }
            }
        }

        // Runs on the handler's state changes. This is where requests recorded during prepareing
        // are carried out.
        playerHandler?.onPlayerStateChange = {
            when(it){
                is PlayerState.Prepare ->{
                    mControllerView?.stopLoadingAnimation()
                    //上报开始播放
                    reportStart()
                    mControllerView?.canTouch(true)
                    // Playback starts once prepared, unless a pause or stop was requested while preparing.
                    if (needToState == MediaState.playing) {
                        playerHandler?.start()
                        mMediaState = MediaState.playing
                    } else {
                        mMediaState = MediaState.pause
                    }

                    setMute(FlowMediaUtils.getter().isMute)

                    // A pending nextPlayTime is applied once for non-live items, then cleared so a
                    // later Prepare does not seek again.
                    getPlayDataProvider()?.nextPlayTime?.let {nextPlayTime->
                        if (mMediaItem == null || mMediaItem?.isLiving !=true){
                            seekTo(nextPlayTime)
                            getPlayDataProvider()?.nextPlayTime=null
                        }
                    }

                }
                is PlayerState.Error->{
                    // The error is reported with an empty message, unlike the missing-parameter
                    // case.
                    mFlowMediaCallBack?.onErrorListener("")
                }
                is PlayerState.Complete ->{
                    //上报播放完成
                    reportStop("播放完成")
                    // Resets the saved position so the next open of this tag starts from the
                    // beginning.
                    FlowMediaUtils.getter().saveSeek(mMediaItem?.tag, 0L)
                    Log.e(ExoMeidaPlayer.TAG, "Complete " + System.currentTimeMillis().toString() + "  " + this.toString())
                    mFlowMediaCallBack?.onCompletion()
                }
                is PlayerState.Loading ->{
                    mControllerView?.startLoadingAnimation()
                }
                else -> {}
            }
        }
    }


    /**
     * 播放器监听接口
     *
     * @param mFlowMediaCallBack
     */
    /** Shows the play controls (they hide again on their own). */
    fun show() {
        mControllerView?.showController()
    }

    fun setManyListener(mFlowMediaCallBack: FlowMediaCallBack?) {
        this.mFlowMediaCallBack = mFlowMediaCallBack
    }

    /**
     * The available flag is not read. canPlay alone decides, and startPlay runs whenever it
     * returns true.
     */
    override fun onConnectivityChanged(available: Boolean) {
        if (canPlay())
            startPlay()
    }

    /**
     * This is not a pure check. On the mobile network without ignore3G, it pauses active or
     * preparing playback, leaves full screen and shows the notice before returning false.
     */
    fun canPlay():Boolean{
        is3G = NetworkUtil.is3G(Utils.getContext())
        if (!NetworkUtil.ignore3G && is3G) {
                if (mMediaState == MediaState.playing) {
                    pausePlay()
                } else if (mMediaState == MediaState.prepareing) {
                    pausePlay()
                }
                clickExitFull()
                show3GView()
            return false
        }
        return true
    }

    /**
     * mMediaItem must be set, because its imgurl is loaded as the notice background.
     */
    private fun show3GView(){
        isShown3G=true
        m3GView!!.visibility = View.VISIBLE
        (m3GView!!.findViewById<View>(R.id.bgImg) as CropImageView).options.resize = Resize.byViewFixedSize(Resize.Mode.EXACTLY_SAME)
        (m3GView!!.findViewById<View>(R.id.bgImg) as CropImageView).displayImage(mMediaItem!!.imgurl)
    }

    private fun hide3GView(){
        isShown3G=false
        m3GView!!.visibility = View.GONE
    }


    /**
     * Rebuilds the whole view tree and player, then reopens. destroyMedia clears playerHandler, so
     * initPlayer creates a fresh handler.
     */
    fun reOpen() {
        destroyMedia()
        initViews()
        openVideo()
    }

    /**
     *
     *
     * 播放
     */
    override fun clickStart() {
        // The request is recorded first. While preparing, the Prepare callback performs the start.
        // For example, if pausePlay is called during prepareing and then clickStart, needToState
        // ends at playing and playback starts on Prepare.
        needToState = MediaState.playing
        mControllerView?.startPlay()
        if (mMediaState == MediaState.prepareing) {
            return
        }
        playerHandler?.start()
        mMediaState = MediaState.playing
    }

    /**
     *
     *
     * 停止播放
     */
    override fun clickStop() {
        // needToState is updated even when already stopped. Only the handler call and state change
        // are skipped.
        needToState = MediaState.stop
        if (mMediaState == MediaState.stop) {
            return
        }
        playerHandler?.stop()
        mMediaState = MediaState.stop
    }

    /**
     * 外部调用暂停，正在播放时上报停止
     */
    override fun autoInvokePause(way:String) {
        // A stop is reported only if the handler is actually playing, so pausing an idle player
        // reports nothing.
        if (playerHandler?.isPlaying() ==true){
            reportStop(way)
        }
        pausePlay()
    }

    /**
     * 手动暂停播放
     */
    override fun clickPause() {
        // Unlike autoInvokePause, this reports a stop on every manual pause.
        reportStop("暂停播放")
        pausePlay()
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        // If the player is still preparing, it only records pause. Prepare then sets mMediaState
        // to pause without calling start. A second pause while already paused does not call the
        // handler again.
        needToState = MediaState.pause
        mControllerView?.pausePlay()
        if (mMediaState == MediaState.prepareing) {
            return
        }
        if (mMediaState == MediaState.pause) {
            return
        } else {
            playerHandler?.pause()
        }
        mMediaState = MediaState.pause
    }

    /**
     * 恢复播放
     */
    override fun clickResume() {
        // This takes the same path as clickStart: while preparing, only the recorded request and
        // the control state change.
        needToState = MediaState.playing
        mControllerView?.startPlay()
        if (mMediaState == MediaState.prepareing) {
            return
        } else {
            playerHandler?.start()
        }
        mMediaState = MediaState.playing
    }

    /**
     * 全屏播放
     */
    override fun clickFull() {
        if (isShown3G)
            return
        if (mFlowMediaCallBack != null) {
            mFlowMediaCallBack!!.enterFullScreen()
        }
    }

    override fun clickExitFull() {
        // Posted to the root container, so the callback runs on its UI message queue after the
        // current work finishes.
        rootContainer.post {
            mFlowMediaCallBack?.exitFullScreen()
        }
    }

    /**
     * 时间改变时触发
     *
     * @param newPosition 改变至更新处
     */
    override fun seekTo(newPosition: Long) {
        // The loading animation shows until onSeekComplete stops it.
        playerHandler?.seekTo(newPosition)
        mControllerView?.startLoadingAnimation()
    }

    override fun getDuration(): Long {
        return playerHandler?.duration ?: 0L
    }

    /**
     * Each position query also saves the position under the item's tag. This is how the resume
     * point used by startPlay is kept up to date.
     */
    override fun getCurrentPosition(): Long {
        playerHandler?.currentPosition?.let {
            FlowMediaUtils.getter().saveSeek(mMediaItem?.tag, it)
        }
        return playerHandler?.currentPosition ?: 0L
    }

    override fun setMute(isMute: Boolean) {
        weakActivity.get()?:return
        AudioControl.setMute(isMute,weakActivity.get()!!)
    }

    override fun getCurrentPlayVideoData(): PlayerQualityHeadInfo {
        return getPlayData()
    }

    /**
     * The chosen url is located in the provider's list by indexOf. For a list of three where it is
     * the second entry, the index is 1 and toggleProviderUrl(1) is called. Urls not in the list
     * are ignored and the quality is not cached.
     */
    override fun setDefination(iProvideUrl: IProvideUrl) {
        iProvideUrl?.run {
            val providerUrls = getPlayUrls()
            val index = providerUrls.indexOf(this)
            if (index != -1) {
                playerHandler?.toggleProviderUrl(index)
                FlowMediaUtils.getter().cacheQuality(vid, name)
            }
        }
    }

    override fun onTouch(event: MotionEvent) {
        mFlowMediaCallBack?.onTouch(event)
    }

    override fun getNextTitle(): String {
        return mFlowMediaCallBack?.getNextTitle()?:""
    }

    override fun getCurrentTitle(): String {
        return mFlowMediaCallBack?.getCurrentTitle()?:""
    }

    override fun replay() {
        FlowMediaUtils.getter().saveSeek(mMediaItem?.tag, 0L)
        reOpen()
    }

    override fun nextPlay() {
        mFlowMediaCallBack?.nextPlay()
    }

    override fun hasNext(): Boolean {
        return mFlowMediaCallBack?.hasNext()?:false
    }

    override fun isLive(): Boolean {
        return mMediaItem?.isLiving?:false
    }

    /**
     * Falls back to an empty list when there is no handler or provider.
     */
    private fun getPlayUrls(): List<IProvideUrl> {
        Log.e("playUrls","playUrls = "+ getPlayDataProvider()?.providerUrls?.size)
        return  getPlayDataProvider()?.providerUrls?:ArrayList()
    }

    private fun getPlayDataProvider(): MediaDataProvider? = playerHandler?.viewModel


    /**
     * Pairs the available urls with the current one so the controls can show the quality choices.
     */
    private fun getPlayData(): PlayerQualityHeadInfo {
        Log.e("playUrls","playUrls = "+ getPlayDataProvider()?.currentProviderUrl)
        return PlayerQualityHeadInfo(getPlayUrls(), getPlayDataProvider()?.currentProviderUrl)
    }


    fun destroyMedia() {
            // A stop is reported unless playback already completed or stopped.
            if (playerHandler?.state != PlayerState.Complete && playerHandler?.state != PlayerState.Stop){
                //上报停止播放
                reportStop("停止播放")
            }
            playerHandler?.stop()
            // Reset to the default so a following reopen plays without a further start call.
            needToState = MediaState.playing
            mMediaState = MediaState.stop
            playerHandler?.release()
        mControllerView?.removeAllViews()
        EventBus.getDefault().unregister(mControllerView)
        mControllerView?.onDestory()
        // This removes mContainer and everything else from rootContainer. initViews creates a new
        // container when the controller is rebuilt.
        rootContainer.removeAllViews()

        playerHandler=null
        mControllerView=null
        VolumeChangeHelper.unregisterReceiver()
    }

}
