/*
 * The default theme's applyTheme keeps every inherited field value unchanged.
 */
package com.lornetec.live800lib.theme;

public class DefaultChatTheme extends ChatTheme {
    @Override
    void applyTheme() {
        // 默认配置不需要额外修改
    }
}
