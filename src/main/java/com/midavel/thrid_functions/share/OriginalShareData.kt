package com.midavel.thrid_functions.share

import android.graphics.Bitmap

/**
 * All text fields default to empty and flags to false, so unset values read as empty; only
 * shareBitmap can be null.
 */
class OriginalShareData {
    // 快进小程序分享
    var isAppletOfWx: Boolean = false
    // 新闻 id
    var newsId: String = ""
    // 新闻类型
    var newsType: String = ""
    // 分享标题
    var shareTitle: String = ""
    // 分享 url
    var shareUrl: String = ""
    // 分享图片
    var sharePic: String = ""
    // 分享描述
    var shareDes: String = ""
    // 微信分享小程序路径
    var appletOfWxPath: String = ""
    // 分享图片
    var shareBitmap: Bitmap? = null
    // 赛事 id
    var gameId: String = ""
    // 赛事是否未开始
    var isMatchNotStart: Boolean = false
    // 是否赛事
    var isMatch: Boolean = false
    var share_key: String = ""
    // 赛事分享 画报
    var poster: String = ""
}
