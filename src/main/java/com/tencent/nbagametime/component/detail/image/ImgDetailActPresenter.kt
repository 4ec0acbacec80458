/*
 * Loads a news detail through NewsDetailDataProvider and splits the returned items into image and
 * text lists. It hands both lists, plus the provider's news detail, to the attached view, with
 * showProgress before the load and hideProgress after it. A second path saves a list of image urls
 * into the device image folder through a lazily created ImageDownloader, and it won't start while
 * a save is running. One field holds the load subscription, so a new load or detachView disposes
 * the previous one.
 */
package com.tencent.nbagametime.component.detail.image

import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.download.ImageDownloader
import com.jalmetec.library.utils.ExFileUtil
import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import io.reactivex.disposables.Disposable
import java.io.File

class ImgDetailActPresenter : RxPresenter<ImgDetailActView>() {
    /**
     * These lists are rebuilt on each loadDetail call, so items from an earlier load never pile
     * up; they stay null until the first load.
     */
    private var imageContents: MutableList<NewsDetailItem.ImageContent>? = null
    private var textContents: MutableList<NewsDetailItem.TextContent>? = null
    private var disposable: Disposable? = null
    private var imageDownloader: ImageDownloader?=null
    val dataProvider = NewsDetailDataProvider()

    fun loadDetail(url: String?) {
        imageContents = mutableListOf()
        textContents = mutableListOf()
        // Disposes any load still in flight, so only the latest url's results reach the view.
        disposable?.dispose()
        view?.showProgress()
        // url must not be null here, since the !! throws otherwise.
        disposable = dataProvider.loadDetail(url!!)
                .subscribe({
                    // Items that are neither image nor text content are dropped, and both lists
                    // keep the provider's order.
                    for (content in it as List<NewsDetailItem>) {
                        if (content is NewsDetailItem.ImageContent) {
                            imageContents?.add(content)
                        }

                        if (content is NewsDetailItem.TextContent) {
                            textContents?.add(content)
                        }
                        disposable?.dispose()
                    }
                    view?.showDetailContent(imageContents, textContents, dataProvider.getNewsDetail())
                    view?.hideProgress()
                }, {
                    disposable?.dispose()
                    view?.hideProgress()
                    view?.showEmpty()
                })
    }

    fun savePic(imagesUrls: List<String>){
        // The downloader is built once and reused, so isDownloading below also sees saves started
        // by earlier calls.
        if(imageDownloader==null)imageDownloader = ImageDownloader({ Utils.getContext() }, {
            ToastUtils.showShort("图片已保存到相册")
        })
        // A null downloader counts as not downloading.
        if(imageDownloader?.isDownloading() ?: false){
            ToastUtils.showShort("图片正在保存")
        }else{
            ToastUtils.showShort("开始保存图片")
            val cacheFolder = ExFileUtil.getImageDir(Utils.getContext())
            // pairs each url with the local .png path it is saved to
            val downloadList = imagesUrls.map { it to "${cacheFolder}${File.separator}${Md5.encode(it)}.png" }
            imageDownloader?.savePic(downloadList)
        }
    }


    override fun detachView() {
        super.detachView()
        // Disposing here stops a running load from calling back into the detached view.
        disposable?.dispose()
    }

}
