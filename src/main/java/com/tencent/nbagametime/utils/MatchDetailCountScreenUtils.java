/*
 * Turns accelerometer readings into portrait and landscape callbacks through a lazily created
 * singleton. start registers only the backup listener, which computes a 0-359 angle on each event.
 * Once that angle agrees with the portrait flag, the backup listener registers the main listener
 * and unregisters itself. The main listener computes the same angle and posts it as arg1 of a
 * message with what 888 to handler, whose dispatchOrientation maps angle ranges to notifyLandscape
 * or notifyPortrait. The portrait flag and the registered OnOrientationChangedListener are state
 * shared by both stages; stop unregisters both listeners.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

public class MatchDetailCountScreenUtils {

    private static final String logTag = "MatchDetailCountScreenUtils";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MatchDetailCountScreenUtils instance;
    private OrientationSensorListener1 backupSensorListener;
    private Sensor accelerometer;
    private OrientationSensorListener sensorListener;
    private SensorManager sensorManager;

    /**
     * Callers keep this in step with the screen: the backup listener compares it with the device
     * angle to decide the handover, and both notify methods pass it to the callbacks.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    private boolean portrait = true;
    private OnOrientationChangedListener orientationListener;

    public interface OnOrientationChangedListener {
        void onPortrait(boolean isOpenEventFromLandscape);
        void onLandscape(boolean isOpenEventFromLandscape);
    }

    /**
     * Field initializers run before this body, so handler is already set when it is passed to the
     * main listener; the context is only used to look up the sensor service.
     */
    private MatchDetailCountScreenUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new OrientationSensorListener(handler);

        backupSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        backupSensor = backupSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        backupSensorListener = new OrientationSensorListener1();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static MatchDetailCountScreenUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MatchDetailCountScreenUtils.class) {
                if (instance == null) {
                    instance = new MatchDetailCountScreenUtils(context);
                }
            }
        }
        return instance;
    }

    private SensorManager backupSensorManager;
    private Sensor backupSensor;

    /**
     * Bounds are exclusive: 270 gives a landscape callback, 10 a portrait one, 100 or 180 nothing.
     * Exact boundaries such as 0, 45, 225 or 315, and the -1 posted for unreliable readings, match
     * no branch.
     */
    private void dispatchOrientation(Message message) {
        int orientation = message.arg1;
        if ((orientation > 45 && orientation < 135) || (orientation > 135 && orientation < 225)) {
            //其余角度不处理
        } else if ((orientation > 225 && orientation < 315)) {
            //横屏
            notifyLandscape();
        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
            //竖屏
            notifyPortrait();
        }
    }

    private void notifyLandscape() {
        if (orientationListener != null) {
            orientationListener.onLandscape(portrait);
        }
    }

    private void notifyPortrait() {
        if (orientationListener != null) {
            orientationListener.onPortrait(portrait);
        }
    }

    public void setOrientationChangedListener(OnOrientationChangedListener listener) {
        this.orientationListener = listener;
    }

    /**
     * Starts listening: the backup listener waits until the device matches the portrait flag, then
     * hands over to the main listener.
     */
    public void start(android.app.Activity activity) {
        backupSensorManager.registerListener(backupSensorListener, backupSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Stops listening: both the main and the backup listener are unregistered.
     */
    public void stop() {
        // Clears whichever stage is active, so a later start begins again from the backup stage.
        sensorManager.unregisterListener(sensorListener);
        backupSensorManager.unregisterListener(backupSensorListener);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, so
     * dispatchOrientation and the callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    dispatchOrientation(msg);
                    break;
            }
        }
    };

    public class OrientationSensorListener implements SensorEventListener {

        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        public void onAccuracyChanged(Sensor arg0, int arg1) {

        }

        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // Stays -1 when the tilt check below fails, and that -1 is still posted.
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                // Example: values (-1, 9.8, 0) give X=1, Y=-9.8, atan2(9.8, 1) about 84 degrees,
                // orientation 6 (portrait range); values (9.8, 0, 0) give atan2(0, -9.8) = 180,
                // orientation -90, normalized to 270 (landscape range).
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }
    }

    public class OrientationSensorListener1 implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Hands over to the main listener only when the angle agrees with the flag: landscape
            // range while portrait is false, portrait range while it is true; otherwise it keeps
            // listening.
            if ((orientation > 225 && orientation < 315)) {
                if (!portrait) {
                    sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    backupSensorManager.unregisterListener(backupSensorListener);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                if (portrait) {
                    sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    backupSensorManager.unregisterListener(backupSensorListener);
                }
            }
        }
    }
}
