/*
 * Shared string constants used as intent extra names and preference keys across the app. Each
 * value is the literal that is stored or passed, so renaming a constant in code is harmless.
 * Changing its string, however, stops the app from reading data saved or sent under the old value.
 */
package com.tencent.nbagametime

object Args {
    /**
     * The WEB_ keys name extras for the web page screen: its title, URL, transparency, sharing,
     * status bar, dark mode, title bar and back behaviour.
     */
    const val WEB_TITLE = "web_title"
    const val WEB_URL = "web_url"
    const val WEB_isTRANSPARENT = "web_isTRANSPARENT"
    const val WEB_NEEDSHARE = "web_needshare"
    const val WEB_NEED_CALL_HOMED = "web_need_call_homed"
    const val WEB_STATUSBAR = "web_statusbar"
    const val WEB_DARK = "web_dark"
    const val WEB_SHOWTITLE = "web_showtitle"
    const val WEB_BACK = "web_back"
    const val WEB_PHOTO_H5 = "web_photo_h5"

    const val ARGS_BACK_BTN = "backBtn"
    const val BACKTEXT = "backtxt"
    //是否忽略更新发版的弹框，（勾选）忽略这个版本。 REJECT_UPDATE_APP_VERSION 被勾选过的 版本
    const val REJECT_UPDATE_APP_VERSION = "REJECT_UPDATE_APP_VERSION"

    const val PAGE_ROUTER_DATA_KEY = "PAGE_ROUTER_DATA_KEY"
    const val MATCH_TAB_NAME = "match_detail_tab_name"
    //主队英文名
    const val MATCH_DETAIL_LEFT_TEAM = "match_detail_left_name"
    //客队英文名
    const val MATCH_DETAIL_RIGHT_TEAM = "match_detail_right_name"

    /**
     * The suffix is part of the key itself, so changing the string leaves the earlier saved flag
     * unread and the flag reads as unset again.
     */
    const val KEY_COFRIMPOLICY = "key_cofrimpolicy_6.3"
    const val KEY_LastPushNotificationDialogTime = "KEY_LastPushNotificationDialogTime"
    const val ALLOW_APP_NOTIFY = "ALLOW_APP_NOTIFY"//APP通知权限
    const val ALLOW_APP_PUSH = "USER_ALLOW_APP_PUSH"//APP推送权限
    const val KEY_DelayRequestPolicy = "KEY_DelayRequestPolicy"
    //【UNI】打开手机APP的附加参数
    const val UNI_VERSION_PARAMS = "uni_version_params"

    const val PREF_NOT_WIFI_PLAY  = "pref_not_wifi_play"
    const val PREF_AUTO_PLAY  = "auto_play"
    const val PREF_SMALL_WINDOW_PLAY = "small_window_play"
    /**
     * initCustomManager reads this at startup with a default of true and copies it into
     * ListenVideManager.
     */
    const val PREF_Play_Back_PLAY = "pref_play_back_play"


    //是否已经同意过隐私保护，或版本更新
    const val HAS_AGREED_PRIVACY  = "HAS_AGREED_PRIVACY"

    const val LD_IMG = "ld_img_url"

    //是否是AI聊天弹窗
    const val IS_AICHATDIALOG = "is_aichatdialog"
    const val IS_AILIVECHATDIALOG = "is_ailivechatdialog"


    const val POSITION = "position"

    /**
     * The version text belongs to the key name, not to the stored value. Editing it starts a fresh
     * entry and drops the old one.
     */
    const val CURRENT_APP_VERSION = "CURRENT_APP_VERSION_7.21.6" //上一次存储的 app 版本

    const val PREF_MAIN_MSG = "main_msg"
    const val KEY_TEXTSIZE = "key_textsize"
    const val APP_INSTALL_ID = "APP_INSTALL_ID"//app 的标识，本地持久化下。
    /**
     * Like the version-tagged keys above, altering the suffix makes the app treat the store prompt
     * as never shown.
     */
    const val APP_SHOW_STORE = "APP_SHOW_STORE_7.7.0" //app 商店是否已经显示过了。

    /**
     * 默认的tab
     */
    const val  APP_DEFAULT_SELECT_TAB = "APP_DEFAULT_SELECT_TAB"


    /**
     * 后台服务器控制 ，是否不忽略延迟更新政策的弹框 true 不忽略（政策还是显示），false 忽略（不显示政策）
     */
    const val IGNORE_POLICY = "ignore_policy"


    const val KEY_DISSMISS_COFRIMPOLICY = "key_disimiss_cofrimpolicy"

}
