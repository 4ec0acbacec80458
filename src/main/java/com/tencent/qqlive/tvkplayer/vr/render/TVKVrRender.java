/*
 * Draws each VR frame by rendering the video texture through a texture renderer once per
 * vision-type column. The distortion pipe's takeover and commit wrap these columns so they can be
 * drawn through the barrel mesh. The texture renderer and pipe are created in onSurfaceCreated,
 * and frames drawn before then only clear the screen. Rotation goes to the texture renderer in
 * texture mode and to the base class otherwise, and reset releases the texture made by
 * getRenderTextureId.
 */
package com.tencent.qqlive.tvkplayer.vr.render;

import android.opengl.GLES20;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vr.config.ITVKVrConfigChooser;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKDirector;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKDirectorFactory;
import com.tencent.qqlive.tvkplayer.vr.vrtools.utils.TVKGLUtil;

/**
 * VR Renderer for TVKPlayer
 */

public class TVKVrRender extends TVKVrRenderBase
{
    private static final String TAG = "TVKPlayer[TVKVrRender.java]";

    public static final int MODE_UNKNOWN        = -1;
    public static final int MODE_YUV_RENDER     = 0;
    public static final int MODE_TEXTURE_RENDER = 1;

    /**
     * Starts as unknown, so rotation uses the base class until setRenderMode selects texture mode.
     */
    private int mCurrentMode = MODE_UNKNOWN;
    /**
     * OES texture from getRenderTextureId; 0 means none, which reset checks before deleting.
     */
    private int mTextureId;
    private TVKVrTextureRender mTexRender;
    private TVKVrBarrelDistortionLinePipe mMainLinePipe;
    private int mVRSize;

    protected TVKDirector mDirector;

    public void setRenderMode(int mode)
    {
        TVKLogUtil.i(TAG, "setRenderMode, " + mode);
        mCurrentMode = mode;
    }

    public TVKVrRender(ITVKVrConfigChooser configChooser)
    {
        // The base constructor already calls reset, which dispatches to this override while
        // mTextureId is 0 and mTexRender is null.
        super(configChooser);
        TVKLogUtil.i(TAG, "TVKVrRender construct, listener ");
        reset();
        mDirector = new TVKDirectorFactory.DefaultImpl().createDirector(0);
        mVRSize = configChooser.getVRConfig().getVrVisonType();
    }

    @Override
    public void doRotate(float dx, float dy, float dz)
    {
        // Any mode other than texture rendering falls back to the base-class angle bookkeeping.
        if (mCurrentMode != MODE_TEXTURE_RENDER) {
            super.doRotate(dx, dy, dz);
            return;
        }

        if (null != mTexRender) {
            mTexRender.updateThreshHold(0.5f);
            // dx is negated for the texture renderer.
            mTexRender.doRotate(-dx, dy, dz);
        }
    }

    public int getRenderTextureId() {
        // Each call makes a new texture and replaces the stored id, which is the one reset
        // deletes.
        mTextureId = TVKGLUtil.generateOESTexture();
        return mTextureId;
    }

    @Override
    public void reset()
    {
        super.reset();
        TVKLogUtil.i(TAG, "reset");

        if (mTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{ mTextureId }, 0);
            mTextureId = 0;
        }

        if (null != mTexRender) {
            mTexRender.reset();
        }
    }

    @Override
    public void onSurfaceCreated()
    {
        TVKLogUtil.i(TAG, "onSurfaceCreated");
        super.onSurfaceCreated();
        // Recreated with each new surface; the pipe's mesh and program are built at the first
        // onDrawFrame.
        mTexRender = new TVKVrTextureRender(TVKVrRender.this.mVRConfigChooser);
        mMainLinePipe = new TVKVrBarrelDistortionLinePipe(TVKVrRender.this.mVRConfigChooser);

        /** Clear as black, rgba indicate color, and a indicate opacity */
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
    }

    @Override
    public void onSurfaceChanged(int w, int h)
    {
        super.onSurfaceChanged(w, h);
        if (null == mTexRender) {
            return;
        }
        // Forwarded even when the base class ignored an unchanged size.
        mTexRender.onSurfaceChanged(w, h);
    }

    @Override
    public void onDrawFrame()
    {
        // Re-read every frame so a vision-type change takes effect at once; it is the column count
        // and must be at least 1.
        mVRSize = mVRConfigChooser.getVRConfig().getVrVisonType();
        final int width = mScreenWidth / mVRSize;
        final int height = mScreenHeight;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (null == mMainLinePipe) {
            return;
        }

        mMainLinePipe.setup();

        // takeover runs before the eye columns and commit after them; with distortion disabled
        // both return early and the columns draw directly.
        mMainLinePipe.takeover(mScreenWidth, mScreenHeight, mVRSize);
        if (null != mTexRender) {
            for (int i = 0; i < mVRSize; i++) {
                int left = width * i;
                // Each eye gets an equal column, e.g. a 1920-wide screen with two eyes gives x
                // 0–959 and 960–1919.
                GLES20.glViewport(left, 0, width, height);
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                GLES20.glScissor(left, 0, width, height);

                mTexRender.render(mDirector, mTextureId, width, height, i);

                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            }
        }

        mMainLinePipe.commit(mVRSize);
    }
}
