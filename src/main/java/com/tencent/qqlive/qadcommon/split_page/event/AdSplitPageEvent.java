/*
 * An event passed around the split page through SplitPageEventObserver. It carries an integer id
 * taken from the constants below plus an optional payload. The ids run from 1 to 11, with 10
 * declared out of numeric order.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

public class AdSplitPageEvent {

    public static final int PLAYER_START_PLAY_EVENT = 1;

    public static final int H5_SCROLL_DOWN = 2;

    /**
     *H5页面开始加载
     */
    public static final int H5_START_LOAD = 3;

    /**
     *H5页面加载完成
     */
    public static final int H5_LOAD_FINISH = 4;

    public static final int H5_SCROLL_UP = 5;

    public static final int END_MASK_RESTART_CLICK = 10;

    /** H5加载失败后点击重试按钮*/
    public static final int H5_PAGE_RETRY = 6;

    public static final int H5_START_PLAY_VIDEO = 7;

    /**
     * H5的url刷新
     */
    public static final int H5_URL_UPDATED = 8;

    public static final int RELOAD_JD_URL = 9;


    /** 是否禁止视频自动播放 */
    public static final int IS_FORBIDDEN_VIDEO_AUTO_PLAY = 11;

    public int eventId;

    /**
     * Optional payload whose type depends on the event. AdSplitPageWebViewFragment reads it as a
     * String only for H5_URL_UPDATED.
     */
    public Object msg;

    public static AdSplitPageEvent makeEvent(int eventId) {
        return makeEvent(eventId, null);
    }

    /**
     * Creates a new event each time. Passing a null msg is the same as using the single-argument
     * form.
     */
    public static AdSplitPageEvent makeEvent(int eventId, Object msg) {
        AdSplitPageEvent event = new AdSplitPageEvent();
        event.eventId = eventId;
        event.msg = msg;
        return event;
    }

}
