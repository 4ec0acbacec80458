/*
 * Event object carrying the text content to send.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 群聊发送消息事件
 */
public class EventSendChat {

    public String content;

    public EventSendChat(String content) {
        this.content = content;
    }
}
