/*
 * Base ViewModel that loads play data for a video view. Subclasses fetch data in loadData and
 * publish results through the LiveData fields. They keep their Rx subscriptions in disposables or
 * loadDataDisposable, so clear can cancel them.
 */
package com.midavel.player.playdataprovider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.player.bean.IProvideUrl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 素材视频信息获取数据基类，用作videoView数据插值使用
 */
abstract class MediaDataProvider() : ViewModel() {
    val TAG = "MediaDataProvider"
    val loadDataSuccess: MutableLiveData<Unit> = MutableLiveData()
    val error: MutableLiveData<Throwable?> = MutableLiveData()
    val loading: MutableLiveData<Boolean?> = MutableLiveData()
    val playerUrl: MutableLiveData<String?> = MutableLiveData()

    open val providerUrls: List<IProvideUrl> = emptyList()

    protected val disposables = CompositeDisposable()

    var loadDataDisposable: Disposable? = null

    open var tag: Any? = null
    open var currentProviderUrl: IProvideUrl? = null
    /**
     * 用作播放器继续播放插值
     */
    open var nextPlayTime: Long? = null
    open fun clear() {
        error.value = null
        loading.value = false
        playerUrl.value = null
        loadDataDisposable?.dispose()
        loadDataDisposable = null
        // CompositeDisposable.clear disposes everything that was added but leaves the container
        // usable, so the provider can load again after clear.
        disposables.clear()
    }

    abstract fun stop()

    open fun loadData() {}
    /**
     * When the ViewModel is cleared, the same clear runs, cancelling pending work and resetting
     * error, loading and playerUrl.
     */
    override fun onCleared() {
        super.onCleared()
        clear()
    }

    open fun getCurrentPosition(): Long {
        return 0
    }

    /**
     * 试图继续播放
     */
    open fun tryToPlay(position: Long = 0) {
    }
    open fun switchSource(index: Int, position: Long = 0) {}
}
