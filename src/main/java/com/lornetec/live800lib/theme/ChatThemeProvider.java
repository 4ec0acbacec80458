/*
 * Maps theme names to ChatTheme objects through an enum, and each constant builds its theme when
 * the enum class loads.
 */
package com.lornetec.live800lib.theme;

import android.text.TextUtils;

public class ChatThemeProvider {


    public enum ChatThemeType {
        defaultConfig("default", new DefaultChatTheme()),
        nap("nap", new StyledChatTheme()),
        dzd("dzd", new FileSendChatTheme()),
        adidas("adidas", new QuickMenuChatTheme());

        private final String name;
        private final ChatTheme theme;

        ChatThemeType(String name, ChatTheme theme) {
            this.name = name;
            this.theme = theme;
        }
        /**
         * Matching ignores case, so "NAP" yields nap. A null, empty or unknown name such as "xyz"
         * yields defaultConfig.
         */
        public static ChatThemeType fromName(String name) {
            if (TextUtils.isEmpty(name)) {
                return defaultConfig;
            }
            for (ChatThemeType type : values()) {
                if (name.equalsIgnoreCase(type.name)) {
                    return type;
                }
            }
            return defaultConfig;
        }

        public ChatTheme getTheme() {
            // A missing theme falls back to the default entry's theme.
            return theme != null ? theme : defaultConfig.getTheme();
        }
    }
    static ChatTheme createDefault() {
        // Always resolves to defaultConfig, since "default" matches that entry.
        return ChatThemeType.fromName("default").getTheme();
    }
}
