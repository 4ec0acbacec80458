/*
 * Collects the channel names, method names and event keys that native code and Flutter use to talk
 * to each other. Each value has to match, character for character, the string used on the Dart
 * side, or calls there go unanswered. ToastPlugin reads its channel and method names from here.
 * PickTaskPlugin, by contrast, repeats the pick task values as literals, so a change must be made
 * in both places.
 */
package com.midavel.flutter_plugin

class PluginChannelConfig {
    /**
     * Being const, these values are inlined at compile time, so every caller has to be rebuilt
     * after any value changes.
     */
    companion object {
        const val NATIVE_ROUTER_CHANNEL = "native_router"
        const val NATIVE_ROUTER_CHANNEL_FUNC = "routeToNative"
        const val NATIVE_FOR_FLUTTER_CHANNEL = "native_for_flutter_events"
        const val NATIVE_FOR_FLUTTER_CHANNEL_FUNC_LOGIN = "login_success_event"
        const val NATIVE_FOR_FLUTTER_CHANNEL_FUNC_LOGOUT = "logout_event"
        const val NATIVE_FOR_FLUTTER_SWITCH_THEME = "theme_switch"
        const val NATIVE_FOR_FLUTTER_CHANNEL_CHANGE_SCHEDULE_TAB = "change_game_schedule_tab"
        const val NATIVE_CALL_FLUTTER = "native_call_flutter"

        const val FLUTTER_USER_INFO_CHANNEL = "flutter_user_info_provider"
        const val FLUTTER_USER_INFO_CHANNEL_FUNC_LOGIN = "toLogin"
        const val FLUTTER_USER_INFO_CHANNEL_FUNC_GET_TOKEN = "fetch_user_token"
        const val FLUTTER_USER_INFO_CHANNEL_FUNC_SAVE_TOKEN = "save_user_token"
        const val FLUTTER_USER_INFO_CHANNEL_FUNC_USERINFO = "fetch_user_info"
        const val FLUTTER_APP_CONFIG_CHANNEL = "flutter_app_config_provider"
        const val FLUTTER_APP_CONFIG_CHANNEL_FUNC_CONFIG = "fetch_native_app_config"
        /**
         * These three values must stay equal to the literals in PickTaskPlugin's channelTag and
         * when branches.
         */
        const val Flutter_Data_Native_Pick_Task_CHANNEL = "native_pick_task"
        const val Flutter_Data_Native_Pick_Task_Play_By_Play = "complete_playbyplay_task"
        const val Flutter_Data_Native_Pick_Task_Schedule = "complete_view_schedule_task"
        const val USER_FOLLOW_HANDLE_EVENT = "user_follow_handle_event"
        /**
         * ToastPlugin uses this pair as its channel tag and its single handled method.
         */
        const val FLUTTER_TOAST_CHANNEL = "flutter_toast_channel"
        const val FLUTTER_TOAST_CHANNEL_SHOW_TOAST = "show_toast"

        /**
         * Same string as NBA_FLUTTER_DATA_REPORT below, so both names point at one channel and
         * have to change together.
         */
        const val FLUTTER_DATA_REPORT = "nba_flutter_data_report"
        const val FLUTTER_DATA_REPORT_METHOD_REPORT = "plugin_method_report"

        //global config
        const val IS_DEVICE_CAN_AUTOROTATE = "is_device_can_autorotate"
        const val SA_DEVICE_ID = "event_sa_device_id"    //获取神策的DeviceID
        const val CURRENT_NET_IS_WIFI = "event_get_current_is_wifi" //获取当前网络环境是否是wifi环境

        //track nba数据埋点代理
        const val TRACK_GET_SOURCE = "track_get_current_page"
        const val TRACK_SET_SOURCE = "track_set_current_page_and_params"
        const val TRACK_SET_PAGE = "track_set_source_page_and_params"
        const val TRACK_VIEW_SCREEN = "track_view_screen"
        const val TRACK_LEAVE_PAGE = "track_leave_page"

        //setting stuff
        const val GET_THEME_CONFIG = "get_theme_config"

        // flutter init
        const val INIT_CHANNEL_NAME = "nba_init_trigger"

        //video
        const val GET_DANMUKU_CONFIG = "get_danmuku_config" // get
        const val SET_DANMUKU_CONFIG = "set_danmuku_config" // set
        const val GET_DANMUKU_SWITCH = "danmuku_switch_get" // get
        const val GET_SWITCH_SMALL_WINDOW = "small_window_switch_get" // get
        const val SET_SWITCH_SMALL_WINDOW = "small_window_switch_set" // set
        const val GET_SWITCH_NO_WIFI_PLAY = "no_wifi_play_switch_get" // get
        const val SET_SWITCH_NO_WIFI_PLAY = "no_wifi_play_switch_set" // set

        //advert
        const val NBA_Advertise_Channel = "NBA_Advertise_Channel"

        //视频声轨需求
        const val FLUTTER_nba_video_audioizer = "nba_video_audioizer"

        //流数据上报runCase
        const val GameCaseEnd = "onGameCaseFinish"
        /**
         * This pair names the start and end of a case in the stream data report.
         */
        const val GameCaseStart = "onGameCaseStart"


        const val FLUTTER_DEVICE_INFO =  "flutter_device_info"

        // 老埋点上报
        const val NBA_FLUTTER_DATA_REPORT = "nba_flutter_data_report"

        //event channel
        const val FLUTTER_EVENT = "flutterEvent"

        const val FLUTTER_EVENT_ID = "eventId"
    }
}
