package com.jalmetec.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities, as they register on create and leave on destroy.
 */
public final class ActivityUtil {
    private static final ActivityUtil INSTANCE = new ActivityUtil();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void saveActivity(Activity activity) {
        addActivity(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity opened last, or null. */
    public synchronized Activity getTopTaskActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** An open activity's class has this simple name. */
    public synchronized boolean isActivityExist(String simpleName) {
        for (Activity a : activities) {
            if (a.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasHomeActivity(String simpleName) {
        return isActivityExist(simpleName);
    }

    /** At most one activity is open. */
    public synchronized boolean isOnlyOne() {
        return activities.size() <= 1;
    }

    public boolean isLastActivity() {
        return isOnlyOne();
    }
}
