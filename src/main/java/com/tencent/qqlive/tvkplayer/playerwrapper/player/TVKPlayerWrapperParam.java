/*
 * Holds the parameters of one wrapped player: context, views, render surface, media source, user
 * and video info, positions, view scale, speed, audio gain and options. Each resettable field
 * carries an Attribute whose restType is when_stop or when_release. Reflection in clear uses it to
 * reset just that group, and recycle resets both. Setters clamp or default bad input. mediaSource
 * and userInfo keep the source's CDN HTTP headers in step with the current user info, whichever is
 * set first. The render surface and the log context are pushed into each other from both
 * setRenderSurface and setLoggerContext, so the order of those two calls does not matter.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKVRControl;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKPlayerView;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Player封装层播放核心参数对象信息
 * 1. 对外Model所有对外数据信息封装到该类，通过封装层进行统一管理和使用
 */

class TVKPlayerWrapperParam implements ITVKPlayerLogged, ITVKPlayerRecycled {

    /**
     * A when_stop reset empties this list in place rather than replacing it. A caller still
     * holding the list from getInitOptionalParamList therefore sees it empty after a stop.
     */
    @Attribute(restType = when_stop, takeOverAble = false)
    private List<TPOptionalParam> initOptionalParamList;

    @Attribute(restType = when_release, takeOverAble = false)
    private Context mContext;
    @Attribute(restType = when_release, takeOverAble = false)
    private ITVKPlayerView mPlayerView;                 //渲染视图模板，带渲染View容器
    @Attribute(restType = when_release, takeOverAble = false)
    private ITVKVideoViewBase mVideoView;               //纯渲染视图，只包含渲染layout

    // 渲染控件
    @Attribute(restType = when_release, takeOverAble = false)
    private ITVKRenderSurface mRenderSurface;

    /**
     * Only this field and mStartPosition set takeOverAble to true. Here takeOverName repeats the
     * field's own name, while mStartPosition's names mLastPosition.
     */
    @Attribute(restType = when_release, takeOverAble = true, takeOverName = "mMediaSource")
    private TVKMediaSource mMediaSource;                //播放视频源

    // 播放参数相关
    @Attribute(restType = when_release, takeOverAble = false)
    private TVKUserInfo mUserInfo;                      //播放用户信息
    @Attribute(restType = when_release, takeOverAble = false)
    private TVKPlayerVideoInfo mVideoInfo;              //点播视频信息

    @Attribute(restType = when_release, takeOverAble = false)
    private String mFlowId;
    @Attribute(restType = when_stop, takeOverAble = false)
    private String mDefinition;

    /**
     * Held at 0 or above by startPosition(long).
     */
    @Attribute(restType = when_stop, takeOverAble = true, takeOverName = "mLastPosition")
    private long mStartPosition;            //起播位置
    @Attribute(restType = when_stop, takeOverAble = false)
    private long mSkipEndPosition;                      // 跳尾时间
    @Attribute(restType = when_release, takeOverAble = false)
    private float mViewScaleParam;
    @Attribute(restType = when_release, takeOverAble = false)
    private int mViewXYaxis;
    @Attribute(restType = when_release, takeOverAble = false)
    private float mSpeedRatio;                          //播放速率

    @Attribute(restType = when_release, takeOverAble = false)
    private boolean mIsLoopback;

    @Attribute(restType = when_release, takeOverAble = false)
    private float mAudioGainRatio;
    @Attribute(restType = when_release, takeOverAble = false)
    private boolean mOutputMute;

    @Attribute(restType = when_release, takeOverAble = false)
    private ITVKVRControl mVRControl;

    @Attribute(restType = when_stop, takeOverAble = false)
    private long mLiveBackPlayTimeSec;                 // 直播时移回退时间

    // logger
    @Attribute(restType = when_release, takeOverAble = false)
    private TVKPlayerLogContext mLogger;

    /**
     * Has no Attribute, so clear never resets it. It is set only by logContext and stays null
     * until that runs, which is what the log calls below receive.
     */
    private String mTag;

    /**
     * These two values are the only restType values used by the fields above. clear(int...)
     * accepts either or both.
     */
    static final int when_release = 0;   //模型对象释放阶段类型
    static final int when_stop = 1;   //模型对象停止阶段类型

    TVKPlayerWrapperParam() {
        this.initDefaultValues();
    }

    /**
     * Handles each type in the given order. A ClassNotFoundException for one type is only printed,
     * and the remaining types are still processed.
     */
    void clear(int... restTypes) {
        for (int restType : restTypes) {
            try {
                clear(restType);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recycle() {
        // Passing both phases resets every annotated field, because each field is tagged with
        // exactly one of the two types.
        this.clear(when_stop, when_release);
        TVKLogUtil.i(mTag, "wrapper models recycle : wrapper param recycled");
    }

    /**
     * Returns early only when the stored reference is the very same object. Otherwise any old
     * wrapper is detached from the callback and recycled before a new one is built.
     */
    void renderSurface(ITVKRenderSurface renderSurface, Looper looper,
                              ITVKRenderSurface.IVideoSurfaceCallBack videoSurfaceCallBack) {
        if (this.mRenderSurface != null && this.mRenderSurface == renderSurface) {
            return;
        }
        if (this.mRenderSurface != null) {
            this.mRenderSurface.removeSurfaceCallBack(videoSurfaceCallBack);
            ((TVKPlayerWrapperRenderSurface) this.mRenderSurface).recycle();
            this.mRenderSurface = null;
        }
        // A new wrapper is created only when surface, looper and callback are all non-null.
        // Passing any null simply leaves the field cleared.
        if (renderSurface != null && looper != null && videoSurfaceCallBack != null) {
            this.mRenderSurface = new TVKPlayerWrapperRenderSurface(renderSurface, looper);
            this.mRenderSurface.addSurfaceCallBack(videoSurfaceCallBack);
        }
        // Gives a freshly built wrapper the current log context. setLoggerContext covers the case
        // where the logger arrives after the surface.
        if (this.mRenderSurface != null && this.mLogger != null) {
            ((TVKPlayerWrapperRenderSurface) this.mRenderSurface).logContext(this.mLogger);
        }
    }

    ITVKRenderSurface renderSurface() {
        return mRenderSurface;
    }

    ITVKPlayerView playerView() {
        return mPlayerView;
    }

    void playerView(ITVKPlayerView pView) {
        mPlayerView = pView;
    }

    ITVKVideoViewBase videoView() {
        return mVideoView;
    }

    void videoView(ITVKVideoViewBase videoView) {
        // The mid layout is taken from the outgoing view and handed to the new one. If there was
        // no old view, the new view receives null as its mid layout.
        final ITVKVideoViewBase oldVideoView = mVideoView;
        ViewGroup oldViewGroup;
        if (oldVideoView != null) {
            oldViewGroup = oldVideoView.getMidLayout();
        } else {
            oldViewGroup = null;
        }
        this.mVideoView = videoView;
        if (videoView != null) {
            this.mVideoView.setMidLayout(oldViewGroup);
            // Reapplies the stored scale and axis so a replaced view keeps the current settings.
            // For example, after viewScaleParam(1.5f) a new view still gets 1.5.
            this.mVideoView.setScaleParam(mViewScaleParam);
            this.mVideoView.setXYaxis(mViewXYaxis);
        }
    }

    void context(Context context) {
        this.mContext = context;
    }

    Context context() {
        return mContext;
    }

    void mediaSource(TVKMediaSource mediaSource) {
        mMediaSource = mediaSource;
        // Headers are copied only when user info is already known. Otherwise userInfo copies them
        // in when it is set later.
        if (mUserInfo != null) {
            mediaSource.setHttpHeaders(mUserInfo.getCdnHttpHeader());
        }
    }

    TVKMediaSource mediaSource() {
        return mMediaSource;
    }

    void userInfo(TVKUserInfo userInfo) {
        // A null argument keeps the current user info and pushes its headers onto the media source
        // again.
        if (userInfo == null) {
            userInfo = mUserInfo;
        }
        mUserInfo = userInfo;
        if (mMediaSource != null && userInfo != null) {
            mMediaSource.setHttpHeaders(userInfo.getCdnHttpHeader());
        }
    }

    TVKUserInfo userInfo() {
        return mUserInfo;
    }

    void videoInfo(TVKPlayerVideoInfo videoInfo) {
        // Null becomes an empty info object, so videoInfo() is non-null after any call to this
        // setter.
        if (videoInfo == null) {
            videoInfo = new TVKPlayerVideoInfo();
        }
        mVideoInfo = videoInfo;
        // An empty cid falls back to the vid. For example, vid "abc" with no cid leaves both cid
        // and vid as "abc".
        if (TextUtils.isEmpty(mVideoInfo.getCid())) {
            mVideoInfo.setCid(mVideoInfo.getVid());
        }
    }

    TVKPlayerVideoInfo videoInfo() {
        return mVideoInfo;
    }

    String flowId() {
        return mFlowId;
    }

    void flowId(String flowId) {
        this.mFlowId = flowId;
    }

    void startPosition(long startPosition) {
        // Negative values are clamped to 0, so -5000 becomes 0. skipEndPosition and viewScaleParam
        // below clamp the same way.
        this.mStartPosition = startPosition < 0 ? 0 : startPosition;
    }

    long startPosition() {
        return mStartPosition;
    }

    void skipEndPosition(long skipEndPosition) {
        this.mSkipEndPosition = skipEndPosition < 0 ? 0 : skipEndPosition;
    }

    long skipEndPosition() {
        return mSkipEndPosition;
    }

    void viewScaleParam(float scaleParam) {
        this.mViewScaleParam = scaleParam < 0 ? 0 : scaleParam;
    }

    float viewScaleParam() {
        return mViewScaleParam;
    }

    void viewXYaxis(int xyAxis) {
        this.mViewXYaxis = xyAxis;
    }

    int viewXYaxis() {
        return mViewXYaxis;
    }

    void speedRatio(float speedRatio) {
        // Zero or negative speed becomes 0.1f, so 0 or -2 are stored as 0.1f. Positive values are
        // stored as given, with no upper bound.
        this.mSpeedRatio = speedRatio <= 0 ? 0.1f : speedRatio;
    }

    float speedRato() {
        return mSpeedRatio;
    }

    void definition(String sourceDefinition) {
        // Null is stored as "", so definition() does not return null after this setter. A
        // when_stop reset sets it to "auto" instead.
        this.mDefinition = sourceDefinition == null ? "" : sourceDefinition;
    }

    String definition() {
        return mDefinition;
    }

    void loopback(boolean isLoopback) {
        this.mIsLoopback = isLoopback;
    }

    boolean isLoopback() {
        return mIsLoopback;
    }

    void audioGainRatio(float audioGainRatio) {
        // Negative gain becomes 0f. Values above 1 are kept unchanged.
        this.mAudioGainRatio = audioGainRatio < 0 ? 0f : audioGainRatio;
    }

    float audioGainRatio() {
        return mAudioGainRatio;
    }

    void outputMute(boolean isMute) {
        this.mOutputMute = isMute;
    }

    boolean isOutputMute() {
        return mOutputMute;
    }

    void vrControl(ITVKVRControl vrControl) {
        this.mVRControl = vrControl;
    }

    ITVKVRControl vrControl() {
        return mVRControl;
    }

    void livePlayBackTimeSec(long livePlayBackTime) {
        mLiveBackPlayTimeSec = livePlayBackTime;
    }

    long livePlayBackTimeSec() {
        return mLiveBackPlayTimeSec;
    }

    TVKPlayerLogContext logContext() {
        return mLogger;
    }

    void setLoggerContext(TVKPlayerLogContext logContext) {
        // The new context is forwarded to any existing render surface wrapper. renderSurface(...)
        // applies it to wrappers created later.
        this.mLogger = logContext;
        if (this.mRenderSurface != null) {
            ((TVKPlayerWrapperRenderSurface) this.mRenderSurface).logContext(logContext);
        }
    }

    void addInitTPOptionalParam(TPOptionalParam param) {
        this.initOptionalParamList.add(param);
    }

    List<TPOptionalParam> getInitOptionalParamList() {
        return this.initOptionalParamList;
    }

    @Override
    public void logContext(TVKPlayerLogContext logger) {
        this.mTag = TVKPlayerLogContext.commonPlayerTag(logger);
    }

    boolean isVideoCaptureMode() {
        // The empty default makes a missing "playmode" entry count as false. A null videoInfo also
        // gives false.
        return videoInfo() != null && "video_capture"
                .equals(videoInfo().getConfigMapValue("playmode", ""));
    }

    boolean isVideoCacheRecord() {
        // The result rests entirely on TVKPlayerWrapperHelper, given the current video info, which
        // may be null.
        return TVKPlayerWrapperHelper.PlayerVideoInfoHelper.dealVideoInfoHasCacheRecord(videoInfo());
    }

    void dumpParams(String desc) {
        // Builds, for example, "start([vid =abc][definition =hd][startTime =0][skipTime =0])". An
        // empty vid is printed when no video info is set.
        final StringBuilder builder = new StringBuilder(desc);
        builder.append("(");
        // vid
        builder.append("[").append("vid =").append(mVideoInfo != null ? mVideoInfo.getVid() : "")
                .append("]");
        // definition
        builder.append("[").append("definition =").append(mDefinition).append("]");
        // startTime
        builder.append("[").append("startTime =").append(mStartPosition).append("]");
        // skipTime
        builder.append("[").append("skipTime =").append(mSkipEndPosition).append("]");
        builder.append(")");
        TVKLogUtil.i(mTag, builder.toString());
    }

    /**
     * These starting values differ from what clear later writes. Here mDefinition is "", mUserInfo
     * is null and mFlowId is left null, while clear writes "auto", a new TVKUserInfo and "".
     * mContext, the views and the render surface are not touched here.
     */
    private void initDefaultValues() {
        mMediaSource = null;
        mUserInfo = null;
        mVideoInfo = null;
        mStartPosition = 0;
        mSkipEndPosition = 0;
        mViewScaleParam = 1.0f;
        mViewXYaxis = 0;
        mSpeedRatio = 1.0f;
        mDefinition = "";
        mIsLoopback = false;
        mAudioGainRatio = 1.0f;
        mOutputMute = false;
        mVRControl = null;
        mLiveBackPlayTimeSec = 0;
        initOptionalParamList = new ArrayList<>();
    }

    private void clear(int restType) throws ClassNotFoundException {
        // Scans every field declared on this class and skips any without an Attribute. That
        // includes mTag and the two static restType constants.
        final Field[] fs = Class.forName(TVKPlayerWrapperParam.class.getName()).getDeclaredFields();
        for (Field field : fs) {
            field.setAccessible(true);
            Attribute annotation = field.getAnnotation(Attribute.class);
            // Each reset is matched by the field's name as a string. Renaming a field without
            // updating its string here silently skips that field's reset.
            if (annotation != null && annotation.restType() == restType) {
                if (field.getName().equals("mContext")) {
                    mContext = null;
                } else if (field.getName().equals("mRenderSurface") && mRenderSurface != null) {
                    ((TVKPlayerWrapperRenderSurface) mRenderSurface).recycle();
                    mRenderSurface = null;
                } else if (field.getName().equals("mPlayerView")) {
                    mPlayerView = null;
                } else if (field.getName().equals("mVideoView")) {
                    mVideoView = null;
                } else if (field.getName().equals("mMediaSource")) {
                    mMediaSource = null;
                } else if (field.getName().equals("mUserInfo")) {
                    mUserInfo = new TVKUserInfo();
                } else if (field.getName().equals("mVideoInfo")) {
                    mVideoInfo = null;
                } else if (field.getName().equals("mFlowId")) {
                    mFlowId = "";
                } else if (field.getName().equals("mStartPosition")) {
                    mStartPosition = 0;
                } else if (field.getName().equals("mSkipEndPosition")) {
                    mSkipEndPosition = 0;
                } else if (field.getName().equals("mViewScaleParam")) {
                    mViewScaleParam = 1.0f;
                } else if (field.getName().equals("mViewXYaxis")) {
                    mViewXYaxis = 0;
                } else if (field.getName().equals("mSpeedRatio")) {
                    mSpeedRatio = 1.0f;
                } else if (field.getName().equals("mDefinition")) {
                    mDefinition = "auto";
                } else if (field.getName().equals("mIsLoopback")) {
                    mIsLoopback = false;
                } else if (field.getName().equals("mAudioGainRatio")) {
                    mAudioGainRatio = 1;
                } else if (field.getName().equals("mOutputMute")) {
                    mOutputMute = false;
                } else if (field.getName().equals("mVRControl")) {
                    mVRControl = null;
                } else if (field.getName().equals("mLiveBackPlayTimeSec")) {
                    mLiveBackPlayTimeSec = 0;
                } else if (field.getName().equals("initOptionalParamList")) {
                    initOptionalParamList.clear();
                }
            }
        }
    }

    /**
     * Runtime retention is required so that getAnnotation in clear can read the tags. Without it,
     * clear would reset nothing.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface Attribute {
        // Takes when_release or when_stop. It decides in which clear pass the field is reset.
        int restType();

        boolean takeOverAble();

        String takeOverName() default "";
    }
}
