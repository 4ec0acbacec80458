/*
 * One-method contract each link handler implements, receiving the message id, tapped view and link
 * text.
 */
package com.lornetec.live800lib.click;

import android.view.View;

public interface ClickAction {
    void onLinkClick(long msgId, View clickView, String Url);
}
