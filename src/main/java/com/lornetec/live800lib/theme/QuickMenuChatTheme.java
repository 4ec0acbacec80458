/*
 * Theme variant that turns on the quick menu and the title bar.
 */
package com.lornetec.live800lib.theme;

class QuickMenuChatTheme extends ChatTheme {
    @Override
    void applyTheme() {
        showQuickMenu = true;
        showTitle = true;
    }
}
