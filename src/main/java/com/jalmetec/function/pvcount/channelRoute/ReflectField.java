/*
 * Reads a channel name at runtime by reflection. It finds the app class by name and scans only the
 * fields declared on that class, not inherited ones. It returns the string form of the first field
 * marked with @Channel, read from the KbsApp instance. If no field matches, or a read fails, it
 * returns an empty string.
 */
package com.jalmetec.function.pvcount.channelRoute;

import com.jalmetec.klibrary.base.KbsApp;

import java.lang.reflect.Field;

/**
 * 渠道读取
 */
public class ReflectField {

    public static String getChannelName() {
        Class<?> App = null;
        try {
            App = Class.forName("com.tencent.nbagametime.App");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field filds[] = App.getDeclaredFields();
        for (Field filed : filds) {
            if (filed.isAnnotationPresent(Channel.class)) {//获取属性的注解
                // Needed because the annotated field may be private; without it get would throw
                // IllegalAccessException.
                filed.setAccessible(true);
                try {
                    return filed.get(KbsApp.getInstance()).toString();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
