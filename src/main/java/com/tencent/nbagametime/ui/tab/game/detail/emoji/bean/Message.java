package com.tencent.nbagametime.ui.tab.game.detail.emoji.bean;

import java.util.Date;

/**
 * One chat message of the chat keyboard (in no file of the first commit; written from its callers,
 * MatchDetailActivity's keyboard listener and the chat list ChatAdapter): its kind, state, both parties,
 * content and time.
 */
public class Message {

    private int type;
    private int state;
    private String fromUserName;
    private String fromUserAvatar;
    private String toUserName;
    private String toUserAvatar;
    private String content;
    private boolean isSend;
    private boolean sendSuccess;
    private Date time;

    public Message(int type, int state, String fromUserName, String fromUserAvatar, String toUserName,
                   String toUserAvatar, String content, boolean isSend, boolean sendSuccess, Date time) {
        this.type = type;
        this.state = state;
        this.fromUserName = fromUserName;
        this.fromUserAvatar = fromUserAvatar;
        this.toUserName = toUserName;
        this.toUserAvatar = toUserAvatar;
        this.content = content;
        this.isSend = isSend;
        this.sendSuccess = sendSuccess;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsSend() {
        return isSend;
    }
}
