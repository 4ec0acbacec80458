/*
 * Keeps the camera state shared by VR renderers: yaw, pitch and roll angles from drag input, a
 * clamped zoom value, and a sensor rotation matrix. These are pushed into TVKMatrixTools on
 * surface changes, on zoom and on each frame. Pitch is bounded by upY/downY, which
 * updateThreshHold derives from the static mInitY under initYLock. The sensor matrix, initial
 * pitch and lock are static, so every instance shares them.
 */
package com.tencent.qqlive.tvkplayer.vr.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vr.config.ITVKVrConfigChooser;
import com.tencent.qqlive.tvkplayer.vr.tools.TVKMatrixTools;

/**
 * VR Renderer for TVKPlayer
 */

public abstract class TVKVrRenderBase
{
    private static final String TAG = "TVKPlayer[TVKVrRenderBase.java]";

    public  static final Object initYLock = new Object();
    /**
     * Pitch limits for doRotate; the accumulated drag must stay strictly between downY and upY.
     */
    public  float upY   = 90f;
    public  float downY = -90f;

    /**
     * Starting pitch shared by all instances; it is volatile so writes from another thread are
     * seen, and it is read under initYLock when limits are derived.
     */
    public static volatile float mInitY;

    protected static final float MIN_ZOOM = 40;
    protected static final float MAX_ZOOM = 120;

    protected static final float x_axis[] = new float[] { 1f, 0f, 0f, 0f };
    protected static final float y_axis[] = new float[] { 0f, 1f, 0f, 0f };
    protected static final float z_axis[] = new float[] { 0f, 0f, 1f, 0f };

    /**
     * Static, so every renderer draws with the same sensor orientation; it is set to identity by
     * any reset.
     */
    protected static float mSensorMat[] = new float[16] ;

    /** record of window size */
    protected int mScreenHeight;
    protected int mScreenWidth;

    protected float mAngleX = 0;
    protected float mAngleY = 0;
    /**
     * Pitch accumulated from drags since the last reset and checked against upY/downY; mNextDY
     * holds the candidate value.
     */
    protected float mDeltaY = 0;
    protected float mNextDY = 0;
    protected float mAngleZ = 0;
    /**
     * First argument to setPerspective, kept within [MIN_ZOOM, MAX_ZOOM].
     */
    protected float mZoomRate = 60;

    protected ITVKVrConfigChooser mVRConfigChooser = null;

    /** Record of aspect ratio */
    float aspectRatioSingleScreen = -1f;

    public TVKVrRenderBase(ITVKVrConfigChooser mVRConfigChooser)
    {
        // reset runs before mVRConfigChooser is assigned, and a subclass override runs before that
        // subclass's own fields are initialised.
        reset();
        this.mVRConfigChooser = mVRConfigChooser;
    }

    public static void updateSensorMat(float[] src)
    {
        // src must hold at least 16 floats; the shared matrix is overwritten, not composed.
        System.arraycopy(src, 0, mSensorMat, 0, 16);
    }

    public void updateThreshHold(float threshHold)
    {
        synchronized (initYLock) {
            // e.g. mInitY = 30 and a threshold of 0.5 give upY = 30 and downY = -60.
            upY = (90f - mInitY) * threshHold;
            downY = (-90f - mInitY) * threshHold;
        }
    }

    public void doRotate(float dx, float dy, float dz)
    {
        // Changes with a magnitude of 0.03 or less are ignored.
        if (Math.abs(dx) > 0.03) {
            mAngleX += dx;
        }

        if (Math.abs(dy) > 0.03)
        {
            mNextDY = mDeltaY + dy;
            // A step that would leave the range is dropped whole rather than clamped.
            if (mNextDY < upY && mNextDY > downY)
            {
                mAngleY += dy;
                mDeltaY += dy;
            }
        }

        // Roll has no dead zone and no limit.
        mAngleZ += dz;
    }

    public void doZoom(double dis, double LastDis)
    {
        // The net change is 20 × (dis − LastDis) / screen diagonal; on 1920×1080 (diagonal ≈
        // 2203), a spread of 220 px lowers the value by about 2, from 60 to 58.
        mZoomRate -= 80 * (dis - LastDis) / Math.sqrt((float) mScreenWidth * mScreenWidth + (float) mScreenHeight
                * mScreenHeight) / 4;
        if (mZoomRate > MAX_ZOOM) {
            mZoomRate = MAX_ZOOM;
        } else if (mZoomRate < MIN_ZOOM) {
            mZoomRate = MIN_ZOOM;
        }

        // The far plane here is 1000, while onSurfaceChanged uses 100; before any
        // onSurfaceChanged, the aspect is still -1.
        TVKMatrixTools.setPerspective(mZoomRate, aspectRatioSingleScreen, 0.1f, 1000);
    }

    public void reset()
    {
        mAngleX = 0;
        mAngleY = 0;
        mDeltaY = 0;
        mNextDY = 0;
        mAngleZ = 0;
        mZoomRate = 60;

        // reset matrix
        Matrix.setIdentityM(mSensorMat, 0);
    }

    public void onDrawFrame()
    {
        // Rebuilds the transform each frame: start from the initial stack, yaw by mAngleX about
        // the y axis, then apply the sensor matrix with pitch -mAngleY.
        TVKMatrixTools.setInitStack();
        TVKMatrixTools.rotate(mAngleX, y_axis[0], y_axis[1], y_axis[2]);
        TVKMatrixTools.rotateCamera(mSensorMat, -mAngleY, 0);
    }

    public void onSurfaceCreated()
    {
        TVKLogUtil.i(TAG, "onSurfaceCreated");
        /** Clear as black, rgba indicate color, and a indicate opacity */
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
    }

    public void onSurfaceChanged(int w, int h)
    {
        // Repeated calls with the same size are skipped, so the projection and camera are rebuilt
        // only on a real change.
        if (mScreenHeight == h && mScreenWidth == w) {
            return;
        }

        mScreenWidth = w;
        mScreenHeight = h;

        TVKLogUtil.i(TAG, "onSurfaceChanged, " + w + "x" + h);

        GLES20.glViewport(0, 0, w, h);
        /** record aspect ratio */
        aspectRatioSingleScreen = (float) w / h;

        TVKMatrixTools.setInitStack();
        // Uses the current zoom, so a zoom set earlier survives a resize.
        TVKMatrixTools.setPerspective(mZoomRate, aspectRatioSingleScreen, 0.1f, 100f);
        TVKMatrixTools.setCamera(0, 0f, 0.1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
    }
}
