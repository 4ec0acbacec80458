/*
 * Loads one news article's detail and splits its items into image and text lists for the image
 * detail screen, and saves a list of image URLs to local files. sendRequest drives loadingStatus
 * from PROGRESS to CONTENT or EMPTY and publishes the split lists and the article detail through
 * LiveData. The single subscribe handle is shared by the request, its callbacks and onCleared, so
 * a new request or the end of the ViewModel cancels the one in flight. savePic creates one
 * ImageDownloader on first use and reuses it for every later call.
 */
package com.tencent.nbagametime.component.detail.image

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.VMPageLoadStatusProvider
import com.midavel.download.ImageDownloader
import com.jalmetec.library.utils.ExFileUtil
import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel

import io.reactivex.disposables.Disposable

import java.io.File

class ImgDetailActViewModel : ViewModel(), VMPageLoadStatusProvider {

    /**
     * Handle of the current loadDetail subscription; it is replaced on each sendRequest and
     * disposed in onCleared.
     */
    private var subscribe: Disposable? = null
    override var loadingStatus: MutableLiveData<Int> = MutableLiveData(LoadStatus.PROGRESS)
    var downloader: ImageDownloader? = null
    val downloadSuccess = MutableLiveData<Unit>()
    val imageContents = MutableLiveData<Pair<List<NewsDetailItem.ImageContent>, List<NewsDetailItem.TextContent>>>()
    val detail = MutableLiveData<NewsDetailViewModel>()

    var newsDetailDataProvider = NewsDetailDataProvider()

    /**
     * A null newsId throws NullPointerException on this call, after loadingStatus has already been
     * set to PROGRESS.
     */
    fun sendRequest(newsId: String?) {
        // Fresh lists on every call keep results from an earlier request out of this one.
        var tempData = ArrayList<NewsDetailItem.ImageContent>()
        var textData = ArrayList<NewsDetailItem.TextContent>()
        // Disposing the previous subscription stops an older request from overwriting LiveData
        // after this one starts.
        if (subscribe != null) {
            subscribe?.dispose()
        }
        loadingStatus.value = LoadStatus.PROGRESS
        subscribe = newsDetailDataProvider.loadDetail(newsId!!)
            .subscribe({
                for (newItem in it) {
                    // Items that are neither ImageContent nor TextContent are dropped.
                    if (newItem is NewsDetailItem.ImageContent) {
                        tempData.add(newItem)
                    }
                    if (newItem is NewsDetailItem.TextContent) {
                        textData.add(newItem)
                    }
                    if (subscribe != null) {
                        subscribe?.dispose()
                    }
                }
                // An empty result still ends in CONTENT, with two empty lists in the Pair.
                imageContents.value = Pair(tempData, textData)
                // The detail is read from the provider after loadDetail has emitted.
                detail.value = newsDetailDataProvider.getNewsDetail()
                loadingStatus.value = LoadStatus.CONTENT
            }, { e ->
                if (subscribe != null) {
                    subscribe?.dispose()
                }
                // Every error maps to EMPTY; the exception itself is not used.
                loadingStatus.value = LoadStatus.EMPTY
            }
            )
    }

    fun savePic(imagesUrls: List<String>) {
        // The downloader and its success callback are built once, so later calls share its
        // isDownloading state.
        if (downloader == null) {
            downloader = ImageDownloader({
                Context@ Utils.getContext()
            }, {
                // postValue is used here because LiveData accepts it from any thread.
                downloadSuccess.postValue(Unit);
                ToastUtils.showLongToastSafe("图片已保存到相册")
            })
        }
        // The comparison with true treats a null downloader as not downloading.
        when (downloader?.isDownloading() == true) {
            true ->
                ToastUtils.showLongToastSafe("图片正在保存")
            false -> {
                ToastUtils.showLongToastSafe("开始保存图片");
                val dir: String = ExFileUtil.getImageDownloadDir(Utils.getContext()).path
                // Each URL is paired with dir/MD5(url).png, so the same URL always gets the same
                // file name, and duplicate URLs map to one path.
                val linkMap = imagesUrls.map { link ->
                    link to dir + File.separator + Md5.MD5(link) + ".png"
                }
                downloader?.savePic(linkMap)
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }
}
