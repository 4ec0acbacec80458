package com.tencent.nbagametime.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.tencent.nbagametime.manager.PlayerManager;

import java.lang.ref.WeakReference;

/**
 * The legacy list player's rotation helper (one per app): while a list video plays, turning the phone to
 * landscape or back to portrait toggles the playing PlayerManager's fullscreen. PlayerManager points it at
 * itself and its activity before each start and stops it when playback pauses or stops.
 */
public class PlayerUtils {
    private static PlayerUtils instance;

    private final OrientationEventListener listener;
    private WeakReference<PlayerManager> managerRef = new WeakReference<>(null);
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private PlayerUtils(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                onRotated(orientation);
            }
        };
    }

    public static synchronized PlayerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void setPlayerManager(PlayerManager playerManager) {
        managerRef = new WeakReference<>(playerManager);
        start();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        start();
    }

    /** Rotation no longer toggles fullscreen until the next setPlayerManager/setActivity. */
    public void stop() {
        listener.disable();
    }

    private void start() {
        if (managerRef.get() != null && activityRef.get() != null && listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    void onRotated(int orientation) {
        PlayerManager manager = managerRef.get();
        Activity activity = activityRef.get();
        if (manager == null || activity == null || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean landscape = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
        boolean portrait = orientation < 30 || orientation > 330;
        boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if ((landscape && !isLandscape) || (portrait && isLandscape)) {
            manager.toggleFullScreen();
        }
    }
}
