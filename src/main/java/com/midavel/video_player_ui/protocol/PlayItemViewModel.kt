/*
 * Describes one playable item for the player UI. It covers identity, title, cover and source
 * address, plus LiveData streams for the resolved play URL with its mode, chapters, the quality
 * list and load state. Most members have empty or null defaults, so an implementer overrides only
 * what it supplies. playTag, playUrl, loadUrl, chaptersList, videoQualityList and loadState have
 * no default here and must be provided. On reset, observers of playUrl and videoQualityList are
 * detached when the context is a lifecycle owner.
 */
package com.midavel.video_player_ui.protocol

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.SubTitleProvider

interface PlayItemViewModel : ReportItemHandle {
    /**
     * 开始播放它的唯一ID
     */
    val playTag: String

    /**
     * 视频id 唯一标识
     */
    fun getVideoVid(): String = ""

    fun getPosition():String = ""

    //是否直播
    fun isLive():Boolean = false

    //标题
    fun getVideoTitle(): String = ""

    //原始播放地址
    fun getVideoUrl(): String = ""
    //内部缓存播放地址
    val playUrl: MutableLiveData<Pair<String,PlayMode>>

    /**
     * With no argument, the mode is a new PlayMode.Play whose tag is null.
     */
    fun loadUrl(mode: PlayMode = PlayMode.Play())
    //封面
    fun getVideCover():String = ""
    //章节
    val chaptersList: MutableLiveData<List<ChaptersItem>>

    val videoQualityList: MutableLiveData<Pair<String,List<VideoQuality>>>



    //加载资源 这个资源可能是 网络获取 也可能是本地 并且这个前面回调的时候都是异步的
    //这里返回 是决定加载完成的时间点
    fun urlReadyTime(): Long = 0
    //获取弹幕信息
    fun danmuProvider(onDanmus: (List<DanmuItem>) -> Unit) {}

    /**
     * 获取当前资源状态信息
     */
    val loadState : MutableLiveData<DYSVideoBusinessState>

    fun subTitleProvider(): SubTitleProvider? {
        return null
    }

    fun loadUrlNoCache(mode: PlayMode = PlayMode.Play(), onResult: () -> Unit) {}

    /**
     * 切换清晰度 这里只给 清晰度列表
     * currentPosition 是切换后给player一个指定的播放毫秒时间
     */
    fun switchClarity(clarity: VideoQuality, currentPosition: Long) {}

    /**
     * 播放器重置
     */
    fun onPlayerReset(context: Context){
        // LiveData observers are registered against a LifecycleOwner, so they are removed only
        // when the context is one. Any other context leaves them attached.
        if(context is LifecycleOwner){
            playUrl.removeObservers(context)
            videoQualityList.removeObservers(context)
        }
    }
    /**
     * 播放详情不显示了
     */
    fun release(){}
}
