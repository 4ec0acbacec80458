/*
 * Theme variant that only enables file sending on top of the defaults.
 */
package com.lornetec.live800lib.theme;

class FileSendChatTheme extends ChatTheme {
    @Override
    void applyTheme() {
        allowFileSend = true;
    }
}
