/*
 * Paints a pill-shaped background and, while the status is RECORDING, overlays a stepped radial
 * gradient whose rings grow with the current volume. Colors and the layer count are read from
 * DsrManager once in init. Callers push the status, volume and optional float container through
 * the setters, and each onDraw uses whatever was last set; nothing here triggers a redraw.
 * getVolumeColors and getVolumePoints build equal-length arrays, 2 * layers + 2 entries for two or
 * more layers. Each color appears twice with a tiny gap between pairs so bands switch sharply, and
 * a transparent last pair clears everything past the volume edge.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Arrays;

public class DsrContainer extends LinearLayout {
    private static final String TAG = "DsrContainer";
    private FrameLayout floatContainer;

    private DsrManager.DsrStatus dsrStatus;
    private double currentVolume;

    private Paint fillPaint;
    private Paint gradientPaint;

    private int conVolumeLayers;
    private int[] volumeColors;

    public DsrContainer(Context context) {
        super(context);
        init();
    }

    public DsrContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(null);
        fillPaint.setColor(DsrManager.getInstance().getBackColor());
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        conVolumeLayers = DsrManager.getInstance().getVolumeLayers();
        volumeColors = getVolumeColors(DsrManager.getInstance().getStartColor()
                , DsrManager.getInstance().getEndColor(), conVolumeLayers);
        QAdLog.d(TAG, "dsr volumeColors:" + Arrays.toString(volumeColors));
    }

    public void setFloatContainer(FrameLayout container) {
        floatContainer = container;
    }

    public void setDsrStatus(DsrManager.DsrStatus dsrStatus) {
        this.dsrStatus = dsrStatus;
    }

    public void setCurrentVolume(double currentVolume) {
        this.currentVolume = currentVolume;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(oval, getHeight() / 2, getHeight() / 2, fillPaint);
        if (dsrStatus == DsrManager.DsrStatus.RECORDING) {
            // currentVolume is divided by 100, so a volume of 50 fills the rings to half the
            // gradient radius.
            float dynamicVolumePercent = (float) (currentVolume / 100);
            int centerW = getWidth();
            if (floatContainer != null) {
                // The gradient center moves left by half the float container's width; because the
                // radius equals the center x, the rings still reach the left edge.
                centerW = getWidth() - floatContainer.getWidth() / 2;
            }
            RadialGradient radialGradient = new RadialGradient(centerW, getHeight() / 2, centerW,
                    volumeColors,
                    getVolumePoints(getWidth(), dynamicVolumePercent, conVolumeLayers),
                    Shader.TileMode.REPEAT);
            gradientPaint.setShader(radialGradient);
            canvas.drawRoundRect(oval, getHeight() / 2, getHeight() / 2, gradientPaint);
        }
        canvas.restore();
        super.onDraw(canvas);
    }

    /**
     * For two or more layers, a per-layer step is computed for each byte of the packed color, from
     * the top byte (k) down to the lowest (g), by integer division of the end-minus-start
     * difference by layers - 1. Layer j adds j steps into each byte of startColor. With 3 layers,
     * j = 0 gives startColor and j = 2 gives endColor exactly when every difference divides
     * evenly.
     */
    private static int[] getVolumeColors(int startColor, int endColor, int volumeLayer) {
        int m = 2 * volumeLayer + 2;
        int[] volumeColors = new int[m];
        // Zero layers gives a plain start-to-end fade and one layer a single flat band; both are
        // followed by the same transparent tail.
        if(volumeLayer == 0){
            volumeColors =new int[]{startColor, endColor, 0, 0};
            return volumeColors;
        }else if(volumeLayer == 1){
            volumeColors =new int[]{startColor, startColor, 0, 0};
            return volumeColors;
        }else{
            int k = (endColor >>> 24) - (startColor >>> 24);
            k /= (volumeLayer - 1);
            int a = ((endColor << 8 >>> 24) - (startColor << 8 >>> 24)) / (volumeLayer - 1);
            int r = ((endColor << 16 >>> 24) - (startColor << 16 >>> 24)) / (volumeLayer - 1);
            int g = ((endColor << 24 >>> 24) - (startColor << 24 >>> 24)) / (volumeLayer - 1);
            for (int j = 0; j < volumeLayer; j++) {
                int x = (k * j << 24) + startColor + (a * j << 16) + (r * j << 8) + g * j;
                volumeColors[j * 2] = x;
                volumeColors[j * 2 + 1] = x;
            }
            // The final two transparent entries clear everything beyond the outermost volume ring.
            volumeColors[m-2] = 0;
            volumeColors[m-1] = 0;
            return volumeColors;
        }

    }

    /**
     * With 3 layers, a width of 300 and a ratio of 0.6: p = 0.2 and r = 1/300, giving 0, 0.2,
     * 0.2033, 0.4, 0.4033, 0.6, 0.6033, 1. Each color holds flat across its band, and the change
     * to the next color spans only r.
     */
    private static float[] getVolumePoints(int sceenWidth, float VolumeRatio, int volumeLayer) {
        int a = 2 * volumeLayer + 2;
        float[] volumePoints = new float[a];
        if (volumeLayer == 0 ||volumeLayer == 1) {
            volumePoints = new float[]{0, VolumeRatio, VolumeRatio, 1f};
            return volumePoints;
        } else {
            float p = VolumeRatio / (1f * (volumeLayer));
            float r = 1f / (1f * sceenWidth);
            for (int i = 1; i < volumeLayer + 1; i++) {
                volumePoints[2 * i - 1] = i * p;
                volumePoints[2 * i] = i * p + r;
            }
            volumePoints[0] = 0;
            volumePoints[a - 1] = 1f;
            return volumePoints;
        }
    }
}
