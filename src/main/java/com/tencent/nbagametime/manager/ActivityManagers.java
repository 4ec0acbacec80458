/*
 * Keeps a stack of the simple class names of Activities, so callers can ask whether one named
 * "OneActivity" is open; matching is by name only, not by instance.
 */
package com.tencent.nbagametime.manager;

import android.app.Activity;

import java.util.Stack;

public class ActivityManagers {
    private static ActivityManagers instance;

    public static ActivityManagers getInstance() {
        if (instance == null) {
            instance = new ActivityManagers();
        }
        return instance;
    }

    private Stack<String> activities = new Stack<>();

    public void pushActivity(Activity activity) {
        activities.add(activity.getClass().getSimpleName());
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove(Object) drops only the first equal name, so one of two open instances
            // stays counted.
            activities.remove(activity.getClass().getSimpleName());
        }
    }

    public boolean isOneActivityOpen() {
        return activities.contains("OneActivity");
    }
}
