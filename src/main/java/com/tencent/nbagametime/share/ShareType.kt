/*
 * Lists the share targets, each pairing a display label with an icon resource; values() returns
 * them in the declared order.
 */
package com.tencent.nbagametime.share

import com.tencent.nbagametime.R

enum class ShareType(val valueStr: String, val icon: Int) {
    wechat("微信好友", R.mipmap.icon_wx_share_new),
    moments("朋友圈", R.mipmap.icon_wxpy_share_new),
    qq("QQ好友", R.mipmap.icon_qq_share_new),
    weibo("微博", R.mipmap.icon_wb_share_new),
    links("复制链接", R.mipmap.icon_copy_share_new),
    poster("保存海报", R.mipmap.icon_save_poster)
}
