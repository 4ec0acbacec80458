/*
 * Holds a sign-in prompt's title, subtitle, icon bytes and action text, all set once in the
 * constructor; getters expose the title, icon bytes and action text, and the icon array is stored
 * and returned as given, not copied.
 */
package com.tencent.nbagametime.ui.login.eventbean;

public class EventLoginPrompt {
    public EventLoginPrompt(String title, String subtitle, byte[] iconData, String actionText) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconData = iconData;
        this.actionText = actionText;
    }

    String title;
    String subtitle;
    String actionText;
    byte[] iconData;

    public String getActionText() {
        return actionText;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getIconData() {
        return iconData;
    }

}
