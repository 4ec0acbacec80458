/*
 * Drives VR video playback on a dedicated GL thread. The constructor starts a gyroscope listener
 * and a RenderThread; that thread creates an EGL context, wraps the VR render texture in a
 * SurfaceTexture and an output Surface, and getRenderObject hands that Surface to the player. The
 * thread then blocks until the first decoded frame arrives and loops: it drains tasks posted to
 * the GL handler, latches the newest frame and draws it through TVKVrRender onto the current
 * ITVKRenderSurface. Surface callbacks and setRenderSurface post makeCurrent work to that handler.
 * releaseRender switches the shared state to stop, wakes the thread and waits briefly for it to
 * free GL resources.
 */
package com.tencent.qqlive.tvkplayer.vr;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.view.ITVKRenderSurface;
import com.tencent.qqlive.tvkplayer.vr.config.ITVKVrConfigChooser;
import com.tencent.qqlive.tvkplayer.vr.config.TVKVrConfig;
import com.tencent.qqlive.tvkplayer.vr.render.TVKVrRender;
import com.tencent.qqlive.tvkplayer.vr.sensor.ITVKRefreshCallback;
import com.tencent.qqlive.tvkplayer.vr.sensor.TVKVrSensorListener;
import com.tencent.qqlive.tvkplayer.vr.vrtools.utils.TVKGLHandler;

import java.util.Map;

/**
 * Serves as the render surface given to the player, as the receiver of the real view surface's
 * lifecycle callbacks, and as the VR control entry point.
 */
public class TVKVrRenderControl implements ITVKRenderSurface,ITVKRenderSurface.IVideoSurfaceCallBack,ITVKInnerVRControl {
    private static final String TAG = "TVKPlayer[TVKVrRenderControl.java]";

    private static final int STATE_IDLE = 1;  // idle state
    private static final int STATE_RUNNING = 2;  // running state
    private static final int STATE_STOP = 3;  // stop state, the render thread stops and releases its resources

    /**
     * Cleared only by doFirstFrame, and only once the decode texture exists; while it is still
     * true, setRenderSurface posts no makeCurrent, because doFirstFrame binds the current surface
     * itself.
     */
    private boolean mIsFirstFrame = true; //first frame need an extra logic
    /**
     * Passed to the gyroscope listener's setFrameRate.
     */
    private static final int DEFAULT_REFRESH_RATE = 600;

    private int mVideoWidth =0;
    private int mVideoHeight =0;

    private Context mContext; // context used by the sensor listener

    private ITVKRenderSurface mRenderObject = null;

    private Surface mOutputSurface = null; // surface over the decode texture, handed to the player
    private SurfaceTexture mDecodeTexture = null; // the surface texture set to player core

    private boolean mOutputSurfaceIsReady = false; // whether the output render surface is ready
    private TVKVrRender mVRRender;  // vr view render

    /**
     * Volatile because releaseRender writes it on a caller thread while the render loop reads it
     * on every pass.
     */
    private volatile int mBaseState; // 1: idle, 2: running, 3: stop

    private Thread mTextureThread = null; // draw thread
    private TVKGLHandler mGLHandler = new TVKGLHandler(); // OpenGL Handler

    /**
     * Lock guarding mIsDataReady, which the first-frame listener sets true and releaseRender sets
     * false, each time with a notify that wakes the render thread.
     */
    private Object mDataSync = new Object();
    /**
     * One-element array used as both lock and flag: initTexture sets it once the output Surface
     * exists, and getRenderObject waits on it and then resets it.
     */
    private boolean[] mTexSync = new boolean[]{false};
    /**
     * The render thread notifies this after destroyGL so releaseRender can stop waiting early.
     */
    private Object mStopSync = new Object();
    private boolean mIsDataReady = false;

    private TVKEGLContext mEGLContext; // EGL context wrapper

    private TVKVrConfig mConfig = null; // the config info for vr view
    private ITVKVrConfigChooser mConfigChooser = null; // the proxy for using config between different classes

    // sensor related
    private TVKVrSensorListener mGypSensor = null; // gyroscope sensor
    // screen orientation
    private int mCurrentOrientation = 0;
    /**
     * Throttles render error logs: with a limit of 20, only failures 0, 20, 40 and so on are
     * logged, while mLogCount still counts every one.
     */
    private static int  MAX_LOG_COUNT = 20;

    private int mLogCount = 0; // counter used to throttle render error logs

    /**
     * The state is set to RUNNING and mVRRender is built before the thread starts, because the
     * thread's loops test that state and initTexture reads the render texture id.
     */
    public TVKVrRenderControl(Context context, ITVKRenderSurface renderView, Map<String,String> config) {
        TVKLogUtil.i(TAG, "--------TVKVrRenderControl Constructor-------");
        mContext = context;
        mConfig = new TVKVrConfig();
        mConfig.setVRConfigMap(config);

        // Reads the mConfig field at each call, so a config later replaced by setVrViewPattern or
        // setVRConfig is still what the renderer sees.
        mConfigChooser = new ITVKVrConfigChooser() {
            @Override
            public TVKVrConfig getVRConfig() {
                return mConfig;
            }
        };
        mRenderObject = renderView;
        if(mRenderObject != null){
            mOutputSurfaceIsReady = mRenderObject.isSurfaceReady();
        }
        mEGLContext = new TVKEGLContext();
        mBaseState = STATE_RUNNING;
        // Only logs; construction continues and the render loop skips drawing until a ready
        // surface appears.
        if (mRenderObject == null || !mRenderObject.isSurfaceReady()) {
            TVKLogUtil.w(TAG, "---TVKVrRenderControl---, render surface not ready");
        }
        // Runs before mVRRender is assigned, which is why updateAngle checks it for null.
        initSensor();
        mVRRender = new TVKVrRender(mConfigChooser);
        mTextureThread = new RenderThread("TVK_VRGLThread");
        mTextureThread.start();
        TVKLogUtil.i(TAG, "--------TVKVrRenderControl-------");
    }


    private void initSensor()
    {
        // Sensor callbacks may arrive on a sensor thread; matrix runnables are handed to the GL
        // handler so they run inside the render loop.
        mGypSensor = new TVKVrSensorListener(mContext, new ITVKRefreshCallback() {
            @Override
            public void updateAngle(float x, float y, float z) {
                if(mVRRender == null){
                    return;
                }

                // The flag is read on every event, so enableGypsensor(false) stops sensor rotation
                // at once while explicit doRotate calls still work.
                if (!mConfig.isEnalbeGypsenor())
                {
                    return;
                }

                // in portrait the x and y axes are swapped
                Context context = null;
                // Orientation is refreshed only when an application context exists; otherwise the
                // last value is kept, and the initial 0 falls to the default case with no change.
                if(TVKCommParams.getApplicationContext() != null){
                    context = TVKCommParams.getApplicationContext();
                    mCurrentOrientation = context.getResources().getConfiguration().orientation;
                }

                switch(mCurrentOrientation)
                {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        break;
                    // Portrait negates y and then swaps the axes: x=1, y=2 becomes y=-2, then x=-2
                    // and y=1, so the renderer receives (-2, 1, z).
                    case Configuration.ORIENTATION_PORTRAIT:
                        y = -y;
                        float temp = x;
                        x = y;
                        y = temp;
                        break;
                    default:
                        break;
                }

                mVRRender.doRotate(x,y,z);
            }

            @Override
            public void updateSensor(float[] mat) {
                TVKVrRender.updateSensorMat(mat);
            }

            @Override
            public void updateSensorRun(Runnable r) {
                mGLHandler.post(r);
            }
        });

        mGypSensor.setFrameRate(DEFAULT_REFRESH_RATE);

        // A failed start is only logged; rendering continues without sensor input.
        if(mGypSensor.start()){
            TVKLogUtil.i(TAG,"prepareRender, start Gyroscope sensor success");
        }else{
            TVKLogUtil.i(TAG,"prepareRender, start Gyroscope sensor error");
        }
    }


    @Override
    public void setRenderSurface(ITVKRenderSurface renderSurface) {
        TVKLogUtil.i(TAG, "setRenderSurface \uff1a"+renderSurface);
        mRenderObject = renderSurface;
        if(mRenderObject != null){
            mOutputSurfaceIsReady = mRenderObject.isSurfaceReady();
        }else{
            mOutputSurfaceIsReady = false;
        }

        // After the first frame the EGL context must be rebound on the GL thread, to the new
        // surface or to null to detach.
        if(!mIsFirstFrame)
        {
            mGLHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mRenderObject != null){
                        mEGLContext.makeCurrent(mRenderObject.getRenderObject());
                    }else{
                        mEGLContext.makeCurrent(null);
                    }
                }
            });
        }
    }

    /**
     * deal the first frame, should trigger by the signal when first frame available
     */
    private void doFirstFrame() {
        // Runs once on the render thread after the first-frame wait ends, including when
        // releaseRender wakes it; in that case the draw loop is then skipped.
        if(mRenderObject != null){
            mEGLContext.makeCurrent(mRenderObject.getRenderObject());
        }
        // Without a decode texture mIsFirstFrame stays true, so later frames can still signal.
        if (mDecodeTexture != null) {
            mDecodeTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
            mIsFirstFrame = false;
        }
        mVRRender.onSurfaceCreated();
        // Sizes the renderer from the EGL surface dimensions, not from the video size.
        mVRRender.onSurfaceChanged(mEGLContext.getWidth(), mEGLContext.getHeight());
    }

    @Override
    public void readyRender() {
        TVKLogUtil.i(TAG, "--------readyRender-------");

    }

    @Override
    public void releaseRender() {
        TVKLogUtil.i(TAG, "--------stopRender-------");
        // The state must change before the notify so the render thread's wait loop exits instead
        // of waiting again.
        mBaseState = STATE_STOP;
        mGypSensor.stop();
        synchronized (mDataSync) {
            mIsDataReady = false;
            mDataSync.notify();
        }
        // Waits at most 50 ms and returns even if the render thread has not finished cleanup, for
        // example when it already ended after initGL failed.
        synchronized (mStopSync) {
            try {
                mStopSync.wait(50);
            } catch (InterruptedException e) {
                TVKLogUtil.e(TAG, "VR sync exception" + e.toString());
            }
        }
    }

    @Override
    public void setFixedSize(int width, int height) {
        // The size is stored even when zero; the first-frame listener needs both values above zero
        // before it signals.
        mVideoWidth = width;
        mVideoHeight = height;
        if (mDecodeTexture != null && width > 0 && height > 0) {
            mDecodeTexture.setDefaultBufferSize(width, height);
        }
    }

    /**
     * Called on the render thread after the loop ends; releases the player Surface and decode
     * texture before the EGL context.
     */
    private void destroyGL() {
        TVKLogUtil.i(TAG, "destroyGL");
        if (mOutputSurface != null) {
            mOutputSurface.release();
        }
        if (mDecodeTexture != null) {
            mDecodeTexture.release();
        }
        mEGLContext.destroyGL();
        TVKLogUtil.i(TAG, "--------destroyGL-------");
    }

    /**
     * Runs on the render thread right after initGL, so the texture id belongs to the current
     * context.
     */
    private void initTexture() {
        int textureID = mVRRender.getRenderTextureId();
        TVKLogUtil.i(TAG, "onPrepared, textureId = " + textureID);

        // create the decode surface texture
        mDecodeTexture = new SurfaceTexture(textureID);
        mDecodeTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Frames arriving before setFixedSize gives a positive size, or after the first
                // frame has been handled, do not wake the render thread.
                if (mVideoHeight>0 && mVideoWidth>0 && mIsFirstFrame) {
                    TVKLogUtil.i(TAG, "onFrameAvailable first");
                    mDecodeTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
                    synchronized (mDataSync) {
                        mIsDataReady = true;
                        mDataSync.notify();
                    }
                }
            }
        });
        mDecodeTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
        mOutputSurface = new Surface(mDecodeTexture);
        // render continuously
        mVRRender.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Wakes getRenderObject, which may be polling for the output Surface.
        synchronized (mTexSync) {
            mTexSync[0] = true;
            mTexSync.notify();
        }
    }


    @Override
    public int setVrViewPattern(int type) {
        TVKLogUtil.i(TAG, "setVrViewPattern : " + type);
        if (mBaseState != STATE_STOP && mBaseState != STATE_IDLE){

            if (mConfig == null){
                mConfig = new TVKVrConfig();
            }
            mConfig.setVrVisonType(type);

            return 10001;
        }
        return 10002;
    }

    @Override
    public int doRotate(float anglearch, float anglesita, float anglephi) {
        TVKLogUtil.i(TAG, "doRotate :angleX=" + anglearch + "angleY="+anglesita + "angleZ="+anglephi);
        if (mBaseState != STATE_STOP && mBaseState != STATE_IDLE) {
            if(mVRRender != null){
               mVRRender.doRotate(anglearch, anglesita, anglephi);
            }
            return 10001;
        }
        return 10002;
    }

    @Override
    public int setVRConfig(Map<String,String> map) {
        TVKLogUtil.i(TAG, "setVRConfig ");
        if (mBaseState != STATE_STOP && mBaseState != STATE_IDLE){
            if (mConfig == null) {
                mConfig = new TVKVrConfig();
            }
            TVKLogUtil.i(TAG, "setVRConfig : ");
            mConfig.setVRConfigMap(map);
            return 10001;
        }

        return 10002;

    }

    /**
     * No state check, unlike the other setters, so it works at any time, even after release.
     */
    public void enableGypsensor(boolean mEnableGypSensor) {
        if (mConfig == null){
            mConfig = new TVKVrConfig();
        }
        mConfig.setGypsenor(mEnableGypSensor);
    }

    @Override
    public Surface getRenderObject() {
        TVKLogUtil.i(TAG, "getRenderObject, got it, " +
                (mOutputSurface == null ? "null " : "not null"));
        if(mOutputSurface != null)
        {
            TVKLogUtil.i(TAG, "getRenderObject, got it 1, " + mOutputSurface);
            return mOutputSurface;
        }
        synchronized (mTexSync) {
            if (mOutputSurface == null) {
                while (!mTexSync[0]) {
                    try {
                        mTexSync.wait(20);
                    } catch (InterruptedException e) {
                        TVKLogUtil.e(TAG, e);
                    }
                }
            }
            mTexSync[0] = false;
        }
        TVKLogUtil.i(TAG, "getRenderObject, got it, " + mOutputSurface);
        return mOutputSurface;
    }

    @Override
    public boolean isSurfaceReady() {
        return mOutputSurfaceIsReady;
    }

    @Override
    public void addSurfaceCallBack(IVideoSurfaceCallBack callBack) {

    }

    @Override
    public void removeSurfaceCallBack(IVideoSurfaceCallBack callBack) {

    }

    @Override
    public void onSurfaceCreated(Object surfaceViewObj) {
        // Marked ready at once; the EGL rebind happens later on the GL thread.
        mOutputSurfaceIsReady = true;
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                mEGLContext.makeCurrent(mRenderObject.getRenderObject());
            }
        });
    }

    @Override
    public void onSurfaceChanged(Object surfaceViewObj, int format, final int width) {
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                mVRRender.onSurfaceChanged(mEGLContext.getWidth(),mEGLContext.getHeight());
            }
        });
    }

    @Override
    public void onSurfaceDestroy(Object surfaceViewObj) {
        // Cleared first so the render loop stops drawing before the context is detached on the GL
        // thread.
        mOutputSurfaceIsReady = false;
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                mEGLContext.makeCurrent(null);
            }
        });
    }

    /**
     * Owns every GL call: setup, first-frame wait, draw loop and teardown all run here in that
     * order.
     */
    private class RenderThread extends Thread {
        RenderThread(String name){
            super(name);
        }

        @Override
        public void run() {
            TVKLogUtil.i(TAG, "--------RenderThread start-------");

            // create OPENGL ES Context
            if (!mEGLContext.initGL()) {
                TVKLogUtil.i(TAG, "--------RenderThread initGL failed\uff01-------");
                return;
            }
            // create the decodeTexture for the player
            initTexture();
            TVKLogUtil.i(TAG, "--------RenderThread, initGL finished-------");
            // wait until the first frame is available or rendering stops
            synchronized (mDataSync) {
                // The loop guards against spurious wakeups and ends on the first frame or on
                // leaving the running state.
                while (mBaseState == STATE_RUNNING && !mIsDataReady) {
                    try {
                        mDataSync.wait();
                    } catch (InterruptedException e) {
                        TVKLogUtil.e(TAG, "VR sync exception" + e.toString());
                    }
                }
            }
            TVKLogUtil.i(TAG, "----RenderThread ready to render----: state: " + mBaseState);
            // do first frame logic
            doFirstFrame();
            // rendering, if need stop, then release the resource and stop the thread
            while (mBaseState == STATE_RUNNING) {
                try {
                    mGLHandler.dealMessage();
                    // The newest frame is latched before the surface check, so frames are consumed
                    // even while drawing is skipped.
                    mDecodeTexture.updateTexImage();
                    if (mRenderObject == null || !mRenderObject.isSurfaceReady()
                            || !mRenderObject.getRenderObject().isValid()) {
                        if (mLogCount % MAX_LOG_COUNT == 0) {
                            TVKLogUtil.e(TAG, "--------surface is invalid-------");
                        }
                        mLogCount++;
                        continue;
                    }

                    // Resizing on every frame picks up surface size changes without a callback.
                    mVRRender.onSurfaceChanged(mEGLContext.getWidth(), mEGLContext.getHeight());
                    mVRRender.onDrawFrame();
                    mEGLContext.swapbuffer(); // swap buffer
                }catch (Exception e){
                    if (mLogCount % MAX_LOG_COUNT == 0) {
                        TVKLogUtil.e(TAG, "Render exception, need restart " + e.toString());
                    }
                    mLogCount++;
                }

            }
            // when self state is not STATE_RUNNING, release all the resources
            if (mVRRender != null) {
                // Teardown happens only after the state leaves running, so no draw can overlap
                // with the release of resources.
                mVRRender.reset();
            }
            destroyGL();
            synchronized (mStopSync) {
                // Lets releaseRender return before its 50 ms timeout.
                mStopSync.notify();
            }
        }
    }
}
