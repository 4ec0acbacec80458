/*
 * Pre-distorts a rendered VR frame for lens viewing. takeover binds a rendering cache sized to the
 * screen so the scene is drawn into it. commit unbinds the cache and draws its output texture onto
 * an 11×11 grid mesh whose vertex positions were bent by a radial polynomial. Callers run setup
 * once with a current GL context, then call takeover before drawing the scene and commit after it.
 * When the config's anti-distortion flag is off, both calls do nothing. The vision type chooses
 * one full-frame set of texture coordinates or separate left/right half-frame sets, and commit
 * draws one mesh per screen column.
 */
package com.tencent.qqlive.tvkplayer.vr.render;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.SparseArray;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.vr.config.ITVKVrConfigChooser;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKDirector;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKDirectorFactory;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKPosition;
import com.tencent.qqlive.tvkplayer.vr.vrtools.TVKProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * OpenGL render class of anti distortion
 */

public class TVKVrBarrelDistortionLinePipe
{
    private static final String TAG = "TVKPlayer[TVKVrBarrelDistortionLinePipe.java]";

    /**
     * Shared by takeover and commit: it is bound in takeover, unbound in commit, and its output
     * texture is what draw samples.
     */
    private TVKVrRenderingCache mRenderingCache;
    /**
     * Grid positions (x, y, z per vertex) after barrel distortion, fed to the position attribute.
     */
    private FloatBuffer mVertexBuffer;
    /**
     * Texture coordinates spanning the whole source frame, used when the vision type is 1.
     */
    private FloatBuffer mTexCoorSingleBuffer;
    private FloatBuffer mTexCoorBufferLeft;
    private FloatBuffer mTexCoorBufferRight;
    /**
     * Holds the left (key 0) and right (key 1) half-frame coordinates so that draw can pick one by
     * eye index when the vision type is 2.
     */
    private SparseArray<FloatBuffer> mTexCoordinateBuffers = new SparseArray<>(2);
    private ShortBuffer mIndicesBuffer;
    /**
     * Number of indices drawn, equal to the full index array length including its zero-filled
     * tail.
     */
    private int mIndicesNum;

    private TVKDirector mDirector;
    private TVKProgram mProgram;
    /**
     * Refreshed from the config at every takeover; commit relies on the value that takeover left.
     */
    private boolean mEnableDis = false;
    private boolean isSetup = false;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * 1 selects the single full-frame coordinates and 2 the per-eye halves; any other value makes
     * draw skip the mesh.
     */
    private int mVRtype;
    private ITVKVrConfigChooser mVRConfigChooser;

    /**
     * Coefficients a, b, c of the radial polynomial in barrelDistortion; d is derived so that a +
     * b + c + d = 1, which keeps points at radius 1 in place.
     */
    private double mParamA = -0.068;
    private double mParamB = 0.32;
    private double mParamC = -0.2;
    /**
     * Uniform shrink applied after distortion, e.g. an edge midpoint at (1, 0) stays at radius 1
     * through the polynomial and ends at (0.95, 0).
     */
    private float mScale = 0.95f;

    public TVKVrBarrelDistortionLinePipe(ITVKVrConfigChooser configChooser)
    {
        TVKLogUtil.i(TAG, "TVKVrTextureSphere Construct, View type:" + configChooser);

        mRenderingCache = new TVKVrRenderingCache();
        mDirector = new TVKDirectorFactory.OrthogonalImpl().createDirector(0);
        mProgram = new TVKProgram(1);
        mVRConfigChooser = configChooser;
        mVRtype = mVRConfigChooser.getVRConfig().getVrVisonType();
    }

    public void setup()
    {
        // Ensures the mesh buffers and the program are built only once per instance; later calls
        // return at once.
        if (isSetup) {
            return;
        }

        generateMesh();
        // Building the program needs a current GL context; TVKVrRender calls setup from
        // onDrawFrame.
        mProgram.build(TVKCommParams.getApplicationContext());
        isSetup = true;
    }

    public void takeover(int width, int height, int vrType)
    {
        mEnableDis = mVRConfigChooser.getVRConfig().isAntiDis();
        // With distortion off nothing is bound, so the caller's following draws go to whatever
        // target is already current, and commit also returns early.
        if (!mEnableDis) {
            return;
        }

        mScreenHeight = height;
        mScreenWidth = width;

        // The cache covers the full screen; the caller draws each eye column into it before
        // commit.
        mRenderingCache.bind(width, height);
        mDirector.updateViewport(width, height);

        // Stored for getVertexBuffer, which decides which texture coordinates each eye uses.
        mVRtype = vrType;
        // Clears after binding, so the clear applies to whatever bind made current.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void commit(int type)
    {
        if (!mEnableDis) {
            return;
        }

        // Unbinding first returns drawing to the previous target before the cache's texture is
        // sampled.
        mRenderingCache.unbind();

        // type is the number of side-by-side columns and must be at least 1; with integer
        // division, 1920 / 2 gives columns at x = 0 and x = 960, each 960 wide.
        final int width = mScreenWidth / type;
        final int height = mScreenHeight;

        for (int i = 0; i < type; ++i) {
            int left = width * i;
            GLES20.glViewport(left, 0, width, height);
            // The scissor keeps each eye's draw inside its own column.
            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
            GLES20.glScissor(left, 0, width, height);
            draw(i);
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        }
    }

    private void draw(int index)
    {
        mProgram.use();

        int positionHandle = mProgram.getPositionHandle();
        // Three floats per vertex, tightly packed (stride 0), read from the distorted grid
        // positions.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        // pass in texture coordinate
        int textureCoorHandle = mProgram.getTextureCoordinateHandle();

        // Despite its name, this returns texture coordinates chosen by vision type and eye index.
        FloatBuffer vertexBuffer = getVertexBuffer(index);
        // An unknown vision type, or an eye index with no entry, leaves this null, and the mesh is
        // skipped for this column.
        if (vertexBuffer == null) {
            TVKLogUtil.e(TAG, "vertext buffer is null ");
            return;
        }
        GLES20.glVertexAttribPointer(textureCoorHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoorHandle);
        mDirector.shot(mProgram, TVKPosition.sOriginalPositionBD);

        // use the texture to draw
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRenderingCache.getTextureOutput());

        // Every index in the buffer is drawn, the zero tail included.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesNum, GLES20.GL_UNSIGNED_SHORT, mIndicesBuffer);
    }

    private FloatBuffer getVertexBuffer(int index)
    {
        FloatBuffer vertexBuffer = null;
        if (mVRtype == 1) {
            vertexBuffer = mTexCoorSingleBuffer;
        } else if (mVRtype == 2) {
            // SparseArray returns null for any index other than 0 or 1.
            vertexBuffer = mTexCoordinateBuffers.get(index);
        } else {
            TVKLogUtil.e(TAG, "VR render type error, can not render should be 1 or 2, now :" + mVRtype);
        }
        return vertexBuffer;
    }

    /**
     * Builds an 11×11 vertex grid (10×10 cells) covering x and y in [-1, 1] at z = -8 and bends
     * the positions with applyBarrelDistortion. It then uploads positions, three
     * texture-coordinate sets and triangle indices into native-order direct buffers.
     */
    private void generateMesh()
    {
        double texWith = 2.0;
        float xCount = 10;
        double texHeight = 2.0;
        float yCount = 10;

        float vertexZ = -8;

        // Each cell steps 0.2 in position and 0.1 in texture space, e.g. column j = 3 sits at x =
        // -0.4, u = 0.3.
        float xDelta = (float) (texWith / xCount);
        float xTexDelta = 1.0f / xCount;
        float yDelta = (float) (texHeight / yCount);
        float yTexDelta = 1.0f / yCount;
        // (10 + 1) × (10 + 1) = 121 vertices.
        int numVertices = (int) ((xCount + 1) * (yCount + 1));
        float[] vertices = new float[numVertices * 3];
        float[] textures = new float[numVertices * 2];
        float[] textureLeft = new float[numVertices * 2];
        float[] textureRight = new float[numVertices * 2];
        // sized per vertex; the unused tail stays zero and draws as degenerate triangles
        short[] indices = new short[numVertices * 2 * 3];

        int texPosition = 0;
        int vPosition = 0;
        for (int i = 0;i < yCount + 1;i++) {
            for (int j = 0;j < xCount + 1;j++) {
                textures[texPosition] = j * xTexDelta;
                textures[texPosition + 1] = i * yTexDelta;

                // The left eye samples u in [0, 0.5] and the right eye u in [0.5, 1]; v is shared.
                textureLeft[texPosition] = j * xTexDelta * 0.5f;
                textureLeft[texPosition + 1] = i * yTexDelta;

                textureRight[texPosition] = j * xTexDelta * 0.5f + 0.5f;
                textureRight[texPosition + 1] = i * yTexDelta;

                texPosition += 2;
                vertices[vPosition++] = j * xDelta - 1;
                vertices[vPosition++] = i * yDelta - 1;
                vertices[vPosition++] = vertexZ;
            }
        }

        // Only positions are distorted; texture coordinates stay on the regular grid, so the image
        // is warped by the mesh shape.
        applyBarrelDistortion(vertices.length / 3, vertices);

        int position = 0;
        for (short i = 0; i < yCount; i++) {
            for (short j = 0; j < xCount; j++) {
                // one/two are the cell's lower row and three/four its upper row; the largest
                // index, 120, fits in a short.
                short one = (short) (i * (xCount + 1) + j);
                short two = (short) (i * (xCount + 1) + j + 1);
                short three = (short) ((i + 1) * (xCount + 1) + j);
                short four = (short) ((i + 1) * (xCount + 1) + j + 1);

                // Both triangles, (two, three, one) and (two, four, three), wind counter-clockwise
                // in mesh x/y, which keeps them consistent under the face culling that TVKVrRender
                // enables.
                indices[position++] = two;
                indices[position++] = three;
                indices[position++] = one;

                indices[position++] = two;
                indices[position++] = four;
                indices[position++] = three;
            }
        }

        // 4 bytes per float; GL reads these client-side arrays from direct native-order buffers.
        ByteBuffer mVBbb = ByteBuffer.allocateDirect(numVertices * 3 * 4);
        mVBbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = mVBbb.asFloatBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        ByteBuffer mTBbb = ByteBuffer.allocateDirect(numVertices * 2 * 4);
        mTBbb.order(ByteOrder.nativeOrder());

        mTexCoorSingleBuffer = mTBbb.asFloatBuffer();
        mTexCoorSingleBuffer.put(textures);
        mTexCoorSingleBuffer.position(0);

        ByteBuffer mTBbbLeft = ByteBuffer.allocateDirect(numVertices * 2 * 4);
        mTBbbLeft.order(ByteOrder.nativeOrder());

        mTexCoorBufferLeft = mTBbbLeft.asFloatBuffer();
        mTexCoorBufferLeft.put(textureLeft);
        mTexCoorBufferLeft.position(0);
        mTexCoordinateBuffers.put(0, mTexCoorBufferLeft);

        ByteBuffer mTBbbRight = ByteBuffer.allocateDirect(numVertices * 2 * 4);
        mTBbbRight.order(ByteOrder.nativeOrder());

        mTexCoorBufferRight = mTBbbRight.asFloatBuffer();
        mTexCoorBufferRight.put(textureRight);
        mTexCoorBufferRight.position(0);
        mTexCoordinateBuffers.put(1, mTexCoorBufferRight);

        ByteBuffer mIBbb = ByteBuffer.allocateDirect(indices.length * 2);
        mIBbb.order(ByteOrder.nativeOrder());

        mIndicesBuffer = mIBbb.asShortBuffer();
        mIndicesBuffer.put(indices);
        mIndicesBuffer.position(0);
        // 10 × 10 cells × 6 = 600 real indices out of 726.
        mIndicesNum = indices.length;
    }

    /**
     * Distorts x and y of each of count vertices in place, leaving z alone, then scales by mScale;
     * one PointF is reused for all vertices.
     */
    private void applyBarrelDistortion(int count, float vtx[])
    {
        PointF vertext = new PointF();
        for (int i = 0; i < count; i++) {
            int srcX = i * 3;
            int srcY = i * 3 + 1;
            vertext.set(vtx[srcX], vtx[srcY]);
            barrelDistortion(mParamA, mParamB, mParamC, vertext);
            vtx[srcX] = vertext.x * mScale;
            vtx[srcY] = vertext.y * mScale;
        }
    }

    /**
     * Moves vertext radially by the factor 1 / |a r³ + b r² + c r + d|, with d = 1 - a - b - c and
     * r its distance from the origin. With the default coefficients d = 0.948, a point at r = 0.5
     * is pushed out by about 1.087 and r = 1 stays put. The corner (1, 1) at r ≈ 1.414 is pulled
     * in by about 0.899, to roughly (0.899, 0.899), and becomes about 0.854 after mScale.
     */
    public void barrelDistortion(double paramA, double paramB, double paramC, PointF vertext)
    {
        // A centre at the origin and a unit scale leave the formula unshifted and unscaled.
        double centreX = 0.0f;
        double centreY = 0.0f;
        double paramD = 1.0 - paramA - paramB - paramC;
        // A zero radius would make r / Rsrc equal 0 / 0, so the origin is returned unchanged.
        if (vertext.x == 0 && vertext.y == 0) {
            return;
        }
        double poorX = vertext.x - centreX;
        double scale = 1.0f;
        double vectorX = poorX / scale;
        double vectorY = (vertext.y - centreY) / scale;
        double r = Math.sqrt(vectorX * vectorX + vectorY * vectorY);
        double Rsrc = r * (paramA * r * r * r + paramB * r * r + paramC * r + paramD);
        double Rdst = r;
        // r / (r · poly) reduces to 1 / poly; abs keeps the point on its own side of the centre
        // even if the polynomial goes negative.
        Rsrc = Math.abs(Rdst / Rsrc);
        vertext.set((float)(centreX + vectorX * Rsrc * scale),
                (float)(centreY + vectorY * Rsrc * scale));
    }

    public void reset()
    {
    }
}
