/*
 * Builds player UI objects by reflection from class names, so callers get back a plain Object and
 * never link the concrete classes at compile time. Each method looks up a public constructor by
 * exact parameter types and invokes it. Every Throwable is caught and dropped, so a missing class,
 * a missing constructor or a failing constructor all yield null. Callers must null-check and cast
 * the result themselves.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController.api;

import android.content.Context;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;

import java.lang.reflect.Constructor;

public class ControllerViewFactoryCreate {
    public static Object createLoading(Context parent) {
        Object ret = null;
        try {
            Class<?> clazz = Class.forName("com.tencent.nbagametime.ui.uicontroller" +
                    ".playerController.Loading");
            // The target class needs a public constructor that takes exactly one Context;
            // otherwise getConstructor throws and the method returns null.
            Constructor<?> constructor = clazz.getConstructor(Class.forName("android.content.Context"));
            ret = constructor.newInstance(parent);
        } catch (Throwable e) {
        }

        return ret;
    }

    public static Object createPlayError(Context context, int type, int what, int extra, String msg, Object obj, UIControllerListener listener) {
        Object ret = null;
        try {
            Class<?> clazz = Class.forName("com.tencent.nbagametime.ui.uicontroller" +
                    ".playerController.Playerror");
            // The three ints are matched as Integer, not int, so only a constructor declared with
            // boxed Integer parameters fits; newInstance boxes type, what and extra automatically.
            Constructor<?> constructor = clazz.getConstructor(Class.forName("android.content.Context"),
                    Integer.class, Integer.class, Integer.class,
                    Class.forName("java.lang.String"), Object.class,
                    Class.forName("com.tencent.nbagametime.ui.uicontroller.UIControllerListener"));
            ret = constructor.newInstance(context, type, what, extra, msg, obj, listener);
        } catch (Throwable e) {
        }

        return ret;
    }

    public static Object createMediaControllerView(Context context, UIControllerListener listener, Boolean iscontinuousplay, boolean needControllerTimeCount) {
        Object ret = null;
        try {
            Class<?> clazz = Class.forName("com.tencent.nbagametime.ui.uicontroller.playerController.MediaControllerView");
            // Both flags are matched as Boolean; newInstance boxes the primitive
            // needControllerTimeCount, while iscontinuousplay is passed as given.
            Constructor<?> constructor = clazz.getConstructor(Class.forName("android.content.Context"),
                    Class.forName("com.tencent.nbagametime.ui.uicontroller.UIControllerListener"), Class.forName("java.lang.Boolean"),Class.forName("java.lang.Boolean"));
            ret = constructor.newInstance(context, listener, iscontinuousplay,needControllerTimeCount);
        } catch (Throwable e) {
        }

        return ret;
    }
}
