/*
 * Plain bean holding a built-in emoji's text and integer type, with getters and setters for each,
 * plus getIconResId.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.bean;

/**
 * NBA系统表情实体
 */
public class Emojicon {
    /**
     * emoji表情
     */
    private String text;
    /**
     * 表情类型
     */
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconResId() {
        return 0;
    }
}
