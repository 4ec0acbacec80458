package com.tencent.nbagametime.ui.widget.link_builder;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The movement method that lets a text view's clickable spans take touches.
 */
public class TouchableMovementMethod extends LinkMovementMethod {
    private static TouchableMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new TouchableMovementMethod();
        }
        return instance;
    }
}
