// Stand-in for sj emoji's EmojiBean (com.sj.emoji), which no registry serves: one emoji, its drawable and text.
package com.sj.emoji;

public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
