/*
 * Hosts the subtitle feature as a player plugin by moving player events onto a pooled background
 * thread and applying them to one lazily created TVKSubtitle. onEvent translates incoming event
 * numbers into private message codes and posts them, and EventHandler dispatches each code to a
 * matching on* method on that thread. The on* methods share mSubtitleImp and mViewGroup. Every
 * event except video info does nothing until a video-info event with a non-empty subtitle list has
 * created mSubtitleImp. A release event hands the thread back to the pool, after which onEvent
 * drops every event.
 */
package com.tencent.qqlive.tvkplayer.plugin.subtitle;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.plugin.ITVKPluginBase;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.plugin.subtitle.ui.TVKSubtitle;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.thumbplayer.api.TPSubtitleData;

public class TVKSubTitlePlugin implements ITVKPluginBase {

    private static final String FILENAME = "[TVKSubTitlePlugin.java]";         // Log所用的文件名
    /**
     * Private message codes that onEvent maps player events onto and EventHandler switches on;
     * zero marks an event to ignore, so none of these may be 0.
     */
    private static final int SUBTITLE_VINFO     = 1000;
    private static final int SUBTITLE_START     = 1001;
    private static final int SUBTITLE_VIEW_SIZE_CHANGE   = 1002;
    private static final int SUBTITLE_VIDEO_SIZE_CHANGE  = 1003;
    private static final int SUBTITLE_STOP      = 1004;
    private static final int SUBTITLE_UPDATE_VIEW = 1005;
    private static final int SUBTITLE_UPDATE_SUBTITLE = 1006;
    private static final int SUBTITLE_SELECT_TRACK = 1007;
    private static final int SUBTITLE_RELEASE = 1008;
    /**
     * Stays null until onUpdateInfo creates it; the other handlers skip their work while it is
     * null, and onRelease clears it.
     */
    private TVKSubtitle mSubtitleImp = null;

    private Context mContext;
    /**
     * Replaced by onUpdateView, so a TVKSubtitle created later by onUpdateInfo is attached to the
     * most recent container.
     */
    private ViewGroup mViewGroup;

    /**
     * Created in the constructor and nulled by deInitHandlerThread on release; onEvent checks it
     * for null to know whether events can still be delivered.
     */
    private EventHandler mSubtitleHandler;
    private HandlerThread mSubTitleThread;

    // 初始化
    public TVKSubTitlePlugin(Context context, ViewGroup viewGroup) {
        mContext = context;
        mViewGroup = viewGroup;
        initHandlerThread();
    }

    // 接受事件
    @Override
    public void onEvent(int event, int arg1, int arg2, String arg3, Object arg4) {
        // 设置msg内容
        Message msg = Message.obtain();
        // Events that carry sizes or a selection copy arg1, arg2 and the payload; info, view and
        // subtitle-data events carry only the payload; stop and release carry nothing.
        switch (event) {
            case 10103:
                msg.what = SUBTITLE_START;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = arg4;
                break;

            case 13003:
                msg.what = SUBTITLE_VIDEO_SIZE_CHANGE;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj  = arg4;
                break;

            case 13000:
                msg.what = SUBTITLE_VIEW_SIZE_CHANGE;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj  = arg4;
                break;

            case 13002:
                msg.obj = arg4;
                msg.what = SUBTITLE_UPDATE_VIEW;
                break;

            case 15200:
                msg.obj = arg4;
                msg.what = SUBTITLE_UPDATE_SUBTITLE;
                break;

            case 10201:
                msg.what = SUBTITLE_VINFO;
                msg.obj = arg4;
                break;

            case 10107:
                msg.what = SUBTITLE_STOP;
                break;

            case 11000:
                msg.what = SUBTITLE_RELEASE;
                break;

            case 16700:
                msg.what = SUBTITLE_SELECT_TRACK;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = arg4;
                break;

            // Unrecognised events keep code 0 and are filtered out below instead of being posted.
            default:
                msg.what = 0;
                break;
        }

        // Read into a local so the null check and the send use the same reference, even if
        // onRelease clears the field on the subtitle thread in between.
        EventHandler handler = mSubtitleHandler;
        if (handler != null && msg.what != 0) {
            // A zero delay still queues behind messages already posted, so events are handled one
            // at a time in the order they arrived.
            handler.sendMessageDelayed(msg, 0);
        }
    }

    private void onSelectTrack(Object obj) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onSelectTrack");
        // Payloads of any other type are ignored; only the language of the chosen track is passed
        // on.
        if ((obj != null) && (obj instanceof TVKNetVideoInfo.SubTitle)) {

            if (null != mSubtitleImp) {
                TVKNetVideoInfo.SubTitle subtitle = (TVKNetVideoInfo.SubTitle) obj;
                mSubtitleImp.selectTrack(subtitle.getmLang());
            }
        }
    }

    /**
     * 更新信息
     */
    private void onUpdateInfo(Object obj) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onUpdateInfo");
        // Creation happens at most once, because later video-info events find mSubtitleImp already
        // set; info with a null or empty subtitle list leaves it null and keeps subtitles off.
        if ((obj != null) && mSubtitleImp == null) { // 判断回调参数不能为空
            TVKEventParams.GetVInfoResponseParam param = (TVKEventParams.GetVInfoResponseParam) obj;

            TVKNetVideoInfo videoInfo = param.videoInfo;

            if (null != videoInfo) {
                if (videoInfo.getSubTitleList() != null && videoInfo.getSubTitleList().size() > 0) {
                    mSubtitleImp = new TVKSubtitle(mContext, mViewGroup);
                    TVKNetVideoInfo.SubTitle subtitle = videoInfo.getCurSubtitle();
                    mSubtitleImp.updateInfo(subtitle);
                }
            }
        }
    }

    private void onVideoSizeChange(int arg1, int arg2) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onVideoSizeChange");

        if (null != mSubtitleImp) {
            mSubtitleImp.videoSizeChange(arg1, arg2);
        }
    }

    private void onStart(Object obj) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onStart");
        if (null == obj) {

            TVKLogUtil.i("TVKPlayer", FILENAME + "object == null");
            return;
        }

        // Payloads that are not StartPlayParam are ignored without logging.
        if (obj instanceof TVKEventParams.StartPlayParam) {
            TVKEventParams.StartPlayParam param = (TVKEventParams.StartPlayParam) obj;
            // Only the first start initialises the renderer; a later start with isFirstStart false
            // returns here, so init is not repeated.
            if (param.isFirstStart == false) {
                TVKLogUtil.i("TVKPlayer", FILENAME + "onStart return direct,no first!");
                return;
            }

            if (null != mSubtitleImp) {
                mSubtitleImp.init();
            }
        }
    }

    private void onStop() {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onStop");
        if (null != mSubtitleImp) {
            mSubtitleImp.stop();
        }
    }

    private void onViewSizeChange(int arg1, int arg2) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onViewSizeChange");
        if (null != mSubtitleImp) {
            mSubtitleImp.viewSizeChange(arg1, arg2);
        }
    }

    private void onUpdateView(Object obj) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onUpdateView");
        if ((obj != null) && (obj instanceof ViewGroup)) {

            // The view is stored even when no renderer exists yet, so onUpdateInfo later builds it
            // on this container.
            mViewGroup = (ViewGroup) obj;
            if (null != mSubtitleImp) {
                mSubtitleImp.updateView(mViewGroup);
            }
        }
    }

    private void onUpdateSubtitle(Object obj) {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onUpdateSubtitle");
        if ((obj != null) && (obj instanceof TPSubtitleData)) {
            TPSubtitleData subtitleData = (TPSubtitleData)obj;
            if (null != mSubtitleImp) {
                mSubtitleImp.updateSubtitle(subtitleData);
            }
        }

    }

    /**
     * Runs on the subtitle thread itself; once the thread is recycled and the handler nulled,
     * onEvent posts nothing more.
     */
    private void onRelease() {
        TVKLogUtil.i("TVKPlayer", FILENAME + "onRelease");
        deInitHandlerThread();
        mSubtitleImp = null;
    }

    /**
     * Bound to the pooled thread's looper, so every on* method runs on that one thread and reads
     * the shared fields without locks.
     */
    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUBTITLE_VINFO:
                    onUpdateInfo(msg.obj);
                    break;
                case SUBTITLE_START:
                    onStart(msg.obj);
                    break;
                case SUBTITLE_VIEW_SIZE_CHANGE:
                    onViewSizeChange(msg.arg1, msg.arg2);
                    break;
                case SUBTITLE_VIDEO_SIZE_CHANGE:
                    onVideoSizeChange(msg.arg1, msg.arg2);
                    break;
                case SUBTITLE_STOP:
                    onStop();
                    break;
                case SUBTITLE_UPDATE_VIEW:
                    onUpdateView(msg.obj);
                    break;
                case SUBTITLE_UPDATE_SUBTITLE:
                    onUpdateSubtitle(msg.obj);
                    break;
                case SUBTITLE_SELECT_TRACK:
                    onSelectTrack(msg.obj);
                    break;
                case SUBTITLE_RELEASE:
                    onRelease();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化Handler线程
     */
    private void initHandlerThread() {

        // The guard keeps a second call from taking another thread from the shared pool.
        if (mSubTitleThread == null) {
            mSubTitleThread = TVKHandlerThreadPool.getInstance().obtainShareThread(
                    "TVK-Subtitle");
            mSubtitleHandler = new EventHandler(mSubTitleThread.getLooper());
        }
    }

    /**
     * 删除Handler线程
     */
    private void deInitHandlerThread() {

        // The guard makes a repeated release do nothing.
        if (mSubTitleThread != null) {
            TVKHandlerThreadPool.getInstance().recycle(mSubTitleThread, mSubtitleHandler);
            mSubTitleThread = null;
            mSubtitleHandler = null;
        }
    }

}
