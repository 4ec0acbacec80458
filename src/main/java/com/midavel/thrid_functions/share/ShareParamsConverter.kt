/*
 * Turns raw share input into a ShareBean.ShareData carrying url, title, description and picture.
 * Match shares get a preview or box-score address built from gameId and share_key. Other shares
 * start from the server-supplied shareUrl, or from the ConstantsUrl.SHARE_NEWS_URL template filled
 * with newsId when shareUrl is empty. The from, shareKey, atype and pageShare parameters are then
 * appended. Each result is logged under the shareParams tag.
 */
package com.midavel.thrid_functions.share

import android.util.Log

import com.midavel.thrid_functions.bean.ShareBean
import com.midavel.thrid_functions.utils.ConstantsUrl

class ShareParamsConverter {
    val TAG = "shareParams"

    fun createShareParams(params: OriginalShareData): ShareBean.ShareData {
        val data = ShareBean.ShareData()
        if (params.isMatch) {
            // Matches that have not started use the preview page, which takes gameId twice: once
            // in the hash path and once as id.
            val url = if (params.isMatchNotStart) {
                java.lang.String.format(
                        "https://www.share-site.example/preview/#!/%s?pageShare=true&type=games&id=%s&shareKey=%s",
                        params.gameId,
                        params.gameId,
                        params.share_key
                )
            } else {
                java.lang.String.format(
                        "https://m.share-site.example/boxscores/index.htm?pageShare=true&type=games&id=%s&shareKey=%s",
                        params.gameId,
                        params.share_key
                )
            }
            data.title = params.shareTitle
            data.desc = params.shareDes
            data.pic = params.sharePic
            data.url = url
            Log.i(TAG,"url:"+data.url+"  title:" + params.shareTitle)
            return data
        } else {
            //默认分享地址如下：
            var shareAddress = if (params.shareUrl.isEmpty()) {
                //客户端自己配置的地址
                String.format(ConstantsUrl.SHARE_NEWS_URL, params.newsId)
            } else {
                //服务器端配置的链接
                params.shareUrl
            }
            // Chooses the separator so an existing query is extended: "a" becomes "a?from=app",
            // while "a?x=1" becomes "a?x=1&from=app".
            shareAddress += if (shareAddress.contains("?")) "&" else "?"
            shareAddress = shareAddress.toString() + "from=" + "app"

            // Values are appended as given; share_key k and newsType 2 end the address with
            // "&shareKey=k&atype=2&pageShare=true".
            shareAddress += "&" + "shareKey=" + params.share_key

            shareAddress += "&" + "atype=" + params.newsType

            shareAddress = "$shareAddress" + "&" + "pageShare=true"
            data.url = shareAddress
            data.title = params.shareTitle
            data.desc = params.shareDes
            data.pic = params.sharePic
            // Only this branch sets poster; match shares leave it at ShareData's default.
            data.poster = params.poster
            Log.i(TAG,"url:"+data.url+"  title:" + params.shareTitle)
            return data
        }
    }
}
